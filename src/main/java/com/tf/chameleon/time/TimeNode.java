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


    /**
     * TimeCalculator reads the elements as TimeChild and uses only the non-relative TimeTrigger
     * entries; getEnds is read the same way.
     */
    public List getBegins();


    /**
     * @return a list of subnodes.
     */
    public List getEnds();


    public Map getEventHandlers();

    /**
     * The timing getters from here to getMax may return null; TimeCalculator replaces null with
     * its defaults.
     */
    public Offset getDuration();

    public Offset getRepeatDuration();

    public Interval getRepeatCount();

    public Offset getMin();

    public Offset getMax();

    public FreezeMode getFill();

    public FreezeMode getFillDefault();

    public Event getRestart();

    public Event getRestartDefault();

    public Interval getSpeed();

    public MathFunction getTimingFunction();

    public List getAttachedNodes();

    /**
     * Returns the parent time container.
     */
    public TimeContainer getParentNode();


    /**
     * @return The display name for the node.
     */
    public String getDisplayName();
}
