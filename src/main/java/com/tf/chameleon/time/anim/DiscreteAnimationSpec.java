package com.tf.chameleon.time.anim;

/**
 * Animation model with a calculation mode.
 */
public interface DiscreteAnimationSpec extends AnimationSpec {

  
  /**
   * Same method as AnimationSpec.getCalcMode; DiscreteAnimation reads null as LINEAR.
   */
  public CalcMode getCalcMode();
  
  
}
