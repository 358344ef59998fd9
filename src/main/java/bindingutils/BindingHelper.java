package bindingutils;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.ixbevan.star.wars.model.Rule;
import com.lorrivex.sunflower.assistant.model.AdRule;
import com.lorrivex.sunflower.assistant.model.AdSkipSettings;
import com.lorrivex.sunflower.assistant.model.AppDetail;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import items.ActivityItem;

/** Static view setters the bindings and screens call with their model values. */
public class BindingHelper {

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setGone(View view, boolean gone) {
        setVisible(view, !gone);
    }

    public static void bindVisibility(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void bindHintVisibility(View view, boolean hidden) {
        setGone(view, hidden);
    }

    public static void setTimeVisible(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setActionIconVisible(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setArrowExpanded(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setArrowState(View view, int count) {
        setVisible(view, count > 0);
    }

    public static void setBadgeCount(View view, int count) {
        setVisible(view, count > 0);
    }

    public static void setFlag(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setHighlight(View view, boolean selected) {
        view.setSelected(selected);
    }

    public static void setActive(View view, boolean active) {
        view.setActivated(active);
    }

    public static void setBackgroundEnabled(View view, boolean enabled) {
        view.setActivated(enabled);
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void setLayoutEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void setInputLayoutEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /** level 0 takes the primary text colour, other levels the secondary one; disabled text greys out. */
    public static void setEnabledState(TextView view, boolean enabled, int level) {
        TypedArray a = view.getContext().obtainStyledAttributes(new int[]{
                level == 0 ? android.R.attr.textColorPrimary : android.R.attr.textColorSecondary});
        if (a.getColorStateList(0) != null) {
            view.setTextColor(a.getColorStateList(0));
        }
        a.recycle();
        view.setEnabled(enabled);
    }

    public static void setEnabledState(TextView view, boolean enabled) {
        setEnabledState(view, enabled, 0);
    }

    public static void setTitleEnabled(TextView view, boolean enabled) {
        setEnabledState(view, enabled, 0);
    }

    public static void setIndent(View view, int level) {
        int step = (int) (16 * view.getResources().getDisplayMetrics().density);
        view.setPaddingRelative(level * step, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setDateText(TextView view, Date date) {
        view.setText(date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date));
    }

    public static void setUpdateTime(TextView view, Date date) {
        setDateText(view, date);
    }

    public static void setTime(TextView view, Date date) {
        setDateText(view, date);
    }

    public static void setTimeText(TextView view, String time) {
        view.setText(time);
    }

    public static void setTipText(TextView view, String html) {
        view.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    public static void setTipsText(TextView view, String html) {
        setTipText(view, html);
    }

    public static void bindCell(TextView view, int index) {
        view.setText(String.valueOf(index + 1));
    }

    public static void bindInt(TextView view, int value) {
        view.setText(String.valueOf(value));
    }

    public static void setIconResource(TextView view, int resId) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public static void setStatusIcon(ImageView view, int state) {
        view.setImageLevel(state);
    }

    public static void setIconUrl(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                view.post(() -> view.setImageBitmap(bitmap));
            } catch (Exception ignored) {
            }
        }).start();
    }

    public static void bindAppIcon(ImageView view, String packageName) {
        Drawable icon = TextUtils.isEmpty(packageName) ? null : AppPackageUtils.getAppIconByPackage(packageName);
        if (icon != null) {
            view.setImageDrawable(icon);
        } else {
            view.setImageResource(R.drawable.ic_app_default);
        }
    }

    public static void bindAppLabel(TextView view, String packageName) {
        view.setText(TextUtils.isEmpty(packageName) ? "" : AppPackageUtils.getAppLabelByPackage(packageName));
    }

    public static void bindAppPackage(TextView view, String packageName) {
        view.setText(packageName);
    }

    private static String appName(AppRule rule) {
        return rule == null ? null : TextUtils.isEmpty(rule.appName) ? AppPackageUtils.getAppLabelByPackage(rule.packageName) : rule.appName;
    }

    public static void bindAppIcon(ImageView view, AppRule rule) {
        bindAppIcon(view, rule == null ? null : rule.packageName);
    }

    public static void bindIcon(ImageView view, AppRule rule) {
        bindAppIcon(view, rule);
    }

    public static void loadIcon(ImageView view, AppRule rule) {
        bindAppIcon(view, rule);
    }

    public static void setAppIcon(ImageView view, AppRule rule) {
        bindAppIcon(view, rule);
    }

    public static void setRuleIcon(ImageView view, AppRule rule) {
        bindAppIcon(view, rule);
    }

    public static void setItemName(TextView view, AppRule rule) {
        view.setText(appName(rule));
    }

    public static void setSubtitle(TextView view, AppRule rule) {
        view.setText(rule == null ? null : rule.packageName);
    }

    public static void setValueText(TextView view, AppRule rule) {
        setSubtitle(view, rule);
    }

    public static void setCount(TextView view, AppRule rule) {
        view.setText(rule == null ? "" : String.valueOf(rule.rulesCount));
    }

    public static void setVersion(TextView view, AppRule rule) {
        view.setText(rule == null ? null : AppPackageUtils.getVersionName(view.getContext(), rule.packageName));
    }

    public static void bindAppIcon(ImageView view, AdSkipSettings app) {
        bindAppIcon(view, app == null ? null : app.packageName);
    }

    public static void setIconImage(ImageView view, AdSkipSettings app) {
        bindAppIcon(view, app);
    }

    public static void setAppIcon(ImageView view, AdSkipSettings app) {
        bindAppIcon(view, app);
    }

    public static void bindAppName(TextView view, AdSkipSettings app) {
        bindAppLabel(view, app == null ? null : app.packageName);
    }

    public static void setAppItemFlags(TextView view, AdSkipSettings app) {
        bindAppName(view, app);
    }

    public static void setAppName(TextView view, AdSkipSettings app) {
        bindAppName(view, app);
    }

    public static void bindAppTitle(TextView view, AppInfo app) {
        bindAppLabel(view, app == null ? null : app.packageName);
    }

    public static void setIcon(ImageView view, AdRule rule) {
        bindAppIcon(view, rule == null ? null : rule.p);
    }

    public static void setTitle(TextView view, AdRule rule) {
        bindAppLabel(view, rule == null ? null : rule.p);
    }

    /** Shows the rule's app by its label, with the app icon in front. */
    public static void bindRuleIcon(TextView view, Rule rule) {
        String packageName = rule == null ? null : rule.pkg;
        Drawable icon = TextUtils.isEmpty(packageName) ? null : AppPackageUtils.getAppIconByPackage(packageName);
        if (icon != null) {
            icon.setBounds(0, 0, view.getLineHeight(), view.getLineHeight());
        }
        view.setCompoundDrawablesRelative(icon, null, null, null);
        bindAppLabel(view, packageName);
    }

    public static void setAppDescription(TextView view, AppDetail app) {
        view.setText(app == null ? null : app.packageName);
    }

    public static void bindActivityItem(TextView view, ActivityItem item) {
        view.setText(item == null ? null : item.name);
    }

    public static void bindTitle(TextView view, AdRuleInfo info) {
        view.setText(info == null ? null : info.getRemark());
    }

    public static void bindName(TextView view, AdRuleInfo info) {
        bindTitle(view, info);
    }

    public static void setAdInfo(TextView view, AdRuleInfo info) {
        bindTitle(view, info);
    }
}
