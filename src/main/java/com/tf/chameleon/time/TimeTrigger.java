/*
 * A TimeChild that fires at a fixed Offset; in this base class it matches no event, is not
 * relative and has null value and key.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.util.Offset;

/**
 * A trigger at a fixed time.
 */
public class TimeTrigger implements TimeChild {

	public static final TimeTrigger ZERO = new TimeTrigger(Offset.NONE);
	
	private Offset time;

	public TimeTrigger(Offset time) {
		this.time = time;
	}

	public Offset getTime() {
		return time;
	}
	
	public boolean matches(TimedEvent event) {
		return false;
	}

	/**
	 * Arguments that are not TimedEvents throw ClassCastException from the cast.
	 */
	public boolean matches(Object o) {
		return matches((TimedEvent) o);
	}
	
	public boolean isRelative() {
		return false;
	}
	
	public Object getValue() {
		return null;
	}
	
	public Object getKey() {
		return null;
	}

	public String toString() {
		return "@" + time.toString() + "ms";
	}

}
