/*
 * Base of the time nodes. It keeps one node's timing settings (duration, repeat duration and
 * count, min, max, fill and restart with their defaults, speed and timing function). It also keeps
 * lists of begin and end entries, a map from event source to handler, a list of attached nodes and
 * a link to the parent container. Every accessor stores or returns a field without checks or
 * computation, so null is accepted and the last set wins.
 */
package com.tf.chameleon.time.impl;

import com.tf.chameleon.time.Event;
import com.tf.chameleon.time.FreezeMode;
import com.tf.chameleon.time.MathFunction;
import com.tf.chameleon.time.TimeChild;
import com.tf.chameleon.time.TimeContainer;
import com.tf.chameleon.time.TimeHandler;
import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.util.Interval;
import com.tf.chameleon.util.Offset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractTimeNode implements TimeNode {
	/**
	 * Final, fixed by the constructor; it is what getValue returns.
	 */
	private final Object model;
	private String name;

	private final List begins;
	private final List ends;
	private final Map eventHandlers;

	private Offset duration;
	private Offset repeatDuration;
	private Interval repeatCount;
	private Offset min;
	private Offset max;
	private FreezeMode fill;
	private FreezeMode fillDefault;
	private Event restart;
	private Event restartDefault;
	private MathFunction timingFunction;
	private Interval speed;

	private final List attachedNodes;

	private TimeContainer parentNode;

	protected AbstractTimeNode(final Object model, final String name) {
		this.model = model;
		this.name = name;

		// Each collection is created once here with room for one entry and grows as needed; the
		// getters hand out these same instances.
		this.eventHandlers = new HashMap(1);
		this.begins = new ArrayList(1);
		this.ends = new ArrayList(1);
		this.attachedNodes = new ArrayList(1);
	}

	public Object getValue() {
		return model;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	/**
	 * The begin and end lists are live, so callers may change them; addBegin and addEnd keep call
	 * order and allow duplicates.
	 */
	public List getBegins() {
		return this.begins;
	}

	public void addBegin(final TimeChild begin) {
		this.begins.add(begin);
	}

	public List getEnds() {
		return this.ends;
	}

	public void addEnd(final TimeChild end) {
		this.ends.add(end);
	}

	public Map getEventHandlers() {
		return this.eventHandlers;
	}

	/**
	 * One handler per source: putting a second handler for an equal source replaces the first, as
	 * HashMap does.
	 */
	public void putEventHandler(final TimeChild source, final TimeHandler target) {
		this.eventHandlers.put(source, target);
	}

	public Offset getDuration() {
		return duration;
	}

	public void setDuration(final Offset value) {
		this.duration = value;
	}

	public Offset getRepeatDuration() {
		return this.repeatDuration;
	}

	public void setRepeatDuration(final Offset value) {
		this.repeatDuration = value;
	}

	public Interval getRepeatCount() {
		return repeatCount;
	}

	public void setRepeatCount(final Interval value) {
		this.repeatCount = value;
	}

	public Offset getMin() {
		return this.min;
	}

	public void setMin(final Offset value) {
		this.min = value;
	}

	public Offset getMax() {
		return this.max;
	}

	public void setMax(final Offset value) {
		this.max = value;
	}

	public FreezeMode getFill() {
		return fill;
	}

	public void setFill(final FreezeMode value) {
		this.fill = value;
	}

	public FreezeMode getFillDefault() {
		return this.fillDefault;
	}

	public void setFillDefault( final FreezeMode value) {
		this.fillDefault = value;
	}

	public Event getRestart() {
		return restart;
	}

	public void setRestart(final Event value) {
		this.restart = value;
	}

	public Event getRestartDefault() {
		return this.restartDefault;
	}

	public void setRestartDefault(final Event value) {
		this.restartDefault = value;
	}

	public Interval getSpeed() {
		return speed;
	}
	
	public void setSpeed(final Interval value) {
		this.speed = value;
	}

	public MathFunction getTimingFunction() {
		return timingFunction;
	}

	public void setTimingFunction(final MathFunction value) {
		this.timingFunction = value;
	}

	public List getAttachedNodes() {
		return this.attachedNodes;
	}

	/**
	 * Appends to the attached node list, not to any container's children, and does not set the
	 * child's parent node.
	 */
	public void addChild(final TimeNode value) {
		this.attachedNodes.add(value);
	}

	public TimeContainer getParentNode() {
		return parentNode;
	}

	/**
	 * Only stores the link; it does not add this node to that container.
	 */
	public void setParentNode(final TimeContainer value) {
		this.parentNode = value;
	}

	public String getDisplayName() {
		return "TimeNodeImpl... Not yet";
	}
}
