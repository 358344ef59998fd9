package app.common;

import java.lang.reflect.Field;

/** Test helper: ToastUtils drops a message equal to the last one for 1.5 s of real time, across tests. */
public final class Toasts {
    private Toasts() {
    }

    public static void forgetLast() {
        try {
            Field last = ToastUtils.class.getDeclaredField("lastMessage");
            last.setAccessible(true);
            last.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
