/*
 * Turns timegraph state changes into media events. Registered as a time listener of its owning
 * graph, it sends STOP for every media node on stop, and PAUSE or PLAY only for media nodes active
 * at that moment on pause and resume. Media nodes are looked up from the graph's root on each
 * call, so nothing is cached between events. Each dispatch builds one MediaEvent shared by all
 * listeners, and postMediaAction reaches dispatch through the static post forwarder.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.MediaAction;
import com.tf.chameleon.MediaEvent;
import com.tf.chameleon.MediaEventListener;
import com.tf.chameleon.time.media.MediaNode;

import java.util.ArrayList;
import java.util.List;

class MediaEventRelay implements TimeListener
{
	private List listeners;
	final Timegraph owner;

	private MediaEventRelay(final Timegraph owner)
	{
		this.owner = owner;
		this.listeners = new ArrayList(2);
	}

	private void clear()
	{
		this.listeners.clear();
	}

	private void add(final MediaEventListener listener)
	{
		this.listeners.add(listener);
	}

	private void remove(final MediaEventListener listener)
	{
		this.listeners.remove(listener);
	}

	private void dispatch(final MediaAction action, final Object subject, final Object[] parameters)
	{
		MediaEvent event = new MediaEvent(this.owner, 
				action, subject, parameters);

		for (final MediaEventListener listener : (List<MediaEventListener>) this.listeners)
		{
			listener.onMediaEvent(event);
		}
	}

	public void onStart(TimeNodeEvent timeNodeEvent)
	{
	}

	public void onStop(TimeNodeEvent timeNodeEvent)
	{
		for (final Object subject : this.allMedia())
		{
			this.dispatch(MediaAction.STOP, subject, new Object[0]);
		}
	}

	public void onPause(TimeNodeEvent timeNodeEvent)
	{
		for (final Object subject : this.playingMedia())
		{
			this.dispatch(MediaAction.PAUSE, subject, new Object[0]);
		}
	}

	/**
	 * Resume sends PLAY rather than a separate resume action, and only to nodes that are active
	 * now.
	 */
	public void onResume(TimeNodeEvent timeNodeEvent)
	{
		for (final Object subject : this.playingMedia())
		{
			this.dispatch(MediaAction.PLAY, subject, new Object[0]);
		}
	}

	public void onUpdate(TimeNodeEvent timeNodeEvent)
	{
	}

	public void onFrameUpdated(TimeNodeEvent timeNodeEvent)
	{
	}

	private List allMedia()
	{
		return this.collect(false);
	}

	private List playingMedia()
	{
		return this.collect(true);
	}

	private List collect(final boolean onlyPlaying)
	{
		List found = new ArrayList(1);

		// Each found node is cast to MediaNode, so findAllMedia must return only MediaNode views;
		// any other view type throws ClassCastException here.
		for (final TimeNodeView node : (List<TimeNodeView>) TimeNodes.findAllMedia(Timegraph.getRoot(this.owner)))
		{
			// With onlyPlaying false every node passes; with true only nodes whose isActiveNow
			// holds are collected.
			if (!onlyPlaying || node.isActiveNow())
			{
				found.add(((MediaNode) node).getMedia());
			}
		}

		return found;
	}

	MediaEventRelay(final Timegraph owner, final ConstructorMarker marker)
	{
		this(owner);
	}

	static void clear(final MediaEventRelay relay)
	{
		relay.clear();
	}

	static void add(final MediaEventRelay relay, final MediaEventListener listener)
	{
		relay.add(listener);
	}

	static void remove(final MediaEventRelay relay, final MediaEventListener listener)
	{
		relay.remove(listener);
	}

	static void post(final MediaEventRelay relay, final MediaAction action, final Object subject, 
			final Object[] parameters)
	{
		relay.dispatch(action, subject, parameters);
	}
}
