package com.tf.chameleon.space.filter;

import com.tf.chameleon.time.anim.AnimationDirection;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

/**
 * A clip filter that clips to a scaled base shape.
 */
public abstract class ShapeClipFilter extends ClipFilter {

	protected final static double SQRT2 = Math.sqrt(2d);
	
	/**
	 * Constructor.
	 * @param source	the shape source to be used.
	 * @param phase 	the phase to be used for the filter.
	 */
	protected ShapeClipFilter(InOutType source, AnimationDirection phase) {
		// Taking an InOutType here is what makes the cast in createShape valid.
		super(source, phase);
	}

	/**
	 * Creates the clip shape to be used for the current filter using the filter bounds.
	 * @param bounds	the bounds of the original shape to be clipped.
	 * @param alpha 	the alpha percentage [0, 1]
	 * @return the clip shape to be used.
	 */
	@Override
	protected Shape createShape(Rectangle2D bounds, double alpha) {

		Shape result = null;
		
		if(source != null) {
			
			// A source other than IN or OUT leaves the result null.
			switch((InOutType) source) {
			
				case IN:
					// The bounds come from ClipFilter already grown by 1 on each side.
					GeneralPath gp = new GeneralPath(bounds);
					
					// The inner hole has scale 1 - alpha. At alpha 0.25 the hole is 75% of the
					// base shape, so the visible ring widens as alpha grows.
					Shape in = scaledShape(bounds, 1d - alpha);
					gp.append(in, false);
					// even-odd rule leaves the inner shape as a hole
					gp.setWindingRule(GeneralPath.WIND_EVEN_ODD);
										
					result = gp;
					break;
					
				case OUT:
					// The visible shape grows from nothing to the full base shape as alpha goes
					// from 0 to 1.
					result = scaledShape(bounds, alpha);
					break;
			}
		}
		
		return result;
	}
	
	/**
	 * Scales the base shape using the specified bounds and scale percentage.
	 * @param bounds 	the bound of the original shape.
	 * @param scale 	the scale percentage.
	 * @return the clip shape to be used.
	 */
	protected Shape scaledShape(Rectangle2D bounds, double scale) {
		// A fresh base shape is asked for on every call, and rectangular results are modified in
		// place by scaleShape.
		return scaleShape(getBaseShape(bounds), scale);
	}

	
	/**
	 * Retrieves the base shape for the current filter based on the specified bounds.
	 * @param bounds the bounds of the original shape to be clipped.
	 * @return the base shape to be used.
	 */
	protected abstract Shape getBaseShape(Rectangle2D bounds);
	

	/**
	 * Scales the specified shape around its center using the specified scale percentage.
	 * Rectangular shapes are modified in place.
	 * @param base 		the shape to be scaled.
	 * @param scale 	the scale percentage.
	 * @return the scaled shape.
	 */
	protected static Shape scaleShape(final Shape base, final double scale) {
		
		Shape result = base;
		
		Rectangle2D shaperect = base.getBounds2D();
		double x = shaperect.getX();
		double y = shaperect.getY();
		
		double w = shaperect.getWidth();
		double h = shaperect.getHeight();
		double centerX = shaperect.getCenterX();
		double centerY = shaperect.getCenterY();
		
		// Rectangular shapes are resized about their own center and returned as the same object.
		// For example, width 100 at scale 0.5 becomes width 50 with the center unchanged.
		if(base instanceof RectangularShape) {
			
			double scaledW = w * scale;
			double scaledH = h * scale;
			RectangularShape rs = (RectangularShape)base;
			rs.setFrameFromCenter(centerX, centerY, centerX + 0.5d * scaledW, centerY + 0.5d * scaledH);
		}
		else {
			// The offset keeps the center fixed. For example, x = 10, w = 100, scale 0.5 gives
			// scaledX = 10 + 0.5 × 100 / 2 = 35.
			double scaledX = x + (1d - scale) * w / 2;
			double scaledY = y + (1d - scale) * h / 2;
			
			// The steps, read right to left, move the shape to the origin, scale it, then move it
			// to the scaled corner. Changing their order moves the result off center.
			AffineTransform mx = AffineTransform.getTranslateInstance(scaledX, scaledY);
			mx.scale(scale, scale);
			mx.translate(-x, -y);
			
			result = mx.createTransformedShape(base);
		}
		
		return result;
	}
}
