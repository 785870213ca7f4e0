/*
 * Owns a clock, a root view node and three listener relays, and turns clock time into updates of
 * the node tree. The constructor registers the media relay as a time listener, attaches a
 * SceneEventRelay as the clock's tick listener and initialises the root with this graph. Each
 * flush drains the recorded events, converts the clock time to frame units with normalize, and
 * pushes that time through the root between the update and frame-updated notifications. The
 * lifecycle methods guard on the clock's running and paused states, and stop also resets the clock
 * and the tree.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.CommandEventListener;
import com.tf.chameleon.CommandType;
import com.tf.chameleon.Log;
import com.tf.chameleon.MediaAction;
import com.tf.chameleon.MediaEventListener;
import com.tf.chameleon.Resolver;
import com.tf.chameleon.util.Clock;
import com.tf.chameleon.util.Interval;
import com.tf.chameleon.util.Offset;

import java.util.List;

/**
 * Timegraph drives a tree of timing nodes from a clock and relays time,
 * command and media events to the registered listeners.
 */
public class Timegraph
{
	private Clock clock;
	private Resolver resolver;
	private Offset time;

	private Interval interval;

	private final RecordList records = new RecordList();
	private List drained;
	private TimeNodeView root;
	protected Object context;
	private final TimeListenerList timeListeners = new TimeListenerList(this, null);
	/**
	 * The command and media relays ignore their ConstructorMarker, so passing null is enough.
	 */
	private final CommandEventRelay commandListeners = new CommandEventRelay(this, null);
	private final MediaEventRelay mediaListeners = new MediaEventRelay(this, null);

	public Timegraph(final TimeNodeView timelineRoot,
			final Resolver resolver, final int tick, final double frameRate)
	{
		this(timelineRoot, null, resolver, tick, frameRate);
	}

	public Timegraph(final TimeNodeView timelineRoot, final Object context,
			final Resolver resolver, final int tick, final double frameRate)
	{
		Log.debug("Initialize timegraph...");

		// Registering the media relay here means the graph's stop, pause and resume notifications
		// reach media listeners with no further wiring.
		this.addTimeListener(this.mediaListeners);
		
		this.clock = new Clock(tick);
		this.clock.addTickListener(new SceneEventRelay(this, null));

		// The frame rate becomes the interval that normalize and toRealTime use to convert between
		// clock time and frames.
		this.interval = Interval.of(frameRate);
		this.resolver = resolver;
		this.context = context;
		this.root = timelineRoot;
		this.time = Offset.ZERO;

		// init runs only after every field is assigned, so the tree sees a complete graph with
		// time already ZERO.
		timelineRoot.init(this);
	}

	public void reset()
	{
		Log.debug("Reset timegraph...");

		this.clock.reset();
		this.root.reset();
		this.time = Offset.ZERO;
	}

	public void dispose()
	{
		Log.debug("Dispose timegraph...");
		// dispose does not reset the tree. It calls onPrepare on the root, then drops queued
		// records, the clock and all listeners.
		this.root.onPrepare();
		this.records.clear();
		this.clock.dispose();
		this.timeListeners.clearListeners();
		CommandEventRelay.clear(this.commandListeners);
		MediaEventRelay.clear(this.mediaListeners);
	}

	public void start()
	{
		Log.debug("Start timegraph...");

		// start while running is ignored, as are stop while stopped, pause while paused and resume
		// when not paused.
		if (!this.isRunning())
		{
			this.clock.start();
		}
	}

	public void stop()
	{
		Log.debug("Stop timegraph...");

		if (this.isRunning())
		{
			this.clock.stop();
			// After stopping, the clock, the tree and the graph time are reset, so the next start
			// begins with time ZERO.
			this.reset();
		}
	}

	public void pause()
	{
		Log.debug("Pause timegraph...");

		// isPaused is false when the clock is not running, so pause on a stopped graph still
		// reaches clock.pause.
		if (!this.isPaused())
		{
			this.clock.pause();
		}
	}

	public void resume()
	{
		Log.debug("Resume timegraph...");

		if (this.isPaused())
		{
			this.clock.resume();
		}
	}

	private void flush(final Offset time)
	{
		// The raw clock time is stored and given to time listeners, while the tree receives the
		// normalized frame time.
		this.time = time;
		Offset normalized;

		// Records are drained before the tree is updated, and getDrained returns this batch until
		// the next flush.
		this.drained = this.records.drain();
		normalized = this.normalize(time);

		this.timeListeners.fireUpdate(time);

		try
		{
			// dispatchTo runs before setTime. An exception from either is logged, so frame-updated
			// listeners are still notified.
			this.root.dispatchTo(normalized);
			this.root.setTime(normalized);
		}
		catch (final Exception ex)
		{
			Log.logException(ex);
		}

		this.timeListeners.fireFrameUpdated(time);
	}

	public List getDrained()
	{
		return this.drained;
	}

	public void record(final TimedEvent event)
	{
		if (this.isRecording())
		{
			this.records.add(event);

			// isRecording holds here, so normalize logs the time without clamping it.
			Log.debug(event.toString() + "(" + this.normalize(event.getTime()) + ")");
		}
	}

