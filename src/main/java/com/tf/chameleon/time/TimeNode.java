package com.tf.chameleon.time;

import com.tf.chameleon.util.Interval;
import com.tf.chameleon.util.Offset;

import java.util.List;
import java.util.Map;

/**
 * A node of the timegraph, with its timing properties.
 */
public interface TimeNode
{
    /**
     * Null object
     */
    public final static TimeNode DUMMY = new DummyTimeNode();


    /**
     * @return Associated object or {@code null}.
     */
    public Object getValue();


    /**
     * Display name for the node or null
     * @return a String object or null
     */
    public String getName();


    public java.util.List getChildren();


    /**
     * @return a list of subnodes.
     */
    public List getSubNodes();


    public Map getProperties();

    public Offset getStartTime();

    public Offset getEndTime();

    public Interval getDuration();

    public Offset getOffset();

    public Offset getRange();

    public FreezeMode getStartEvent();

    public FreezeMode getEndEvent();

    public Event getStartTrigger();

    public Event getEndTrigger();

    public Interval getBounds();

    public MathFunction getMode();

    public List getLinks();

    /**
     * Returns the parent time container.
     */
    public TimeContainer getParentNode();


    /**
     * @return The display name for the node.
     */
    public String getDisplayName();
}
