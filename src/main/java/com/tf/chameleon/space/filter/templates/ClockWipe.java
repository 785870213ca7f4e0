/*
 * Builds the clip region for a clock-style wipe in which two hands start together pointing up from
 * the center and swing apart symmetrically, each at pi times t from vertical. The region between
 * them grows from nothing at t 0 to the top half at t 0.5 and the full bounds at t 1.
 * makeClockShape picks a triangle, a side-edge outline or a bottom-notched outline depending on
 * which edge a hand meets.
 */
package com.tf.chameleon.space.filter.templates;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import com.tf.chameleon.space.filter.ClipFilter;
import com.tf.chameleon.space.filter.Named;
import com.tf.chameleon.time.anim.AnimationDirection;

public class ClockWipe extends ClipFilter
{
    public ClockWipe(Named style, AnimationDirection phase)
    {
        super(style, phase);
    }

    @Override
    protected Shape createShape(Rectangle2D bounds, double t)
    {
        return makeClockShape(bounds, t);
    }

    private static Shape makeClockShape(Rectangle2D r, double t)
    {
        Shape shape = null;

        double x = r.getX();
        double y = r.getY();
        double width = r.getWidth();
        double height = r.getHeight();
        double cx = r.getCenterX();
        double cy = r.getCenterY();
        double right = r.getMaxX();
        double bottom = r.getMaxY();

        // At exactly half a turn the hands are horizontal and tan has no usable value, so the top
        // half is returned as a rectangle.
        if (t == 0.5)
        {
            shape = new Rectangle2D.Double(x, y, width, height / 2);
        }
        else
        {
            GeneralPath path = new GeneralPath();
            double radian = Math.PI * t;
            double slope = Math.tan(radian);

            double absSlope = Math.abs(slope);

            // The hand's horizontal run at the top or bottom edge is height/2 times the tan value,
            // so a tan above width/height means the hand reaches a side edge first.
            if (absSlope > width / height)
            {
                // The hand through the center meets the left and right edges.

                double xAdj = width / slope / 2;
                // xAdj is the hand's vertical offset from the center at the side edges; tan is
                // positive before the half turn and negative after it, so cy - xAdj lies above the
                // center early and below it late, letting one outline serve both halves.
                path.moveTo((float)cx, (float)cy);
                path.lineTo((float)right, (float)(cy - xAdj));
                path.lineTo((float)right, (float)y);
                path.lineTo((float)x, (float)y);
                path.lineTo((float)x, (float)(cy - xAdj));
                path.closePath();
            }
            else
            {
                // The hand meets the top edge before the half turn, the
                // bottom edge after it.

                double yAdj = height * absSlope / 2;

                // With square bounds 100 wide and t 0.1, tan is about 0.325 and yAdj about 16, so
                // the triangle's top corners sit near cx ± 16.
                if (t < 0.5)
                {
                    path.moveTo((float)cx, (float)cy);
                    path.lineTo((float)(cx + yAdj), (float)y);
                    path.lineTo((float)(cx - yAdj), (float)y);
                    path.closePath();
                }
                else
                {
                    // Everything is covered except a wedge opening toward the bottom edge between
                    // cx - yAdj and cx + yAdj, which narrows to nothing as t nears 1.
                    path.moveTo((float)cx, (float)cy);
                    path.lineTo((float)(cx + yAdj), (float)bottom);
                    path.lineTo((float)right, (float)bottom);
                    path.lineTo((float)right, (float)y);
                    path.lineTo((float)x, (float)y);
                    path.lineTo((float)x, (float)bottom);
                    path.lineTo((float)(cx - yAdj), (float)bottom);
                    path.closePath();
                }
            }

            shape = path;
        }

        return shape;
    }
}
