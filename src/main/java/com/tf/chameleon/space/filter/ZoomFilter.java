package com.tf.chameleon.space.filter;

import com.tf.chameleon.time.anim.AnimationDirection;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * This filter zooms the graphics object(s) using {@link AffineTransform#scale(double, double)},
 * from the minimum scale at percentage 0 up to full size at percentage 1.
 */
public class ZoomFilter extends TransformFilter {

	
	private final double minScale;
	
	public ZoomFilter(Named source, AnimationDirection phase) {
		// The default minimum scale 0 collapses the content to the bounds center at alpha 0.
		this(source, phase, 0d);
	}
	
	/**
	 * Constructor.
	 * @param source	the source to be used for this filter.
	 * @param phase	   	the phase to be used for this filter.
	 * @param minScale	the scale used at percentage 0.
	 */
	public ZoomFilter(Named source, AnimationDirection phase, double minScale) {
		super(source, phase);
		this.minScale = minScale;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected AffineTransform createTransform(Rectangle2D bounds, float alpha) {
		
		// Linear from minScale at alpha 0 to 1 at alpha 1. With minScale 0.5 and alpha 0.5 the
		// scale is 0.75.
		double scale = (1d - minScale) * alpha + minScale;
		
		double w = bounds.getWidth();
		double h = bounds.getHeight();
		
		// Centers the scaled content. For example, x = 0, w = 100, scale 0.5 gives x = 25.
		double x = bounds.getX() + (w - (w * scale)) / 2d;
		double y = bounds.getY() + (h - (h * scale)) / 2d;
		
		// The steps move to the origin, scale, then shift to the centered corner; their order
		// keeps the bounds center fixed.
		AffineTransform at = AffineTransform.getTranslateInstance(x, y);
		at.scale(scale, scale);
		at.translate(-bounds.getX(), -bounds.getY());
				
		return at;
	}
}
