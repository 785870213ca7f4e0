/*
 * Base for the animated values here: it holds one mutable Object that subclasses read in add,
 * subtract and scale, and it treats only null as having no value.
 */
package com.tf.chameleon.time.anim.value;

public abstract class AbstractAnimatedValue implements AnimatedValue {

  protected Object value;

  public AbstractAnimatedValue(final Object value) {
    this.value = value;
  }

  public Object getValue() {
    return this.value;
  }

  public void setValue( final Object value) {
    this.value = value;
  }

  public boolean hasValue() {
    return value != null;
  }

  public String toString() {
    return "AnimatedValue("+value+")";
  }

}
