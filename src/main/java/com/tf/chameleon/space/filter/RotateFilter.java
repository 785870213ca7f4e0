package com.tf.chameleon.space.filter;

import com.tf.chameleon.time.anim.AnimationDirection;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * This filter rotates the graphics object(s) around the center of the bounds,
 * from the full angle at percentage 0 down to no rotation at percentage 1.
 */
public class RotateFilter extends TransformFilter {

	private final double angle;
	
	public RotateFilter(Named source, AnimationDirection phase) {
		// The default angle is one full turn, 2π radians.
		this(source, phase, Math.PI * 2d);
	}
	
	/**
	 * Constructor.
	 * @param source	the source to be used for this filter.
	 * @param phase	   	the phase to be used for this filter.
	 * @param angle		the rotation angle in radians.
	 */
	public RotateFilter(Named source, AnimationDirection phase, double angle) {
		super(source, phase);
		this.angle = angle;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected AffineTransform createTransform(Rectangle2D bounds, float alpha) {
		
		double x = bounds.getCenterX();
		double y = bounds.getCenterY();
		
		// The angle shrinks linearly to 0 at alpha 1 and is applied around the bounds center. With
		// the default angle, alpha 0.75 gives 0.25 × 2π = π/2.
		return AffineTransform.getRotateInstance((1 - alpha) * angle, x, y);
	}
}
