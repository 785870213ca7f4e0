package com.tf.chameleon.time.anim;

import com.tf.chameleon.time.TimeNode;

import java.util.List;

/**
 * Model of an animation: its target, the animated attribute and the
 * values to animate through.
 */
public interface AnimationSpec extends TimeNode {


// --------- animation attributes --------

  /**
   * The animation target.
   */
  public Object getTarget();


  /**
   * The name of the attribute being animated.
   */
  public Object getAttributeName();
  

  public Interpolator getAdditiveMode();

  
  public Evaluator getAccumulateMode();
  
  
  /**
   * DiscreteAnimation reads null as LINEAR; only DISCRETE changes its behaviour.
   */
  public CalcMode getCalcMode();
  
  
  /**
   * The values to interpolate across.
   */
  public List getValues();
  
  
  /**
   * The key times of the values.
   */
  public List getKeyTimes();
  
  
  /**
   * The value adjusters applied per segment.
   */
  public List getKeySplines();
  
  
  /**
   * The starting value, or null.
   */
  public Object getFrom();
  
  
  /**
   * The ending value, or null.
   */
  public Object getTo();
  
  
  /**
   * The amount added to the starting value, or null.
   */
  public Object getBy();



}//end AnimationSpec interface
