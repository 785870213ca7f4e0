package com.tf.chameleon.util;

/**
 * Hears a {@link Clock}.
 */
public interface PlaybackListener
{
	/** The clock started. */
	public void started(PlaybackEvent evt);

	/** The clock stopped. */
	public void stopped(PlaybackEvent evt);

	/** The clock resumed. */
	public void resumed(PlaybackEvent evt);

	/** The clock paused. */
	public void paused(PlaybackEvent evt);

	/** The clock ticked. */
	public void ticked(PlaybackEvent evt);
}
