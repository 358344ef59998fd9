package com.ixbevan.star.wars.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.R;
import com.lorrivex.findcatalog.databinding.ActivityFileManagerBinding;
import com.ixbevan.star.wars.ui.TabSequenceEditAct;

/** The bindings of the other builds' layouts (short resource names) that main code inflates. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.ak) return new HomeActBinding(view);
        if (layoutId == R.layout.a2) return new AccServicesEditBinding(view);
        if (layoutId == R.layout.a5) return new com.usercenter.account.app.databinding.BaJieAppBinding(view);
        if (layoutId == R.layout.ay && view.getContext() instanceof TabSequenceEditAct) return new TabSequenceBinding(view);
        if (layoutId == R.layout.ay && (view.getContext() instanceof com.lorrivex.sunflower.none.ui.urls.UrlAppActivity
                || view.getContext() instanceof com.lorrivex.sunflower.none.ui.replaces.ReplaceAppActivity)) return new com.app.core.main.databinding.AppConfigBinding(view);
        if (layoutId == R.layout.activity_file_manager) return new ActivityFileManagerBinding(view);
        if (layoutId == R.layout.al) return new GuideBinding(view);
        if (layoutId == R.layout.b7) return new ShaProxyHomeActBinding(view);
        if (layoutId == R.layout.ad) return new CertificationManagerBinding(view);
        if (layoutId == R.layout.ba) return new com.app.core.main.databinding.ProxyRuleBinding(view);
        if (layoutId == R.layout.a6) return new CloudBinding(view);
        if (layoutId == R.layout.bh) return new WuKongBinding(view);
        if (layoutId == R.layout.ay) return new MyPostMsgBinding(view);
        if (layoutId == R.layout.b0) return new PostMsgBinding(view);
        if (layoutId == R.layout.b1) return new PostPreviewBinding(view);
        if (layoutId == R.layout.b2) return new PostsDetailBinding(view);
        if (layoutId == R.layout.aa) return new TaskAppBinding(view);
        if (layoutId == R.layout.rv_iv_post) return new PostRowBinding(view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/rv_iv_post_0".equals(tag) ? R.layout.rv_iv_post : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
