package com.tf.chameleon.time.anim;

/**
 * Keyframe animation for a basic animation model.
 */
public class SimpleKeyframeAnimation extends KeyframeAnimation {


  /**
   * Behaves exactly as KeyframeAnimation; only the accepted model type differs.
   */
  public SimpleKeyframeAnimation(BasicAnimationSpec spec) {
    super(spec);
  }


}//end class
