/*
 * An empty marker interface that declares no methods.
 */
package com.tf.chameleon.time;

public interface TimeMarker {
	
}
