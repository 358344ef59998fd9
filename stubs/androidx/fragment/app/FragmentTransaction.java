// Stand-in for androidx.fragment.app.FragmentTransaction (fragment, Google Maven only): commit carries out the
// collected steps at once.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> steps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        steps.add(() -> manager.replace(containerViewId, fragment));
        return this;
    }

    public FragmentTransaction ˑ(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment);
    }

    public int commit() {
        for (Runnable step : steps) {
            step.run();
        }
        steps.clear();
        return -1;
    }

    public int ˈ() {
        return commit();
    }
}
