/*
 * Builds a brick-like grid clip in which each cell fills from one edge as t grows. The Orientation
 * in source decides the layout: HORIZONTAL gives rows of cells that fill left to right, VERTICAL
 * gives columns that fill top to bottom, and an unset source gives null.
 */
package com.tf.chameleon.space.filter.templates;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import com.tf.chameleon.space.filter.ClipFilter;
import com.tf.chameleon.space.filter.Orientation;
import com.tf.chameleon.space.filter.ParameterMode;
import com.tf.chameleon.time.anim.AnimationDirection;

/**
 * A clip filter that reveals as a grid
 * 
 *
 */
public class GridClipTemplate extends ClipFilter {

	/**
	 * Each cell spans two of these divisions in the fill direction, so a row holds columns/2
	 * cells, rounded down by integer division.
	 */
	private final int columns, rows;
	
	
	public GridClipTemplate(Orientation orientation, AnimationDirection direction) {
		this(orientation, direction, 14, 10);
	}

	public GridClipTemplate(Orientation source, AnimationDirection transition, int columns, int rows) {
		super(source, transition);
		this.columns = columns;
		this.rows = rows;
	}

	@Override
	protected ParameterMode getReverseMode() {
		return ParameterMode.REVERSE_PARAMETER;
	}

	@Override
	protected Shape createShape(Rectangle2D bounds, double t) {
		if (source != null) {
			switch ((Orientation) source) {
				case HORIZONTAL:	return gridByRows	(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), t);
				case VERTICAL:		return gridByColumns(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), t);
			}
		}
		return null;
	}

	/**
	 * Rows of cells, every other row offset by half a cell; each cell is filled to the width fraction t.
	 */
	private Shape gridByRows(double x, double y, double w1, double h1, double t) {
		GeneralPath path = new GeneralPath();
		double x2 = x;
		// With w1=140 and 14 columns, w2=20. Even rows place 7 cells at x 0..120. Odd rows shift
		// half a cell by starting at j=-1 with dx=-10, giving 8 cells at x -10..130.
		double w2 = w1 * 2 / columns;
		double h2 = h1 / rows;
		double y2 = y;
		double dx = 0;
		
		for (int i=0; i<rows; i++, y2 += h2) {
			dx = i%2 == 0 ? 0 : - .5 * w2;
			for (int j=(i%2==0)?0:-1; j<columns/2; j++, dx += w2) {
				// Only the width scales with t, so each cell fills from its left edge.
				Rectangle2D r = new Rectangle2D.Double(x2 + dx, y2, w2 * t, h2);
				path.append(r, false);
			}
		}
		return path;
	}
	
	private Shape gridByColumns(double x, double y, double w1, double h1, double t) {
		GeneralPath path = new GeneralPath();
		double y2 = y;
		double w2 = w1 / columns;
		// This is the row layout turned sideways: cells are two row-heights tall, odd columns
		// shift up half a cell, and each cell fills from its top edge.
		double h2 = h1 * 2 / rows;
		double x2 = x;
		double dy = 0;
		
		for (int i=0; i<columns; i++, x2 += w2) {
			dy = i%2 == 0 ? 0 : - .5 * h2;
			for (int j=(i%2==0)?0:-1; j<rows/2; j++, dy += h2) {
				Rectangle2D r = new Rectangle2D.Double(x2, y2 + dy, w2, h2 * t);
				path.append(r, false);
			}
		}
		return path;
	}
}
