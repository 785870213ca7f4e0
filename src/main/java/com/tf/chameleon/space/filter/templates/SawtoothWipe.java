/*
 * Builds the clip region for a wipe whose front is a staircase of equal steps moving diagonally
 * across the bounds. createShape picks a corner-anchored builder from the Direction in source and
 * returns null for any other direction. Each builder starts the stairs on an edge at a distance of
 * (width + height) * t from its anchor corner. It then steps toward the opposite edge and closes
 * back through the corner.
 */
package com.tf.chameleon.space.filter.templates;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import com.tf.chameleon.space.filter.ClipFilter;
import com.tf.chameleon.space.filter.Direction;
import com.tf.chameleon.space.filter.ParameterMode;
import com.tf.chameleon.time.anim.AnimationDirection;

public class SawtoothWipe extends ClipFilter
{
    /**
     * Each step is width/segments long in both x and y, even though the vertical travel is the
     * height.
     */
    private final int segments;

    public SawtoothWipe(Direction source, AnimationDirection phase)
    {
        this(source, phase, 14);
    }

    public SawtoothWipe(Direction source, AnimationDirection phase, int segments)
    {
        super(source, phase);
        // Keeps the step count within 2..100, so for example 0 becomes 2 and 500 becomes 100.
        this.segments = Math.max(2, Math.min(segments, 100));
    }

    @Override
    protected ParameterMode getReverseMode()
    {
        return ParameterMode.REVERSE_PARAMETER;
    }

    @Override
    protected Shape createShape(Rectangle2D bounds, double t)
    {
        if (source != null)
            switch ((Direction)source)
            {
                case RIGHT:
                    return makeSawtoothRight(bounds, t);
                case LEFT:
                    return makeSawtoothLeft(bounds, t);
                case DOWN:
                    return makeSawtoothDown(bounds, t);
                case UP:
                    return makeSawtoothUp(bounds, t);
            }

        return null;
    }

    private Shape makeSawtoothRight(Rectangle2D bounds, double t)
    {
        float top = (float)bounds.getY();
        float w = (float)bounds.getWidth();
        float h = (float)bounds.getHeight();
        float right = (float)bounds.getMaxX();
        float bottom = (float)bounds.getMaxY();
        
        // Travelling width + height lets the 45-degree stairs start as far out as left - h at t 1,
        // so they still climb to the top-left corner and the region fills the bounds.
        float pos = (float)((w + h) * t);
        
        float spacing = w / segments;
        float x = right - pos;
        float y = bottom;
        
        GeneralPath path = new GeneralPath();
        
        path.moveTo(right, bottom);
        path.lineTo(x, y);
        
        // Each pass rises one step and then runs one step right; once the rise hits the top, the
        // run jumps straight to the right edge and the loop ends. With bounds 0,0,140,70 and 14
        // segments the spacing is 10; at t 0.5 pos is 105, so the stairs start at (35,70), reach
        // the top at x 95 on the seventh pass and jump to (140,0).
        while (x < right && y > top)
        {
            y = Math.max(y - spacing, top);
            path.lineTo(x, y);
            x = (y > top) ? Math.min(x + spacing, right) : right;
            path.lineTo(x, y);            
        }
        
        path.closePath();
        return path;
    }

    /**
     * Mirror of the right-anchored builder: anchored at the bottom-left corner, with the stairs
     * stepping up and to the left.
     */
    private Shape makeSawtoothLeft(Rectangle2D bounds, double t)
    {
        float left = (float)bounds.getX();
        float top = (float)bounds.getY();
        float w = (float)bounds.getWidth();
        float h = (float)bounds.getHeight();
        float bottom = (float)bounds.getMaxY();
        
        float pos = (float)((w + h) * t);
        
        float spacing = w / segments;
        float x = left + pos;
        float y = bottom;
        
        GeneralPath path = new GeneralPath();
        
        path.moveTo(left, bottom);
        path.lineTo(x, y);
        
        while (x > left && y > top)
        {
            y = Math.max(y - spacing, top);
            path.lineTo(x, y);
            x = (y > top) ? Math.max(x - spacing, left) : left;
            path.lineTo(x, y);            
        }
        
        path.closePath();
        return path;
    }

    /**
     * Anchored at the top-right corner: the stairs start on the top edge and step down and to the
     * right toward the bottom edge.
     */
    private Shape makeSawtoothDown(Rectangle2D bounds, double t)
    {
        float top = (float)bounds.getY();
        float w = (float)bounds.getWidth();
        float h = (float)bounds.getHeight();
        float right = (float)bounds.getMaxX();
        float bottom = (float)bounds.getMaxY();
        
        float pos = (float)((w + h) * t);
        
        float spacing = w / segments;
        float x = right - pos;
        float y = top;
        
        GeneralPath path = new GeneralPath();
        
        path.moveTo(right, top);
        path.lineTo(x, y);
        
        while (x < right && y < bottom)
        {
            y = Math.min(y + spacing, bottom);
            path.lineTo(x, y);
            x = (y < bottom) ? Math.min(x + spacing, right) : right;
            path.lineTo(x, y);            
        }
        
        path.closePath();
        return path;
    }

    /**
     * Anchored at the top-left corner, stepping down and to the left from a start on the top edge.
     */
    private Shape makeSawtoothUp(Rectangle2D bounds, double t)
    {
        float left = (float)bounds.getX();
        float top = (float)bounds.getY();
        float w = (float)bounds.getWidth();
        float h = (float)bounds.getHeight();
        float bottom = (float)bounds.getMaxY();
        
        float pos = (float)((w + h) * t);
        
        float spacing = w / segments;
        float x = left + pos;
        float y = top;
        
        GeneralPath path = new GeneralPath();
        
        path.moveTo(left, top);
        path.lineTo(x, y);
        
        while (x > left && y < bottom)
        {
            y = Math.min(y + spacing, bottom);
            path.lineTo(x, y);
            x = (y < bottom) ? Math.max(x - spacing, left) : left;
            path.lineTo(x, y);            
        }
        
        path.closePath();
        return path;
    }

}
