/*
 * Static helpers that create a job from a job, cancel a scope with a cause, check that a scope is
 * active and cancel a job. Each one forwards directly to a CoroutinesImpl method.
 */
package concurrent.coroutines;

import java.util.concurrent.CancellationException;

import coroutine.CoroutineScope;

public final class CoroutinesKt {
   public static final Deferred launchJob(Job $this$launchJob) {
      return CoroutinesImpl.createJob($this$launchJob);
   }

   public static Deferred launchJob$default(Job job, int mask, Object handler) {
      return CoroutinesImpl.createJobWithDefaults(job, mask, handler);
   }

   public static final void cancelScope(CoroutineScope $this$cancelScope, CancellationException cause) {
      CoroutinesImpl.cancelInContext($this$cancelScope, cause);
   }

   /**
    * Like launchJob$default, this variant passes its mask and handler untouched to the
    * WithDefaults implementation, which decides how they apply.
    */
   public static void cancelScope$default(CoroutineScope scope, CancellationException cause, int mask, Object handler) {
      CoroutinesImpl.cancelInContextWithDefaults(scope, cause, mask, handler);
   }

   public static final void ensureActive(CoroutineScope $this$ensureActive) {
      CoroutinesImpl.ensureContextActive($this$ensureActive);
   }

   public static final void cancelJob(Job $this$cancelJob) {
      CoroutinesImpl.cancelGivenJob($this$cancelJob);
   }
}
