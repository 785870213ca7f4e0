package com.tf.chameleon.time;

import com.tf.chameleon.util.Offset;

/**
 * The kinds of {@link TimedEvent}.
 */
public enum EventType
{
	BEGIN, END, CLICK, DOUBLE_CLICK, MOUSE_OVER, MOUSE_OUT, NEXT, PREVIOUS, STOP_AUDIO, TIME_ELLAPSED;

	/**
	 * @return an event of this type from the source at the time.
	 */
	public TimedEvent createEvent(Object source, Offset time)
	{
		// TimeNodeView records BEGIN and END with this and passes TIME_ELLAPSED to time-trigger
		// handlers.
		return new TimedEvent(source, this, time);
	}
}
