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
    private final ZoomFilter rotation;
    private final RotateFilter slide;

    public CompositeWipe(Named style, AnimationDirection phase)
    {
        super(style, phase);

        rotation = new ZoomFilter(null, phase);
        slide = new RotateFilter(null, phase, 3*Math.PI/2);
    }

    @Override
    protected AffineTransform createTransform(Rectangle2D bounds, float t)
    {
        AffineTransform transform = slide.getTransform(bounds, t);
        transform.concatenate(rotation.getTransform(bounds, t));
        return transform;
    }
}
