/*
 * Builds the clip region as equal pie slices that open clockwise from evenly spaced spokes, with
 * the count taken from the ShapeSides source.
 */
package com.tf.chameleon.space.filter.templates;

import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import com.tf.chameleon.space.filter.ClipFilter;
import com.tf.chameleon.space.filter.ShapeSides;
import com.tf.chameleon.time.anim.AnimationDirection;

public class SpokeWipe extends ClipFilter
{
    public SpokeWipe(ShapeSides source, AnimationDirection phase)
    {
        super(source, phase);
    }

    @Override
    protected Shape createShape(Rectangle2D bounds, double t)
    {
        if (source != null)
            return makeSpokes(bounds, ((ShapeSides)source).getCount(), t);

        return null;
    }

    private static Shape makeSpokes(Rectangle2D bounds, int spokes, double t)
    {
        final double scale = 2;
        double w = bounds.getWidth();
        double h = bounds.getHeight();
        // Doubles the ellipse about the center so its pies reach the corners: bounds 0,0,100,50
        // give an ellipse at -50,-25 sized 200 by 100.
        double x = bounds.getX() - w*(scale - 1)/2;
        double y = bounds.getY() - h*(scale - 1)/2;

        return makeArcs(x, y, bounds.getWidth()*scale, bounds.getHeight()*scale, spokes, t);
    }

    private static GeneralPath makeArcs(double x, double y, double width,
        double height, int arcs, double t)
    {
        double startAngle = 90;
        // Arc2D angles are in degrees with 90 pointing up, and negative extents sweep clockwise;
        // with 4 spokes and t 0.5, the slices start at 90, 0, -90 and -180, each spanning -45.
        double angleStep = -360.0/arcs;
        double arcAngle = angleStep*t;

        GeneralPath path = new GeneralPath();

        for (int i = 0; i < arcs; ++i, startAngle+=angleStep)
            path.append(new Arc2D.Double(x, y, width, height, startAngle,
                    arcAngle, Arc2D.PIE), false);

        return path;
    }
}
