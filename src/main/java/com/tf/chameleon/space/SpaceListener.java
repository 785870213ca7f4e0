package com.tf.chameleon.space;

import java.util.EventListener;

/**
 * Listener designed for tree to listent the path event.
 * default implemention see {@link SpaceListenerAdapter}
 */
public interface SpaceListener extends EventListener{
	/**
	 * Invoked when space element is attached to a new view.
	 */
	void onAttach(SpacePathEvent event);
	/**
	 * Invoked when space element is detached from an existing view.
	 */
	void onDetach(SpacePathEvent event);
	/**
	 * Invoked when space element is visible
	 */
	void onShow(SpacePathEvent event);
	
	/**
	 * Invoked when space element is hidden
	 */
	void onHide(SpacePathEvent event);
	/**
	 * Invoked when space element is affected by some animation-effect
	 */
	void onUpdate(SpacePathEvent event);
	
}
