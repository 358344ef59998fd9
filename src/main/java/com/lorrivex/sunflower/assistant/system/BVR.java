package com.lorrivex.sunflower.assistant.system;

import android.app.admin.DeviceAdminReceiver;

/** The device admin receiver; as a device admin the app is kept alive and cannot be removed unnoticed. */
public class BVR extends DeviceAdminReceiver {
}
