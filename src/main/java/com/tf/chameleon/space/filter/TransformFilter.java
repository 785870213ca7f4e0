package com.tf.chameleon.space.filter;

import com.tf.chameleon.time.anim.AnimationDirection;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * Base class for Transform filters.
 * This provides an API for applying transform effects.
 */
public abstract class TransformFilter extends BaseFilter {

	/**
	 * Constructor for a transform filter.
	 * @param source	filter type source.
	 * @param phase  	in/out phase.
	 */
	protected TransformFilter(Named source, AnimationDirection phase) {
		super(source, phase);
	}

	/**
	 * Applies this filter to the prospective graphics context.
	 * @param  g 	  the graphics to apply the filter to.
	 * @param  bounds the bounds of the graphics object(s) pertaining to the filter.
	 * @param  alpha  the filter percentage.
	 */
	@Override
	public void apply(Graphics2D g, Rectangle2D bounds, final float alpha) {
		
		AffineTransform at = getTransform(bounds, alpha);
		if(at != null) {
			// Graphics2D.transform concatenates with the existing transform, so the order in which
			// filters are applied changes the result.
			g.transform(at);
		}
	}

	/**
	 * Retrieves the applicable transform item for this particular filter based on the
	 * filter percentage.
	 * @param  bounds the bounds of the graphics object(s) pertaining to the filter.
	 * @param  alpha  the filter percentage.
	 * @return the applicable transform item for this particular filter.
	 */
	public AffineTransform getTransform(Rectangle2D bounds, final float alpha) {

		// Null bounds give a null transform, so createTransform implementations may assume
		// non-null bounds.
		if(bounds != null) {		
			// createTransform always receives alpha clamped to [0, 1].
			return createTransform(bounds, clamp(alpha));
		}		
		else {
			return null;
		}
	}

	/**
	 * Returns the clamped value of the alpha percentage.
	 * @param alpha  the filter percentage.
	 * @return the clamped value of the alpha percentage ([0, 1]).
	 */
	protected float clamp(final float alpha) {
		// For example, -0.2 becomes 0, 1.5 becomes 1, and 0.4 stays 0.4.
		return Math.max(0f, Math.min(alpha, 1f));
	}
	
	/**
	 * Creates the transform for a particular filter for the specified bounds and alpha percentage.
	 * @param bounds	the bounds to be processed.
	 * @param alpha    	the filter percentage in the range [0, 1]
	 * @return the transform for a particular filter.
	 */
	protected abstract AffineTransform createTransform(Rectangle2D bounds, float alpha);
}
