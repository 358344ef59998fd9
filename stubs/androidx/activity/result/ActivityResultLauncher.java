// Stand-in for androidx.activity.result.ActivityResultLauncher (activity, Google Maven only).
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
