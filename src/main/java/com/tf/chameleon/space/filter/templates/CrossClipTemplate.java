/*
 * Builds a plus-shaped clip whose two arms widen as progress t grows. It overrides scaledShape to
 * draw the cross straight from the bounds and t, so both arms stay centred on the bounds.
 */
package com.tf.chameleon.space.filter.templates;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import com.tf.chameleon.space.filter.InOutType;
import com.tf.chameleon.space.filter.ShapeClipFilter;
import com.tf.chameleon.time.anim.AnimationDirection;

/**
 * A filter that uses a cross shaped matte
 * 
 *
 */
public class CrossClipTemplate extends ShapeClipFilter {
	public CrossClipTemplate(InOutType source, AnimationDirection transition) {
		super(source, transition);
	}

	@Override
	protected Shape scaledShape(Rectangle2D bounds, double t) {
		double minx = bounds.getX();
		double miny = bounds.getY();
		double w1 = bounds.getWidth();
		double h1 = bounds.getHeight();
		double midx = bounds.getCenterX();
		double midy = bounds.getCenterY();
		double maxx = bounds.getMaxX();
		double maxy = bounds.getMaxY();
		
		// These are the arms' half-widths: the vertical arm spans w1*t and the horizontal arm
		// spans h1*t. For bounds 0,0,100,50 and t=0.4, the vertical arm covers x 30..70 and the
		// horizontal arm covers y 15..35.
		double x1 = w1 * t/2;
		double y1 = h1 * t/2;
		
		double l = midx - x1;
		double r = midx + x1;
		double ty = midy - y1;
		double by = midy + y1;
		
		// The outline runs clockwise through twelve corners, starting at the top-left of the
		// vertical arm. At t=1 the arms reach the edges and the path fills the bounds; at t=0 it
		// has no area.
		GeneralPath path = new GeneralPath();
		path.moveTo((float) l, (float) miny);
		path.lineTo((float) r, (float) miny);
		path.lineTo((float) r, (float) ty);
		path.lineTo((float) maxx, (float) ty);
		path.lineTo((float) maxx, (float) by);
		path.lineTo((float) r, (float) by);
		path.lineTo((float) r, (float) maxy);
		path.lineTo((float) l, (float) maxy);
		path.lineTo((float) l, (float) by);
		path.lineTo((float) minx, (float) by);
		path.lineTo((float) minx, (float) ty);
		path.lineTo((float) l, (float) ty);
		path.closePath();
		
		return path;
	}

	@Override
	protected Shape getBaseShape(Rectangle2D bounds) {
		// the cross is built directly in scaledShape
		return null;
	}

}
