package com.tf.chameleon.space.filter;

/**
 * This is an interface to establish a way for filters to provide their class for 
 * instantiation.
 */
public interface ClassSource {

	/**
	 * Return the target class for a filter.
	 * @return a target class for a filter, or <code>null</code> if the class 
	 *         could not be determined.
	 */
	public Class getTargetClass();
}
