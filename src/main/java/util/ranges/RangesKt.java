/*
 * Static min, max, coerceIn, rangeTo, step and until helpers for float, int and long. Each one
 * forwards its arguments unchanged to the matching RangesImpl method and returns its result.
 */
package util.ranges;

public final class RangesKt extends RangesImpl {
   public static float minFloat(float a, float b) {
      return RangesImpl.floatMin(a, b);
   }

   public static int minInt(int a, int b) {
      return RangesImpl.intMin(a, b);
   }

   public static long minLong(long a, long b) {
      return RangesImpl.longMin(a, b);
   }

   public static float maxFloat(float a, float b) {
      return RangesImpl.floatMax(a, b);
   }

   public static int maxInt(int a, int b) {
      return RangesImpl.intMax(a, b);
   }

   public static long maxLong(long a, long b) {
      return RangesImpl.longMax(a, b);
   }

   /**
    * Arguments reach intCoerceIn in the order value, lower bound, upper bound.
    */
   public static int coerceIn(int $this$coerceIn, int minimumValue, int maximumValue) {
      return RangesImpl.intCoerceIn($this$coerceIn, minimumValue, maximumValue);
   }

   public static IntRange rangeTo(int $this$rangeTo, int that) {
      return RangesImpl.intRangeTo($this$rangeTo, that);
   }

   public static IntRange step(IntRange $this$step, int step) {
      return RangesImpl.intRangeStep($this$step, step);
   }

   /**
    * until returns an IntProgression, while rangeTo and step return IntRange.
    */
   public static IntProgression until(int $this$until, int to) {
      return RangesImpl.intUntil($this$until, to);
   }
}
