package com.tf.chameleon.space.filter;

import com.tf.chameleon.time.anim.AnimationDirection;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

/**
 * An abstract clip filter class.
 */
public abstract class ClipFilter extends BaseFilter {

	/**
	 * This one instance is shared by all clip filters and returned as the clip itself, so callers
	 * must not modify a returned clip.
	 */
	protected static final Rectangle emptyRect = new Rectangle();
	
	/**
	 * Constructor.
	 * @param source	the source to be used for this filter.
	 * @param phase	   	the phase to be used for this filter.
	 */
	protected ClipFilter(Named source, AnimationDirection phase) {
		super(source, phase);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void apply(Graphics2D g, Rectangle2D bounds, float alpha) {
				
		// A null clip, which happens for null bounds, leaves the graphics clip unchanged.
		Shape clip = getClip(bounds, alpha);		 
		if(clip != null) { g.clip(clip); }
	}

	/**
	 * Returns the clipping area to be applied.
	 * @param bounds 		the bounds to be clipped.
	 * @param alpha  		the alpha percentage [0, 1]
	 * @return the clipping area to be applied.
	 */
	public Shape getClip(final Rectangle2D bounds, double alpha) {
		
		Shape result = null;
		
		if(bounds != null) {
			// The endpoints skip shape creation. In-phase shows nothing at 0 and the full bounds
			// at 1; out-phase is the reverse. Values outside [0, 1] take the nearer endpoint.
			if(alpha <= 0d) {
				result = isOut() ? bounds : emptyRect;
			}
			else if (alpha >= 1d) {
				result = isOut() ? emptyRect: bounds;
			}
			else {
				if(isOut()) {			
					// REVERSE_PARAMETER runs the shape backwards by using 1 - alpha. For example,
					// 0.3 becomes 0.7.
					ParameterMode reverse = getReverseMode();
					if(ParameterMode.REVERSE_PARAMETER.equals(reverse)) { alpha = 1d - alpha; }
				}

				// The bounds grow by 1 on each side; for example (0, 0, 100, 50) becomes (-1, -1,
				// 102, 52).
				final Rectangle2D clip = inset(bounds, 1d);
				
				Shape shape = createShape(clip, alpha);

				if(isOut()) {			
					ParameterMode reverse = getReverseMode();
					
					// REVERSE_AREA, the default, keeps the part of the grown bounds that lies
					// outside the created shape.
					if(ParameterMode.REVERSE_AREA.equals(reverse)) {
									
						Area area = new Area(clip);
						area.subtract(new Area(shape));
						
						shape = area;
					}
				}
				result = shape;
			}
		}
		
		return result;
	}

	
	/**
	 * Creates the clip shape to be used for the current filter using the filter bounds.
	 * @param bounds	the bounds of the original shape to be clipped.
	 * @param alpha 	the alpha percentage [0, 1]
	 * @return the clip shape to be used.
	 */
	protected abstract Shape createShape(Rectangle2D bounds, double alpha);

	/**
	 * Return the parameter mode for reversing the clip.
	 * @return the parameter mode for reversing the clip.
	 */
	protected ParameterMode getReverseMode() {
		return ParameterMode.REVERSE_AREA;
	}

	/**
	 * Expands the rectangle bounds by the specified amount on each side.
	 * @param  bounds	the rectangle to be expanded.
	 * @param  inset	the amount to be added on each side.
	 * @return the expanded rectangle.
	 */
	private static Rectangle2D inset(final Rectangle2D bounds, final double inset) {
		
		double x = bounds.getX() - (inset);
		double y = bounds.getY() - (inset);
		
		double w = bounds.getWidth() + (inset * 2d);
		double h = bounds.getHeight() + (inset * 2d);
		
		return new Rectangle2D.Double(x, y, w, h);
	}
}
