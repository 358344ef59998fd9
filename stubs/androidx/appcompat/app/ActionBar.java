// Stand-in for androidx.appcompat.app.ActionBar (appcompat, Google Maven only): over the framework action bar.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void ᵔ(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void O000000o(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void ʻ(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void ʼ(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    public void ʽ(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    // Called (false, true) by the tab pages before the drawer toggle sets the toolbar's button; the call sites
    // show no work, so these do none.
    public void ᵢ(boolean on) {
    }

    public void ﹶ(boolean on) {
    }
}
