package com.tf.chameleon.space.filter;

/**
 * Filter source of an alpha composite filter.
 */
public enum FilterMode implements Named {
	FADE,
	DISSOLVE;

	/**
	 * Returns "FADE" or "DISSOLVE"; renaming a constant changes this name.
	 */
	public String getName() {
		return name();
	}
}
