/*
 * Shows a list of donation entries in a four-column grid and lets the user place a payment for a
 * typed amount. Each resume calls onRefresh, which requests the list with payCallback. A
 * successful non-empty reply replaces donateItems and notifies the adapter. Either reply stops the
 * refresh spinner, scrolls to the top and hides the loading view shown in onPostCreate. The
 * spinner position sets payType, which pay sends along with the amount, user token and device
 * info, and a usable order reply opens its pay URL.
 */
package com.lorrivex.sunflower.assistant.donate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.O0000OOo.O000OOo;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrivex.sunflower.ui.adapter.DonateAdapter;
import com.lorrivex.sunflower.net.callback.ResultCallback;
import com.lorrivex.sunflower.net.api.Api;
import com.lorrivex.sunflower.net.api.DonateData;
import com.lorrivex.sunflower.net.api.DonateResult;
import com.lorrivex.sunflower.net.api.PayResult;
import app.common.ToastUtils;
import com.lorrivex.sunflower.assistant.utils.ActivityUtils;
import com.lorrivex.sunflower.assistant.utils.DeviceUtils;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import app.common.NumberParser;
import theme.ThemeUtil;
import com.lorrivex.sunflower.none.ui.AppConfig;
import com.ixbevan.star.wars.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the click, spinner-selection and swipe-refresh listener, so all three kinds
 * of callbacks run on this activity.
 */
public class DonateActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    /**
     * The adapter built in initRecyclerView holds this same list, so payCallback refills it in
     * place and only needs notifyDataSetChanged.
     */
    List<DonateItem> donateItems = new ArrayList<>();
    DonateAdapter adapter;
    Spinner paymentSpinner;
    EditText amountInput;
    /**
     * Used until onItemSelected runs; the setSelection calls in initLayout change it through that
     * listener once it fires.
     */
    String payType = "alipay";

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.am);

        swipeRefreshLayout = findViewById(R.id.pu);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ThemeUtil.getThemeColor(this, R.attr.dr));
        findViewById(R.id.s3).setOnClickListener(this);
        paymentSpinner = findViewById(R.id.o7);
        amountInput = findViewById(R.id.fj);
        paymentSpinner.setOnItemSelectedListener(this);

        initRecyclerView();

        // The spinner starts on entry 0 or entry 1 depending on this check, which onItemSelected
        // turns into "alipay" or "wechat_h5".
        if (O00000o.O000000o.O000000o.O000000o.O000000o_2.O000000o(this)) {
            paymentSpinner.setSelection(0);
        } else {
            paymentSpinner.setSelection(1);
        }
    }

    @Override
    public String getAppName() {
        return getString(R.string.qo);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The loading view stays up until one of payCallback's methods hides it.
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the activity returns to the foreground, not only at creation.
        loadData();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.ns);
        // Four spans, filled top to bottom.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        O000OOo.O00000o0(recyclerView, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DonateAdapter(donateItems);
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        Api.getDonateList("3", payCallback);
    }

    final ResultCallback<DonateResult> payCallback = new ResultCallback<DonateResult>() {

        @Override
        public void onSuccess(DonateResult response) {
            // A null, unsuccessful or empty reply leaves the previous items on screen instead of
            // clearing them.
            if (response != null && response.isSuccess() && response.data != null && response.data.size() > 0) {
                donateItems.clear();
                for (DonateData item : response.data) {
                    DonateItem jobItem = new DonateItem(item);
                    donateItems.add(jobItem);
                }
                adapter.notifyDataSetChanged();
            }
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.scrollToPosition(0);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.scrollToPosition(0);
            hideLoading();
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.s3: {
                // The raw text is sent rather than the parsed number, so "5.50" goes out exactly
                // as typed. Empty text shows the mt message. Text that parses to zero or less,
                // including input that falls back to the 0.0 default, shows the mu message.
                String payAmount = amountInput.getText().toString();
                if (!TextUtils.isEmpty(payAmount)) {
                    double amount = NumberParser.parseDouble(payAmount, 0.0);
                    if (amount > 0.0d) {
                        pay(payAmount);
                    } else {
                        ToastUtils.show(R.string.mu);
                    }
                } else {
                    ToastUtils.show(R.string.mt);
                }

                break;
            }
            default:
                break;
        }
    }

    private void pay(String payAmount) {
        // Hidden again by onError, or by onSuccess after the pay URL is opened.
        showLoading();
        // payType is read at call time, so a spinner change after this call does not affect the
        // order already sent.
        Api.createPayOrder(payType, payAmount, AppConfig.getInstance().getUserToken(), DeviceUtils.getDeviceInfo(this),
                new ResultCallback<PayResult>() {

                    @Override
                    public void onSuccess(PayResult response) {
                        if (response != null && response.isSuccess() && response.data != null) {
                            ActivityUtils.openUrl(DonateActivity.this, response.data.payUrl);
                            ToastUtils.show(R.string.oh);
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }
                });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 2 map to payment type strings. Any other position falls back to "alipay",
        // the same as the field's starting value.
        switch (position) {
            case 0:
                payType = "alipay";
                break;
            case 1:
                payType = "wechat_h5";
                break;
            case 2:
                payType = "paypal";
                break;
            default:
                payType = "alipay";
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
