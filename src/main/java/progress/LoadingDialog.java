package progress;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner shown while work runs. A delayed show is dropped if the dialog is hidden first.
 */
public class LoadingDialog extends Dialog {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showRunnable = this::showLoading;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }

    public void showLoading() {
        if (!isShowing()) {
            show();
        }
    }

    public void showLoadingDelayed(long delay) {
        handler.removeCallbacks(showRunnable);
        handler.postDelayed(showRunnable, delay);
    }

    public void hideLoading() {
        handler.removeCallbacks(showRunnable);
        dismiss();
    }
}
