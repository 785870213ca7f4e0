/*
 * Supplies a diamond matte for the inherited shape-clip animation. The diamond runs through the
 * midpoints of the bounds' edges and is handed to scaleShape with a factor of 2.
 */
package com.tf.chameleon.space.filter.templates;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import com.tf.chameleon.space.filter.InOutType;
import com.tf.chameleon.space.filter.ShapeClipFilter;
import com.tf.chameleon.time.anim.AnimationDirection;

/**
 * A filter that animates from a diamond shape
 * 
 *
 */
public class DiamondClipTemplate extends ShapeClipFilter {

	public DiamondClipTemplate(InOutType source, AnimationDirection transition) {
		super(source, transition);
	}
	
	@Override
	protected Shape getBaseShape(Rectangle2D bounds) {
		return scaledDiamond(bounds);
	}

	/**
	 * Get a scaled diamond shape
	 * @param bounds rectangle to scale
	 * @return the diamond scaled by two
	 */
	private Shape scaledDiamond(Rectangle2D bounds) {
		Shape result = diamondPath(bounds);
		// A diamond through the edge midpoints, grown by 2 about its centre, just reaches the
		// rectangle's corners, so the result covers the whole bounds.
		return scaleShape(result, 2);
	}

	private GeneralPath diamondPath(Rectangle2D bounds) {
		double minx = bounds.getX();
		double miny = bounds.getY();
		double midx = bounds.getCenterX();
		double midy = bounds.getCenterY();
		double maxx = bounds.getMaxX();
		double maxy = bounds.getMaxY();
		
		GeneralPath path = new GeneralPath();
		// The vertices go top, right, bottom, then left midpoint. Bounds 0,0,100,50 give (50,0),
		// (100,25), (50,50) and (0,25).
		path.moveTo((float) midx, (float) miny);
		path.lineTo((float) maxx, (float) midy);
		path.lineTo((float) midx, (float) maxy);
		path.lineTo((float) minx, (float) midy);
		path.closePath();
		return path;
	}

}
