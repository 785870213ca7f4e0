/*
 * Returns the alpha composite for a fade or dissolve at progress t. The curve is picked first by
 * the inherited phase (IN or OUT), then by the FilterMode in source, and any other case gives
 * null. FADE changes opacity evenly over all of t, while DISSOLVE stays transparent for half of
 * it. AlphaComposite.getInstance throws IllegalArgumentException for alpha outside 0..1, so t must
 * stay in that range.
 */
package com.tf.chameleon.space.filter.templates;

import java.awt.AlphaComposite;
import java.awt.Composite;
import com.tf.chameleon.space.filter.CompositeFilter;
import com.tf.chameleon.space.filter.FilterMode;
import com.tf.chameleon.time.anim.AnimationDirection;

/**
 * A filter that fades a shape in or out using alpha blending
 * 
 *
 */
public class AlphaBlendTemplate extends CompositeFilter {

	public AlphaBlendTemplate(FilterMode source, AnimationDirection transition) {
		super(source, transition);
	}

	@Override
	protected Composite createComposite(float t) {
		if (phase != null) {
			switch (phase) {
			case IN:	return inComposite(t);
			case OUT:	return outComposite(t);
			}
		}
		return null;
	}
	
	protected Composite inComposite(float t) {
		if (source != null) {
			switch ((FilterMode) source) {
				case FADE:	
					return AlphaComposite.getInstance(AlphaComposite.SRC_OVER, t);
				case DISSOLVE:	
					// Alpha stays 0 until t reaches 0.5 and then rises to 1 at t=1: t=0.25 gives
					// -0.5, clamped to 0, and t=0.75 gives 0.5.
					float f = 2 * t - 1;
					f = Math.max(0, f);
					return AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f);
			}
		}
		return null;
	}
	
	protected Composite outComposite(float t) {
		if (source != null) {
			switch ((FilterMode) source) {
				case FADE:	
					return AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1-t);
				case DISSOLVE:	
					// This mirrors the IN dissolve: t=0.25 gives 0.5, and from t=0.5 on the clamp
					// holds it at 0.
					float f = -2 * t + 1;
					f = Math.max(0, f);
					return AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f);
			}
		}
		return null;
	}
}
