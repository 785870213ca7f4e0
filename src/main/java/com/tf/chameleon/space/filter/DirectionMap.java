/*
 * Builds a table, filled once when the class initializes, that maps each Direction constant's
 * ordinal to a fixed case index from 1 to 8.
 */
package com.tf.chameleon.space.filter;

/**
 * Package-level helper mapping the {@link Direction} values to switch case indices.
 */
class DirectionMap {	
	
	/**
	 * Sized from Direction.values(), so any constant not assigned below keeps index 0.
	 */
	static final int[] ordinals = new int[Direction.values().length];
	static {
		try {
			// Each assignment has its own try, so a NoSuchFieldError for one constant still lets
			// the remaining entries be filled.
			ordinals[Direction.LEFT.ordinal()] = 1;
		} catch (NoSuchFieldError cnfe) {}

		try {
			ordinals[Direction.UP.ordinal()] = 2;
		} catch (NoSuchFieldError cnfe) {}
		
		try {
			ordinals[Direction.RIGHT.ordinal()] = 3;
		} catch (NoSuchFieldError cnfe) {}
		
		try {
			ordinals[Direction.DOWN.ordinal()] = 4;
		} catch (NoSuchFieldError cnfe) {}

		try {
			ordinals[Direction.LEFT_UP.ordinal()] = 5;
		} catch (NoSuchFieldError cnfe) {}

		try {
			ordinals[Direction.RIGHT_UP.ordinal()] = 6;
		} catch (NoSuchFieldError cnfe) {}

		try {
			ordinals[Direction.LEFT_DOWN.ordinal()] = 7;
		} catch (NoSuchFieldError cnfe) {}

		try {
			ordinals[Direction.RIGHT_DOWN.ordinal()] = 8;
		} catch (NoSuchFieldError cnfe) {}

	}
}
