package com.tf.chameleon.util;

/**
 * Something that stands at a time, and is ordered by that time.
 */
public interface Ordered extends Comparable
{
	/**
	 * The time ObjectList uses to place and find this object.
	 */
	public Offset getTime();

	/**
	 * Compares the times of this and the given object.
	 */
	public int compareByTime(Ordered o);
}
