package com.tf.chameleon.util;

/**
 * Turns a value into an adjusted one.
 */
public interface Adjustable
{
	/**
	 * Untyped; what an adjusted value is rests with each implementation.
	 */
	public Object adjust(Object value);
}
