/*
 * Matches a TimeNode whose value equals the stored value; the stored value must be non-null.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.util.Matcher;

class ValueMatcher implements Matcher {
	
	final Object value;
	
	ValueMatcher(Object v) {
		value = v;
	}

	public boolean matches(Object obj) {
		return matches((TimeNode) obj);
	}

	public boolean matches(TimeNode obj) {
		return value.equals(obj.getValue());
	}

}
