/*
 * Adds no members to AnimationSpec; HoldKeyframeAnimation's constructor takes this type.
 */
package com.tf.chameleon.time.anim;

public interface KeyframeSpec extends AnimationSpec {


}
