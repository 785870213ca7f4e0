/*
 * Pairs a space view, which is what gets painted, with a timegraph and forwards playback control
 * and state queries to the timegraph. The spec-based constructor builds the timegraph statically.
 * A container named ROOT gets one NextNode handler per channel and the spec's time node as its
 * child, and a TimeNodeView is made from it. The Timegraph is then built from that view, and both
 * steps fall back to a default view if they throw. renderImage paints the space view into an
 * off-screen volatile image.
 */
package com.tf.chameleon;

import com.tf.chameleon.space.SpaceView;
import com.tf.chameleon.time.NextNode;
import com.tf.chameleon.time.TimeChild;
import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.time.TimeNodeView;
import com.tf.chameleon.time.TimeNodeViews;
import com.tf.chameleon.time.Timegraph;
import com.tf.chameleon.time.impl.ContainerTimeNode;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.RenderingHints;
import java.util.Iterator;
import java.util.List;

public class Scene {

	/**
	 * Stays UNDEFINED until setName is called, so toString gives, for example, Scene(UNDEFINED).
	 */
	protected String name = "UNDEFINED";
	protected SpaceView spacegraph;
	protected Timegraph timegraph;

	public Scene(
			final SpaceView spacegraph,
			final SceneSpec sceneSpec,
			final int resolution, final float speed) {
		this(spacegraph, createTimegraph(sceneSpec, resolution, speed));
	}

	public Scene(final SpaceView spacegraph, final Timegraph timegraph) {
		Log.debug("Initialize scene...");

		this.spacegraph = spacegraph;
		this.timegraph = timegraph;
	}

	/**
	 * Leaves both fields null. A subclass using this must assign timegraph itself, because start,
	 * stop, pause, resume and the state queries dereference it without the null checks that reset
	 * and dispose have.
	 */
	protected Scene() {
		// do nothing
	}

	/**
	 * Reset scene.
	 */
	public void reset() {
		Log.debug("Reset scene...");
		if (this.timegraph != null) {
			this.timegraph.reset();
		}
		if (this.spacegraph != null) {
			// reset reactivates the space view, while dispose deactivates it.
			this.spacegraph.activate();
		}
	}

	/**
	 * Dispose this scene.
	 */
	public void dispose() {
		Log.debug("Dispose scene...");
		if (this.timegraph != null) {
			this.timegraph.dispose();
		}
		if (this.spacegraph != null) {
			this.spacegraph.deactivate();
		}
	}

	/**
	 * Start scene.
	 */
	public void start() {
		this.timegraph.start();
	}

	/**
	 * Stop scene.
	 */
	public void stop() {
		this.timegraph.stop();
	}

	/**
	 * Pause scene.
	 */
	public void pause() {
		this.timegraph.pause();
	}

	/**
	 * Resume scene.
	 */
	public void resume() {
		this.timegraph.resume();
	}


	public boolean isStarted() {
		// A scene counts as started while its timegraph is recording.
		return this.timegraph.isRecording();
	}

	public boolean isRunning() {
		return this.timegraph.isRunning();
	}

	public boolean isPaused() {
		return this.timegraph.isPaused();
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Timegraph getTimegraph() {
		return timegraph;
	}

	public SpaceView getSpacegraph() {
		return spacegraph;
	}


	/**
	 * @return <tt>true</tt> if this scene can be rewound. Otherwize <tt>false</tt>.
	 */
	boolean isRewindable() {
		return timegraph.hasNotStarted();
	}

	/**
	 * @return <tt>true</tt> if this scene can be forwarded. Otherwize <tt>false</tt>.
	 */
	boolean isForwardable() {
		return timegraph.canAdvance();
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + "(" + name + ")";
	}


	public Image renderImage(boolean antialias) {
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice dev = env.getDefaultScreenDevice();
		GraphicsConfiguration cfg = dev.getDefaultConfiguration();
		Dimension dim = spacegraph.getSize();
		// Width and height are truncated to int. The result is a VolatileImage, whose contents can
		// be lost at any time, as that class allows.
		Image img = cfg.createCompatibleVolatileImage(
			(int) dim.getWidth(), (int) dim.getHeight());
		Graphics g = img.getGraphics();
		Object hint = (antialias) ?
			RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF;
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, hint);
		spacegraph.paint(g);
		// Only the drawing context is released; the image keeps what was painted.
		g.dispose();
		return img;
	}


	protected static Timegraph createTimegraph(
			final SceneSpec sceneSpec,
			final int resolution, final float speed) {

		// Make a time-container to wrap tree and channels.
		final ContainerTimeNode container =
			new ContainerTimeNode("ROOT", "par");

		// Set up channels (arcs) to the container.
		final List channels = sceneSpec.getChannels();
		if (channels != null) {
			for (Iterator i = channels.iterator(); i.hasNext();) {
				TimeChild channel = (TimeChild) i.next();
				NextNode arc = new NextNode(channel);
				// Each channel is registered on the container as an event source, with a NextNode
				// wrapping that same channel as its handler.
				container.putEventHandler(channel, arc);
			}
		}

		// Set up nodes to the container.
		final TimeNode tree = sceneSpec.getTimeNode();
		// A spec without a time node leaves the container with no children.
		if (tree != null) {
			container.addChild(tree);
		}

		// Make a timegraph.
		final TimeNodeView view = createTimeNodeView(container);
		final Timegraph timegraph = buildTimegraph(
			view, sceneSpec.getBaseTime(), sceneSpec.getResolver(), resolution, speed);

		return timegraph;

	}


	/**
	 * Create a timegraph from the specified view and resolver.
	 * If that fails, the default time node view is used instead.
	 */
	private static Timegraph buildTimegraph(
			final TimeNodeView view,
			final Object baseTime, final Resolver resolver,
			final int resolution, final float speed) {

		Timegraph timegraph = null;

		try {
			// The fallback keeps the same base time, resolver, resolution and speed. If it also
			// throws, the exception leaves the Scene constructor, and Chameleon.getScene logs it
			// and caches no scene.
			timegraph = new Timegraph(view, baseTime, resolver, resolution, speed);
		} catch (Exception e) {
			// use default view instead.
			TimeNodeView defaultView = TimeNodeViews.createDefault();
			timegraph = new Timegraph(defaultView, baseTime, resolver, resolution, speed);
			Log.logWithException("Failed to create timegraph." +
				" Default timegraph will be used instead.", e);
		}

		return timegraph;
	}

	protected static TimeNodeView createTimeNodeView(TimeNode node) {
		TimeNodeView view = null;
		if (node != null) {
			try {
				view = TimeNodeViews.create(node);
			}
			catch (Exception e) {
				Log.logWithException("Failed to create TimeNodeView" +
					" with " + node + ". Default view will be used instead.", e);
			}
		}
		// A null node and a failed create both end with the default view.
		if (view == null) {
			view = TimeNodeViews.createDefault();
		}
		return view;
	}

}
