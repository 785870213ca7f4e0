package com.tf.chameleon.space.filter;

/**
 * Package-level helper mapping the {@link InOutType} values to switch case indices.
 */
class InOutMap {
	
	/**
	 * Indexed by InOutType ordinal; IN maps to 1, OUT to 2, and anything else to 0.
	 */
	static final int[] ordinals = new int[InOutType.values().length];
	static {
		try {
			ordinals[InOutType.IN.ordinal()] = 1;
		} catch (NoSuchFieldError cnfe) {}

		try {
			ordinals[InOutType.OUT.ordinal()] = 2;
		} catch (NoSuchFieldError cnfe) {}
	}
}
