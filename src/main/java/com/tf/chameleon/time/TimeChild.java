package com.tf.chameleon.time;

import com.tf.chameleon.util.Element;

public interface TimeChild extends Element
{
	public boolean isResolved();
	
	public Object getTarget();
	public Object getTimeSpec();
}
