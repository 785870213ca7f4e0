/*
 * Long value with long arithmetic; add and subtract wrap on overflow as Java long arithmetic does.
 */
package com.tf.chameleon.time.anim.value;

public class LongAnimatedValue extends AbstractAnimatedValue {

  public LongAnimatedValue(final Long value) {
    super( value);
  }

  public AnimatedValue add(final AnimatedValue addend) {
    final long newValue = 
        ((Long)value).longValue() + 
        ((Long)addend.getValue()).longValue();

    return LongAnimatedValue.of( Long.valueOf( newValue));
  }

  public AnimatedValue subtract(final AnimatedValue subtrahend) {
    final long newValue = 
        ((Long)value).longValue() - 
        ((Long)subtrahend.getValue()).longValue();

    return LongAnimatedValue.of( Long.valueOf( newValue));
  }

  /**
   * Scaling goes through double, so values above 2^53 can lose low digits, and the cast truncates
   * toward zero: 5 scaled by 0.3 gives 1.5, stored as 1.
   */
  public AnimatedValue scale(final double scaleFactor) {
    final double newValue =
        ((Long)value).longValue() *
        scaleFactor;

    return LongAnimatedValue.of( Long.valueOf( (long)newValue));
  }
  
  public static LongAnimatedValue of(final Long value) {
	  return new LongAnimatedValue(value);
  }

}
