package com.lorrivex.sunflower.assistant.system;

import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Context;

import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;

/** The device admin receiver; as a device admin the app is kept alive and cannot be removed unnoticed. */
public class BVR extends DeviceAdminReceiver {
    /** After an install or update: the receiver is switched on, so that the app can be made a device admin. */
    public static void prepare(Context context) {
        AppPackageUtils.enableComponent(context.getPackageManager(), new ComponentName(context, BVR.class));
    }
}
