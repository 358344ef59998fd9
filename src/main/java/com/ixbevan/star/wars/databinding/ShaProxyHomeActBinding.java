package com.ixbevan.star.wars.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ObservableInt;

import com.ixbevan.star.wars.R;

/** The ShaSeng proxy home (layout b7). */
public class ShaProxyHomeActBinding extends ViewsBinding {
    public final View stopProxyItem;
    public final CheckBox secondarySwitch;
    public final View floatWindowItem;
    public final CheckBox mainSwitch;
    public final View dnsOpenAllItem;
    public final CheckBox dnsOpenAllCheck;
    public final View proxyStartItem;
    public final CheckBox proxyStartCheck;
    public final View blockHostsItem;
    public final View rulesItem;
    public final View cloudRulesItem;
    public final View statisticsItem;
    private ObservableInt state;

    public ShaProxyHomeActBinding(View root) {
        super(root);
        stopProxyItem = root.findViewById(R.id.lb);
        secondarySwitch = root.findViewById(R.id.sha_proxy_switch);
        floatWindowItem = root.findViewById(R.id.gf);
        mainSwitch = root.findViewById(R.id.sha_float_switch);
        dnsOpenAllItem = root.findViewById(R.id.hf);
        dnsOpenAllCheck = root.findViewById(R.id.sha_dns_open_all_check);
        proxyStartItem = root.findViewById(R.id.hh);
        proxyStartCheck = root.findViewById(R.id.sha_proxy_start_check);
        blockHostsItem = root.findViewById(R.id.he);
        rulesItem = root.findViewById(R.id.hd);
        cloudRulesItem = root.findViewById(R.id.la);
        statisticsItem = root.findViewById(R.id.ie);
    }

    public void setState(ObservableInt state) {
        this.state = state;
    }
}
