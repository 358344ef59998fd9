// Stand-in for de.robv.android.xposed.XC_MethodHook (Xposed API, not served anywhere): callbacks that XposedBridge runs around a hooked member.
package de.robv.android.xposed;

import java.lang.reflect.Member;

public abstract class XC_MethodHook {
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
    }

    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
    }

    /** The call in progress; setting a result or a throwable in a before callback skips the member itself. */
    public static class MethodHookParam {
        public Member method;
        public Object thisObject;
        public Object[] args;
        private Object result;
        private Throwable throwable;
        boolean returnEarly;

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
            throwable = null;
            returnEarly = true;
        }

        public Throwable getThrowable() {
            return throwable;
        }

        public boolean hasThrowable() {
            return throwable != null;
        }

        public void setThrowable(Throwable throwable) {
            this.throwable = throwable;
            result = null;
            returnEarly = true;
        }
    }

    public class Unhook {
        private final Member member;

        Unhook(Member member) {
            this.member = member;
        }

        public Member getHookedMethod() {
            return member;
        }

        public void unhook() {
            XposedBridge.unhookMethod(member, XC_MethodHook.this);
        }
    }
}
