/*
 * Event that carries a media action, a target value and an argument array. MediaDispatcher reads
 * the action and passes the value to the MediaAgent.
 */
package com.tf.chameleon;

import java.util.EventObject;

/**
 * The event to notify media playing / displaying.
 */
public class MediaEvent extends EventObject {

	private static final long serialVersionUID = 1;

	private final MediaAction type;
	private final Object value;
	private final Object[] args;

	public MediaEvent(Object source, MediaAction type, Object value, Object[] args) {
		super(source);
		this.type = type;
		this.value = value;
		this.args = args;
	}

	public MediaAction getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}

	public Object[] getArgs() {
		return args;
	}

}
