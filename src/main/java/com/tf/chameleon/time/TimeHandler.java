/*
 * Action that applies a timed event to a given view node.
 */
package com.tf.chameleon.time;

public interface TimeHandler
{
	void apply(TimedEvent timedEvent, TimeNodeView view);
}
