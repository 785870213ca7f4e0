package com.tf.chameleon.time;

import com.tf.chameleon.util.Offset;

/**
 * Adds a begin point for its child, delayed by the trigger's time when the
 * child is a {@link TimeTrigger}.
 */
public class DelayNode extends AbstractWrapper {

	public DelayNode(TimeChild child) {
		super(child);
	}

	public void apply(TimedEvent event, TimeNodeView node) {
		// Convert current time into base time line.
        Offset now = node.convertToRoot(Offset.now());

		// A time trigger delays the start by its time; otherwise the child starts immediately.
		if (child instanceof TimeTrigger)
			now = now.add(((TimeTrigger) child).getTime());
		
		// The delay is added after conversion, so it counts on the root timeline: root 1000 plus
		// 500 begins at 1500.
		node.addBeginPoint(new TimePoint(now, child));
	}

}
