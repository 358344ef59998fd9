package app.banner;

import android.view.View;

/** Hands a click on a page of the banner to the screen that shows it. */
public class BannerClickListener implements View.OnClickListener {
    private final View.OnClickListener screen;

    public BannerClickListener(View.OnClickListener screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.onClick(v);
    }
}
