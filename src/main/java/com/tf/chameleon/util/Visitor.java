package com.tf.chameleon.util;

/**
 * Is handed each object of a traversal.
 */
public interface Visitor
{
	/**
	 * The object is untyped; each visitor tests and casts as it needs.
	 */
	public void visit(Object o);
}
