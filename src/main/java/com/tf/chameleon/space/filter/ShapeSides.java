package com.tf.chameleon.space.filter;

/**
 * Filter source giving a number of sides (the spokes of a spoke wipe).
 */
public class ShapeSides implements Named {

	private final int count;

	/**
	 * Constructor.
	 * @param count	the number of sides.
	 */
	public ShapeSides(int count) {
		this.count = count;
	}

	/**
	 * Returns the number of sides.
	 * @return the number of sides.
	 */
	public int getCount() {
		return count;
	}

	public String getName() {
		// The name is the count in decimal, e.g. 8 gives "8"; any int is kept, including zero and
		// negatives.
		return String.valueOf(count);
	}
}
