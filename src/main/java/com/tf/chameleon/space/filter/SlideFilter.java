package com.tf.chameleon.space.filter;

import com.tf.chameleon.time.anim.AnimationDirection;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * This filter moves graphics object(s) within the bounds of the current 
 * graphics context using a translation in the direction given by the source.
 * The <code>AnimationDirection.IN</code> phase slides in from outside the bounds; other
 * phases slide out.
 */
public class SlideFilter extends TransformFilter {

	
	/**
	 * Constructor.
	 * @param source	the source to be used for this filter.
	 * @param phase	   	the phase to be used for this filter.
	 */
	public SlideFilter(Direction source, AnimationDirection phase) {
		super(source, phase);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public AffineTransform createTransform(Rectangle2D bounds, float alpha) {

		double x = 0;
		double y = 0;
		
		if(source != null) {
			// In-phase starts one full width or height away and reaches offset 0 at alpha 1. Any
			// other phase, including null, starts at 0 and moves one full extent away.
			switch((Direction) source) {
				
				case LEFT : 
					// Example with width 200 and alpha 0.25: in-phase gives x = 150, so the
					// content arrives from the right. Out-phase gives x = -50, so it leaves to the
					// left.
					x = AnimationDirection.IN.equals(phase) ?  bounds.getWidth() * (1d - alpha) : bounds.getWidth() * (-1d * alpha);
					break;
				case UP : 
					y = AnimationDirection.IN.equals(phase) ? bounds.getHeight() * (1d - alpha) : bounds.getHeight() * (-1d * alpha);
					break;
				case RIGHT : 
					x = AnimationDirection.IN.equals(phase) ? bounds.getWidth() * (alpha - 1d) : bounds.getWidth() * alpha;
					break;
				case DOWN : 
					// Down uses the opposite sign to up: in-phase starts above the bounds and
					// out-phase moves downward.
					y = AnimationDirection.IN.equals(phase) ? bounds.getHeight() * (alpha - 1d) : bounds.getHeight() * alpha;
					break;
				// Diagonal cases combine the matching horizontal and vertical formulas unchanged.
				case LEFT_UP : 
					x = AnimationDirection.IN.equals(phase) ?  bounds.getWidth() * (1d - alpha) : bounds.getWidth() * (-1d * alpha);
					y = AnimationDirection.IN.equals(phase) ? bounds.getHeight() * (1d - alpha) : bounds.getHeight() * (-1d * alpha);
					break;
				case RIGHT_UP : 
					x = AnimationDirection.IN.equals(phase) ? bounds.getWidth() * (alpha - 1d) : bounds.getWidth() * alpha;
					y = AnimationDirection.IN.equals(phase) ? bounds.getHeight() * (1d - alpha) : bounds.getHeight() * (-1d * alpha);
					break;
				case LEFT_DOWN : 
					x = AnimationDirection.IN.equals(phase) ?  bounds.getWidth() * (1d - alpha) : bounds.getWidth() * (-1d * alpha);
					y = AnimationDirection.IN.equals(phase) ? bounds.getHeight() * (alpha - 1d) : bounds.getHeight() * alpha;
					break;
				case RIGHT_DOWN : 
					x = AnimationDirection.IN.equals(phase) ? bounds.getWidth() * (alpha - 1d) : bounds.getWidth() * alpha;
					y = AnimationDirection.IN.equals(phase) ? bounds.getHeight() * (alpha - 1d) : bounds.getHeight() * alpha;
					break;
			}
				
			return AffineTransform.getTranslateInstance(x, y);
		}
		else {
			// A null source yields no transform, so apply leaves the graphics untouched.
			return null;
		}
	}
}
