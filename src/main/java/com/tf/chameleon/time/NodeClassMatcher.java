/*
 * Matches a TimeNodeView whose runtime class equals the given class exactly; subclass instances
 * never match.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.util.Matcher;

class NodeClassMatcher implements Matcher {
	
	final Class type;
	
	NodeClassMatcher(Class type) {
		this.type = type;
	}

	public boolean matches(Object obj) {
		return matches((TimeNodeView) obj);
	}

	public boolean matches(TimeNodeView obj) {
		return type.equals(obj.getClass());
	}

}
