// Stand-in for O0000O0o.O00000o_2 (minified HTTP library of another build, no artifact): takes a request's reply,
// or what made it fail.
package O0000O0o;

public interface O00000o_2<T> {
    void O000000o(O00000Oo_2<T> request, O000OO0o<T> response);

    void O000000o(O00000Oo_2<T> request, Throwable error);
}
