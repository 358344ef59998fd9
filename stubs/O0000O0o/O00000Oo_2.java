// Stand-in for O0000O0o.O00000Oo_2 (minified HTTP library of another build, no artifact): a request that its
// caller marks once it has finished; O00000o0() tells whether it has.
package O0000O0o;

public class O00000Oo_2<T> {
    private volatile boolean finished;

    public boolean O00000o0() {
        return finished;
    }

    public void finish() {
        finished = true;
    }
}
