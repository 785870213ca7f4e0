package com.tf.chameleon.time.anim;

/**
 * Keyframe animation for a paced model.
 */
public class PacedKeyframeAnimation extends KeyframeAnimation {


  /**
   * Key times are spread evenly as in KeyframeAnimation, not by distance.
   */
  public PacedKeyframeAnimation(PacedSpec spec) {
    super(spec);
  }


}//end class
