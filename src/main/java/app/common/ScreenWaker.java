/*
 * Wakes the screen and lifts the lock screen on demand, then undoes both. getInstance keeps the
 * first context it is given; acquire2 takes a wake lock only if the screen is off and a keyguard
 * lock only if the keyguard is showing, setting wakeHeld for either, and release drops whichever
 * it holds.
 */
package app.common;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public class ScreenWaker {

	private static ScreenWaker instance;
	private static boolean wakeHeld;
	private Context context;
	private KeyguardManager keyguardManager;
	private PowerManager powerManager;
	private KeyguardManager.KeyguardLock keyguardLock = null;
	private PowerManager.WakeLock wakeLock = null;

	private ScreenWaker(Context context) {
		this.context = context;
		keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
	}

	public static ScreenWaker getInstance(Context context) {
		if (instance == null) {
			instance = new ScreenWaker(context);
		}
		return instance;
	}

	public void release() {
		wakeHeld = false;
		try {
			// Fields are nulled after undoing, so a second release does nothing.
			if (keyguardLock != null) {
				keyguardLock.reenableKeyguard();
				keyguardLock = null;
			}
			if (wakeLock != null) {
				wakeLock.release();
				wakeLock = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void acquire2() {
		try {
			// 屏幕关闭时点亮屏幕
			if (!isScreenOn()) {
				// ACQUIRE_CAUSES_WAKEUP makes acquiring turn the screen on, and acquire() with no
				// timeout holds the lock until release.
				wakeLock = powerManager.newWakeLock(//
						PowerManager.ACQUIRE_CAUSES_WAKEUP
								| PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
				wakeLock.acquire();
				wakeHeld = true;
			}
			// 锁屏时解除锁屏
			if (isKeyguardLocked()) {
				keyguardLock = keyguardManager.newKeyguardLock("My Lock");
				keyguardLock.disableKeyguard();
				wakeHeld = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isScreenOn() {
		return powerManager.isInteractive();
	}

	public boolean isKeyguardLocked() {
		return keyguardManager.inKeyguardRestrictedInputMode();
	}
}
