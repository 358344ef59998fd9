// Stand-in for androidx.activity.result.ActivityResultCallback (activity, Google Maven only).
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
