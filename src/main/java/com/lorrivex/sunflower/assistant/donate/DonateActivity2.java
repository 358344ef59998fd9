/*
 * Shows details of one app taken from the AppInfo singleton (icon, name, package, a description
 * with clickable links and an HTML download link) above a four-column grid of app cards. Loading
 * starts once in onPostCreate and again on each swipe, both through onRefresh. onRefresh keeps the
 * outstanding request in loadRequest and sends no new one while that request is set and its
 * O00000o0 check returns false. loadCallback fills donateItems from a passing, non-empty reply. On
 * success or error it then clears loadRequest, stops the spinner, scrolls to the top and hides the
 * loading view.
 */
package com.lorrivex.sunflower.assistant.donate;

import O0000O0o.O00000Oo_2;
import O0000O0o.O00000o_2;
import O0000O0o.O000OO0o;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.O0000OOo.O000OOo;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrivex.sunflower.ui.adapter.DonateAdapter;
import com.lorrivex.sunflower.net.api.Api;
import com.lorrivex.sunflower.net.api.AppData;
import com.lorrivex.sunflower.net.api.AppListResult;
import com.lorrivex.sunflower.assistant.view.ViewUtils;
import info.AppInfo;
import theme.ThemeUtil;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;

import java.util.ArrayList;
import java.util.List;

public class DonateActivity2 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    /**
     * The adapter holds this list, so loadCallback refills it in place and then calls
     * notifyDataSetChanged.
     */
    List<AppCard> donateItems = new ArrayList<>();
    DonateAdapter adapter;
    /**
     * Set by onRefresh and reset to null by both loadCallback methods, so a later refresh can send
     * a new request.
     */
    O00000Oo_2<AppListResult> loadRequest;
    private ImageView iconView;
    private AppInfo appInfo;
    private TextView appNameView;
    private TextView packageNameView;
    private TextView downloadView;
    private TextView descriptionView;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.an);
        appInfo = AppInfo.getInstance();

        swipeRefreshLayout = findViewById(R.id.pu);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ThemeUtil.getThemeColor(this, R.attr.dr));

        iconView = findViewById(R.id.i_);
        appNameView = findViewById(R.id.ro);
        packageNameView = findViewById(R.id.rp);
        descriptionView = findViewById(R.id.s1);
        downloadView = findViewById(R.id.te);

        appNameView.setText(appInfo.appName);
        packageNameView.setText(appInfo.packageName);
        descriptionView.setText(appInfo.description);
        // Makes links inside the description text respond to taps.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        // Fills a format string with the download URL and the app name plus "下载", then renders the
        // result as HTML.
        ViewUtils.setHtmlText(downloadView, getString(R.string.n6, appInfo.downloadUrl, appInfo.appName + "下载"));

        ViewUtils.loadImage(iconView, appInfo.iconUrl);

        initRecyclerView();
    }

    @Override
    public String getAppName() {
        return getString(R.string.cf);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loads only here and on swipe; returning to the screen does not reload.
        loadData();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.ns);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        O000OOo.O00000o0(recyclerView, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DonateAdapter(donateItems);
        recyclerView.setAdapter(adapter);
    }

    final O00000o_2<AppListResult> loadCallback = new O00000o_2<AppListResult>() {
        @Override
        public void O000000o(O00000Oo_2<AppListResult> request, O000OO0o<AppListResult> response) {
            // Cards are replaced only when the response passes its O00000o0 check and carries a
            // non-empty data list. Otherwise the previous cards stay.
            if (response != null && response.O00000o0()) {
                AppListResult loadData = response.O00000o();
                if (loadData != null && loadData.data != null && loadData.data.size() != 0) {
                    donateItems.clear();
                    for (AppData item : loadData.data) {
                        AppCard jobItem = new AppCard(item);
                        donateItems.add(jobItem);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            // Cleared before the UI steps so that the next onRefresh is not blocked by a finished
            // request.
            loadRequest = null;
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.scrollToPosition(0);
            hideLoading();
        }

        @Override
        public void O000000o(O00000Oo_2<AppListResult> request, Throwable e) {
            loadRequest = null;
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.scrollToPosition(0);
            hideLoading();
        }

    };

    private void loadData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // While an earlier request is still held and its check returns false, a swipe only stops
        // the spinner and sends nothing.
        if (null != loadRequest && !loadRequest.O00000o0()) {
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.scrollToPosition(0);
            return;
        }
        // The package name is a fixed literal, so every request asks about the same app.
        loadRequest = Api.getAppInfo("com.ixbevan.star.wars", loadCallback);
    }

}
