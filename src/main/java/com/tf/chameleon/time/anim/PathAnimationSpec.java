package com.tf.chameleon.time.anim;

import java.awt.geom.GeneralPath;

/**
 * Animation model whose keyframes are taken from a path.
 */
public interface PathAnimationSpec extends AnimationSpec {

  
  /**
   * The path to use instead of the values, or null.
   */
  public GeneralPath getPath();


}
