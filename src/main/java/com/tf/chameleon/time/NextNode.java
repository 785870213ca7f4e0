package com.tf.chameleon.time;

/**
 * Adds a NEXT event to the timeline of the node at the time of the handled event.
 */
public class NextNode extends AbstractWrapper {

	public NextNode(TimeChild child) {
		super(child);
	}
	
	public void apply(TimedEvent ev, TimeNodeView node) {
		Timegraph timeline = node.getTimeline();
		// The NEXT event takes the handled event's time, not the current time.
		timeline.record(EventType.NEXT.createEvent(timeline, ev.getTime())); 
	}

}
