package com.ixbevan.star.wars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorrivex.sunflower.assistant.ui.guide.GuidePage;
import com.ixbevan.star.wars.R;

/** A page of the setup guide (layout guide_item): its texts, next button and the two setting groups. */
public class GuideItemBinding extends ViewsBinding {
    public final Button nextButton;
    public final RadioGroup priorityGroup;
    public final RadioGroup refreshRateGroup;
    private GuidePage page;

    private GuideItemBinding(View root) {
        super(root);
        nextButton = root.findViewById(R.id.next_button);
        priorityGroup = root.findViewById(R.id.priority_group);
        refreshRateGroup = root.findViewById(R.id.refresh_rate_group);
    }

    public static GuideItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new GuideItemBinding(inflater.inflate(R.layout.guide_item, parent, attachToParent));
    }

    public void setPage(GuidePage page) {
        this.page = page;
    }

    @Override
    public boolean hasPendingBindings() {
        return page != null;
    }

    @Override
    protected void executeBindings() {
        View root = getRoot();
        ((TextView) root.findViewById(R.id.title)).setText(page.title);
        ((TextView) root.findViewById(R.id.content)).setText(page.content);
        ((TextView) root.findViewById(R.id.hint)).setText(page.hint);
        nextButton.setText(page.buttonText);
        int settings = page.showSettings ? View.VISIBLE : View.GONE;
        priorityGroup.setVisibility(settings);
        refreshRateGroup.setVisibility(settings);
    }
}
