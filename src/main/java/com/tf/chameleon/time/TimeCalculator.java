package com.tf.chameleon.time;

import com.tf.chameleon.util.Interval;
import com.tf.chameleon.util.Offset;

import java.util.Iterator;
import java.util.List;

/**
 * Computes the time value of each node in the scene at runtime.
 */
public class TimeCalculator
{
    // SERVICES ////////////////////////////////////////////////////////////////


    /**
     * Computes the value of the node at the default time.
     * @param node Node to be queried
     * @return A time offset
     */
    public static Offset computeValue(TimeNode node)
    {
    	// The begin is the earliest absolute trigger time, or INDEFINITE when there is none.
    	return computeValueFrom(node, getEarliestBegin(node));
    }

    /**
     * Computes the value of the node for a specific time offset.
     * @param node Node to be queried
     * @param from Time offset for computing
     * @return A time offset
     */
    public static Offset computeValueFrom(TimeNode node, Offset from)
    {
        // Only end triggers at or after from are counted; see getEarliestEnd.
        return computeValueWithin(node, from, getEarliestEnd(node, from));
    }



    /**
     * Computes the value of the node for a specific time offset,
     * given the combined trigger times up to that offset.
     * @param node Node to be queried
     * @param from Time offset for computing
     * @param within Combined trigger times
     * @return A time offset
     */
    public static Offset computeValueWithin(TimeNode node, Offset from, Offset within)
    {
        // copies data
        Offset duration = getDuration(node);
        Offset repeatDuration = getRepeatDuration(node);
        Interval repeatCount = getRepeatCount(node);

        // local value
        Offset leftValue = Offset.INDEFINITE;

        // With no duration, repeat duration or repeat count, the value is the gap from begin to
        // end trigger. For example, begin 2s and end 5s give 3s. An unresolved end gives
        // UNRESOLVED.
        if (!within.isIndefinite() && duration.isIndefinite() && repeatDuration.isIndefinite() && repeatCount.isUnspecified())
        {
            if (within.isResolved())
                leftValue = within.subtract(from);

            else if (within.isIndefinite())
                leftValue = Offset.INDEFINITE;

            else if (within.isUnresolved())
                leftValue = Offset.UNRESOLVED;

            else
                leftValue = Offset.INDEFINITE;
        }
        else if (within.isIndefinite())
        {
            // With no end trigger, the repeated duration alone decides the value.
            leftValue = computeRepeatedDuration(node);
        }


        else if (!within.isIndefinite() && (!duration.isIndefinite() || !repeatDuration.isIndefinite() || !repeatCount.isUnspecified()))
        {
            // The shorter of the repeated duration and the gap to the end wins. Duration 4s, begin
            // 2s and end 5s give 3s.
            leftValue = Offset.min(
                    computeRepeatedDuration(node),
                    within.subtract(from));
        }

        else
        {
            leftValue = Offset.INDEFINITE;
        }

        // shifts the value by the node's offset and limits it to the node's range
        // (the offset is the SMIL min: it lengthens a shorter value, as TimeNodeView does)
        Offset offset = getMin(node);
        // min acts as a lower bound and max as an upper bound, and max is applied last. Min 1s and
        // max 10s turn 12s into 10s and 0.5s into 1s. If min exceeds max, max wins.
        return Offset.min(
                getMax(node),
                Offset.max(offset, leftValue));
    }


    /**
     * Computes a relative time value for the node.
     * @param node Node to be queried
     * @param from Time offset for computing
     * @return A relative time offset
     */
    private static Offset computeRelative(TimeNode node, Offset from)
    {
        return computeRelativeWithin(node, from, getEarliestEnd(node, from));
    }


    /**
     * Computes a relative time value for the node, given the combined trigger times.
     * @param node Node to be queried
     * @param from Time offset for computing
     * @param within Combined trigger times
     * @return A relative time offset
     */
    private static Offset computeRelativeWithin(TimeNode node, Offset from, Offset within)
    {
        // The result is never below from.
        return Offset.max(from, computeValueWithin(node, from, within));
    }


