/*
 * Float value with float arithmetic for add and subtract; scale works in double and narrows the
 * result back to float.
 */
package com.tf.chameleon.time.anim.value;

public class FloatAnimatedValue extends AbstractAnimatedValue {

  public FloatAnimatedValue(final Float value) {
    super( value);
  }

  /**
   * NaN counts as no value, as null does.
   */
  public boolean hasValue() {
    return super.hasValue() && !Float.isNaN( ((Float)value).floatValue());
  }

  public AnimatedValue add(final AnimatedValue addend) {
    final float newValue = 
        ((Float)value).floatValue() + 
        ((Float)addend.getValue()).floatValue();

    return FloatAnimatedValue.of(Float.valueOf( newValue));
  }

  public AnimatedValue subtract(final AnimatedValue subtrahend) {
    final float newValue = 
        ((Float)value).floatValue() - 
        ((Float)subtrahend.getValue()).floatValue();

    return FloatAnimatedValue.of( Float.valueOf( newValue));
  }

  /**
   * The product is computed in double and then cast to float, so a product beyond the float range
   * becomes infinity.
   */
  public AnimatedValue scale(final double scaleFactor) {
    final double newValue =
        ((Float)value).doubleValue() *
        scaleFactor;

    return FloatAnimatedValue.of( Float.valueOf( (float)newValue));
  }
  
  public static FloatAnimatedValue of(final Float value) {
	  return new FloatAnimatedValue(value);
  }

}
