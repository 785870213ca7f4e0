/*
 * Integer value with int arithmetic; add and subtract wrap on overflow as Java int arithmetic
 * does.
 */
package com.tf.chameleon.time.anim.value;

public class IntegerAnimatedValue extends AbstractAnimatedValue {

  public IntegerAnimatedValue(final Integer value) {
    super( value);
  }

  public AnimatedValue add(final AnimatedValue addend) {
    final int newValue = 
        ((Integer)value).intValue() + 
        ((Integer)addend.getValue()).intValue();

    return IntegerAnimatedValue.of( Integer.valueOf( newValue));
  }

  public AnimatedValue subtract(final AnimatedValue subtrahend) {
    final int newValue = 
        ((Integer)value).intValue() - 
        ((Integer)subtrahend.getValue()).intValue();

    return IntegerAnimatedValue.of( Integer.valueOf( newValue));
  }

  /**
   * The product is computed in double and cast back, which truncates toward zero: 7 scaled by 0.5
   * gives 3.5, stored as 3, and -7 gives -3.
   */
  public AnimatedValue scale(final double scaleFactor) {
    final int newValue =
        (int)(((Integer)value).intValue() *
        scaleFactor);

    return IntegerAnimatedValue.of( Integer.valueOf( newValue));
  }
  
  public static IntegerAnimatedValue of(final Integer value) {
	  return new IntegerAnimatedValue(value);
  }
  
}
