/*
 * Runs the SlideFilter slide with drawing confined to the shape's bounds, so content moved by the
 * slide is cut off at those bounds.
 */
package com.tf.chameleon.space.filter.templates;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import com.tf.chameleon.space.filter.Direction;
import com.tf.chameleon.space.filter.SlideFilter;
import com.tf.chameleon.time.anim.AnimationDirection;

public class ClipWipe extends SlideFilter
{
    public ClipWipe(Direction source, AnimationDirection direction)
    {
        super(source, direction);
    }

    @Override
    public void apply(Graphics2D g, Rectangle2D shapeBounds, float t)
    {
        // setClip replaces any clip already set on g rather than intersecting with it.
        g.setClip(shapeBounds);
        super.apply(g, shapeBounds, t);
    }
}
