/*
 * Matches a TimeNode whose runtime class equals the given class exactly; subclasses of it never
 * match.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.util.Matcher;

class ClassMatcher implements Matcher {
	
	final Class type;
	
	ClassMatcher(Class type) {
		this.type = type;
	}

	public boolean matches(Object obj) {
		return matches((TimeNode) obj);
	}

	public boolean matches(TimeNode obj) {
		return type.equals(obj.getClass());
	}

}
