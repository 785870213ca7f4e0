/*
 * Supplies a transition's filters and filter values for the incoming and outgoing scene, plus its
 * length as an offset.
 */
package com.tf.chameleon;

import com.tf.chameleon.space.filter.ClassSource;
import com.tf.chameleon.space.filter.Named;
import com.tf.chameleon.util.Offset;

public interface TransitionParams {
	ClassSource getInFilter();

	Named getInValue();

	ClassSource getOutFilter();
	
	Named getOutValue();
	
	Offset getClock();
}
