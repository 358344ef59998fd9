// Stand-in for u2bfu2be.u2bf_2 (minified JSON library, no artifact): a JSON mapper, done with Gson.
package u2bfu2be;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class u2bf_2 {
    final Gson gson;

    public u2bf_2() {
        this(new Gson());
    }

    u2bf_2(Gson gson) {
        this.gson = gson;
    }

    public <T> T ˎ(String json, Type type) throws u1d4e_2 {
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            throw new u1d4e_2(e);
        }
    }

    public String ᵔ(Object object) {
        return gson.toJson(object);
    }
}
