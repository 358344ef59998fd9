/*
 * Shows a paging banner of guide pages chosen by the AccessibilityChecker mode, with one button
 * that closes the guide. buildGuidePages decides which pages exist, and GuideBannerAdapter
 * inflates each page from the layout id its GuideItem supplies, then binds the item through data
 * binding. The banner's ʼ and ʽ calls are tied to onStart and onStop. A click records that the
 * guide has been shown and may open login before the activity finishes.
 */
package com.lorrivex.sunflower.assistant.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrivex.sunflower.assistant.check.AccessibilityChecker;
import com.lorrivex.sunflower.assistant.ui.guide.GuideItem;
import com.lorrivex.sunflower.prefs.PrefsUtil;
import com.lorrivex.sunflower.view.adapter.DataBindingViewHolder;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.ui.LoginAct;
import com.youth.banner.Banner;
import com.youth.banner.u2bd.u2bc_2;

import java.util.ArrayList;
import java.util.List;

public class NewGuideActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Typed with GuideItem pages and the inner adapter that renders them.
     */
    private Banner<GuideItem, GuideBannerAdapter> banner;

    private TextView actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the window is created with
        // it.
        applyFullScreenTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av);
        
        actionButton = (TextView) findViewById(R.id.r1);
        actionButton.setOnClickListener(this);
        
        banner = (Banner<GuideItem, GuideBannerAdapter>) findViewById(R.id.ca);
        banner.ʻ(new u2bc_2(this));
        banner.ʽ(R.color.ac);
        banner.ʿ(R.color.a4);
        // The page list is built once here, so a mode change while the screen is open does not
        // change the pages.
        banner.ʻ(new GuideBannerAdapter(buildGuidePages()));
        
        // The button label depends only on whether full mode is active.
        if (AccessibilityChecker.isFullMode()) {
            actionButton.setText(R.string.m2);
        } else {
            actionButton.setText(R.string.t6);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the ʽ call in onStop so the banner follows the visible lifecycle.
        banner.ʼ();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.ʽ();
    }

    @Override
    public void onClick(View v) {
        // The guide is recorded as shown before the login check, so it is recorded even when login
        // is opened next.
        PrefsUtil.put("sp_has_show_guide_key", true);
        
        if (AccessibilityChecker.requiresLogin()) {
            LoginAct.openLoginIfNotLoggedIn();
        }
        
        finish();
    }
    
    /**
     * Uses an anonymous ArrayList subclass whose initializer adds up to three pages. For example,
     * lite mode without a login requirement gives two pages, and when no condition holds the list
     * is empty.
     */
    private List<GuideItem> buildGuidePages() {
        return new ArrayList<GuideItem>() {
            {
                if (AccessibilityChecker.isFullMode() || AccessibilityChecker.isLiteMode()) {
                    add(new GuideItem(getString(R.string.hr), getString(R.string.hu), getString(R.string.i0)));
                }
                
                if (AccessibilityChecker.isFullMode() || AccessibilityChecker.isLiteMode()) {
                    add(new GuideItem(getString(R.string.rh), getString(R.string.ri), getString(R.string.rj)));
                }
                
                if (AccessibilityChecker.requiresLogin()) {
                    add(new GuideItem(getString(R.string.uy), getString(R.string.w6), getString(R.string.wj)));
                }
            }
        };
    }
    
    /**
     * Besides the theme, on Android P and later the layout is allowed to extend into the
     * short-edge display cutout.
     */
    protected void applyFullScreenTheme() {
        setTheme(R.style.r);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    /**
     * Routes the base adapter's ʻ and ʾ callbacks to the typed create and bind methods below.
     */
    private class GuideBannerAdapter extends com.youth.banner.u2bb.u2bb_2 {
        public GuideBannerAdapter(List<GuideItem> data) {
            super(data);
        }

        @Override
        public void ʻ(Object viewHolder, Object data, int position, int pageSize) {
            bindGuideItem((RecyclerView.ViewHolder) viewHolder, (GuideItem) data, position, pageSize);
        }

        @Override
        public Object ʾ(ViewGroup parent, int viewType) {
            return createGuideViewHolder(parent, viewType);
        }

        public RecyclerView.ViewHolder createGuideViewHolder(ViewGroup parent, int viewType) {
            // The view type is a layout id from ʻ(int); a value of 0 or less yields no holder.
            if (viewType > 0) {
                DataBindingViewHolder holder = new DataBindingViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                return holder;
            }
            return null;
        }

        /**
         * Using each page's layout id as its view type lets pages with different layouts share
         * this one adapter.
         */
        @Override
        public int ʻ(int position) {
            return ((GuideItem) ˆ(position)).getLayoutId();
        }

        public void bindGuideItem(RecyclerView.ViewHolder viewHolder, GuideItem data, int position, int pageSize) {
            // Holders of any other type are left unbound.
            if (viewHolder instanceof DataBindingViewHolder) {
                DataBindingViewHolder holder = (DataBindingViewHolder) viewHolder;
                // 3：布局中绑定数据的变量 id
                holder.binding.setVariable(3, data);
                // Applies the binding at once so the page shows its data without waiting for the
                // next frame.
                holder.binding.executePendingBindings();
            }
        }
    }
}
