package com.lorrivex.sunflower.none.ui.cloud;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.none.ui.base.BaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ItemListeners.OnItemClickListener;
import adapters.AppAdapter;
import app.common.ToastUtils;
import app.rule.ShareAppInfo;
import app.ui.rules.SubscribeAppItem;
import com.ixbevan.star.wars.api.service.CloudService;
import task.BackgroundTask;

/**
 * A page of CloudRulesAct: the apps whose rules of one kind are shared on the cloud, user apps (argument
 * "cloud_app_type" 0) or system apps (1). A row opens the app's rules in the manager screen of the kind.
 */
public abstract class CloudListFragment<G> extends BaseFragment implements OnItemClickListener<SubscribeAppItem> {
    private final List<SubscribeAppItem> rows = new ArrayList<>();
    private final List<G> groups = new ArrayList<>();
    private AppAdapter<SubscribeAppItem> adapter;

    protected abstract int ruleType();

    /** The type of a List of the kind's app groups. */
    protected abstract Type listType();

    protected abstract String packageOf(G group);

    protected abstract int ruleCount(G group);

    protected abstract Class<?> managerClass();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new AppAdapter<>(rows);
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        boolean system = getArguments() != null && getArguments().getInt("cloud_app_type", 0) == 1;
        new BackgroundTask<List<G>>() {
            @Override
            protected List<G> doInBackground() throws Exception {
                List<G> list = new ArrayList<>();
                for (G group : CloudService.<G>listRules(ruleType(), listType())) {
                    ApplicationInfo info = AppPackageUtils.findApplicationInfo(getContext(), packageOf(group));
                    if (system == (info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0)) {
                        list.add(group);
                    }
                }
                return list;
            }

            @Override
            protected void onSuccess(List<G> list) {
                groups.clear();
                groups.addAll(list);
                rows.clear();
                for (G group : list) {
                    ShareAppInfo info = new ShareAppInfo();
                    info.pkg = packageOf(group);
                    info.appName = AppPackageUtils.getAppLabelByPackage(info.pkg);
                    info.size = ruleCount(group);
                    rows.add(new SubscribeAppItem(info));
                }
                adapter.refresh();
            }

            @Override
            public void onError(Exception error) {
                ToastUtils.showText(getContext(), error.getMessage());
            }
        }.execute();
    }

    @Override
    public void onItemClick(View view, SubscribeAppItem item) {
        Intent intent = new Intent(getContext(), managerClass());
        intent.putExtra("app", (java.io.Serializable) groups.get(rows.indexOf(item)));
        startActivityForResult(intent, 70);
    }
}
