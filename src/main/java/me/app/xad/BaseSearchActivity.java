package me.app.xad;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;

/** A screen that lists items: the subclass builds its content and list, then loads its data. */
public abstract class BaseSearchActivity<T> extends BaseActivity implements OnItemClickListener<T>, ItemLoader<T> {
    protected final List<T> filteredItems = new ArrayList<>();
    protected RecyclerView.Adapter adapter;
    protected RecyclerView recyclerView;

    public abstract void initContent(Bundle savedInstanceState);

    public abstract void initRecyclerView();

    public abstract void initData();

    @Override
    public void initLayout(Bundle savedInstanceState) {
        initContent(savedInstanceState);
        initData();
    }
}
