// Stand-in for O0000O0o.O000OO0o (minified HTTP library of another build, no artifact): a reply; O00000o0() tells
// whether it succeeded, O00000o() is its body.
package O0000O0o;

public class O000OO0o<T> {
    private final boolean success;
    private final T body;

    public O000OO0o(boolean success, T body) {
        this.success = success;
        this.body = body;
    }

    public boolean O00000o0() {
        return success;
    }

    public T O00000o() {
        return body;
    }
}
