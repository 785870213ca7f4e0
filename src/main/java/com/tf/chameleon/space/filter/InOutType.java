package com.tf.chameleon.space.filter;

/**
 * Filter source of a shape clip: whether the shape closes in or opens out.
 */
public enum InOutType implements Named {
	IN,
	OUT;

	/**
	 * Returns "IN" or "OUT"; renaming a constant changes this name.
	 */
	public String getName() {
		return name();
	}
}
