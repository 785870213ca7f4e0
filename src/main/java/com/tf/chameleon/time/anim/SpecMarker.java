package com.tf.chameleon.time.anim;

/**
 * Model of a "to" animation.
 */
public interface SpecMarker extends AnimationSpec {


}
