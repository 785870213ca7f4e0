package com.tf.chameleon.space.filter;

/**
 * How a {@link ClipFilter} reverses its clip in the out phase: by taking the
 * area outside the shape, or by running the parameter backwards.
 */
public enum ParameterMode {
	/**
	 * This enum is not Named, unlike the filter source enums.
	 */
	REVERSE_AREA,
	REVERSE_PARAMETER
}
