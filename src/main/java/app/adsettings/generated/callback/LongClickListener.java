package app.adsettings.generated.callback;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    private final LongClickCallback mListener;
    private final int mSourceId;

    public LongClickListener(LongClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View view) {
        return mListener.onLongClick(mSourceId, view);
    }

    public interface LongClickCallback {
        boolean onLongClick(int sourceId, View view);
    }
}
