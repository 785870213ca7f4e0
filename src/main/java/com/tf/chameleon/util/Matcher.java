package com.tf.chameleon.util;

/**
 * Tells whether an object meets a condition.
 */
public interface Matcher
{
	/**
	 * The object may be of any type; each implementation casts as it needs.
	 */
	public boolean matches(Object o);
}
