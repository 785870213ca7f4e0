/*
 * Builds the clip region for a wipe that uncovers the bounds from the corners inward: the
 * rectangle minus four triangles whose bases lie on the edges and whose tips point at the center.
 */
package com.tf.chameleon.space.filter.templates;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import com.tf.chameleon.space.filter.ClipFilter;
import com.tf.chameleon.space.filter.Named;
import com.tf.chameleon.time.anim.AnimationDirection;

public class StarWipe extends ClipFilter
{
    public StarWipe(Named style, AnimationDirection phase)
    {
        super(style, phase);
    }

    @Override
    protected Shape createShape(Rectangle2D bounds, double t)
    {
        return makeStar(bounds, t);
    }

    protected Shape makeStar(Rectangle2D bounds, double t)
    {
        float left = (float)bounds.getX();
        float top = (float)bounds.getY();
        float width = (float)bounds.getWidth();
        float height = (float)bounds.getHeight();
        float cx = (float)bounds.getCenterX();
        float cy = (float)bounds.getCenterY();
        float right = (float)bounds.getMaxX();
        float bottom = (float)bounds.getMaxY();

        // With bounds 0,0,100,60 and t 0.5, xAdj is 25 and yAdj is 15, so the top triangle spans x
        // 25..75 with its tip at (50,15). At t 0 all four tips meet at the center and the region
        // is empty; at t 1 the triangles flatten onto the edges and the region is the full
        // rectangle.
        float xAdj = (float)((width*t) / 2);
        float yAdj = (float)((height*t) / 2);

        GeneralPath path = new GeneralPath();

        path.moveTo(left, top);
        path.lineTo(left + xAdj, top);
        path.lineTo(cx, cy - yAdj);
        path.lineTo(right - xAdj, top);
        path.lineTo(right, top);
        path.lineTo(right, top + yAdj);
        path.lineTo(cx + xAdj, cy);
        path.lineTo(right, bottom - yAdj);
        path.lineTo(right, bottom);
        path.lineTo(right - xAdj, bottom);
        path.lineTo(cx, cy + yAdj);
        path.lineTo(left + xAdj, bottom);
        path.lineTo(left, bottom);
        path.lineTo(left, bottom - yAdj);
        path.lineTo(cx - xAdj, cy);
        path.lineTo(left, top + yAdj);
        path.closePath();

        return path;
    }
}
