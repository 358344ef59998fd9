// Stand-in for u2bfu2be.u1d4e_2 (minified JSON library, no artifact): thrown on text that does not parse.
package u2bfu2be;

public class u1d4e_2 extends RuntimeException {
    public u1d4e_2(Throwable cause) {
        super(cause);
    }
}
