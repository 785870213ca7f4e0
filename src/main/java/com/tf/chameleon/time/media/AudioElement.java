package com.tf.chameleon.time.media;

import com.tf.chameleon.time.TimeNode;

/**
 * The model of an audio node: a timed node that plays a media object.
 */
public interface AudioElement extends TimeNode
{
	/**
	 * @return the media object handed to the media agent.
	 */
	public Object getMedia();

	/**
	 * @return the identifier of the media.
	 */
	public Object getMediaId();
}
