package com.tf.chameleon;

import java.util.EventListener;

/**
 * The listener of command events.
 */
public interface CommandEventListener extends EventListener {
	/**
	 * Call-back method on receiving a command event.
	 * @param event the command event.
	 */
	public void onCommand(SceneEvent event);
}
