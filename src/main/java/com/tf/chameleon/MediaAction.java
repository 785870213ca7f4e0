package com.tf.chameleon;

/**
 * The action of a media event: which method of {@link MediaAgent} receives it.
 */
public enum MediaAction {
	/**
	 * Each constant maps to the MediaAgent method of the same name.
	 */
	PLAY,
	PAUSE,
	STOP
}
