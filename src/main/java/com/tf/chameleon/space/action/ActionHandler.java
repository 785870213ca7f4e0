package com.tf.chameleon.space.action;

import com.tf.chameleon.space.SpacePathEvent;

import java.util.EventListener;

/**
 * Listener that handles space path events.
 */
public interface ActionHandler extends EventListener{

	/**
	 * Handles an event of a space path.
	 * @param event 		the path event to be processed.
	 * @throws Exception 	if handling the event fails.
	 */
	public void perform(SpacePathEvent event) throws Exception;
	
	/**
	 * Retrieves the name of this handler.
	 * @return the name of this handler.
	 */
	public String getName();
}
