/*
 * Turns navigation events drained from the timegraph into scene changes: each update scans the
 * drained events and, for the first NEXT or PREVIOUS event the current scene allows, queues the
 * matching scene task on the Swing event thread.
 */
package com.tf.chameleon;

import com.tf.chameleon.time.EventType;
import com.tf.chameleon.time.TimeAdapter;
import com.tf.chameleon.time.TimeNodeEvent;
import com.tf.chameleon.time.TimedEvent;

import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Moves to the next or previous scene when a navigation event of a {@link TimeNodeEvent} fires.
 */
class KeyNavigationListener extends TimeAdapter{
	final Chameleon chameleon;
	private KeyNavigationListener(Chameleon chameleon){
		this.chameleon = chameleon;
	}
	KeyNavigationListener(Chameleon chameleon, Marker tag){
		this(chameleon);
	}
	@Override
	public void onUpdate(TimeNodeEvent event) {
		// Returning after the first scheduled task means one update queues at most one scene
		// change; an event the scene cannot follow is passed over and the scan goes on.
		for(TimedEvent e:(List<TimedEvent>)event.getTimegraph().getDrained()){
			if(EventType.NEXT.equals(e.getEventType()) && chameleon.currentScene.isForwardable()){
				SwingUtilities.invokeLater(new NextSceneTask(this));
				return;
			} else if(EventType.PREVIOUS.equals(e.getEventType()) && (chameleon.currentScene.isRewindable())){
				SwingUtilities.invokeLater(new PreviousSceneTask(this));
				return;
			}
		}
		
	}
}
