package com.tf.chameleon.time;

import com.tf.chameleon.util.Matcher;

class NodeValueMatcher implements Matcher {
	
	final Object value;
	
	NodeValueMatcher(Object v) {
		this.value = v;
	}

	public boolean matches(Object obj) {
		return matches((TimeNode2) obj);
	}

	public boolean matches(TimeNode2 obj) {
		return value.equals(obj.getSource().getValue());
	}

}
