package com.tf.chameleon.space.filter.templates;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import com.tf.chameleon.space.filter.ClipFilter;
import com.tf.chameleon.space.filter.Orientation;
import com.tf.chameleon.space.filter.ParameterMode;
import com.tf.chameleon.time.anim.AnimationDirection;

/**
 * A clip filter that reveals in stripes.
 *
 */
public class StripeClipTemplate extends ClipFilter {

	private int count;
	
	/**
	 * Defaults to 6 stripes.
	 */
	public StripeClipTemplate(Orientation source, AnimationDirection transition) {
		this(source, transition, 6);
	}

	public StripeClipTemplate(Orientation source, AnimationDirection transition, int count) {
		super(source, transition);
		this.count = count;
	}

	@Override
	protected ParameterMode getReverseMode() {
		return ParameterMode.REVERSE_PARAMETER;
	}

	/**
	 * Create a shape using the stripes
	 */
	@Override
	protected Shape createShape(Rectangle2D bounds, double t) {
		if (source != null) {
			switch ((Orientation) source) {
				case HORIZONTAL:	return horizontalStrips(bounds, t);
				case VERTICAL:		return verticalStrips(bounds, t);
			}
		}
		return null;
	}

	/**
	 * Horizontal stripes, one per count, each filled to the fraction t.
	 */
	private Shape horizontalStrips(Rectangle2D bounds, double t) {
		double start = bounds.getY();
		double distance = bounds.getHeight();
		// Each stripe owns one step and fills t of it, so at t = 1 the stripes touch. A height of
		// 120 with 6 stripes at t = 0.25 gives 5-high bands every 20.
		double step = distance / count;
		double height = t * step;
		return horizontalBands(bounds, start, height, step);
	}
	
	/**
	 * Vertical stripes, one per count, each filled to the fraction t.
	 */
	private Shape verticalStrips(Rectangle2D bounds, double t) {
		// Same as horizontalStrips, taken along the width.
		double start = bounds.getX();
		double distance = bounds.getWidth();
		double step = distance / count;
		double width = t * step;
		return verticalBands(bounds, start, width, step);
	}
	
	/**
	 * Create horizontal bands
	 * @param bounds	the clip bounds
	 * @param start		the y value of the first band 
	 * @param height	the height of the first band
	 * @param step		the distance between bands
	 * @return the bands as one path
	 */
	public static GeneralPath horizontalBands(Rectangle2D bounds, double start, double height, double step) {
		GeneralPath result = new GeneralPath();
		double x1 = bounds.getX();
		double w1 = bounds.getWidth();
		double h1 = height;
		double max = bounds.getMaxY();
		// step must be positive, or y never reaches max and the loop does not end.
		for (double y = start; y < max; y += step) {
			// A band that would cross the bottom edge is cut at it, so no band extends past max.
			h1 = Math.min(h1, max - y);
			Rectangle2D band = new Rectangle2D.Double(x1, y, w1, h1);
			result.append(band, false);
		}
		return result;
	}
	
	/**
	 * Create vertical bands
	 * @param bounds	the clip bounds
	 * @param start		the x value of the first band 
	 * @param width		the width of the first band
	 * @param step		the distance between bands
	 * @return the bands as one path
	 */
	public static GeneralPath verticalBands(Rectangle2D bounds, double start, double width, double step) {
		GeneralPath result = new GeneralPath();
		double y1 = bounds.getY();
		double w1 = width;
		double h1 = bounds.getHeight();
		double max = bounds.getMaxX();
		for (double x = start; x < max; x += step) {
			// Same rules as horizontalBands: step must be positive, and a band crossing the right
			// edge is cut at it.
			w1 = Math.min(w1, max - x);
			Rectangle2D band = new Rectangle2D.Double(x, y1, w1, h1);
			result.append(band, false);
		}
		return result;
	}
}