    /**
     * Computes the repeated duration of a node from its duration, repeat duration and repeat count.
     * @param node Node to be queried
     * @return A time offset
     */
    private static Offset computeRepeatedDuration(TimeNode node)
    {
        Offset offset;
        final Offset duration = getDuration(node);

        // A zero duration gives zero whatever the repeat settings.
        if (duration.isZero())
        {
            offset = Offset.ZERO;
        }

        else if (getRepeatDuration(node).isIndefinite() && getRepeatCount(node).isUnspecified())
        {
            // With no repeat settings, the simple duration is the whole value.
            offset = duration;
        }

        else
        {
            // The value is the smaller of duration times count and the repeat duration. Duration
            // 2s, count 3 and repeat duration 5s give 5s.
            Offset end = getRepeatCount(node).isUnspecified() ? Offset.INDEFINITE : duration.times(getRepeatCount(node));
            offset = Offset.min(end, getRepeatDuration(node).isIndefinite() ? Offset.INDEFINITE : getRepeatDuration(node));
            offset = Offset.min(offset, Offset.INDEFINITE);
        }

        return offset;
    }


    // HELPERS /////////////////////////////////////////////////////////////////


    /**
     * Finds the node's simple duration, from its children when it has none.
     * @param node Node to be queried
     * @return A time offset
     */
    private static Offset getDuration(TimeNode node)
    {
        // For container nodes, recursion follows the children, so a node nested inside itself
        // would never return. The type checks run in this order, and a node matching several types
        // takes the first.
        Offset time = node.getDuration();
        if (time == null || time.isIndefinite())
        {
            // guesses the value
            if (node instanceof TimeGroup2)
                time = computeGroup((TimeGroup2) node);
            else if (node instanceof LinkedTimeNode)
                time = computeLinked((LinkedTimeNode) node);
            else if (node instanceof TimeGroup)
                time = computeTimeGroupValue((TimeGroup) node);
        }

        // begins on default instant
        return time != null ? time : Offset.INDEFINITE;
    }

    /**
     * Finds the node's repeat duration.
     * @param node Node to be queried
     * @return A time offset
     */
    private static Offset getRepeatDuration(TimeNode node)
    {
        // Null fields are replaced by defaults, so the calculations never see null: repeat
        // duration INDEFINITE, repeat count UNSPECIFIED, min ZERO, max INDEFINITE.
        Offset value = node.getRepeatDuration();
        return value != null ? value : Offset.INDEFINITE;
    }


    /**
     * Finds the node's repeat count.
     * @param node Node to be queried
     * @return A time interval
     */
    private static Interval getRepeatCount(TimeNode node)
    {
        Interval repeatCount = node.getRepeatCount();
        return repeatCount != null ? repeatCount : Interval.UNSPECIFIED;
    }


    /**
     * Finds the node's min.
     * @param node Node to be queried
     * @return A time offset
     */
    private static Offset getMin(TimeNode node)
    {
        Offset offset = node.getMin();
        return offset != null ? offset : Offset.ZERO;
    }


    /**
     * Finds the node's max.
     * @param node Node to be queried
     * @return A time offset
     */
    private static Offset getMax(TimeNode node)
    {
        Offset max = node.getMax();
        return max != null ? max : Offset.INDEFINITE;
    }


    /**
     * Combines the times of the node's enabled trigger children.
     * @param node Node to be queried
     * @return A time offset
     */
    private static Offset getEarliestBegin(TimeNode node)
    {
        Offset earliest = Offset.INDEFINITE;
        Iterator children = node.getBegins().iterator();

        while (children.hasNext())
        {
            TimeChild child = (TimeChild) children.next();
            // Relative children, and children that are not TimeTrigger, are skipped. An empty list
            // gives INDEFINITE.
            if (child.isRelative())
                continue;

            if (child instanceof TimeTrigger)
            	earliest = Offset.min(
            		earliest,
            		((TimeTrigger) child).getTime());
        }

        return earliest;
    }

