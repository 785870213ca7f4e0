/*
 * Watches the frames of a transition and, once the transition's root time range has ended, queues
 * the change to the next scene on the Swing event thread.
 */
package com.tf.chameleon;

import com.tf.chameleon.time.TimeAdapter;
import com.tf.chameleon.time.TimeNodeView;
import com.tf.chameleon.time.TimeNodeEvent;
import com.tf.chameleon.time.TimeRange;

import java.util.List;

import javax.swing.SwingUtilities;

class TransitionListener extends TimeAdapter{
	final Chameleon chameleon;
	final TransitionGraph graph;
	final Scene nextScene;
	TransitionListener(Chameleon chameleon, TransitionGraph graph, Scene nextScene) {
		super();
		this.chameleon = chameleon;
		this.graph = graph;
		this.nextScene = nextScene;
	}
	/**
	 * Schedules a deferred scene change, depending on the last
	 * active range of the transition's root time node.
	 */
	@Override
	public void onFrameUpdated(TimeNodeEvent event) {
		TimeNodeView node = graph.getTimegraph().getRoot();
		// Without an active stack the transition has not started, so there is nothing to test.
		List list = node.getActiveStack();
		if(list == null ){
			return;
		}
		// The last entry of the active stack is the range tested, and the event time is first
		// converted to the root's time.
		TimeRange range = (TimeRange)list.get(list.size()-1);
		if(range.hasEndedAt(node.convertToRoot(event.getTime()))){
			SwingUtilities.invokeLater(new DeferredSceneChange(this));
		}
	}
}
