/*
 * Matches a TimeNodeView whose source node value equals the stored value; the stored value must be
 * non-null.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.util.Matcher;

class NodeValueMatcher implements Matcher {
	
	final Object value;
	
	NodeValueMatcher(Object v) {
		this.value = v;
	}

	public boolean matches(Object obj) {
		return matches((TimeNodeView) obj);
	}

	public boolean matches(TimeNodeView obj) {
		return value.equals(obj.getSource().getValue());
	}

}
