package com.tf.chameleon.space.filter;

/**
 * Filter source of a split clip: the split axis and whether it opens in or out.
 */
public enum SplitMode implements Named {
	HORIZONTAL_IN,
	HORIZONTAL_OUT,
	VERTICAL_IN,
	VERTICAL_OUT;

	/**
	 * The name is the constant's identifier, e.g. "VERTICAL_OUT".
	 */
	public String getName() {
		return name();
	}
}
