// Stand-in for androidx.fragment.app.Fragment (fragment, Google Maven only): a piece of screen whose view the
// FragmentManager puts into a container of its activity.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;
    int containerId;
    View view;
    private Bundle arguments;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public FragmentActivity ʽﹳ() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public Context ˑ() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** Whether the fragment adds items to the options menu. */
    public void ʾˈ(boolean hasMenu) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityFromFragment(this, intent, requestCode);
    }
}
