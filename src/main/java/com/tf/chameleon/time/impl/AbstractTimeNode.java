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
	private final Object model;
	private String name;

	private final List inputs;
	private final List outputs;
	private final Map bindings;

	private Offset startOffset;
	private Offset endOffset;
	private Interval period;
	private Offset startLimit;
	private Offset endLimit;
	private FreezeMode startTrigger;
	private FreezeMode endTrigger;
	private Event startEvent;
	private Event endEvent;
	private MathFunction rootNode;
	private Interval timer;

	private final List children;

	private TimeContainer playback;

	protected AbstractTimeNode(final Object model, final String name) {
		this.model = model;
		this.name = name;

		this.bindings = new HashMap(1);
		this.inputs = new ArrayList(1);
		this.outputs = new ArrayList(1);
		this.children = new ArrayList(1);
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

	public List getBegins() {
		return this.inputs;
	}

	public void addBegin(final TimeChild input) {
		this.inputs.add(input);
	}

	public List getEnds() {
		return this.outputs;
	}

	public void addEnd(final TimeChild output) {
		this.outputs.add(output);
	}

	public Map getEventHandlers() {
		return this.bindings;
	}

	public void putEventHandler(final TimeChild source, final TimeHandler target) {
		this.bindings.put(source, target);
	}

	public Offset getDuration() {
		return startOffset;
	}

	public void setDuration(final Offset value) {
		this.startOffset = value;
	}

	public Offset getRepeatDuration() {
		return this.endOffset;
	}

	public void setRepeatDuration(final Offset value) {
		this.endOffset = value;
	}

	public Interval getRepeatCount() {
		return period;
	}

	public void setRepeatCount(final Interval value) {
		this.period = value;
	}

	public Offset getMin() {
		return this.startLimit;
	}

	public void setMin(final Offset value) {
		this.startLimit = value;
	}

	public Offset getMax() {
		return this.endLimit;
	}

	public void setMax(final Offset value) {
		this.endLimit = value;
	}

	public FreezeMode getFill() {
		return startTrigger;
	}

	public void setFill(final FreezeMode value) {
		this.startTrigger = value;
	}

	public FreezeMode getFillDefault() {
		return this.endTrigger;
	}

	public void setFillDefault( final FreezeMode value) {
		this.endTrigger = value;
	}

	public Event getRestart() {
		return startEvent;
	}

	public void setRestart(final Event value) {
		this.startEvent = value;
	}

	public Event getRestartDefault() {
		return this.endEvent;
	}

	public void setRestartDefault(final Event value) {
		this.endEvent = value;
	}

	public Interval getSpeed() {
		return timer;
	}
	
	public void setSpeed(final Interval value) {
		this.timer = value;
	}

	public MathFunction getTimingFunction() {
		return rootNode;
	}

	public void setTimingFunction(final MathFunction value) {
		this.rootNode = value;
	}

	public List getAttachedNodes() {
		return this.children;
	}

	public void addChild(final TimeNode value) {
		this.children.add(value);
	}

	public TimeContainer getParentNode() {
		return playback;
	}

	public void setParentNode(final TimeContainer value) {
		this.playback = value;
	}

	public String getDisplayName() {
		return "TimeNodeImpl... Not yet";
	}
}
