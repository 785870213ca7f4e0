/*
 * Keeps the command listeners of one Timegraph and hands each posted command to them in the order
 * they were added, wrapped in a SceneEvent whose source is the owning graph. The instance methods
 * are private, so the package reaches them only through the static forwarders. The constructor
 * takes a ConstructorMarker that it never reads, which is why Timegraph can pass null.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.CommandEventListener;
import com.tf.chameleon.CommandType;
import com.tf.chameleon.SceneEvent;

import java.util.ArrayList;
import java.util.List;

class CommandEventRelay
{
	private List listeners;
	final Timegraph owner;

	private CommandEventRelay(final Timegraph owner)
	{
		this.owner = owner;
		this.listeners = new ArrayList(1);
	}

	private void clear()
	{
		this.listeners.clear();
	}

	private void add(final CommandEventListener listener)
	{
		this.listeners.add(listener);
	}

	private void remove(final CommandEventListener listener)
	{
		this.listeners.remove(listener);
	}

	private void post(final CommandType command, final String key, final Object value)
	{
		SceneEvent event = new SceneEvent(this.owner, command, key, value);

		// A single event object is shared by every listener. Listeners must not add or remove
		// command listeners from inside onCommand, because the loop walks the live list.
		for (final CommandEventListener listener : (List<CommandEventListener>) this.listeners)
		{
			listener.onCommand(event);
		}
	}

	CommandEventRelay(final Timegraph owner, final ConstructorMarker marker)
	{
		this(owner);
	}

	static void clear(final CommandEventRelay relay)
	{
		relay.clear();
	}

	static void add(final CommandEventRelay relay, final CommandEventListener listener)
	{
		relay.add(listener);
	}

	static void remove(final CommandEventRelay relay, final CommandEventListener listener)
	{
		relay.remove(listener);
	}

	static void post(final CommandEventRelay relay, final CommandType command,
			final String key, final Object value)
	{
		relay.post(command, key, value);
	}
}
