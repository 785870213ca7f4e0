/*
 * View of a TimeGroup model that uses NodeParent behaviour without any changes.
 */
package com.tf.chameleon.time;

public class TimeGroupNode extends NodeParent
{
	public TimeGroupNode(final TimeGroup group)
	{
		super(group);
	}
}
