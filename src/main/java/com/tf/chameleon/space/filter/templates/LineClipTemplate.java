/*
 * Builds a clip from lines one unit thick, with one slot per whole unit of height or width. The
 * Orientation in source picks horizontal or vertical lines. Both methods shuffle the slot indices
 * with a fixed formula and then draw the first t fraction of them.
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
 * Random lines
 * 
 *
 */
public class LineClipTemplate extends ClipFilter {

	public LineClipTemplate(Orientation source, AnimationDirection transition) {
		super(source, transition);
	}

	@Override
	protected ParameterMode getReverseMode() {
		return ParameterMode.REVERSE_PARAMETER;
	}

	@Override
	protected Shape createShape(Rectangle2D bounds, double t) {
		if (source != null) {
			switch ((Orientation) source) {
				case HORIZONTAL:	return horizontalLines(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), t);
				case VERTICAL:		return verticalLines(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), t);
			}
		}
		return null;
	}

	private Shape horizontalLines(double x, double y, double w1, double h1, double t) {
		int count = (int)h1;
		// The cast truncates, so with count=100 and t=0.25 the first 25 shuffled slots are drawn.
		// t must not exceed 1, or the drawing loop would read past the array.
		int shown = (int)(t * count);
		int[] positions = new int[count];
		for (int i=0; i<count; i++) {
			positions[i] = i;
		}
		
		for (int i=0; i<count; i++) {
			// The swap order depends only on count and isOut(), never on t. Each frame therefore
			// draws a prefix of the same list, and the set of lines only grows as t rises. The
			// remainder of a positive power keeps pos within 0..count-1.
			int pos = isOut()? 
				(int) (Math.pow((i + count) * Math.PI, Math.E) % count) :
				(int) (Math.pow((i + count) * Math.E, Math.PI) % count);
			int temp = positions[i];
			positions[i] = positions[pos];
			positions[pos] = temp;
		}

		GeneralPath path = new GeneralPath();
		for (int i=0; i<shown; i++) {
			// Slots are spread over the full height: with h1=100.7 the count is 100, and slot k
			// sits at y + k*1.007.
			double y2 = y + positions[i]/(double)count * h1;
			path.append(new Rectangle2D.Double(x, y2, w1, 1), false);
		}
		return path;
	}

	private Shape verticalLines(double x, double y, double w1, double h1, double t) {
		// Same scheme on the other axis: one slot per whole unit of width, and h1 below 1 gives an
		// empty path.
		int count = (int)w1;
		int shown = (int)(count * t);
		int[] positions = new int[count];
		for (int i=0; i<count; i++) {
			positions[i] = i;
		}
		
		for (int j=0; j<count; j++) {
			int pos = isOut()? 
				(int) (Math.pow((j + count) * Math.PI, Math.E) % count) :
				(int) (Math.pow((j + count) * Math.E, Math.PI) % count);
			int temp = positions[j];
			positions[j] = positions[pos];
			positions[pos] = temp;
		}

		GeneralPath path = new GeneralPath();
		for (int j=0; j<shown; j++) {
			double x2 = x + positions[j]/(double)count * w1;
			path.append(new Rectangle2D.Double(x2, y, 1, h1), false);
		}
		return path;
	}

}
