package com.ixbevan.star.wars.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.none.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import ItemListeners.OnItemClickListener;
import adapters.AppAdapter;
import app.db.AppRuleDao;
import app.ui.rules.AdAppItem;
import task.BackgroundTask;

/** The list screens' page: the apps that have rules of one kind in the database, each with its rule count. */
public abstract class RuleListFragment extends BaseFragment {
    private final List<AdAppItem> rows = new ArrayList<>();
    private AppAdapter<AdAppItem> adapter;

    protected abstract int ruleType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        adapter = new AppAdapter<>(rows);
        // A screen that acts on its rows (a row's switch, a tap on it) takes their clicks
        if (getActivity() instanceof OnItemClickListener) {
            adapter.setOnItemClickListener((OnItemClickListener<AdAppItem>) getActivity());
        }
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        new BackgroundTask<List<AppRule>>() {
            @Override
            protected List<AppRule> doInBackground() {
                return AppRuleDao.loadAppRulesWithDns(ruleType());
            }

            @Override
            protected void onSuccess(List<AppRule> apps) {
                rows.clear();
                for (AppRule app : apps) {
                    rows.add(new AdAppItem(app));
                }
                adapter.refresh();
            }
        }.execute();
    }
}
