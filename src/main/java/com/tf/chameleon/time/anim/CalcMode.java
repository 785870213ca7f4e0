package com.tf.chameleon.time.anim;

/**
 * The calculation mode of an animation: how it goes from one value to
 * the next.
 */
public enum CalcMode {

  /**
   * Declaration order fixes ordinal() and compareTo; reordering changes both.
   */
  DISCRETE,
  LINEAR,
  PACED,
  SPLINE

}
