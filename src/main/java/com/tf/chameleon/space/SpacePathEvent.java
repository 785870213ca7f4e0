package com.tf.chameleon.space;

import java.util.EventObject;

/**
 * Event carrying a kind and the space path it concerns.
 */
public class SpacePathEvent extends EventObject{
	private static final long serialVersionUID = 1L;
	private SpaceEventType kind;
	private SpacePath path;

	/**
	 * The path is stored as given and may be null; only the source is checked, by EventObject.
	 */
	public SpacePathEvent(Object source, SpaceEventType kind, SpacePath path) {
		super(source);
		this.kind = kind;
		this.path = path;
	}

	public SpaceEventType getKind() {
		return this.kind;
	}

	public SpacePath getPath() {
		return this.path;
	}		
}
