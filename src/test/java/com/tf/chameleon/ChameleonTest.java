/*
 * Tests the engine on a three-scene scenario built by scenario(): starting, pausing and stopping,
 * moving between scenes, skipping the disabled scene, looping, the history of paused scenes, and a
 * step group moved by NEXT and PREVIOUS events. The helper node() looks up a time node in
 * whichever timegraph is current. post() sends events stamped with wall-clock time, and await()
 * waits for their effect before a test asserts. Each test disposes its engine at the end.
 */
package com.tf.chameleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tf.chameleon.time.ChildrenNode;
import com.tf.chameleon.time.EventTrigger;
import com.tf.chameleon.time.EventType;
import com.tf.chameleon.time.ResetNode;
import com.tf.chameleon.time.TimeNodeView;
import com.tf.chameleon.time.TimeNodes;
import com.tf.chameleon.time.TimeTrigger;
import com.tf.chameleon.time.impl.ContainerTimeNode;
import com.tf.chameleon.time.impl.TypedTimeNode;
import com.tf.chameleon.util.Offset;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class ChameleonTest {

	/** Scene 0 has a step group of two steps and a click channel, scene 1 is disabled, scene 2 is plain. */
	static TestScenario scenario() {
		// NEXT with zero offset begins this sequence, and PREVIOUS ends it. Once the group is
		// active, each NEXT begins one more step, as startBothSteps expects.
		TypedTimeNode steps = new TypedTimeNode("steps", "seq");
		steps.addBeginTrigger(EventTrigger.onNext(null, Offset.ZERO));
		steps.setBeginAction(ChildrenNode.class);
		steps.addEndTrigger(EventTrigger.onPrevious(null, Offset.ZERO));
		steps.setEndAction(ResetNode.class);
		for (int i = 1; i <= 2; i++) {
			ContainerTimeNode step = new ContainerTimeNode("step" + i, "par");
			step.addBegin(new TimeTrigger(Offset.INDEFINITE)); // only a NEXT begins it
			step.setDuration(Offset.of(40));
			steps.addItem(step);
		}
		TestScenario s = new TestScenario();
		TestScenario.Spec first = s.add(true, steps);
		first.baseTime = "steps";
		// stepsByNextThenMovesOn posts a CLICK whose source is "button" and expects the scene to
		// change, so this id must match the source it posts.
		first.channels = Collections.singletonList(EventTrigger.onClick("button", Offset.ZERO));
		// The navigation tests expect this disabled scene to be skipped, so index 1 is never
		// current.
		s.add(false, null);
		s.add(true, null);
		return s;
	}

	static TimeNodeView node(Chameleon c, Object id) {
		// The lookup goes through the current timegraph, so after a scene change the same id is
		// searched in the new scene.
		return TimeNodes.findFirst(c.getCurrentTimegraph().getRoot(), id);
	}

	/** Waits at most 2 s for the condition, then lets the event thread run the scene changes queued so far. */
	static void await(BooleanSupplier condition) throws Exception {
		// The bound is 400 polls of 5 ms, about 2 s; a condition still false does not fail here,
		// the caller's assertion does. The empty invokeAndWait returns only after the runnables
		// queued before it have run.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(5);
		}
		SwingUtilities.invokeAndWait(() -> { });
	}

	static void post(Chameleon c, EventType type, Object source) {
		c.postTimingEvent(type.createEvent(source, Offset.now()));
	}

	/** Starts the engine and begins both steps of the first scene by NEXT. */
	static void startBothSteps(Chameleon c) throws Exception {
		c.start();
		// Each NEXT is posted only after the effect of the one before is seen, so the two events
		// reach the engine one at a time.
		await(() -> node(c, "steps").isActiveNow());
		post(c, EventType.NEXT, "key");
		await(() -> node(c, "step1").hasActive());
		post(c, EventType.NEXT, "key");
		await(() -> node(c, "step2").hasActive());
	}

	@Test
	public void playsTheStartSceneOnTheClock() throws Exception {
		Chameleon c = scenario().chameleon(false);
		int[] changes = new int[1];
		c.addSceneChangeListener(e -> changes[0]++);
		c.start();
		assertEquals(0, c.getCurrentSceneIndex());
		// Starting counts as one scene change before any move.
		assertEquals(1, changes[0]);
		assertTrue(c.isStarted() && c.isRunning() && !c.isPaused());
		await(() -> node(c, "steps").isActiveNow());
		assertTrue(node(c, "steps").isActiveNow());
		c.pause();
		// While paused the engine still reports running but not started.
		assertTrue(c.isPaused() && c.isRunning() && !c.isStarted());
		c.resume();
		assertTrue(c.isStarted() && !c.isPaused());
		c.stop();
		assertFalse(c.isRunning() || c.isStarted());
		c.dispose();
		assertNull(c.getCurrentScene());
	}

	@Test
	public void movesBetweenScenes() {
		Chameleon c = scenario().chameleon(false);
		int[] changes = new int[1];
		c.addSceneChangeListener(e -> changes[0]++);
		c.start();
		Scene first = c.getCurrentScene();
		c.gotoNextScene();
		// Going forward from scene 0 lands on 2 because scene 1 is disabled. The scene left behind
		// is paused, and going back returns the same object.
		assertEquals(2, c.getCurrentSceneIndex());
		assertTrue(first.isPaused());
		c.gotoPreviousScene();
		assertEquals(0, c.getCurrentSceneIndex());
		assertSame(first, c.getCurrentScene());
		assertTrue(c.isStarted());
		c.gotoLastScene();
		assertEquals(2, c.getCurrentSceneIndex());
		c.gotoFirstScene();
		assertEquals(0, c.getCurrentSceneIndex());
		c.gotoScene(2);
		assertEquals(2, c.getCurrentSceneIndex());
		// One change comes from start and five from the moves.
		assertEquals(6, changes[0]);
		c.dispose();
	}

	@Test
	public void stepsByNextThenMovesOn() throws Exception {
		Chameleon c = scenario().chameleon(false);
		startBothSteps(c);
		assertEquals(0, c.getCurrentSceneIndex());
		post(c, EventType.CLICK, "button"); // the channel turns the click into NEXT
		await(() -> c.getCurrentSceneIndex() != 0);
		assertEquals(2, c.getCurrentSceneIndex());
		c.dispose();
	}

	@Test
	public void skipsDisabledScenesAndLoopsOnlyWhenAsked() {
		TestScenario s = scenario();
		Chameleon loop = s.chameleon(true);
		loop.start();
		loop.gotoNextScene();
		assertEquals(2, loop.getCurrentSceneIndex());
		loop.gotoNextScene();
		assertEquals(0, loop.getCurrentSceneIndex());
		loop.gotoPreviousScene();
		assertEquals(2, loop.getCurrentSceneIndex());
		loop.dispose();

		// Without loop, moving past either end leaves no current scene.
		Chameleon plain = s.chameleon(false);
		plain.start();
		plain.gotoPreviousScene();
		assertNull(plain.getCurrentScene());
		plain.gotoLastScene();
		plain.gotoNextScene();
		assertNull(plain.getCurrentScene());
		// With no current scene the index is -1.
		assertEquals(-1, plain.getCurrentSceneIndex());
		plain.dispose();

		// A start index out of range opens the first enabled scene.
		s.start = 7;
		((TestScenario.Spec) s.specs.get(0)).enabled = false;
		// Index 7 is out of range and scene 0 is now disabled, so scene 2 is the first enabled
		// one.
		Chameleon other = s.chameleon(false);
		other.start();
		assertEquals(2, other.getCurrentSceneIndex());
		other.dispose();
	}

	@Test
	public void historyKeepsPausedScenes() {
		TestScenario s = scenario();
		((TestScenario.Spec) s.specs.get(0)).paused = true;
		Chameleon c = s.chameleon(false);
		c.start();
		Scene first = c.getCurrentScene();
		c.gotoNextScene(); // scene 2 is not paused: not recorded
		// Only the paused scene 0 was recorded on leaving it.
		assertEquals(1, c.getHistorySize());
		c.gotoVisitedScene(0);
		assertSame(first, c.getCurrentScene());

		((TestScenario.Spec) s.specs.get(2)).paused = true;
		c.gotoNextScene();
		// The expected counts are two entries after this move and one after gotoLastVisitedScene
		// takes the engine back to scene 0.
		assertEquals(2, c.getHistorySize());
		c.gotoLastVisitedScene();
		assertEquals(0, c.getCurrentSceneIndex());
		assertEquals(1, c.getHistorySize());
		assertTrue(c.isStarted());
		c.dispose();
	}

	@Test
	public void previousTakesAStepBackThenLeavesTheScene() throws Exception {
		// Loop is on here so that PREVIOUS from scene 0 wraps to scene 2, rather than leaving no
		// scene as the plain engine in skipsDisabledScenesAndLoopsOnlyWhenAsked does.
		Chameleon c = scenario().chameleon(true);
		startBothSteps(c);
		post(c, EventType.PREVIOUS, "key");
		// The first PREVIOUS undoes only the later step; step1 must still be active.
		await(() -> !node(c, "step2").hasActive());
		assertTrue(node(c, "step1").hasActive());
		post(c, EventType.PREVIOUS, "key");
		await(() -> !node(c, "step1").hasActive());
		assertEquals(0, c.getCurrentSceneIndex());
		// No step has begun: PREVIOUS moves to the previous scene (wrapping to the last).
		post(c, EventType.PREVIOUS, "key");
		await(() -> c.getCurrentSceneIndex() != 0);
		assertEquals(2, c.getCurrentSceneIndex());
		// Back in scene 0 its clock still ticks: a NEXT begins the first step again.
		c.gotoNextScene();
		post(c, EventType.NEXT, "key");
		await(() -> node(c, "step1").hasActive());
		assertTrue(node(c, "step1").hasActive());
		c.dispose();
	}
}
