/*
 * Short value whose operations compute in int or double and cast back to short. Results outside
 * the short range wrap, and scale truncates toward zero first.
 */
package com.tf.chameleon.time.anim.value;

public class ShortAnimatedValue extends AbstractAnimatedValue {

  public ShortAnimatedValue(final Short value) {
    super( value);
  }

  public AnimatedValue add(final AnimatedValue addend) {
    // Java promotes the sum to int, hence the cast: 30000 plus 30000 gives 60000, which wraps to
    // -5536.
    final short newValue = (short)(
        ((Short)value).shortValue() + 
        ((Short)addend.getValue()).shortValue());

    return ShortAnimatedValue.of( Short.valueOf( newValue));
  }

  public AnimatedValue subtract(final AnimatedValue subtrahend) {
    final short newValue = (short)(
        ((Short)value).shortValue() - 
        ((Short)subtrahend.getValue()).shortValue());

    return ShortAnimatedValue.of( Short.valueOf( newValue));
  }

  public AnimatedValue scale(final double scaleFactor) {
    final short newValue = (short) 
        (((Short)value).shortValue() *
        scaleFactor);

    return ShortAnimatedValue.of( Short.valueOf( newValue));
  }
  
  public static ShortAnimatedValue of(final Short value) {
	  return new ShortAnimatedValue(value);
  }
}
