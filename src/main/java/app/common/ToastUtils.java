/*
 * Shows toasts with at most one on screen, dropping a repeat of the last shown text while the 1500
 * ms window is open. Every public method funnels through displayOnUi, which runs displayToast on
 * the main thread; the many overloads differ only in name, duration and placement. toast,
 * lastShownTime and lastMessage are static state shared by all callers.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.lorrivex.sunflower.none.ui.AA;

public class ToastUtils {

	private static Toast toast;
	private static long lastShownTime;
	private static String lastMessage;

	private static void displayToast(Context context, String msg, int duration, String gravity,
									 Rect rectTopLeft) {
		// 1500ms 内重复的同一条消息直接丢弃
		if (isThrottled() && TextUtils.equals(msg, lastMessage)) {
			// isThrottled runs on every call, even for empty text, and restarts the window
			// whenever it has expired; a different message inside the window still shows. From a
			// window opened at 0 ms, the same text at 1000 ms is dropped and at 1600 ms is shown.
			return;
		}
		if (TextUtils.isEmpty(msg) || context == null) {
			return;
		}
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
		// The previous toast is already cancelled, so a request from a finishing activity still
		// clears what was showing.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing()) {
				return;
			}
		}
		try {
			toast = Toast.makeText(context, msg, duration);
			if (!TextUtils.isEmpty(gravity)) {
				switch (gravity) {
					case "TOP":
						// TOP places the toast 300 px below the top edge; BOTTOM and unknown names
						// keep the default position.
						int offset = 300;
						toast.setGravity(Gravity.TOP, 0, offset);
						break;
					case "BOTTOM":
						break;
					case "CENTER":
						toast.setGravity(Gravity.CENTER, 0, 0);
						break;
					default:
				}
			} else if (rectTopLeft != null) {
				// Only used when no gravity is given; the toast's top-left goes to the rect's
				// center, e.g. Rect(100, 200, 300, 400) gives offsets 200 and 300.
				toast.setGravity(Gravity.START | Gravity.TOP, rectTopLeft.centerX(),
						rectTopLeft.centerY());
			}
			toast.show();
			// Recorded only after a successful show, so a failed toast does not block the same
			// text.
			lastMessage = msg;
		} catch (Throwable t) {
			// Ignore
		}
	}

	//判断是否在时间内
	public static boolean isThrottled() {
		// Only a false result moves lastShownTime, so the window is measured from the last call
		// that found it expired, not from the last toast shown.
		long now = System.currentTimeMillis();
		if (now - lastShownTime < 1500) {
			return true;
		}
		lastShownTime = now;
		return false;
	}

	private static void displayDirect(final Context context, final String msg, final int duration,
									  final String gravity, final Rect rectForTopLeft) {
		displayToast(context, msg, duration, gravity, rectForTopLeft);
	}

	private static void displayOnUi(final Context context, final String msg, final int duration,
									final String gravity, final Rect rectForTopLeft) {
		// A Toast needs a Looper thread, so calls from other threads are posted to the main looper
		// and run later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			displayToast(context, msg, duration, gravity, rectForTopLeft);
		} else {
			new Handler(Looper.getMainLooper()).post(() ->
					displayDirect(context, msg, duration, gravity, rectForTopLeft));
		}
	}

	public static void showRes(Context context, int resId) {
		showText(context, context.getString(resId));
	}

	public static void showResAt(Context context, int resId, String gravity) {
		showTextAt(context, context.getString(resId), gravity);
	}

	public static void showText(Context context, String msg) {
		showTextFor(context, msg, Toast.LENGTH_LONG);
	}

	public static void showTextFor(Context context, String msg, int duration) {
		displayOnUi(context, msg, duration, null, null);
	}

	public static void showTextAt(Context context, String msg, String gravity) {
		displayOnUi(context, msg, Toast.LENGTH_LONG, gravity, null);
	}

	public static void showShort(Context context, int resId) {
		// Unlike the other resource methods this one uses LENGTH_SHORT.
		showTextFor(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	// The callers' other names for showRes, showText and showTextAt.
	public static void show(Context context, int resId) {
		showRes(context, resId);
	}

	public static void showToast(Context context, int resId) {
		showRes(context, resId);
	}

	public static void showToastRes(Context context, int resId) {
		showRes(context, resId);
	}

	public static void showTextRes(Context context, int resId) {
		showRes(context, resId);
	}

	public static void showResource(Context context, int resId) {
		showRes(context, resId);
	}

	public static void showMessageRes(Context context, int resId) {
		showRes(context, resId);
	}

	public static void show(Context context, String msg) {
		showText(context, msg);
	}

	public static void showToast(Context context, String msg) {
		showText(context, msg);
	}

	public static void showToastText(Context context, String msg) {
		showText(context, msg);
	}

	public static void showMessage(Context context, String msg) {
		showText(context, msg);
	}

	public static void showAt(Context context, String msg, String gravity) {
		showTextAt(context, msg, gravity);
	}

	public static void showGravityToast(Context context, String msg, String gravity) {
		showTextAt(context, msg, gravity);
	}

	// Without a context the application's is used.
	public static void show(int resId) {
		showRes(AA.getInstance(), resId);
	}

	public static void showToast(int resId) {
		showRes(AA.getInstance(), resId);
	}

	public static void show(String msg) {
		showText(AA.getInstance(), msg);
	}

	public static void showAt(String msg, String gravity) {
		showTextAt(AA.getInstance(), msg, gravity);
	}
}
