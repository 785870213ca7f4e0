/*
 * Narrows the constructor of AbstractAnimatedValue to Point2D values; setValue still accepts any
 * Object.
 */
package com.tf.chameleon.time.anim.value;

import java.awt.geom.Point2D;

public abstract class AbstractPointAnimatedValue extends AbstractAnimatedValue {

    public AbstractPointAnimatedValue(final Point2D value) {
        super( value);
    }

}
