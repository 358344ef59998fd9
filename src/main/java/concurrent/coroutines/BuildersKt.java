/*
 * Static entry points for starting a coroutine and for running a block in a given scope. Each
 * method passes its arguments unchanged to one BuildersImpl method and returns that method's
 * result.
 */
package concurrent.coroutines;

import core.Result;
import coroutine.Continuation;
import coroutine.CoroutineScope;
import functions.SuspendBlock;

public final class BuildersKt {
   public static final Job startCoroutine(Scope $this$startCoroutine, CoroutineScope scope, CoroutineStart start, SuspendBlock<? super Scope, ? super Continuation<? super Result>, ? extends Object> block) {
      return BuildersImpl.startWith($this$startCoroutine, scope, start, block);
   }

   /**
    * The $default variant hands its mask and handler to startWithDefaults untouched, and that
    * method decides which arguments the mask marks.
    */
   public static Job startCoroutine$default(Scope receiver, CoroutineScope scope, CoroutineStart start, SuspendBlock block, int mask, Object handler) {
      return BuildersImpl.startWithDefaults(receiver, scope, start, block, mask, handler);
   }

   public static final <T> Object withContext(CoroutineScope scope, SuspendBlock<? super Scope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation) {
      return BuildersImpl.runInScope(scope, block, continuation);
   }
}
