/*
 * Static sequence helpers that build a Sequence from a SuspendBlock or an Iterator, turn one into
 * an Iterable or a List, and take, filter or join its elements. Each one forwards to a single
 * static method and returns that method's result.
 */
package util.sequences;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import functions.Predicate;
import functions.SuspendBlock;

public final class SequencesKt extends SequencesImpl {
   /**
    * The two builders delegate to DbInitializer.fromSuspendBlock and CheckResponse.fromIterator
    * rather than to SequencesImpl.
    */
   public static Sequence asSequence(SuspendBlock $this$asSequence) {
      return DbInitializer.fromSuspendBlock($this$asSequence);
   }

   public static Sequence iteratorAsSequence(Iterator $this$asSequence) {
      return CheckResponse.fromIterator($this$asSequence);
   }

   public static Iterable asIterable(Sequence $this$asIterable) {
      return SequencesImpl.sequenceAsIterable($this$asIterable);
   }

   public static Sequence take(Sequence $this$take, int n) {
      return SequencesImpl.takeFromSequence($this$take, n);
   }

   /**
    * Callers must handle the IOException this signature declares; the mask and handler pass to
    * joinSequenceDefault untouched.
    */
   public static String joinToString$default(Sequence $this$joinToString, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Predicate transform, int mask, Object handler) throws IOException {
      return SequencesImpl.joinSequenceDefault($this$joinToString, separator, prefix, postfix, limit, truncated, transform, mask, handler);
   }

   public static Sequence filter(Sequence $this$filter, Predicate predicate) {
      return SequencesImpl.filterSequence($this$filter, predicate);
   }

   public static List toList(Sequence $this$toList) {
      return SequencesImpl.sequenceToList($this$toList);
   }
}
