package com.tf.chameleon.space.filter;

/**
 * Filter source giving the direction of a slide or wipe.
 */
public enum Direction implements Named {
	LEFT,
	UP,
	RIGHT,
	DOWN,
	LEFT_UP,
	RIGHT_UP,
	LEFT_DOWN,
	RIGHT_DOWN,
	TOP_LEFT,
	TOP_RIGHT,
	BOTTOM_LEFT,
	BOTTOM_RIGHT;

	/**
	 * The name is the constant's identifier, e.g. "LEFT_UP".
	 */
	public String getName() {
		return name();
	}
}
