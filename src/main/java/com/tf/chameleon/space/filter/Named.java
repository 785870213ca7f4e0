package com.tf.chameleon.space.filter;

/**
 * An item that has a name.
 */
public interface Named {
	/**
	 * Every filter source implements this; the name appears in BaseFilter.toString.
	 */
	public String getName();
}
