// Stand-in for androidx.fragment.app.FragmentActivity (fragment, Google Maven only): holds the fragment manager
// and hands the result of an activity a fragment started back to that fragment.
package androidx.fragment.app;

import android.content.Intent;
import android.util.SparseArray;

public class FragmentActivity extends androidx.activity.ComponentActivity {
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private final SparseArray<Fragment> fragmentRequests = new SparseArray<>();

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    public FragmentManager ʻˏ() {
        return fragmentManager;
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        fragmentRequests.put(requestCode, fragment);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = fragmentRequests.get(requestCode);
        if (fragment == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        fragmentRequests.remove(requestCode);
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
