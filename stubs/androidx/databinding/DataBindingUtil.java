// Stand-in for androidx.databinding.DataBindingUtil (data-binding runtime): inflates a layout and
// hands its root to the app's mapper and the mappers it depends on.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static List<DataBinderMapper> sMappers;

    private static synchronized List<DataBinderMapper> mappers() {
        if (sMappers == null) {
            List<DataBinderMapper> mappers = new ArrayList<>();
            addMapper(mappers, new com.ixbevan.star.wars.DataBinderMapperImpl());
            sMappers = mappers;
        }
        return sMappers;
    }

    private static void addMapper(List<DataBinderMapper> mappers, DataBinderMapper mapper) {
        for (DataBinderMapper known : mappers) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(mappers, dependency);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    /** Binds a view inflated without data binding, finding its layout from the root tag. */
    public static <T extends ViewDataBinding> T bind(View root) {
        T binding = getBinding(root);
        if (binding != null || !(root.getTag() instanceof String)) {
            return binding;
        }
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId((String) root.getTag());
            if (layoutId != 0) {
                return bind(root, layoutId);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View root) {
        return (T) ViewDataBinding.ROOT_BINDINGS.get(root);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }
}
