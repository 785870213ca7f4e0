package com.tf.chameleon.time;

import com.tf.chameleon.util.Offset;
import com.tf.chameleon.util.Ordered;
import java.util.EventObject;

public class TimedEvent extends EventObject implements Ordered {

	private static final long serialVersionUID = 1L;

	private final EventType eventType;

	private final Offset time;

	private boolean fired;

	/**
	 * EventObject rejects a null source, and equals relies on it being non-null.
	 */
	public TimedEvent(Object source, EventType eventType, Offset time) {
		super(source);
		this.eventType = eventType;
		this.time = time;
		this.fired = false;
	}

	public boolean isFired() {
		return fired;
	}

	/**
	 * One-way: nothing clears the flag once set.
	 */
	public void markFired() {
		fired = true;
	}

	public EventType getEventType() {
		return eventType;
	}

	public Offset getTime() {
		return time;
	}

	/** Compare two times using only the {@link #getTime()} method. 
	 * Used to implement the {@link #compareTo(Object)} method required 
	 * by {@link Comparable}. This allows the natural ordering of time 
	 * events to be independent of the type and source of the events. */
	public int compareByTime(Ordered o1) {
		return time.compareByTime(o1.getTime());
	}

	/** @return true if the event type, source, and time are the same. */
	public boolean equals(Object o1) {
		// The fired flag is not compared, so a fired and an unfired copy are equal.
		if (o1 instanceof TimedEvent) {
			TimedEvent e = (TimedEvent) o1;
			return source.equals(e.source) 
						&& eventType.equals(e.eventType)
						&& time.equals(e.time);
		}
		return false;
	}
	
	public String toString() {
		String src;
		if (source instanceof TimeNodeView) {
			TimeNode n = ((TimeNodeView) source).getSource();
			src = n.getName() + "[" + n.getValue() + "]";
		} else {
			src = source.toString();
		}
		return this.getClass().getSimpleName() + "(" + src + "." + eventType + "@" + time.toString() + ")";
	}

	/**
	 * Ordering uses time only, so events of different type or source at the same time compare as
	 * 0.
	 */
	public int compareTo(Object obj) {
		return compareByTime((Ordered) obj);
	}

}
