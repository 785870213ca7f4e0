package com.tf.chameleon.time.media;

/**
 * The node of a video model.
 */
public class VideoNode extends MediaNode
{
	public VideoNode(VideoElement model)
	{
		// Media and identifier are read once, here; later model changes are not seen.
		super(model, model.getMedia(), model.getMediaId());
	}
}
