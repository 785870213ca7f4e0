/*
 * Matches any TimeNodeView that is a MediaNode, regardless of media id; non-view arguments throw
 * ClassCastException.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.time.media.MediaNode;
import com.tf.chameleon.util.Matcher;

/** Matches media nodes. */
class MediaNodeMatcher implements Matcher {

	public boolean matches(Object obj) {
		return matches((TimeNodeView) obj);
	}

	public boolean matches(TimeNodeView obj) {
		return obj instanceof MediaNode;
	}

}
