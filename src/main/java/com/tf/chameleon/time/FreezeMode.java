package com.tf.chameleon.time;

/**
 * The SMIL fill of a node: what stays when its active interval ends.
 */
public enum FreezeMode
{
	/**
	 * DEFAULT and INHERIT are resolved from fillDefault; AUTO becomes FREEZE or REMOVE.
	 */
	REMOVE, FREEZE, HOLD, TRANSITION, AUTO, DEFAULT, INHERIT
}
