package com.tf.chameleon.time;

import com.tf.chameleon.util.Offset;
import java.util.Iterator;

/**
 * Applied to a group: stops children that are active but finished, and starts
 * the first child that has nothing active.
 */
public class ChildrenNode extends AbstractWrapper {

	public ChildrenNode(TimeChild child) {
		super(child);
	}

	/**
	 * Only groups have children to drive; any other node is left unchanged.
	 */
	public void apply(TimedEvent event, TimeNodeView node) {
		if (node instanceof NodeGroup)
			applyToChildren((NodeGroup) node);
	}

	private void applyToChildren(NodeGroup group) {
		// Read once, so every stop and start point in this pass uses the same instant.
		Offset now = Offset.now();

		// Only an active group affects its children.
		if (!group.isActiveNow())
			return;

		// At most one child is started per call. Children after the first idle one are not
		// examined, so they get neither stop nor start points.
		for (Iterator itr = group.getDependencies().iterator(); itr.hasNext();) {
			// Apply to children left to right.
			TimeNodeView tn = (TimeNodeView) itr.next();
			
			// Shut down children that are active but already finished.
			if (tn.isActiveNow() && tn.isFinished()) {
				addStopEvents(tn, now);
			}
			// Start the first child that has nothing active.
			if (!tn.hasActive()) {
				addStartEvents(tn, now);
				break;
			}
		}
	}
	
	/** Add a begin point at the given time, and an end point if the computed end time is zero. */
	private void addStartEvents(TimeNodeView node, Offset time) {
        Offset firetime = node.convertToRoot(time);
        node.addBeginPoint(new TimePoint(firetime, child));  
        // The end is derived from the root-timeline begin time and Offset.STEP.
        Offset endtime = node.computeTime(firetime, Offset.STEP);
        if (endtime.isZero())
        	node.addEndPoint(new TimePoint(endtime, child));  
	}

	private void addStopEvents(TimeNodeView node, Offset time) {
        Offset firetime = node.convertToRoot(time);
        node.addEndPoint(new TimePoint(firetime, child));  
	}

}
