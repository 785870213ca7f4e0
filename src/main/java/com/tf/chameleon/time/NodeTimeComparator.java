/*
 * Compares timing nodes by the last entry of each node's active stack, delegating to
 * TimeRange.compareTo. It returns 0 when either node lacks an active interval. Both orderings are
 * created lazily and cached in static fields, and descending reverses the cached ascending
 * instance. Only the descending one is reachable from outside; NodeParent.reset uses it to reset
 * children latest-first.
 */
package com.tf.chameleon.time;

import java.util.Collections;
import java.util.Comparator;

// Orders nodes by the last of their active intervals. Nodes without an active
// interval compare as equal.
class NodeTimeComparator implements Comparator
{
	private static Comparator ascending = null;
	private static Comparator descending = null;
	
	private NodeTimeComparator()
	{
	}
	
	public int compareNodes(final TimeNodeView node1, final TimeNodeView node2)
	{
		if (node1.hasActive() && node2.hasActive())
		{
			final TimeRange range1 = (TimeRange) node1.getActiveStack().last();
			final TimeRange range2 = (TimeRange) node2.getActiveStack().last();
			
			return range1.compareTo(range2);
		}
		else
		{
			return 0;
		}
	}
	
	private static Comparator ascending()
	{
		if (ascending == null)
		{
			ascending = new NodeTimeComparator();
		}
		
		return ascending;
	}
	
	private static Comparator descending()
	{
		if (descending == null)
		{
			descending = Collections.reverseOrder(ascending());
		}
		
		return descending;
	}
	
	public int compare(final Object o1, final Object o2)
	{
		return this.compareNodes((TimeNodeView) o1, (TimeNodeView) o2);
	}

	static Comparator descendingOrder()
	{
		return descending();
	}
}
