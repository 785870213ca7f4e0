package com.tf.chameleon.space.filter;

import com.tf.chameleon.time.anim.AnimationDirection;

/**
 * A factory for creating filters.
 */
public interface FilterFactory2  {

	/** 
	 * Creates a filter.
	 * @param  clazz	the class for the filter.
	 * @param  source	the filter type source.
	 * @param  phase	the phase in which the filter should operate.
	 * @return a new filter, or <code>null</code> if one could not be created.
	 */
	public BaseFilter create(ClassSource clazz, Named source, AnimationDirection phase);
	
}
