package com.tf.chameleon.util;

import java.util.EventObject;

/**
 * A change of a {@link Clock}, at the clock time it happened.
 */
public class PlaybackEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	private final Offset time;

	public PlaybackEvent(Clock source, Offset time)
	{
		super(source);
		// The time the clock read when it fired, which may precede handling.
		this.time = time;
	}

	public Offset getTime()
	{
		return time;
	}
}
