/*
 * Forwards media events to the engine's current MediaAgent according to their action. Only PLAY,
 * PAUSE and STOP reach the agent, and the event's args are not passed on.
 */
package com.tf.chameleon;

class MediaDispatcher implements MediaEventListener {

	final Chameleon chameleon;

	MediaDispatcher(Chameleon chameleon) {
		this.chameleon = chameleon;
	}

	public void onMediaEvent(MediaEvent event) {
		MediaAgent agent = chameleon.getMediaAgent();
		if (agent != null) {
			MediaAction action = event.getType();
			Object image = event.getValue();
			switch (action) {
				case PLAY:
					agent.play(image);
					break;
				case PAUSE:
					agent.pause(image);
					break;
				case STOP:
					agent.stop(image);
					break;
			}
		}
	}

}
