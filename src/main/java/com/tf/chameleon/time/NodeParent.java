package com.tf.chameleon.time;

import com.tf.chameleon.util.Offset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base for views with child nodes. Children keep the order they were added in, and that order
 * drives init, time updates and dispatch.
 */
public abstract class NodeParent extends TimeNodeView
{
	protected final List childNodes;

	public NodeParent(final TimeContainer container)
	{
		super(container);
		// The model's child count is only a capacity hint. Attached nodes added later can grow the
		// list.
		this.childNodes = new ArrayList(container.getChildren().size());
	}

	@Override
	public void init(final Timegraph owner)
	{
		// The parent is initialized before its children.
		super.init(owner);

		for (final TimeNodeView child : (List<TimeNodeView>) this.childNodes)
		{
			child.init(owner);
		}
	}

	@Override
	public void reset()
	{
		super.reset();
		
		if (!this.childNodes.isEmpty())
		{
			// Children are reset from a sorted copy in descending order of their last active
			// interval. The child list keeps its order.
			List children = new ArrayList(this.childNodes);
			Collections.sort(children, NodeTimeComparator.descendingOrder());
			
			for (final TimeNodeView child : (List<TimeNodeView>) children)
			{
				child.reset();
			}
		}
	}

	@Override
	public List getDependencies()
	{
		// Returns the child list itself, not a copy.
		return this.childNodes;
	}

	public void addChildren(final List children)
	{
		this.childNodes.addAll(children);
		
		// Every child, including ones added earlier, is given this parent again. Adding the same
		// list twice stores duplicates.
		for (final TimeNodeView child : (List<TimeNodeView>) this.childNodes)
		{
			child.setParent(this);
		}
	}
	
	@Override
	protected void onRangeStart(final Offset time)
	{
		this.setChildrenTime(time);
	}
	
	protected void setChildrenTime(final Offset userTime)
	{
		for (final TimeNodeView child : (List<TimeNodeView>) this.childNodes)
		{			
			child.setTime(userTime);
		}
	}

	@Override
	protected void applyCurrent(final Offset userTime)
	{
		// All children get the new time before any of them fires an event.
		this.setChildrenTime(userTime);
		
		// The parent's freeze mode applies to every child.
		final FreezeMode mode = this.getFreezeMode();

		for (final TimeNodeView child : (List<TimeNodeView>) this.childNodes)
		{
			// Convert the current time to the child's local clock time.
			child.fireEvent(child.toLocal(userTime), mode);
		}
	}

	@Override
	protected void dispatchTo(final Offset userTime)
	{
		// The parent dispatches first. Each child then gets the time converted to this node's
		// local clock.
		super.dispatchTo(userTime);
		
		for (final TimeNodeView child : (List<TimeNodeView>) this.childNodes)
		{
			child.dispatchTo(this.toLocal(userTime));
		}
	}
	
	// Gets the duration. If the container has the dur property it is used.
	// If the property is null or indefinite, children are used to determine the time.
	@Override
	protected Offset getDuration()
	{
		Offset duration = ((TimeContainer) this.model).getDuration();
		
		// A null or indefinite dur falls back to the children. A null result from them becomes
		// INDEFINITE.
		if (duration == null || duration.isIndefinite())
		{
			duration = this.computeChildRange();
		}

		return duration != null ? duration : Offset.INDEFINITE;			
	}
	
	// Computes the range from the begin and end points of the children. The result
	// stays indefinite unless both a begin and an end were found.
	protected Offset computeChildRange()
	{
		// Start and end times relative to the group.
		Offset duration = Offset.INDEFINITE;
		// The bounds start at opposite infinities so the first definite begin and end replace
		// them. If either is never replaced, the result stays INDEFINITE.
		Offset minStart = Offset.POSITIVE_INFINITY;
		Offset maxEnd = Offset.NEGATIVE_INFINITY;
		
		for (final TimeNodeView child : (List<TimeNodeView>) this.childNodes)
		{
			Offset activeBegin = null;
			Offset activeEnd = null;
			
			final TimePoint beginPoint = (TimePoint) child.beginPoints.first();
			
			if (beginPoint != null)
			{
				activeBegin = beginPoint.getTime();
			}

			// The end comes from the last end point. Without one, it is computed from the begin.
			final TimePoint endPoint = (TimePoint) child.endPoints.last();
	
			if (endPoint != null)
			{
				activeEnd = endPoint.getTime();
			}

			// A child with no begin point still counts its end point, but it never moves the
			// start.
			if (activeBegin != null)
			{
				minStart = Offset.min(minStart, activeBegin);
			
				if (activeEnd == null)
				{
					// A child with several begins ends after its last definite one.
					for (final Object point : child.beginPoints)
					{
						if (((TimePoint) point).getTime().isDefinite())
						{
							activeBegin = Offset.max(activeBegin, ((TimePoint) point).getTime());
						}
					}
					activeEnd = child.computeTime(activeBegin, Offset.INDEFINITE);
				}
			}
					
			if (activeEnd != null)
			{
				maxEnd = Offset.max(maxEnd, activeEnd);
			}
		}
		
		if (!minStart.isPositiveInfinity() && !maxEnd.isNegativeInfinity())
		{
			// The result is clamped at ZERO, so it is never negative.
			duration = Offset.max(Offset.ZERO, minStart.add(maxEnd.subtract(minStart)));
		}

		return duration;
	}
	
}
