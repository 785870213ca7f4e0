/*
 * A timing node model that exposes its list of child models.
 */
package com.tf.chameleon.time;

import java.util.List;

public interface TimeContainer extends TimeNode
{
	public List getChildren();
}
