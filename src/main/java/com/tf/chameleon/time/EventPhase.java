package com.tf.chameleon.time;

/**
 * The begin or the end of a node's active interval.
 */
public enum EventPhase
{
	/**
	 * An EventMarkNode's phase chooses the referenced node's begin points or its end points.
	 */
	BEGIN, END
}
