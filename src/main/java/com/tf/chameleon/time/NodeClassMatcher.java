package com.tf.chameleon.time;

import com.tf.chameleon.util.Matcher;

class NodeClassMatcher implements Matcher {
	
	final Class type;
	
	NodeClassMatcher(Class type) {
		this.type = type;
	}

	public boolean matches(Object obj) {
		return matches((TimeNode2) obj);
	}

	public boolean matches(TimeNode2 obj) {
		return type.equals(obj.getClass());
	}

}
