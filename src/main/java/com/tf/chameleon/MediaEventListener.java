package com.tf.chameleon;

import java.util.EventListener;

/**
 * The listener of media events.
 */
public interface MediaEventListener extends EventListener {
	/**
	 * Call-back method on receiving a media event.
	 * @param event the media event.
	 */
	public void onMediaEvent(MediaEvent event);
}
