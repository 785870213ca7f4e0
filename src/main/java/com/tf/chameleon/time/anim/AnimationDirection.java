package com.tf.chameleon.time.anim;

/**
 * The phase of a filter: <code>IN</code> brings a space element in,
 * <code>OUT</code> takes it out.
 */
public enum AnimationDirection {

  /**
   * Declaration order fixes ordinal() and compareTo, so IN sorts before OUT.
   */
  IN,
  OUT

}
