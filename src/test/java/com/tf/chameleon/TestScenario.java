package com.tf.chameleon;

import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.space.SpaceTreeResolver;
import com.tf.chameleon.space.SpaceView;
import com.tf.chameleon.space.ViewProvider;
import com.tf.chameleon.space.impl.BaseSpaceElement;
import com.tf.chameleon.space.impl.SpaceDelegate;
import com.tf.chameleon.space.impl.SpaceProperties;
import com.tf.chameleon.time.TimeNode;

import java.util.ArrayList;
import java.util.List;

/** The host's part for tests: N scenes, each with an empty space tree and an optional timing tree. */
public class TestScenario implements Scenario, ViewProvider {

	/** A scene as a host describes it. */
	public static class Spec implements SceneSpec {
		/**
		 * Each spec starts with its own empty tree under a node "root"; tests may replace it after
		 * add.
		 */
		public BaseSpaceElement space = new BaseSpaceElement(new SpaceProperties("root"));
		public TimeNode time;
		public Object baseTime;
		public TransitionParams transition;
		public List channels;
		public boolean enabled = true;
		public boolean paused;

		public SpaceNode getSpaceNode() { return space.getNode(); }
		public TimeNode getTimeNode() { return time; }
		public Object getBaseTime() { return baseTime; }
		/**
		 * A new resolver is built on each call, so it sees whatever space is set at that moment.
		 */
		public Resolver getResolver() { return new SpaceTreeResolver(space); }
		public TransitionParams getTransition() { return transition; }
		public List getChannels() { return channels; }
		public boolean isEnabled() { return enabled; }
		public boolean isPaused() { return paused; }
	}

	public final List specs = new ArrayList();
	public int start;
	/**
	 * Milliseconds between ticks; a very large value keeps the clock from ticking.
	 */
	public int resolution = 20;

	/** Adds a scene with the given timing tree (or none). */
	public Spec add(boolean enabled, TimeNode time) {
		Spec spec = new Spec();
		spec.enabled = enabled;
		spec.time = time;
		specs.add(spec);
		return spec;
	}

	/** An engine over this scenario ticking every resolution ms, at speed 1. */
	public Chameleon chameleon(boolean loop) {
		Settings settings = new Settings();
		settings.setResolution(Integer.valueOf(resolution));
		// At speed 1, scene time follows wall time, which the tests wait on.
		settings.setSpeed(Float.valueOf(1f));
		settings.setLoop(Boolean.valueOf(loop));
		settings.setAntialias(Boolean.FALSE);
		Chameleon chameleon = new Chameleon(settings, this);
		// The scenario also serves the views, indexed like the scenes.
		chameleon.setSpacegraphProvider(this);
		return chameleon;
	}

	public String getName() { return "test"; }
	public int getSceneCount() { return specs.size(); }
	public int getStartSceneIndex() { return start; }
	public SceneSpec getSceneSpec(int index) { return (SceneSpec) specs.get(index); }

	public SpaceView getView(int number) {
		// Each call wraps the spec's space in a new SpaceDelegate.
		return new SpaceDelegate(((Spec) specs.get(number)).space);
	}
}
