/*
 * An EventObject whose source is always a Timegraph, paired with an Offset time; getTimegraph
 * casts the source back to Timegraph.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.util.Offset;
import java.util.EventObject;

public class TimeNodeEvent extends EventObject {

	private static final long serialVersionUID = 1;
	
	private Offset time;
	
    TimeNodeEvent(Timegraph timegraph, Offset t) {
		super(timegraph);
		this.time = t;
	}
    
    public Offset getTime() {
    	return time;
    }
    
    public Timegraph getTimegraph() {
    	return (Timegraph) source;
    }

}
