/*
 * Builds a clip from roughly square blocks shown in a scrambled but repeatable order. Each frame
 * shows the first t fraction of a fixed list of grid cells.
 */
package com.tf.chameleon.space.filter.templates;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import com.tf.chameleon.space.filter.ClipFilter;
import com.tf.chameleon.space.filter.Named;
import com.tf.chameleon.space.filter.ParameterMode;
import com.tf.chameleon.time.anim.AnimationDirection;

/**
 * A random block filter
 * 
 *
 */
public class RandomBlockClipTemplate extends ClipFilter {

	private static final int TARGET_CELLS = 2500;
	
	public RandomBlockClipTemplate(Named source, AnimationDirection transition) {
		super(source, transition);
	}

	@Override
	protected ParameterMode getReverseMode() {
		return ParameterMode.REVERSE_PARAMETER;
	}

	@Override 
	protected Shape createShape(Rectangle2D bounds, double t) {
		double area = bounds.getWidth() * bounds.getHeight();
		// The side is chosen so that about TARGET_CELLS squares cover the area. Bounds 400 by 100
		// give 40000/2500=16 and a side of 4, hence 101 columns, 26 rows and 2626 cells.
		double cellSize = Math.sqrt(area / TARGET_CELLS);
		
		int columns = (int) (bounds.getWidth()  / cellSize) + 1;
		int rows = (int) (bounds.getHeight() / cellSize) + 1;
		
		int count = rows * columns;
		
		int shown = (int)(rows * columns * t);
		
		// each cell is packed as column * 10000 + row
		int[] cells = new int[count];
		int i=0;
		for (int x = 0; x < columns; x++) {
			for (int y = 0; y < rows; y++) {
				// This packing decodes correctly only while rows stays below 10000.
				cells[i++] = x * 10000 + y;
			}
		}
		
		for (int j=0; j<count; j++) {
			// This is the same fixed shuffle as the line clip. It does not depend on t, so the
			// blocks shown only grow as t rises.
			int pos = isOut()? 
					(int) (Math.pow((j + count) * Math.PI, Math.E) % count) :
					(int) (Math.pow((j + count) * Math.E, Math.PI) % count);
			int temp = cells[j];
			cells[j] = cells[pos];
			cells[pos] = temp;
		}

		GeneralPath path = new GeneralPath();
		
		for (int j=0; j<shown; j++) {
			int cell = cells[j];
			int x = cell / 10000;
			int y = cell - (x * 10000);
			// Blocks are spaced width/columns apart, a little under cellSize (3.96 against 4 in
			// the example), so neighbours overlap slightly and leave no gaps.
			double x2 = x/(double)columns * bounds.getWidth() + bounds.getX();
			double y2 = y/(double)rows * bounds.getHeight() + bounds.getY();
			path.append(new Rectangle2D.Double(x2, y2, cellSize, cellSize), false);
		}

		return path;
	}
}
