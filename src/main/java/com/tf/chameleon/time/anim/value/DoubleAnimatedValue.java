/*
 * Double value with plain double arithmetic; each operation unboxes both operands and wraps the
 * result in a new instance.
 */
package com.tf.chameleon.time.anim.value;

public class DoubleAnimatedValue extends AbstractAnimatedValue {

  public DoubleAnimatedValue(final Double value) {
    super( value);
  }

  /**
   * NaN counts as no value, as null does. Because setValue accepts any Object, a value that is not
   * a Double makes this cast throw ClassCastException.
   */
  public boolean hasValue() {
    return super.hasValue() && !Double.isNaN( ((Double)value).doubleValue());
  }

  /**
   * The addend must hold a Double; NaN and infinities pass into the sum unchecked.
   */
  public AnimatedValue add(final AnimatedValue addend) {
    final double newValue = 
        ((Double)value).doubleValue() + 
        ((Double)addend.getValue()).doubleValue();

    return DoubleAnimatedValue.of( Double.valueOf( newValue));
  }

  public AnimatedValue subtract(final AnimatedValue subtrahend) {
    final double newValue = 
        ((Double)value).doubleValue() - 
        ((Double)subtrahend.getValue()).doubleValue();

    return DoubleAnimatedValue.of( Double.valueOf( newValue));
  }

  public AnimatedValue scale(final double scaleFactor) {
    final double newValue =
        ((Double)value).doubleValue() *
        scaleFactor;

    return DoubleAnimatedValue.of( Double.valueOf( newValue));
  }
  
  public static DoubleAnimatedValue of(final Double value) {
	  return new DoubleAnimatedValue(value);
  }

}
