package com.tf.chameleon.time;

import java.util.List;

// A container whose triggers are bound to timing actions of the given classes.
public interface LinkedTimeNode extends TimeContainer
{
	List getBeginTriggers();
	List getEndTriggers();
	
	/**
	 * Either action may be null. Its triggers then get no handlers.
	 */
	Class getBeginAction();
	Class getEndAction();
}
