package com.tf.chameleon.util;

/**
 * A function of the given parameters.
 */
public abstract class Function
{
	/**
	 * Arguments come positionally in one untyped array; each subclass fixes their count and types.
	 */
	public abstract Object apply(Object[] parameters);
}
