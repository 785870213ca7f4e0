package com.tf.chameleon.space.filter;

import com.tf.chameleon.time.anim.AnimationDirection;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * An abstract composite filter class.
 */
public abstract class CompositeFilter extends BaseFilter {
	
	/**
	 * Constructor.
	 * @param source	the source to be used for this filter.
	 * @param phase	   	the phase to be used for this filter.
	 */
	protected CompositeFilter(Named source, AnimationDirection phase) {
		super(source, phase);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void apply(Graphics2D g, Rectangle2D bounds, float alpha) {
		// Clamps alpha to [0, 1]; for example 1.3 becomes 1 and -0.2 becomes 0.
		alpha = Math.max(0f, Math.min(alpha, 1f));
		
		Composite comp = createComposite(alpha);
		// A null composite leaves the current composite of the graphics in place.
		if(comp != null) { g.setComposite(comp); }
	}
	
	protected abstract Composite createComposite(float alpha);
}
