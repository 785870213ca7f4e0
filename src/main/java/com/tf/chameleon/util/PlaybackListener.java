package com.tf.chameleon.util;

/**
 * Hears a {@link Clock}.
 */
public interface PlaybackListener
{
	/** The clock started. */
	public void attached(PlaybackEvent evt);

	/** The clock stopped. */
	public void detached(PlaybackEvent evt);

	/** The clock resumed. */
	public void shown(PlaybackEvent evt);

	/** The clock paused. */
	public void hidden(PlaybackEvent evt);

	/** The clock ticked. */
	public void changed(PlaybackEvent evt);
}
