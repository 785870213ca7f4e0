/*
 * Matches AbstractAnimation view nodes whose target SpaceNode is non-null and equals the stored
 * value; other node kinds never match, and non-TimeNodeView arguments throw ClassCastException.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.time.anim.AbstractAnimation;
import com.tf.chameleon.util.Matcher;

class SpaceMatcher implements Matcher {
	
	final Object value;
	
	SpaceMatcher(Object value) {
		this.value = value;
	}

	public boolean matches(Object obj) {
		return matches((TimeNodeView) obj);
	}

	public boolean matches(TimeNodeView obj) {
		if (obj instanceof AbstractAnimation) {
			SpaceNode n = ((AbstractAnimation) obj).getTargetSpace();
			return ((n != null) && n.equals(value));
		} else {
			return false;  // Nonanimation node.
		}
	}

}
