package com.tf.chameleon.time;

import com.tf.chameleon.time.media.MediaNode;
import com.tf.chameleon.util.Matcher;

/** Matches media nodes with the specified media identifier. */
class MediaMatcher implements Matcher {
	
	final Object value;
	
	MediaMatcher(Object v) {
		this.value = v;
	}

	public boolean matches(Object obj) {
		return matches((TimeNodeView) obj);
	}

	/**
	 * A node with no media id never matches, even when the wanted value is null.
	 */
	public boolean matches(TimeNodeView obj) {
		if (obj instanceof MediaNode) {
			Object id = ((MediaNode) obj).getMediaId();
			return ((id != null) && id.equals(value));
		} else {
			return false;  // Not a media node.
		}
	}

}
