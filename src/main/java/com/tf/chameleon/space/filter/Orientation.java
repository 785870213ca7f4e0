package com.tf.chameleon.space.filter;

/**
 * Filter source giving the orientation of stripes, lines, grids and bars.
 */
public enum Orientation implements Named {
	HORIZONTAL,
	VERTICAL;

	/**
	 * Returns "HORIZONTAL" or "VERTICAL"; a rename changes the name.
	 */
	public String getName() {
		return name();
	}
}
