/*
 * Marks a TimeContainer as a group; it adds no methods of its own.
 */
package com.tf.chameleon.time;

public interface TimeGroup extends TimeContainer {
	
}