    /**
     * Combines the times of the node's enabled trigger sub-nodes which are before the given offset.
     * @param node Node to be queried
     * @param from Time offset for computing
     * @return A time offset
     */
    private static Offset getEarliestEnd(TimeNode node, Offset from)
    {
        Offset earliest = Offset.INDEFINITE;
        Iterator children = node.getEnds().iterator();

        while (children.hasNext())
        {
            TimeChild child = (TimeChild) children.next();
            if (child.isRelative())
                continue;

            if (child instanceof TimeTrigger)
            {
                Offset time = ((TimeTrigger) child).getTime();
                // an end before the begin does not end the node (SMIL, and TimeNodeView.computeEnd)
                if (!time.isBefore(from))
                    earliest = Offset.min(earliest, time);
            }
        }

        return earliest;
    }


    /**
     * Computes the resulting length of a set of nodes in the sequence.
     * @param group Group to be queried
     * @return A time offset
     */
    private static Offset computeGroup(TimeGroup2 group)
    {
        // Children are chained: their values are summed in order. For example, 2s then 3s give 5s.
        // No children give ZERO. The first infinite child makes the whole group INDEFINITE, and
        // later children are not visited.
        Offset result = Offset.ZERO;

        // has one or more children
        if (!group.getChildren().isEmpty())
        {
            // iterates among children
            Iterator items = group.getChildren().iterator();
            while (items.hasNext())
            {
                TimeNode child = (TimeNode) items.next();

                // finds the child known time value or, if it is missing, zero
                Offset defaultOffset = getEarliestBegin(child);
                if (!defaultOffset.isFinite())
                    defaultOffset = Offset.ZERO;

                // computes the child relative value (duration)
                Offset relativeDuration = computeRelative(child, defaultOffset);

                // not infinite
                if (relativeDuration.isFinite())
                {
                    // chain next duration
                    result = result.add(relativeDuration);
                }

                // the node has an infinite duration
                else
                {
                    return Offset.INDEFINITE;
                }
            }
        }

        return result;
    }


    /**
     * Gets the current length of the linked group.
     * @param linked Group to be queried
     * @return A time offset
     */
    private static Offset computeLinked(LinkedTimeNode linked)
    {
        // The result is a running maximum. Each child is evaluated from the later of its own begin
        // and the result so far. For example, with the result at 4s, a child beginning at 6s
        // raises the result to 6s before its own value is compared.
        Offset result = Offset.ZERO;

        List groupChildren = linked.getChildren();
        if (!groupChildren.isEmpty())
        {
            Iterator items = groupChildren.iterator();
            while (items.hasNext())
            {
                TimeNode child = (TimeNode) items.next();

                // finds the child known time value or, if it is missing, zero
                Offset defaultOffset = getEarliestBegin(child);
                if (!defaultOffset.isFinite())
                    defaultOffset = Offset.ZERO;

                // compute (if needed augment the local time)
                Offset finalOffset;
                if (defaultOffset.isAfter(result))
                {
                    result = defaultOffset;
                    finalOffset = defaultOffset;
                }
                else
                    finalOffset = result;

                Offset relativeDuration = computeValueFrom(child, finalOffset);
                if (relativeDuration.isFinite())
                {
                    result = Offset.max(result, relativeDuration);
                }

                // the node has an infinite value
                else
                {
                    // One infinite child makes the whole group INDEFINITE; later children are not
                    // visited.
                    return Offset.INDEFINITE;
                }
            }
        }

        return result;
    }


    /**
     * Gets the default value for a group.
     * @param timegroup Group to be queried
     * @return A time offset
     */
    private static Offset computeTimeGroupValue(TimeGroup timegroup)
    {
        // This always yields INDEFINITE, so a plain TimeGroup without its own duration stays
        // INDEFINITE.
        return Offset.INDEFINITE;
    }
}
