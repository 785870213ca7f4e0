/*
 * A TimeGroup2 with no timing content: most of its list accessors and its map accessor return
 * empty immutable collections from Collections, and each Offset, Interval, FreezeMode, Event,
 * parent, speed and timing-function accessor returns null, so callers must check for null.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.util.Interval;
import com.tf.chameleon.util.Offset;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class DummyTimeNode implements TimeGroup2 {

	public Object getValue() {
		return "DUMMY";
	}

	public String getName() {
		return "DummyTimeNode";
	}

	public List getBegins() {
		return Collections.emptyList();
	}

	public List getEnds() {
		return Collections.emptyList();
	}

	public Map getEventHandlers() {
		return Collections.emptyMap();
	}

	public Offset getDuration() {
		return null;
	}

	public Offset getRepeatDuration() {
		return null;
	}

	public Interval getRepeatCount() {
		return null;
	}

	public Offset getMin() {
		return null;
	}

	public Offset getMax() {
		return null;
	}

	public FreezeMode getFill() {
		return null;
	}

	public FreezeMode getFillDefault() {
		return null;
	}

	public Event getRestart() {
		return null;
	}

	public Event getRestartDefault() {
		return null;
	}

	public String getDisplayName() {
		return this.getName();
	}

	/**
	 * Unlike getBegins, getEnds and getChildren, this returns null rather than an empty list, so
	 * iterating it without a check throws NullPointerException.
	 */
	public List getAttachedNodes() {
		return null;
	}

	public TimeContainer getParentNode() {
		return null;
	}

	public List getChildren() {
		return Collections.emptyList();
	}

	public Interval getSpeed() {
		return null;
	}

	public MathFunction getTimingFunction() {
		return null;
	}

}
