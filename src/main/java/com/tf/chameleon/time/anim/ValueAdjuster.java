package com.tf.chameleon.time.anim;

import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.time.anim.value.AnimatedValue;
import com.tf.chameleon.util.Adjustable;

/**
 * Transforms animated values, optionally in the context of a target
 * space node.
 */
public abstract class ValueAdjuster implements Adjustable {

  /**
   * Adjusts the given value without a target space.
   */
  public AnimatedValue adjust(AnimatedValue value) {
    // Adjusts without a target space, passing null for it.
    return adjustInSpace(value, null);
  }
  
   
  /**
   * Adjusts the given value.
   * 
   * @param value may be null
   * @param targetSpace may be null
   */
  public abstract AnimatedValue adjustInSpace(AnimatedValue value, SpaceNode targetSpace);


  public Object adjust(Object value) {
    // A non-null argument that is not an AnimatedValue throws ClassCastException; null is passed
    // through.
    return adjust((AnimatedValue) value);
  }
  
}
