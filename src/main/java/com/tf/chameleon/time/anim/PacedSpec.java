/*
 * Adds no members to AnimationSpec; PacedKeyframeAnimation's constructor takes this type.
 */
package com.tf.chameleon.time.anim;

public interface PacedSpec extends AnimationSpec {


}
