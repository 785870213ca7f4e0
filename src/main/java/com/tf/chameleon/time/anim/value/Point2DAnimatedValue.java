/*
 * Two-dimensional point value: add, subtract and scale work on x and y separately and build a new
 * Point2D.Double through ofCoordinates, leaving the receiver's point unchanged.
 */
package com.tf.chameleon.time.anim.value;

import java.awt.geom.Point2D;

public class Point2DAnimatedValue extends AbstractPointAnimatedValue {

    public Point2DAnimatedValue(final Point2D.Double value) {
        super( value);
    }

    /**
     * A point counts as having no value when it is null or either coordinate is NaN. A value set
     * through setValue that is not a Point2D.Double makes these casts throw ClassCastException.
     */
    public boolean hasValue() {
        return super.hasValue() &&
                !Double.isNaN( ((Point2D.Double)value).getX()) &&
                !Double.isNaN( ((Point2D.Double)value).getY());
    }

    /**
     * Example: (1, 2) plus (3, -1) gives (4, 1); the addend must hold a Point2D.Double.
     */
    public AnimatedValue add( final AnimatedValue addend) {
        final Point2DAnimatedValue result = 
                ofCoordinates(
                        ((Point2D.Double)value).getX() + ((Point2D.Double)addend.getValue()).getX(),
                        ((Point2D.Double)value).getY() + ((Point2D.Double)addend.getValue()).getY());

        return result;
    }

    public AnimatedValue subtract( final AnimatedValue subtrahend) {
        final Point2DAnimatedValue result = 
                ofCoordinates(
                        ((Point2D.Double)value).getX() - ((Point2D.Double)subtrahend.getValue()).getX(),
                        ((Point2D.Double)value).getY() - ((Point2D.Double)subtrahend.getValue()).getY());

        return result;
    }

    public AnimatedValue scale(final double scaleFactor) {
        final Point2DAnimatedValue result = 
                ofCoordinates(
                        ((Point2D.Double)value).getX() * scaleFactor,
                        ((Point2D.Double)value).getY() * scaleFactor);

        return result;
    }
    
    /**
     * Wraps the two coordinates in a new Point2D.Double before building the value.
     */
    public static Point2DAnimatedValue ofCoordinates(final double x, final double y) {
    	return of( new Point2D.Double(x,y));
    }
    
    public static Point2DAnimatedValue of(final Point2D.Double value) {
    	return new Point2DAnimatedValue(value);
    }

}
