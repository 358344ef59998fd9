/*
 * Shows a list of recommended apps that is fetched once from a remote JSON endpoint and opens the
 * tapped entry. initLayout wires the RecyclerView to an adapter over the shared recommendations
 * list, then starts an AsyncTask. The task downloads and parses the response on a background
 * thread, then on the main thread appends the results to that same list and notifies the adapter.
 * A loading indicator is shown before the request and hidden after it, whatever the outcome. Item
 * clicks and the screen being shown are reported through Stats.
 */
package com.lorrivex.sunflower.assistant.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.assistant.model.RecommendItem;
import com.lorrivex.sunflower.assistant.model.RecommendResponse;
import com.lorrivex.sunflower.assistant.util.AppLauncher;
import com.lorrivex.sunflower.assistant.util.Stats;
import com.lorrivex.sunflower.assistant.viewmodel.RecommendApp;
import com.lorrivex.sunflower.log.LogUtils;
import com.lorrivex.sunflower.view.adapter.LinkAdapter;
import ItemListeners.OnItemClickListener;
import com.ixbevan.star.wars.R;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import api.ServerApi;

public class LinksActivity extends BaseActivity implements OnItemClickListener<RecommendApp> {
    /**
     * Backing list handed to the adapter at creation; it is only ever appended to, so each
     * completed load adds its rows to the end of whatever is already shown.
     */
    List<RecommendApp> recommendations = new ArrayList<>();
    LinkAdapter adapter;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.co);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ne);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The adapter must exist before loadRecommendations runs, because the task's completion
        // step calls notifyDataSetChanged on it.
        adapter = new LinkAdapter(recommendations);
        adapter.setOnItemClickListener(this);

        recyclerView.setAdapter(adapter);
        loadRecommendations();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Stats.onLinksShown();
    }

    @Override
    public String getAppName() {
        return getString(R.string.f8);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.m, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.bq) {
            // The menu item with id bq leaves the list and opens a fixed web page; any other item
            // falls through to the base class.
            AppLauncher.openUrl(this, "http://links.example");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    private void loadRecommendations() {

        // onPreExecute and onPostExecute run on the main thread and doInBackground runs on a
        // worker thread, so only the first and last touch views or the shared list.
        new AsyncTask<Boolean, Void, List<RecommendApp>>() {
            @Override
            protected void onPreExecute() {
                showLoading();
            }

            @Override
            protected List<RecommendApp> doInBackground(Boolean... bools) {

                HttpURLConnection conn = null;
                // Stays null unless the server answers 200, which tells onRecommendationsLoaded to
                // leave the list untouched. A 200 answer whose body is absent, unsuccessful or has
                // no data yields an empty list instead.
                List<RecommendApp> result = null;
                try {
                    URL url = new URL(ServerApi.baseUrl() + "/api/v1/app_recommend/pull?limit=100&package_name=com.lorrivex.sunflower.assistant");
                    conn = (HttpURLConnection) url.openConnection();

                    // The read timeout is 5 s and the connect timeout is 10 s, so a dead host can
                    // hold the task for up to about 15 s before the exception path ends it.
                    conn.setReadTimeout(5000);
                    conn.setConnectTimeout(10000);

                    int responseCode = conn.getResponseCode();

                    if (responseCode == 200) {

                        InputStream in = conn.getInputStream();
                        Gson gson = new Gson();
                        RecommendResponse resp = gson.fromJson(new InputStreamReader(in), RecommendResponse.class);

                        result = new ArrayList<>();
                        if (resp != null && resp.isSuccess() && resp.data != null) {
                            for (RecommendItem item : resp.data) {
                                result.add(new RecommendApp(item));
                            }
                        }
                    } else {
                        LogUtils.log("Recommend", "response status is " + responseCode);
                    }
                } catch (Exception e) {
                    // on failure, return whatever has been collected so far
                    LogUtils.log("Recommend", "request failed: " + e);
                } finally {
                    // disconnect runs on every path, including after a thrown exception, so the
                    // connection is released however the request ends.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                return result;
            }

            @Override
            protected void onPostExecute(List<RecommendApp> result) {
                onRecommendationsLoaded(result);
            }

            protected void onRecommendationsLoaded(List<RecommendApp> result) {

                // A null result still reaches hideLoading below, so the indicator shown in
                // onPreExecute is always paired with a hide.
                if (result != null) {
                    recommendations.addAll(result);
                    adapter.notifyDataSetChanged();
                }
                dismissLoading();
            }
        }.execute();
    }

    @Override
    public void onItemClick(View v, RecommendApp item) {
        // The item's package name, download URL and isWeb flag together let AppLauncher decide how
        // to open the entry. The app name is then recorded for stats.
        AppLauncher.openApp(LinksActivity.this, item.info.packageName, item.info.downloadUrl, item.info.isWeb);
        Stats.onLinkClicked(item.info.appName);
    }
}
