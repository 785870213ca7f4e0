/*
 * A matchable timing trigger exposing a key, a value and a relative flag.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.util.Matcher;

public interface TimeChild extends Matcher
{
	public boolean isRelative();
	
	public Object getValue();
	public Object getKey();
}
