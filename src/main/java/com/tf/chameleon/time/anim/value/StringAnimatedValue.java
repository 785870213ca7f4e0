/*
 * String value where add concatenates, and subtract and scale return a new instance holding the
 * same string.
 */
package com.tf.chameleon.time.anim.value;

public class StringAnimatedValue extends AbstractAnimatedValue {

  public StringAnimatedValue(final String value) {
    super( value);
  }

  /**
   * A null on either side is written as the text null, per Java string concatenation.
   */
  public AnimatedValue add(final AnimatedValue addend) {
    final String newValue = ((String)value) + ((String)addend.getValue());
    return StringAnimatedValue.of( newValue);
  }

  public AnimatedValue subtract(final AnimatedValue subtrahend) {
    // noop
    return StringAnimatedValue.of((String)value);
  }

  public AnimatedValue scale(final double scaleFactor) {
    // noop
    return StringAnimatedValue.of((String)value);
  }

  public static StringAnimatedValue of(final String value) {
	  return new StringAnimatedValue(value);
  }
  
}
