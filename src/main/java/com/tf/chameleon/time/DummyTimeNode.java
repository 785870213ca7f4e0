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

	public List getChildren() {
		return Collections.emptyList();
	}

	public List getSubNodes() {
		return Collections.emptyList();
	}

	public Map getProperties() {
		return Collections.emptyMap();
	}

	public Offset getStartTime() {
		return null;
	}

	public Offset getEndTime() {
		return null;
	}

	public Interval getDuration() {
		return null;
	}

	public Offset getOffset() {
		return null;
	}

	public Offset getRange() {
		return null;
	}

	public FreezeMode getStartEvent() {
		return null;
	}

	public FreezeMode getEndEvent() {
		return null;
	}

	public Event getStartTrigger() {
		return null;
	}

	public Event getEndTrigger() {
		return null;
	}

	public String getDisplayName() {
		return this.getName();
	}

	public List getLinks() {
		return null;
	}

	public TimeContainer getParentNode() {
		return null;
	}

	public List getChildList() {
		return Collections.emptyList();
	}

	public Interval getBounds() {
		return null;
	}

	public MathFunction getMode() {
		return null;
	}

}
