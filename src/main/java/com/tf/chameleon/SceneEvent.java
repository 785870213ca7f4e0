/*
 * Event that ties a command kind, a name and a value to the source that raised it; all three
 * fields are final and set only in the constructor.
 */
package com.tf.chameleon;

import java.util.EventObject;

/**
 * Event carrying a kind, a name and a value.
 */
public class SceneEvent extends EventObject{
	private static final long serialVersionUID = 1L;
	private final CommandType kind;
	private final String name;
	private final Object value;

	public SceneEvent(Object source, CommandType kind, String name, Object value) {
		super(source);
		this.kind = kind;
		this.name = name;
		this.value = value;
	}

	public CommandType getKind() {
		return this.kind;
	}

	public String getName() {
		return this.name;
	}

	public Object getValue(){
		return this.value;
	}
	
}
