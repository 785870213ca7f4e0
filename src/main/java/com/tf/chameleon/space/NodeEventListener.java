package com.tf.chameleon.space;

/**
 * Listener notified when a space node changes.
 */
public interface NodeEventListener {

	/**
	 * Invoked whenever node change occurs in a monitored property
	 * 
	 * @param event
	 */
	public void onEvent(SpaceEvent event);
	
}
