/*
 * Value contract with add, subtract and scale; each implementation here returns a new instance and
 * leaves the receiver unchanged.
 */
package com.tf.chameleon.time.anim.value;

public interface AnimatedValue {
    Object getValue();
    void setValue(final Object value);

    boolean hasValue();

    AnimatedValue add(final AnimatedValue addend);
    AnimatedValue subtract(final AnimatedValue subtrahend);
    AnimatedValue scale(final double scaleFactor);

}
