package com.tf.chameleon.space;

/**
 * Kind of a {@link SpacePathEvent}: the mouse action on a space path.
 */
public enum SpaceEventType {
	/**
	 * One constant for each mouse action reported on a space path.
	 */
	PRESSED,
	RELEASED,
	CLICKED,
	ENTERED,
	EXITED
}
