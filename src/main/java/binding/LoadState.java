package binding;

/** Delays of the loading spinner. */
public class LoadState {
    /** A load that ends within this many milliseconds shows no spinner. */
    public static final long LOADING = 500;
}
