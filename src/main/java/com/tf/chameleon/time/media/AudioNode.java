package com.tf.chameleon.time.media;

/**
 * The node of an audio model.
 */
public class AudioNode extends MediaNode
{
	public AudioNode(AudioElement model)
	{
		// Media and identifier are read once, here; later model changes are not seen.
		super(model, model.getMedia(), model.getMediaId());
	}
}
