package com.tf.chameleon.time.anim;

/**
 * The additive mode of an animation: whether its value replaces or adds
 * to the underlying value.  No code reads it yet.
 */
public enum Interpolator {

}
