/*
 * Rounds a float to an int by delegating to FloatMath.roundFloat.
 */
package util.math;

public final class RoundingKt extends FloatMath {
   public static int roundToInt(float $this$roundToInt) {
      return FloatMath.roundFloat($this$roundToInt);
   }
}
