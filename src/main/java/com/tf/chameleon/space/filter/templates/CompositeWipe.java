/*
 * Combines a zoom and a rotation into one transform for each step t, with both driven by the same
 * phase; the style goes only to TransformFilter.
 */
package com.tf.chameleon.space.filter.templates;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import com.tf.chameleon.space.filter.Named;
import com.tf.chameleon.space.filter.RotateFilter;
import com.tf.chameleon.space.filter.TransformFilter;
import com.tf.chameleon.space.filter.ZoomFilter;
import com.tf.chameleon.time.anim.AnimationDirection;

public class CompositeWipe extends TransformFilter
{
    private final ZoomFilter zoom;
    private final RotateFilter rotation;

    public CompositeWipe(Named style, AnimationDirection phase)
    {
        super(style, phase);

        zoom = new ZoomFilter(null, phase);
        rotation = new RotateFilter(null, phase, 3*Math.PI/2);
    }

    @Override
    protected AffineTransform createTransform(Rectangle2D bounds, float t)
    {
        AffineTransform transform = rotation.getTransform(bounds, t);
        // concatenate makes the result rotation times zoom, so points are zoomed first and then
        // rotated.
        transform.concatenate(zoom.getTransform(bounds, t));
        return transform;
    }
}
