// Stand-in for u2bfu2be.u2c6_2 (minified JSON library, no artifact): builds a u2bf_2.
package u2bfu2be;

import com.google.gson.GsonBuilder;

public class u2c6_2 {
    private final GsonBuilder builder = new GsonBuilder();

    /** The date pattern. */
    public u2c6_2 ʿ(String pattern) {
        builder.setDateFormat(pattern);
        return this;
    }

    /** A builder step whose work the call site does not show. */
    public u2c6_2 ˆ() {
        return this;
    }

    public u2bf_2 ʼ() {
        return new u2bf_2(builder.create());
    }
}
