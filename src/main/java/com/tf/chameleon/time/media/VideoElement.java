package com.tf.chameleon.time.media;

import com.tf.chameleon.time.TimeNode;

/**
 * The model of a video node: a timed node that plays a media object.
 */
public interface VideoElement extends TimeNode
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
