package com.tf.chameleon.time.media;

import com.tf.chameleon.MediaAction;
import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.time.TimeNodeView;

/**
 * A node that plays a media object: it tells the timegraph's media listeners to play
 * the media when its active interval begins and to stop it when the interval ends.
 */
public abstract class MediaNode extends TimeNodeView
{
	/**
	 * Both are fixed at construction; the model is not asked again.
	 */
	private final Object media;
	private final Object mediaId;

	protected MediaNode(TimeNode model, Object media, Object mediaId)
	{
		super(model);
		this.media = media;
		this.mediaId = mediaId;
	}

	/**
	 * @return the media object handed to the media agent.
	 */
	public Object getMedia()
	{
		return media;
	}

	/**
	 * @return the identifier of the media.
	 */
	public Object getMediaId()
	{
		return mediaId;
	}

	@Override
	protected void onSegmentBegin()
	{
		super.onSegmentBegin();
		// The superclass hook runs first; PLAY then carries the stored media with an empty
		// argument array.
		this.timeline.postMediaAction(MediaAction.PLAY, this.getMedia(), new Object[0]);
	}

	@Override
	protected void onSegmentEnd()
	{
		super.onSegmentEnd();
		// STOP carries the same stored object as PLAY, so listeners can pair the two.
		this.timeline.postMediaAction(MediaAction.STOP, this.getMedia(), new Object[0]);
	}
}
