package com.tf.chameleon.time;

import com.tf.chameleon.util.Offset;

/**
 * Adds an end point for its child at the current time.
 */
public class ImmediateNode extends AbstractWrapper {

	public ImmediateNode(TimeChild child) {
		super(child);
	}

	/**
	 * The handled event is ignored; the end point always uses the current time on the root
	 * timeline.
	 */
	public void apply(TimedEvent event, TimeNodeView node) {
		// Convert current time into base time line.
		Offset now = node.convertToRoot(Offset.now());
		
		// Add an end point at the current time.
		node.addEndPoint(new TimePoint(now, child));
	}

}
