package com.tf.chameleon.space.filter.templates;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import com.tf.chameleon.space.filter.ClipFilter;
import com.tf.chameleon.space.filter.SplitMode;
import com.tf.chameleon.time.anim.AnimationDirection;

/**
 * A split filter that clips to combinations of rectangles
 * 
 *
 */
public class SplitClipTemplate extends ClipFilter {

	public SplitClipTemplate(SplitMode source, AnimationDirection transition) {
		super(source, transition);
	}

	@Override
	protected Shape createShape(Rectangle2D bounds, double t) {
		// Null when source is unset. The _IN modes use two edge bands and the _OUT modes a centred
		// band. At progress t the edge bands leave uncovered exactly the centred band for progress
		// 1 - t.
		if (source != null) {
			switch ((SplitMode) source) {
				case HORIZONTAL_IN:		return splitTopBottom	(bounds, t);
				case HORIZONTAL_OUT:	return shrinkVertical	(bounds, t);
				case VERTICAL_IN:		return splitLeftRight	(bounds, t);
				case VERTICAL_OUT:		return shrinkHorizontal	(bounds, t);
			}
		}
		return null;
	}

	/**
	 * Two bands growing from the top and bottom edges.
	 *
	 * @param bounds the clip bounds
	 * @param t the progress
	 * @return the two bands as one path
	 */
	private Shape splitTopBottom(Rectangle2D bounds, double t) {
		double x1 = bounds.getX();
		double y1 = bounds.getY();
		double w1 = bounds.getWidth();
		double h1 = bounds.getHeight();
		double max = bounds.getMaxY();
		double gap = 0;
		// Each band takes half of t's share, so the two meet at the middle when t = 1. For h1 =
		// 100 and t = 0.5 each band is 25 high, leaving the middle 50 open.
		double dy = (h1 * t)/ 2;
		double y = y1 + gap;
		Rectangle2D rect1 = new Rectangle2D.Double(x1, y, w1, dy);
		// Measured from the bottom edge so the second band grows upward.
		y = max - gap - dy;
		Rectangle2D rect2 = new Rectangle2D.Double(x1, y, w1, dy);
		GeneralPath path = new GeneralPath();
		path.append(rect1, false);
		path.append(rect2, false);
		return path;
	}
	/**
	 * A band centred vertically whose height grows with t2.
	 *
	 * @param bounds the clip bounds
	 * @param t2 the progress
	 * @return the centred band
	 */
	private Shape shrinkVertical(Rectangle2D bounds, double t2) {
		double x1 = bounds.getX();
		double y1 = bounds.getY();
		double w1 = bounds.getWidth();
		double h1 = bounds.getHeight();
		double t1 = 1 - t2;
		// Half the uncovered height goes above the band, which keeps it centred: h1 = 100 and t2 =
		// 0.25 give a 25-high band starting 37.5 below the top.
		double offset = h1 * t1/2;
		double y = y1 + offset;
		double h2 = h1 * t2;
		return new Rectangle2D.Double(x1, y, w1, h2);
	}
	/**
	 * Two bands growing from the left and right edges.
	 *
	 * @param bounds the clip bounds
	 * @param t the progress
	 * @return the two bands as one path
	 */
	private Shape splitLeftRight(Rectangle2D bounds, double t) {
		double x1 = bounds.getX();
		double y1 = bounds.getY();
		double w1 = bounds.getWidth();
		double h1 = bounds.getHeight();
		double max = bounds.getMaxX();
		double gap = 0;
		// Left and right counterpart of splitTopBottom: each band is w1 * t / 2 wide, and they
		// meet at the centre when t = 1.
		double dx = (w1 * t)/ 2;
		double x = x1 + gap;
		Rectangle2D rect1 = new Rectangle2D.Double(x, y1, dx, h1);
		x = max - gap - dx;
		Rectangle2D rect2 = new Rectangle2D.Double(x, y1, dx, h1);
		GeneralPath path = new GeneralPath();
		path.append(rect1, false);
		path.append(rect2, false);
		return path;
	}
	/**
	 * A band centred horizontally whose width grows with t2.
	 *
	 * @param bounds the clip bounds
	 * @param t2 the progress
	 * @return the centred band
	 */
	private Shape shrinkHorizontal(Rectangle2D bounds, double t2) {
		double x1 = bounds.getX();
		double y1 = bounds.getY();
		double w1 = bounds.getWidth();
		double h1 = bounds.getHeight();
		double t1 = 1 - t2;
		// Centring offset as in shrinkVertical, taken along the width: w1 = 200 and t2 = 0.5 give
		// a 100-wide band starting 50 in.
		double offset = w1 * t1/2;
		double x = x1 + offset;
		double w2 = w1 * t2;
		return new Rectangle2D.Double(x, y1, w2, h1);
	}
}
