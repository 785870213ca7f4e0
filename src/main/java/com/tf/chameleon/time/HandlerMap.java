/*
 * Wraps a HashMap from event triggers to the handlers built for them. A second put for an equal
 * trigger replaces the first handler, and get returns null for unknown triggers.
 */
package com.tf.chameleon.time;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class HandlerMap
{
	private final Map map;

	HandlerMap(final int size)
	{
		this.map = new HashMap(size);
	}

	void put(final EventTrigger trigger, final TimeHandler handler)
	{
		this.map.put(trigger, handler);
	}

	TimeHandler get(final EventTrigger trigger)
	{
		return (TimeHandler) this.map.get(trigger);
	}

	boolean isEmpty()
	{
		return this.map.isEmpty();
	}

	Set keys()
	{
		return this.map.keySet();
	}
}
