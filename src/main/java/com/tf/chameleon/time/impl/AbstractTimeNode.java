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

	public Object getModel() {
		return model;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public List getInputs() {
		return this.inputs;
	}

	public void addInput(final TimeChild input) {
		this.inputs.add(input);
	}

	public List getOutputs() {
		return this.outputs;
	}

	public void addOutput(final TimeChild output) {
		this.outputs.add(output);
	}

	public Map getBindings() {
		return this.bindings;
	}

	public void putBinding(final TimeChild source, final TimeHandler target) {
		this.bindings.put(source, target);
	}

	public Offset getStartOffset() {
		return startOffset;
	}

	public void setStartOffset(final Offset value) {
		this.startOffset = value;
	}

	public Offset getEndOffset() {
		return this.endOffset;
	}

	public void setEndOffset(final Offset value) {
		this.endOffset = value;
	}

	public Interval getPeriod() {
		return period;
	}

	public void setPeriod(final Interval value) {
		this.period = value;
	}

	public Offset getStartLimit() {
		return this.startLimit;
	}

	public void setStartLimit(final Offset value) {
		this.startLimit = value;
	}

	public Offset getEndLimit() {
		return this.endLimit;
	}

	public void setEndLimit(final Offset value) {
		this.endLimit = value;
	}

	public FreezeMode getStartTrigger() {
		return startTrigger;
	}

	public void setStartTrigger(final FreezeMode value) {
		this.startTrigger = value;
	}

	public FreezeMode getEndTrigger() {
		return this.endTrigger;
	}

	public void setEndTrigger( final FreezeMode value) {
		this.endTrigger = value;
	}

	public Event getStartEvent() {
		return startEvent;
	}

	public void setStartEvent(final Event value) {
		this.startEvent = value;
	}

	public Event getEndEvent() {
		return this.endEvent;
	}

	public void setEndEvent(final Event value) {
		this.endEvent = value;
	}

	public Interval getTimer() {
		return timer;
	}
	
	public void setTimer(final Interval value) {
		this.timer = value;
	}

	public MathFunction getRootNode() {
		return rootNode;
	}

	public void setRootNode(final MathFunction value) {
		this.rootNode = value;
	}

	public List getChildren() {
		return this.children;
	}

	public void addChild(final TimeNode value) {
		this.children.add(value);
	}

	public TimeContainer getPlayback() {
		return playback;
	}

	public void setPlayback(final TimeContainer value) {
		this.playback = value;
	}

	public String describe() {
		return "TimeNodeImpl... Not yet";
	}
}
