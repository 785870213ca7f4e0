package com.tf.chameleon.time.anim;

/**
 * The accumulate mode of an animation: whether a repeated animation
 * builds on the value of the previous iteration.
 */
public enum Evaluator {

}
