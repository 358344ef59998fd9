package com.lorrivex.sunflower.assistant.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ixbevan.star.wars.R;

import constants.AppConstants;

/** Starts the app's screens with extras, and screens of other apps. */
public class IntentHelper {
    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        startActivityWithExtras(context, cls, extras);
    }

    public static void startActivityWithExtras(Context context, Class<?> cls, Bundle extras) {
        context.startActivity(new Intent(context, cls).putExtras(extras));
    }

    public static void startActivityNewTaskWithExtras(Context context, Class<?> cls, Bundle extras) {
        context.startActivity(new Intent(context, cls).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void startFragmentActivityForResult(androidx.fragment.app.Fragment fragment, Class<?> cls, Bundle extras, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), cls).putExtras(extras), requestCode);
    }

    /** Offers the text to the apps that take shared text. */
    public static void shareText(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static void startActivityForResultWithExtras(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls).putExtras(extras), requestCode);
    }

    /** Starts another app's screen; false when it cannot be started. */
    public static boolean startComponent(Context context, String packageName, String className) {
        try {
            context.startActivity(new Intent().setComponent(new ComponentName(packageName, className))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts the intent; false when nothing handles it. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void startActivityClearTop(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public static void startActivityNewTask(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    /** False when nothing handles the intent. */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean openInBrowser(Context context, String url) {
        return startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean openBrowserChooser(Context context, String url) {
        return openWebPage(context, url, null);
    }

    /** Lets the user pick the browser for the page, under the title. */
    public static boolean openWebPage(Context context, String url, String title) {
        return startActivitySafely(context, Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), title));
    }

    /** Shares the app's name and where to download it. */
    public static boolean shareApp(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + " " + AppConstants.appDownloadUrl);
        return startActivitySafely(context, Intent.createChooser(send, null));
    }

    public static void sendEmail(Context context, String to, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivitySafely(context, intent);
    }
}
