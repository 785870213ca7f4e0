/*
 * Plays, pauses, stops or seeks a media object passed as a plain Object.
 */
package com.tf.chameleon;

public interface MediaAgent {

	public void play(Object image);

	public void pause(Object image);

	public void stop(Object image);

	public void seek(Object image, long millis);

}
