package com.tf.chameleon.space;

import java.util.EventListener;

/**
 * Listener designed for tree to listent the path event.
 * default implemention see {@link SpaceListenerAdapter}
 */
public interface SpaceListener extends EventListener{
	/**
	 * Invoked when the mouse is pressed on a space element.
	 */
	void onPress(SpacePathEvent event);
	/**
	 * Invoked when the mouse is released on a space element.
	 */
	void onRelease(SpacePathEvent event);
	/**
	 * Invoked when a space element is clicked.
	 */
	void onClick(SpacePathEvent event);
	
	/**
	 * Invoked when the mouse enters a space element.
	 */
	void onEnter(SpacePathEvent event);
	/**
	 * Invoked when the mouse exits a space element.
	 */
	void onExit(SpacePathEvent event);
	
}
