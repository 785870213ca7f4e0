/*
 * View node for a LinkedTimeNode model. On init it builds timing-action handlers for the model's
 * begin and end triggers and stores them in the inherited handlers map, keyed by trigger. Handlers
 * are instantiated by reflection from the model's begin and end action classes. It also replaces
 * the parent's child-range rule: the group's range is the end of its last child, provided every
 * child has a definite end.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.Log;
import com.tf.chameleon.util.Offset;

import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.List;

public class NodeGroup extends NodeParent
{
	public NodeGroup(final LinkedTimeNode group)
	{
		super(group);
	}
	
	@Override
	public void init(final Timegraph owner)
	{
		super.init(owner);
		// Handlers are registered after super.init, which has already initialised every child
		// node.
		this.registerHandlers();
	}

	private void registerHandlers()
	{
		Class action = ((LinkedTimeNode) this.model).getBeginAction();
	
		if (action != null)
		{
			Iterator events = ((LinkedTimeNode) this.model).getBeginTriggers().iterator();

			while (events.hasNext())
			{
				final TimeChild event = (TimeChild) events.next();
				final Class kind = event.getClass();
				
				// Only triggers whose runtime class is exactly EventTrigger get a handler;
				// subclasses fail this equals test and are skipped.
				if (EventTrigger.class.equals(kind))
				{
					final TimeHandler handler = this.createHandler(action, event);
					
					if (handler != null)
					{
						this.handlers.put(event, handler);
					}
				}
			}
		}

		action = ((LinkedTimeNode) this.model).getEndAction();
	
		if (action != null)
		{
			Iterator events = ((LinkedTimeNode) this.model).getEndTriggers().iterator();

			while (events.hasNext())
			{
				final TimeChild event = (TimeChild) events.next();
				final Class kind = event.getClass();
				
				if (EventTrigger.class.equals(kind))
				{
					TimeHandler handler = this.createHandler(action, event);
					
					if (handler != null)
					{
						// A trigger listed among both begin and end triggers ends up with the end
						// handler, because this second loop overwrites its map entry.
						this.handlers.put(event, handler);
					}
				}
			}
		}
		
	}

	private TimeHandler createHandler(Class action, TimeChild event)
	{
		TimeHandler handler = null;

		try
		{
			// getConstructor finds only a public constructor taking exactly a TimeChild. Any
			// failure, including an exception thrown by that constructor, is logged and yields
			// null, so that trigger gets no handler.
			final Constructor ctor = action.getConstructor(TimeChild.class);
			handler = (TimeHandler) ctor.newInstance(event);
		}
		catch (final Exception ex)
		{
			Log.debug("Could not create a timing action: " + action);
		}

		return handler;
	}
	
	// The range ends with the last child, unless the end of any child is
	// indefinite. Without children the range is zero.
	@Override
	protected Offset computeChildRange()
	{
		if (!this.childNodes.isEmpty())
		{
			boolean cannotCompute = false;
			
			for (final TimeNodeView child : (List<TimeNodeView>) this.childNodes)
			{
				Offset activeBegin = null;

				// When beginPoints.first() yields null, computeEnd receives a null begin.
				final TimePoint beginPoint = (TimePoint) child.beginPoints.first();
				
				if (beginPoint != null)
				{
					activeBegin = beginPoint.getTime();
				}
				
				Offset activeEnd = child.computeEnd(activeBegin);
				
				// Every child's end is computed only to detect an indefinite one; the first
				// indefinite end stops the loop and makes the whole range indefinite.
				if (activeEnd.isIndefinite())
				{
					cannotCompute = true;
					break;
				}
			}
			
			if (!cannotCompute)
			{
				// The last child in list order sets the range, not the one that ends latest;
				// children ending at 5 and then 3 give 3.
				final TimeNodeView lastChild = (TimeNodeView)
						this.childNodes.get(this.childNodes.size() - 1);
				
				Offset activeBegin = null;
				
				final TimePoint beginPoint = (TimePoint) lastChild.beginPoints.first();
				
				if (beginPoint != null)
				{
					activeBegin = beginPoint.getTime();
				}

				return lastChild.computeEnd(activeBegin);				
			}
			else
			{
				return Offset.INDEFINITE;
			}
		}
		else
		{
			return Offset.ZERO;
		}
	}
}
