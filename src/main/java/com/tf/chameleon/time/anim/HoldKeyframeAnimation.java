package com.tf.chameleon.time.anim;

/**
 * Keyframe animation for a keyframe model.
 */
public class HoldKeyframeAnimation extends KeyframeAnimation {


  /**
   * Behaves exactly as KeyframeAnimation; only the accepted model type differs.
   */
  public HoldKeyframeAnimation(KeyframeSpec spec) {
    super(spec);
  }


}//end class
