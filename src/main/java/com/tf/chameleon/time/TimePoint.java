package com.tf.chameleon.time;

import com.tf.chameleon.util.Offset;
import com.tf.chameleon.util.Ordered;
import java.util.Objects;

/**
 * Marks a time in a timing graph, together with the trigger that produced it.
 */
public class TimePoint implements Ordered {

	/** Special time indicating that a point is missing. */
	static final TimePoint EMPTY = new TimePoint(Offset.NONE, TimeTrigger.ZERO);
	
	private Offset time;
	private final TimeChild trigger;
	
	public TimePoint(Offset time, TimeChild trigger) {
		this.time = time;
		this.trigger = trigger;
	}
	
	public Offset getTime() {
		return time;
	}
	
	/** Change the time of this point. */
	void setTime(Offset nt) {
		// Also called by TimeRange.setStart to move registered points; the shared EMPTY point must
		// never be changed this way.
		time = nt;
	}
	
	TimeChild getTrigger() {
		return trigger;
	}
	
	boolean isNegative() {
		return time.isNegative();
	}
	
	boolean isPositive() {
		return time.isPositive();
	}
	
	/**
	 * Compare two times using only the {@link #getTime()} method.
	 * Used to implement the {@link #compareTo(Object)} method required
	 * by {@link Comparable}.
	 */
	public int compareByTime(Ordered o) {
		return time.compareByTime(o.getTime());
	}

	/**
	 * An empty offset always maps to the shared EMPTY point; any other gets a point with no
	 * trigger.
	 */
	static TimePoint of(Offset t) {
		if (t.isEmpty())
			return EMPTY;
		else
			return new TimePoint(t, null);
	}
	
	/** @return true if the time and trigger are equal */
	public boolean equals(Object o) {
		if (o instanceof TimePoint) {
			return time.equals(((TimePoint) o).time) &&
				   Objects.equals(trigger, ((TimePoint) o).trigger);
		} else {
			return false;
		}
	}
	
	public String toString() {
		return time + "(from " + trigger + ")";
	}

	/**
	 * Ordering ignores the trigger, so two points can compare as 0 yet be unequal.
	 */
	public int compareTo(Object o) {
		return compareByTime((Ordered) o);
	}

}
