package com.tf.chameleon.space;

import java.util.EventObject;

/**
 * An extended event creates when trigger a space node needs to updating.
 */
public class SpaceEvent extends EventObject{

    private Object oldValue;
    private Object newValue;
    private Object detail;
    
    /**
     * The node is the event source, and getNode casts it back, so the source must stay a
     * SpaceNode.
     */
    public SpaceEvent(SpaceNode node, Object oldValue, Object newValue, Object detail) {
        super(node);
        // Old value, new value and detail are stored as given, and any of them may be null.
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.detail = detail;
    }

    public SpaceNode getNode(){
        return (SpaceNode)source;
    }
    
    /**
     * The value before the change.
     */
    public Object getOldValue() {
        return oldValue;
    }
    
    /**
     * The value after the change.
     */
    public Object getNewValue() {
        return newValue;
    }
    
    public Object getDetail() {
        return detail;
    }
}
