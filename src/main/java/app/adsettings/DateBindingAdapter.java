package app.adsettings;

import android.view.View;
import android.widget.TextView;

import com.ixbevan.star.wars.model.AdRuleInfo;

import java.util.Date;

import bindingutils.BindingHelper;

public class DateBindingAdapter {

    public static void setVisibleState(View view, boolean visible) {
        BindingHelper.setVisible(view, visible);
    }

    public static void setSelectedState(View view, boolean selected) {
        view.setSelected(selected);
    }

    public static void setRuleInfoText(TextView view, AdRuleInfo info) {
        BindingHelper.bindTitle(view, info);
    }

    public static void setDateText(TextView view, Date date) {
        BindingHelper.setDateText(view, date);
    }
}
