/*
 * Produces a pure horizontal translation that moves content sideways as t goes from 0 to 1, using
 * only the width of the bounds.
 */
package com.tf.chameleon.space.filter.templates;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import com.tf.chameleon.space.filter.Direction;
import com.tf.chameleon.space.filter.TransformFilter;
import com.tf.chameleon.time.anim.AnimationDirection;

public class RotationWipe extends TransformFilter
{
    public RotationWipe(Direction source, AnimationDirection phase)
    {
        super(source, phase);
    }

    @Override
    protected AffineTransform createTransform(Rectangle2D bounds, float t)
    {
        double w = bounds.getWidth();
        double r = w/Math.sqrt(2);
        double radian = (Math.PI*t)/2;
        double c = Math.PI/4;
        double m00 = 1;
        double m10 = 0;
        double m01 = 0;
        double m11 = 1;
        // The offset follows a cosine: with w 100, r is about 70.7, so t 0 gives 50 + 50 = 100, t
        // 0.5 gives 50 and t 1 gives 0.
        double m02 = w/2 + r*Math.cos(radian + c);

        return new AffineTransform(m00, m10, m01, m11, m02, 0);
    }
}
