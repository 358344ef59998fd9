package app.filter;

import android.text.TextUtils;

import com.ixbevan.star.wars.model.AppRule;

public class ModelFilter {
    private static final ModelFilter FILTER = new ModelFilter();

    public static ModelFilter getFilter() {
        return FILTER;
    }

    /** A model without a package has nothing to hook, so it is left out of the hook state. */
    public boolean isExcludedModel(AppRule model) {
        return model == null || TextUtils.isEmpty(model.packageName);
    }
}
