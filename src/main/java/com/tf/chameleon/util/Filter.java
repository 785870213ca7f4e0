package com.tf.chameleon.util;

/**
 * Accepts or refuses an object.
 */
public interface Filter<T>
{
	/**
	 * True accepts; null handling is left to each implementation.
	 */
	public boolean accept(T t);
}
