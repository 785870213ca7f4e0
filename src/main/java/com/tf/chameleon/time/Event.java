package com.tf.chameleon.time;

/**
 * The SMIL restart of a node: when it may begin again.
 */
public enum Event
{
	/**
	 * DEFAULT and INHERIT are resolved through the parent chain; the final fallback is ALWAYS.
	 */
	ALWAYS, WHENNOTACTIVE, NEVER, DEFAULT, INHERIT
}
