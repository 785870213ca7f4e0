/*
 * Picks one of a few fixed composites instead of graded alpha, so a shape is either fully drawn or
 * not drawn. In the IN phase, FADE draws the source at once, and DISSOLVE leaves the destination
 * untouched until t reaches 0.5. In the OUT phase, DISSOLVE paints transparent pixels, and FADE
 * gives null, as does an unset phase or source.
 */
package com.tf.chameleon.space.filter.templates;

import java.awt.AlphaComposite;
import java.awt.Composite;
import com.tf.chameleon.space.filter.CompositeFilter;
import com.tf.chameleon.space.filter.FilterMode;
import com.tf.chameleon.time.anim.AnimationDirection;

/**
 * An alpha fade using alpha values of 0.0 and 1.0 only
 *
 */
public class AlphaFadeTemplate extends CompositeFilter {

	
	
	public AlphaFadeTemplate(FilterMode source, AnimationDirection transition) {
		super(source, transition);
	}

	@Override
	protected Composite createComposite(float t) {
		if (phase != null) {
			switch (phase) {
			case IN:	return srcComposite(t);
			case OUT:	return clearComposite(t);
			}
		}
		return null;
	}
	
	private static final Composite SRC = AlphaComposite.Src;
	private static final Composite DST = AlphaComposite.Dst;
	/**
	 * The SRC rule with extra alpha 0 replaces destination pixels with fully transparent ones.
	 */
	private static final Composite TRANSPARENT = AlphaComposite.getInstance(AlphaComposite.SRC, 0);

	protected Composite srcComposite(float t) {
		if (source != null) {
			switch ((FilterMode) source) {
			case FADE:		return SRC;
			case DISSOLVE:	return t >= .5f? SRC : DST;
			}
		}
		return null;
	}
	
	protected Composite clearComposite(float t) {
		if (source != null) {
			switch ((FilterMode) source) {
				case FADE:		return null;
				case DISSOLVE:	return TRANSPARENT;
			}
		}
		return null;
	}


}
