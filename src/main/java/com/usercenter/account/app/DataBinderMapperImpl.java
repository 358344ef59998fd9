package com.usercenter.account.app;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.R;
import com.usercenter.account.app.databinding.PswChangeBinding;
import com.usercenter.account.app.databinding.PswForgetBinding;
import com.usercenter.account.app.databinding.SettingsBinding;

/** The bindings of the account module's layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.aw) {
            return new PswChangeBinding(view);
        } else if (layoutId == R.layout.ax) {
            return new PswForgetBinding(view);
        } else if (layoutId == R.layout.b6) {
            return new SettingsBinding(view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
