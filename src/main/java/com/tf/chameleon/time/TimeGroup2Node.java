/*
 * View of a TimeGroup2 model that uses NodeParent behaviour without any changes.
 */
package com.tf.chameleon.time;

public class TimeGroup2Node extends NodeParent
{
	public TimeGroup2Node(final TimeGroup2 group)
	{
		super(group);
	}

}
