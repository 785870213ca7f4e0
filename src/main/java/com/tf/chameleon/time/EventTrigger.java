package com.tf.chameleon.time;

import com.tf.chameleon.util.Offset;

/**
 * A trigger fired by an event of a given type, optionally from a given source.
 */
public class EventTrigger extends TimeTrigger {
	
	private final Object value;  // identifier
	private final EventType eventType;
	
	/**
	 * Instances come only from the static factories below, one per event type.
	 */
	private EventTrigger(Object value, EventType eventType, Offset time) {
		super(time);
		
		this.value = value;
		this.eventType = eventType;
	}
	
	public EventType getEventType() {
		return eventType;
	}
	
	/**
	 * Always relative, whereas a plain TimeTrigger reports false.
	 */
	public boolean isRelative() {
		return true;
	}
	
	public Object getValue() {
		return value;
	}
	
	/**
	 * Only BEGIN and END triggers expose their value as a key; others return null.
	 */
	public Object getKey() {
		return (isKeyed() ? value : null);
	}
	
	/**
	 * The event type must match first; the source is checked only after that.
	 */
	public boolean matches(TimedEvent event) {
		boolean b = event.getEventType().equals(eventType);
		if (b) {
			// Verify source of event.
			Object obj = event.getSource();
			// For BEGIN and END the value must be non-null, since equals is called on it.
			if (isKeyed()) {
				// If trigger on begin or end, sources need to be of type TimeNodeView
				// and have an equal value field.
				if (obj instanceof TimeNodeView) {
					// Compares against the value of the node behind the view, not the view itself.
					TimeNode tn = ((TimeNodeView) obj).getSource();	
					b = getKey().equals(tn.getValue());
				} else {
					b = false;
				}
			} else {
				// Any source is okay if constant not given; otherwise given
				// source must equal actual source.
				b = (value == null || value.equals(obj));
			}
		}
		return b;
	}

	public boolean matches(Object o) {
		return matches((TimedEvent) o);
	}
	
	private boolean isKeyed() {
		return EventType.BEGIN.equals(eventType) || EventType.END.equals(eventType);
	}
	
	public String toString() {
		return super.toString() + " after " + value + "." + eventType;
	}
	
	public static EventTrigger afterBegin(Object key, Offset offset) {
		return new EventTrigger(key, EventType.BEGIN, offset);
	}
	
	public static EventTrigger afterEnd(Object key, Offset offset) {
		return new EventTrigger(key, EventType.END, offset);
	}
	
	public static EventTrigger onClick(Object key, Offset offset) {
		return new EventTrigger(key, EventType.CLICK, offset);
	}
	
	public static EventTrigger onDoubleClick(Object key, Offset offset) {
		return new EventTrigger(key, EventType.DOUBLE_CLICK, offset);
	}
	
	public static EventTrigger onMouseOver(Object key, Offset offset) {
		return new EventTrigger(key, EventType.MOUSE_OVER, offset);
	}
	
	public static EventTrigger onMouseOut(Object key, Offset offset) {
		return new EventTrigger(key, EventType.MOUSE_OUT, offset);
	}
	
	public static EventTrigger onNext(Object key, Offset offset) {
		return new EventTrigger(key, EventType.NEXT, offset);
	}
	
	public static EventTrigger onPrevious(Object key, Offset offset) {
		return new EventTrigger(key, EventType.PREVIOUS, offset);
	}
	
	public static EventTrigger onStopAudio(Object key, Offset offset) {
		return new EventTrigger(key, EventType.STOP_AUDIO, offset);
	}

	
}
