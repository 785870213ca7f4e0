package com.tf.chameleon.time.anim;

/**
 * The additive mode of an animation: whether its value replaces or adds
 * to the underlying value.
 */
public enum Interpolator {

}
