package com.tf.chameleon.time.anim;

/**
 * Animation model with no attributes of its own.
 */
public interface BasicAnimationSpec extends AnimationSpec {


}
