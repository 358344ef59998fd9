package ifw;

/** The activities and the services of an app together. */
public class AllCmpFragment extends CmpFragment {
    @Override
    protected int[] types() {
        return new int[]{500, 502};
    }
}
