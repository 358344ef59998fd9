/*
 * Shows a guide as a banner of pages and closes once the login label is tapped, after saving a
 * preference that marks the guide as seen. onCreate builds the page list once: the first two pages
 * appear only when Features.isAvailable() is true, and the last page is always added. The banner
 * adapter picks each page's layout from its item's view type and binds the item into it.
 */
package com.lorrivex.sunflower.none.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.wars.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.banner.BannerClickListener;
import app.guide.AppInfo;
import app.common.PrefsHelper;
import config.Features;
import ItemListeners.CheckInfo;

public class NewGuideActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView loginView;
    private Banner<AppInfo, GuideAdapter> banner;

    private List<AppInfo> buildGuidePages() {
        // An anonymous ArrayList subclass adds pages in its initializer, in order, so the
        // always-present page is last; when Features.isAvailable() is false the list holds only
        // that one page.
        return new ArrayList<AppInfo>() {{

            if (Features.isAvailable()) {
                add(new AppInfo(getString(R.string.ba_jie_guide), getString(R.string.ba_jie_new_guide), getString(R.string.ba_jie_use_guide_desc)));
            }

            if (Features.isAvailable()) {
                add(new AppInfo(getString(R.string.sa_seng_guide), getString(R.string.sa_seng_use_guide), getString(R.string.sa_seng_use_guide_desc)));
            }

            add(new AppInfo(getString(R.string.wu_kong_guide), getString(R.string.wu_kong_new_guide), getString(R.string.wu_kong_use_guide_desc)));
        }};
    }


    @Override
    public void onClick(View v) {
        // Saves the flag before closing, so the guide counts as seen even if it is closed on its
        // first showing.
        PrefsHelper.put("sp_has_show_guide_key", Boolean.TRUE);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {


        // The theme has to be set before super.onCreate and setContentView, or the full-screen
        // style would not apply to the inflated layout.
        applyFullScreenTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_new_guide);
        loginView = findViewById(R.id.tv_login);
        loginView.setOnClickListener(this);


        banner = findViewById(R.id.banner);
        banner.ᵔ(new BannerClickListener(this));
        banner.ᐧᐧ(R.color.c_brand_main);
        banner.ﹶ(R.color.bottom_color_dark);

        banner.setAdapter(new NewGuideActivity.GuideAdapter(buildGuidePages()));

    }

    @Override
    protected void onStart() {
        super.onStart();
        banner.ʼʼ();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.ʿʿ();
    }

    protected void applyFullScreenTheme() {
        setTheme(R.style.AppThemeLight_FullScreen);
        // Display cutout modes exist from API level 28 (P); on those devices the window extends
        // into the short-edge cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow()
                    .setAttributes(attributes);
        }
    }

    /**
     * Binds each AppInfo into a view holder whose layout comes from the item's view type.
     */
    private class GuideAdapter extends BannerAdapter<AppInfo, RecyclerView.ViewHolder> {
        public GuideAdapter(List<AppInfo> data) {
            super(data);
        }

        @Override
        public void onBindView(RecyclerView.ViewHolder holder, AppInfo data, int position, int size) {

            // Only CheckInfo holders get bound; the item is set on the binding and the pending
            // bindings run at once, so the page is filled in before it shows.
            if (holder instanceof CheckInfo) {
                final CheckInfo checkStatusHolder = (CheckInfo) holder;
                checkStatusHolder.binding.setVariable(39, data);
                checkStatusHolder.binding.executePendingBindings();
            }
        }

        @Override
        public RecyclerView.ViewHolder ʽ(ViewGroup parent, int viewType) {

            // The view type is used directly as a layout resource id, so only positive values
            // inflate a view; zero or a negative type gives no holder.
            if (viewType > 0) {
                return new CheckInfo(LayoutInflater.from(parent
                        .getContext())
                        .inflate(viewType, parent, false));
            }

            return null;
        }

        @Override
        public int י(int position) {
            final AppInfo item = (AppInfo) ˈˈ(position);
            return item.getViewType();
        }
    }

}
