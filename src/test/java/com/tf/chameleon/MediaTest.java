package com.tf.chameleon;

import static org.junit.Assert.assertEquals;

import com.tf.chameleon.time.TimeNodeView;
import com.tf.chameleon.time.TimeNodes;
import com.tf.chameleon.time.TimeTrigger;
import com.tf.chameleon.time.impl.AbstractTimeNode;
import com.tf.chameleon.time.impl.ContainerTimeNode;
import com.tf.chameleon.time.media.AudioElement;
import com.tf.chameleon.util.Offset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class MediaTest {

	/** The host's audio model: its media object is its id. */
	static class Audio extends AbstractTimeNode implements AudioElement {
		Audio(String id, long begin, long duration) {
			super(id, "audio");
			addBegin(new TimeTrigger(Offset.of(begin)));
			setDuration(Offset.of(duration));
		}
		/**
		 * The media object and its id are both the node's value, the id, so recorded calls read
		 * "play a".
		 */
		public Object getMedia() { return getValue(); }
		public Object getMediaId() { return getValue(); }
	}

	/** Records what it is told, as "play a". */
	static class Agent implements MediaAgent {
		/**
		 * The engine calls the agent from its own thread while the test reads and clears the list.
		 */
		final List calls = Collections.synchronizedList(new ArrayList());
		public void play(Object media) { calls.add("play " + media); }
		public void pause(Object media) { calls.add("pause " + media); }
		public void stop(Object media) { calls.add("stop " + media); }
		/**
		 * The position is not recorded, so lists compare by media only.
		 */
		public void seek(Object media, long millis) { calls.add("seek " + media); }
	}

	/** Starts an engine on one scene holding the given media nodes. */
	static Chameleon play(Agent agent, Audio... media) {
		ContainerTimeNode body = new ContainerTimeNode("body", "par");
		for (Audio audio : media) {
			body.addItem(audio);
		}
		TestScenario s = new TestScenario();
		s.add(true, body);
		Chameleon c = s.chameleon(false);
		c.setMediaAgent(agent);
		c.start();
		return c;
	}

	/** Whether the node of the media is active at its timegraph's current time. */
	static boolean activeNow(Chameleon c, String mediaId) {
		return ((TimeNodeView) TimeNodes.findAllWithMediaId(c.getCurrentTimegraph().getRoot(), mediaId).get(0)).isActiveNow();
	}

	@Test
	public void audioPlaysPausesResumesAndStops() throws Exception {
		Agent agent = new Agent();
		// Begins at 100 ms and lasts 2000 ms, so it is still active while pause, resume and stop
		// run.
		Chameleon c = play(agent, new Audio("a", 100, 2000));
		// the media is told to play before its node is active now: wait for both
		ChameleonTest.await(() -> agent.calls.size() == 1 && activeNow(c, "a"));
		assertEquals(Arrays.asList("play a"), agent.calls);
		c.pause();
		c.resume();
		c.stop();
		// Asserted right after the calls, so pause, resume and stop reach the agent before they
		// return.
		assertEquals(Arrays.asList("play a", "pause a", "play a", "stop a"), agent.calls);
		c.dispose();
	}

	/** A node's own end stops its media; pause reaches only the active media, stop all of them. */
	@Test
	public void pauseReachesActiveMediaAndStopReachesAll() throws Exception {
		Agent agent = new Agent();
		// "done" runs 0..20 ms and ends almost at once, "on" runs for 10 s, and "later" begins
		// only at 10 s.
		Chameleon c = play(agent, new Audio("done", 0, 20), new Audio("on", 0, 10000), new Audio("later", 10000, 100));
		// the first frame may come after "done" has ended: wait until "on" is active as well
		ChameleonTest.await(() -> agent.calls.contains("stop done") && activeNow(c, "on"));
		// "later" is in the timegraph though not begun, which is why stop still reaches it.
		assertEquals(1, TimeNodes.findAllWithMediaId(c.getCurrentTimegraph().getRoot(), "later").size());
		agent.calls.clear();
		c.pause();
		c.resume();
		assertEquals(Arrays.asList("pause on", "play on"), agent.calls);
		agent.calls.clear();
		c.stop();
		assertEquals(Arrays.asList("stop done", "stop on", "stop later"), agent.calls);
		c.dispose();
	}
}
