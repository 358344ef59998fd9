// Stand-in for androidx.fragment.app.FragmentManager (fragment, Google Maven only): keeps the fragments of one
// activity; a fragment's view goes into the container view of the activity that it was put in.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity activity;
    private final List<Fragment> fragments = new ArrayList<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public FragmentTransaction ـ() {
        return beginTransaction();
    }

    void replace(int containerId, Fragment fragment) {
        ViewGroup container = activity.findViewById(containerId);
        for (Iterator<Fragment> it = fragments.iterator(); it.hasNext(); ) {
            Fragment old = it.next();
            if (old.containerId == containerId) {
                container.removeView(old.view);
                it.remove();
            }
        }
        fragment.activity = activity;
        fragment.containerId = containerId;
        fragments.add(fragment);
        fragment.onCreate(null);
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
            fragment.onViewCreated(fragment.view, null);
        }
    }
}
