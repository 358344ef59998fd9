package header;

import android.content.Context;
import android.widget.ProgressBar;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/** The pull-to-refresh header: a spinner shown while refreshing. */
public class PtrHeaderView extends ProgressBar implements PtrUIHandler {
    public PtrHeaderView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setColorSchemeColors(int[] colors) {
        setIndeterminateTintList(android.content.res.ColorStateList.valueOf(colors[0]));
    }

    public void setPtrFrameLayout(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        setVisibility(GONE);
    }
}
