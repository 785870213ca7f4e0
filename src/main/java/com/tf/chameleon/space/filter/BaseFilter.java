package com.tf.chameleon.space.filter;

import com.tf.chameleon.time.anim.AnimationDirection;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Abstract Filter class.  This merely establishes an API for applying a
 * filter to a graphics context.
 */
public abstract class BaseFilter {

	/**
	 * Display name of the filter; it is only read in toString.
	 */
	protected final Named source;
	protected final AnimationDirection phase;
	
	/**
	 * Constructor.
	 * @param source	the source to be used for this filter.
	 * @param phase	   	the phase to be used for this filter. <code>AnimationDirection.IN</code> for
	 * 					in-phase. <code>AnimationDirection.OUT</code> for out-phase.
	 */
	protected BaseFilter(Named source, AnimationDirection phase) {

		this.source = source;
		this.phase = phase;
	}

	/**
	 * Checks the filter phase to see if it is set to <code>AnimationDirection.OUT</code>.
	 * @return <code>true</code> if the phase is set to OUT; otherwise <code>false</code>.
	 */
	protected boolean isOut() {
		// A null phase counts as in-phase, because only an explicit OUT returns true.
		return AnimationDirection.OUT.equals(phase);
	}

	/**
	 * Applies this filter to the prospective graphics context.
	 * @param  g 	  the graphics to apply the filter to.
	 * @param  bounds the bounds of the graphics object(s) pertaining to the filter.
	 * @param  alpha  the filter percentage.
	 */
	public abstract void apply(Graphics2D g, Rectangle2D bounds, float alpha);

	/** 
	 * Return the description of this filter.
	 * @return the class name, source name and phase of this filter.
	 */
	@Override
	public String toString() {
		// For example "ZoomFilter(name)-" followed by the phase. The name part is skipped for a
		// null source and the phase part for a null phase.
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName());

		if (source != null) {
			sb.append("(").append(source.getName()).append(")");
		}
		if (phase != null) {
			sb.append("-").append(phase);
		}
		return sb.toString();
	}
}
