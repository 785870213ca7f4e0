/*
 * Splits the bounds into alternating bars and slides the two sets in opposite directions.
 * Orientation picks both the bar layout and the pair of SlideFilters. apply clips to one set,
 * hands off to TransformFilter.apply and then toggles flip. flip changes only after super.apply
 * returns, so a createTransform call made during it sees the same flip as the clip.
 */
package com.tf.chameleon.space.filter.templates;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import com.tf.chameleon.space.filter.Direction;
import com.tf.chameleon.space.filter.Orientation;
import com.tf.chameleon.space.filter.SlideFilter;
import com.tf.chameleon.space.filter.TransformFilter;
import com.tf.chameleon.time.anim.AnimationDirection;

public class SlidingBarsWipe extends TransformFilter
{
    /**
     * Number of equal strips the bounds are divided into; each call clips to every other one.
     */
    private int count;
    /**
     * False selects evenSlide and bands starting at the edge; true selects oddSlide and bands
     * shifted by one spacing.
     */
    private boolean flip = false;
    private SlideFilter evenSlide;
    private SlideFilter oddSlide;

    public SlidingBarsWipe(Orientation source, AnimationDirection phase)
    {
        this(source, phase, 20);
    }

    public SlidingBarsWipe(Orientation source, AnimationDirection phase,
        int count)
    {
        super(source, phase);

        this.count = count;
        initEndpoints();
    }

    private void initEndpoints()
    {
        if (source != null)
        {
            Direction e1 = null;
            Direction e2 = null;

            switch ((Orientation)source)
            {
                // VERTICAL pairs UP with DOWN and HORIZONTAL pairs LEFT with RIGHT; the even set
                // takes the first of each pair.
                case VERTICAL:  e1 = Direction.UP;      e2 = Direction.DOWN;    break;
                case HORIZONTAL:e1 = Direction.LEFT;    e2 = Direction.RIGHT;   break;
            }

            evenSlide = new SlideFilter(e1, phase);
            oddSlide = new SlideFilter(e2, phase);
        }
    }

    // Each call paints every other bar and switches to the other set and
    // direction for the next call.
    @Override
    public void apply(Graphics2D g, Rectangle2D bounds, float t)
    {
        Shape shape = makeClipShape(bounds, t);

        if (shape != null)
            g.setClip(shape);

        super.apply(g, bounds, t);

        flip = !flip;
    }

    @Override
    protected AffineTransform createTransform(Rectangle2D bounds, float t)
    {
        return (flip ? oddSlide : evenSlide).createTransform(bounds, t);
    }

    protected Shape makeClipShape(Rectangle2D bounds, double t)
    {
        if (source != null)
            switch ((Orientation)source)
            {
                case VERTICAL:
                    return makeVerticalBars(bounds);
                case HORIZONTAL:
                    return makeHorizontalBars(bounds);
            }

        return null;
    }

    private Shape makeHorizontalBars(Rectangle2D bounds)
    {
        // With height 200 and count 20, spacing is 10; the even call starts at y and the odd call
        // at y + 10, so the two sets are offset by one spacing.
        double spacing = bounds.getHeight()/count;

        return StripeClipTemplate.horizontalBands(bounds,
            bounds.getY() + (flip ? spacing : 0), spacing, spacing*2);
    }

    private Shape makeVerticalBars(Rectangle2D bounds)
    {
        double spacing = bounds.getWidth()/count;

        return StripeClipTemplate.verticalBands(bounds,
            bounds.getX() + (flip ? spacing : 0), spacing, spacing*2);
    }
}
