/*
 * Builds the clip region for a wipe that grows from one edge as a full-width or full-height bar,
 * or from one corner as an L-shaped notch. createShape picks a builder from the Direction held in
 * source. Each builder scales width, height or both by t to place the moving inner edge. At t 0
 * the region is empty, and at t 1 it covers the whole bounds.
 */
package com.tf.chameleon.space.filter.templates;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import com.tf.chameleon.space.filter.ClipFilter;
import com.tf.chameleon.space.filter.Direction;
import com.tf.chameleon.time.anim.AnimationDirection;

public class BarWipe extends ClipFilter
{
    public BarWipe(Direction source, AnimationDirection phase)
    {
        super(source, phase);
    }

    @Override
    protected Shape createShape(Rectangle2D bounds, double t)
    {
        // A null source, or a Direction with no case below, falls through to a null shape rather
        // than a rectangle.
        if (source != null)
            switch ((Direction)source)
            {
                case DOWN:
                    return makeBottomBar(bounds, t);
                case UP:
                    return makeTopBar(bounds, t);
                case RIGHT:
                    return makeRightBar(bounds, t);
                case LEFT:
                    return makeLeftBar(bounds, t);
                case BOTTOM_LEFT:
                    return makeBottomLeftNotch(bounds, t);
                case BOTTOM_RIGHT:
                    return makeBottomRightNotch(bounds, t);
                case TOP_RIGHT:
                    return makeTopRightNotch(bounds, t);
                case TOP_LEFT:
                    return makeTopLeftNotch(bounds, t);
            }
        return null;
    }

    /**
     * Anchored at the bottom edge and growing upward: with bounds at y 0, height 50 and t 0.4, h
     * is 20, so the bar spans y 30 to 50 at full width.
     */
    private Shape makeBottomBar(Rectangle2D bounds, double t)
    {
        double h = bounds.getHeight()*t;

        return new Rectangle2D.Double(bounds.getX(), bounds.getMaxY() - h,
            bounds.getWidth(), h);
    }

    /**
     * Mirror of the bottom bar: the top edge stays fixed and h grows downward.
     */
    private Shape makeTopBar(Rectangle2D bounds, double t)
    {
        double h = bounds.getHeight()*t;

        return new Rectangle2D.Double(bounds.getX(), bounds.getY(),
            bounds.getWidth(), h);
    }

    /**
     * Anchored at the right edge, so the x origin moves left by w as t grows; the left bar keeps x
     * fixed and grows only its width.
     */
    private Shape makeRightBar(Rectangle2D bounds, double t)
    {
        double w = bounds.getWidth()*t;

        return new Rectangle2D.Double(bounds.getMaxX() - w, bounds.getY(),
            w, bounds.getHeight());
    }

    private Shape makeLeftBar(Rectangle2D bounds, double t)
    {
        double w = bounds.getWidth()*t;

        return new Rectangle2D.Double(bounds.getX(), bounds.getY(),
            w, bounds.getHeight());
    }

    /**
     * Union of a bottom bar and a right bar, traced as one six-point L outline; x and y mark where
     * the two bars' inner edges meet. With bounds 0,0,100,50 and t 0.4, x is 60 and y is 30, so
     * the strip y 30..50 spans the full width and the strip x 60..100 spans the full height. At t
     * 1 the inner corner reaches the top-left and the path is the whole rectangle.
     */
    private Shape makeBottomRightNotch(Rectangle2D bounds, double t)
    {
        float left = (float)bounds.getX();
        float top = (float)bounds.getY();
        float right = (float)bounds.getMaxX();
        float bottom = (float)bounds.getMaxY();
        float x = (float)(bounds.getMaxX() - bounds.getWidth()*t);
        float y = (float)(bounds.getMaxY() - bounds.getHeight()*t);
        GeneralPath path = new GeneralPath();
        path.moveTo(right, bottom);
        path.lineTo(left, bottom);
        path.lineTo(left, y);
        path.lineTo(x, y);
        path.lineTo(x, top);
        path.lineTo(right, top);
        path.closePath();
        return path;
    }

    /**
     * Same L outline mirrored: the vertical strip grows rightward from the left edge, so x is
     * measured from getX instead of getMaxX.
     */
    private Shape makeBottomLeftNotch(Rectangle2D bounds, double t)
    {
        float left = (float)bounds.getX();
        float top = (float)bounds.getY();
        float right = (float)bounds.getMaxX();
        float bottom = (float)bounds.getMaxY();
        float x = (float)(bounds.getX() + bounds.getWidth()*t);
        float y = (float)(bounds.getMaxY() - bounds.getHeight()*t);
        GeneralPath path = new GeneralPath();
        path.moveTo(left, bottom);
        path.lineTo(right, bottom);
        path.lineTo(right, y);
        path.lineTo(x, y);
        path.lineTo(x, top);
        path.lineTo(left, top);
        path.closePath();
        return path;
    }

    /**
     * Top bar plus right bar: y grows down from the top edge while x moves in from the right.
     */
    private Shape makeTopRightNotch(Rectangle2D bounds, double t)
    {
        float left = (float)bounds.getX();
        float top = (float)bounds.getY();
        float right = (float)bounds.getMaxX();
        float bottom = (float)bounds.getMaxY();
        float x = (float)(bounds.getMaxX() - bounds.getWidth()*t);
        float y = (float)(bounds.getY() + bounds.getHeight()*t);
        GeneralPath path = new GeneralPath();
        path.moveTo(right, top);
        path.lineTo(left, top);
        path.lineTo(left, y);
        path.lineTo(x, y);
        path.lineTo(x, bottom);
        path.lineTo(right, bottom);
        path.closePath();
        return path;
    }

    /**
     * Top bar plus left bar; both inner edges move away from the top-left corner as t grows.
     */
    private Shape makeTopLeftNotch(Rectangle2D bounds, double t)
    {
        float left = (float)bounds.getX();
        float top = (float)bounds.getY();
        float right = (float)bounds.getMaxX();
        float bottom = (float)bounds.getMaxY();
        float x = (float)(bounds.getX() + bounds.getWidth()*t);
        float y = (float)(bounds.getY() + bounds.getHeight()*t);
        GeneralPath path = new GeneralPath();
        path.moveTo(left, top);
        path.lineTo(right, top);
        path.lineTo(right, y);
        path.lineTo(x, y);
        path.lineTo(x, bottom);
        path.lineTo(left, bottom);
        path.closePath();
        return path;
    }
}
