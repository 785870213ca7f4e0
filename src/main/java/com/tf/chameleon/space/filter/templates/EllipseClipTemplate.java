/*
 * Supplies an elliptical matte for the inherited shape-clip animation: the ellipse inscribed in
 * the bounds, passed to scaleShape with the SQRT2 factor.
 */
package com.tf.chameleon.space.filter.templates;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import com.tf.chameleon.space.filter.InOutType;
import com.tf.chameleon.space.filter.ShapeClipFilter;
import com.tf.chameleon.time.anim.AnimationDirection;

/**
 * Ellipse filter
 * 
 *
 */
public class EllipseClipTemplate extends ShapeClipFilter {

	public EllipseClipTemplate(InOutType source, AnimationDirection transition) {
		super(source, transition);
	}

	@Override
	protected Shape getBaseShape(Rectangle2D bounds) {
		return scaledEllipse(bounds);
	}

	/**
	 * Get a scaled ellipse for the bounds
	 * @param bounds	the bounds to scale
	 */
	protected Shape scaledEllipse(Rectangle2D bounds) {
		Shape result = ellipse(bounds);
		// The inscribed ellipse, grown by √2 about its centre, passes through the rectangle's
		// corners, so it covers the whole bounds.
		return scaleShape(result, SQRT2);
	}
	
	protected Ellipse2D ellipse(Rectangle2D bounds) {
		Ellipse2D result = new Ellipse2D.Double();
		result.setFrame(bounds);
		return result;
	}
}