	public boolean isInitialized()
	{
		return this.clock != null && this.root != null;
	}

	public boolean isRunning()
	{
		// The states build on each other: recording and paused both require running, and running
		// requires initialisation.
		return this.isInitialized() && this.clock.isRunning();
	}

	public boolean isRecording()
	{
		return this.isRunning() && this.clock.isRecording();
	}

	public boolean isPaused()
	{
		return this.isRunning() && this.clock.isPaused();
	}

	public TimeNodeView getRoot()
	{
		return this.root;
	}

	public NodeGroup getNodeGroup()
	{
		NodeGroup node = null;

		if (this.context != null)
		{
			// A null context, no match, or a match that is not a NodeGroup all yield null.
			TimeNodeView found = TimeNodes.findFirst(this.root, this.context);
			
			if (found instanceof NodeGroup)
			{
				node = (NodeGroup) found;
			}
		}

		return node;
	}
	
	public int getResolution()
	{
		return this.clock.getResolution();
	}

	public double getRate()
	{
		return this.interval.doubleValue();
	}

	Resolver getResolver()
	{
		return this.resolver;
	}

	Offset getTime()
	{
		return this.time;
	}

	// True unless the first child of the node group has an active interval.
	public boolean hasNotStarted()
	{
		boolean notStarted = true;
		final NodeGroup group = this.getNodeGroup();

		if (group != null)
		{
			final List children = group.getDependencies();

			if (!children.isEmpty())
			{
				// Only the first child is checked: if the second child is active but the first is
				// not, the graph still counts as not started.
				notStarted = !((TimeNodeView) children.get(0)).hasActive();
			}
		}

		return notStarted;
	}

	// False while the node group is active and one of its children has no active
	// interval or is active and endless.
	public boolean canAdvance()
	{
		final NodeGroup group = this.getNodeGroup();

		if (group != null && group.isActiveNow())
		{
			for (final TimeNodeView child : (List<TimeNodeView>) group.getDependencies())
			{
				// With no node group, or one that is not active now, advancing is always allowed.
				// Otherwise a child that never became active blocks advancing.
				if (child.hasActive() && (!child.isActiveNow() || child.isFinished()))
				{
					continue;
				}

				return false;
			}
		}

		return true;
	}

	// Converts a clock time to frame units relative to the clock origin. Unless
	// recording, the time is limited to the clock's latest time.
	public Offset normalize(final Offset time)
	{
		Offset result;

		// While recording, the time passes through unchanged. Otherwise a time of 12 with a latest
		// time of 10 becomes 10, before the origin is subtracted and the difference is scaled by
		// the interval.
		if (this.isRecording())
		{
			result = time;
		}
		else
		{
			result = time;
			Offset frozen = this.clock.getLatestTime();

			if (time.isAfter(frozen))
			{
				result = frozen;
			}
		}

		result = result.subtract(this.clock.getOrigin()).times(this.interval);

		return result;
	}

	// Inverse of the frame conversion done by normalize().
	public Offset toRealTime(Offset time)
	{
		time = time.fromFrames(this.interval).add(this.clock.getOrigin());

		return time;
	}

	public void addTimeListener(final TimeListener listener)
	{
		this.timeListeners.addListener(listener);
	}

	public void removeTimeListener(final TimeListener listener)
	{
		this.timeListeners.removeListener(listener);
	}

	public void addCommandListener(final CommandEventListener listener)
	{
		CommandEventRelay.add(this.commandListeners, listener);
	}

	public void removeCommandListener(final CommandEventListener listener)
	{
		CommandEventRelay.remove(this.commandListeners, listener);
	}

	public void postCommand(final CommandType command, final String key, final Object value)
	{
		// Posting is synchronous: every listener's onCommand runs before postCommand returns.
		CommandEventRelay.post(this.commandListeners, command, key, value);
	}
	
	public void addMediaListener(final MediaEventListener listener)
	{
		MediaEventRelay.add(this.mediaListeners, listener);
	}

	public void removeMediaListener(final MediaEventListener listener)
	{
		MediaEventRelay.remove(this.mediaListeners, listener);
	}
	
	public void postMediaAction(final MediaAction action, final Object subject, final Object[] parameters)
	{
		// Sends one event to the media listeners directly, apart from the stop, pause and resume
		// events the relay produces itself.
		MediaEventRelay.post(this.mediaListeners, action, subject, parameters);
	}

	@Override
	public String toString()
	{
		return "TIMEGRAPH";
	}

	// Accessors for the listener relays of this package.
	static TimeListenerList getTimeListeners(final Timegraph graph)
	{
		return graph.timeListeners;
	}

	/**
	 * flush is private, so other classes in the package reach it only through this forwarder.
	 */
	static void flush(final Timegraph graph, final Offset time)
	{
		graph.flush(time);
	}

	/**
	 * Package-private twin of getRoot(), used by MediaEventRelay to look up the media nodes.
	 */
	static TimeNodeView getRoot(final Timegraph graph)
	{
		return graph.root;
	}
}
