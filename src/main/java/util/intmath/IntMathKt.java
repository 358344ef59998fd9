/*
 * Forwards checkedInt to IntMath.checkIntValue and returns its result unchanged.
 */
package util.intmath;

public final class IntMathKt extends IntRangeBase {
   public static int checkedInt(int value) {
      return IntMath.checkIntValue(value);
   }
}
