/*
 * Tests the timing core. Models made of ContainerTimeNode pars and other time nodes are wrapped by
 * TimeNodeViews into a Timegraph and driven with Timegraph.flush, either to chosen times of the
 * graph's time line or to now. The tests then check each node's active state, its freeze mode,
 * computed durations and the clock's listener calls. play and graphOf are shared with
 * AnimationTest; node() builds childless timed pars, and active() turns the nodes active at each
 * time into a compact string such as "s sab -". Tests that start a graph dispose it at their end.
 */
package com.tf.chameleon.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tf.chameleon.space.SpaceTreeResolver;
import com.tf.chameleon.space.impl.BaseSpaceElement;
import com.tf.chameleon.space.impl.SpaceProperties;
import com.tf.chameleon.time.anim.SpecMarker;
import com.tf.chameleon.time.anim.impl.AnimationImpl;
import com.tf.chameleon.time.impl.ContainerTimeNode;
import com.tf.chameleon.time.impl.ListTimeNode;
import com.tf.chameleon.time.impl.TypedTimeNode;
import com.tf.chameleon.util.Interval;
import com.tf.chameleon.util.Offset;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class TimedNodeTest
{
	/** Drives the timegraph to the given time of its own time line. */
	static void play(Timegraph graph, long millis)
	{
		// Converts the time-line offset to the real time that flush takes.
		Timegraph.flush(graph, graph.toRealTime(Offset.of(millis)));
	}

	/** A timegraph over a space tree with one node "box", ticking too slowly to interfere. */
	static Timegraph graphOf(TimeNode model, SpaceProperties box) throws Exception
	{
		SpaceProperties root = new SpaceProperties("root");
		root.addChildSpace(box);
		// The resolver looks up animation targets such as "box" in this space tree.
		SpaceTreeResolver resolver = new SpaceTreeResolver(new BaseSpaceElement(root));
		Timegraph graph = new Timegraph(TimeNodeViews.create(model), resolver, 1000000, 1.0);
		// The graph is returned already started; callers must dispose it.
		graph.start();
		return graph;
	}

	@Test
	public void toAnimationHidesItsTargetWhileActive() throws Exception
	{
		SpaceProperties box = new SpaceProperties("box");
		AnimationImpl hide = new AnimationImpl("hide", "set");
		hide.setTarget("box");
		hide.setAttributeName(SpaceProperties.VISIBILITY.getKey());
		hide.setTo(Boolean.FALSE);
		hide.addBegin(new TimeTrigger(Offset.of(1000)));
		hide.setDuration(Offset.of(2000));
		ContainerTimeNode par = new ContainerTimeNode("scene", "par");
		par.addItem(hide);

		// Hidden from 1 s to the end at 3 s, and shown again by 3.5 s.
		Timegraph graph = graphOf(par, box);
		play(graph, 500);
		assertTrue(box.isSelected());
		play(graph, 1500);
		assertFalse(box.isSelected());
		play(graph, 3500);
		assertTrue(box.isSelected());
		graph.dispose();
	}

	/** Adds a childless par, a plain timed node, to the container; begun at the time unless negative. */
	static ContainerTimeNode node(ListTimeNode parent, String id, long begin, long dur)
	{
		ContainerTimeNode node = new ContainerTimeNode(id, "par");
		// A negative begin adds no begin trigger, leaving the caller to add its own.
		if (begin >= 0)
		{
			node.addBegin(new TimeTrigger(Offset.of(begin)));
		}
		// A negative dur leaves the node with a null duration.
		node.setDuration(dur >= 0 ? Offset.of(dur) : null);
		parent.addItem(node);
		return node;
	}

	/**
	 * Plays to each time and names the given nodes active then ("-" for none). A negative time plays
	 * to now, twice: event handlers take the wall clock, which may have moved on while they ran.
	 */
	static String active(Timegraph graph, String ids, long... times)
	{
		StringBuilder names = new StringBuilder();
		for (long millis : times)
		{
			// A space between samples, none before the first.
			names.append(names.length() > 0 ? " " : "");
			int length = names.length();
			// Two flushes per sample; for a fixed time the second repeats the first.
			for (int i = 0; i < 2; i++)
			{
				Timegraph.flush(graph, millis < 0 ? Offset.now() : graph.toRealTime(Offset.of(millis)));
			}
			// Each id is one character, so node ids checked here must be single letters and unique
			// for findFirst.
			for (char id : ids.toCharArray())
			{
				if (TimeNodes.findFirst(graph.getRoot(), String.valueOf(id)).isActiveNow())
				{
					names.append(id);
				}
			}
			// If nothing was appended since the sample began, no node was active, and "-" marks
			// that.
			names.append(names.length() == length ? "-" : "");
		}
		return names.toString();
	}

	@Test
	public void sceneTreePlaysOffsetAndSyncbaseTimesInAParOfImplicitLength() throws Exception
	{
		ContainerTimeNode scene = new ContainerTimeNode("s", "par");
		node(scene, "a", 1000, 2000);
		node(scene, "b", 500, 1000).addBegin(new TimeTrigger(Offset.of(3000)));
		// Besides its begin at 3.5 s, c also begins when a ends, at 3 s.
		node(scene, "c", 3500, 500).addBegin(EventMarkNode.endAt("a", Offset.ZERO));
		ContainerTimeNode d = node(scene, "d", -1, -1);
		// d begins 250 ms after a begins, at 1.25 s, and ends when b ends.
		d.addBegin(EventMarkNode.beginAt("a", Offset.of(250)));
		d.addEnd(EventMarkNode.endAt("b", Offset.ZERO));
		// as Scene builds it: the scene's tree hangs on a ROOT par
		ContainerTimeNode root = new ContainerTimeNode("ROOT", "par");
		root.addChild(scene);
		Timegraph graph = new Timegraph(TimeNodeViews.create(root), "s", null, 1000000, 1.0);
		// At 1.25 s d joins a and b, giving "sabd"; at 1.5 s b's first interval ends and takes d
		// with it, leaving "sa".
		graph.start();

		// a: 1000-3000, b: 500-1500 and 3000-4000, c: 3000-3500-4000, d: 1250-1500; the par without
		// dur ends with the last interval of its children
		assertEquals("s sb sab sabd sa sbc sbc -", active(graph, "sabcd", 0, 500, 1100, 1250, 1500, 3000, 3999, 4000));
		graph.dispose();
	}

	@Test
	public void seekingBackKeepsTheBeginsAndEndsThatFollowOtherNodes() throws Exception
	{
		ContainerTimeNode scene = new ContainerTimeNode("s", "par");
		node(scene, "a", 1000, 2000);
		ContainerTimeNode d = node(scene, "d", -1, -1);
		d.addBegin(EventMarkNode.beginAt("a", Offset.of(250)));
		// d runs from 1250 (a's begin plus 250) to 2500 (a's end at 3000 minus 500).
		d.addEnd(EventMarkNode.endAt("a", Offset.of(-500)));
		// The samples play to 1500 and 2700, then seek back to 1100 and replay 1500 and 2700.
		Timegraph graph = graphOf(scene, new SpaceProperties("box"));

		// d: 1250-2500, again after the seek back
		assertEquals("ad a a ad a", active(graph, "ad", 1500, 2700, 1100, 1500, 2700));
		graph.dispose();
	}

	@Test
	public void pointsAndRangesCompareAndMoveByTheirTimes()
	{
		// a point of an offset has no trigger
		assertEquals(TimePoint.of(Offset.of(500)), TimePoint.of(Offset.of(500)));

		// the points of a range follow its start, not its end
		TimeRange range = new TimeRange(Offset.of(1000), Offset.of(2000));
		TimePoint point = new TimePoint(Offset.of(1000), TimeTrigger.ZERO);
		range.addPoint(point);
		// Moving the range's end to 3 s leaves the added point at the range's start, 1 s.
		range.setEnd(Offset.of(3000));
		assertEquals(Offset.of(1000), point.getTime());
	}

	@Test
	public void speedAndTimingFunctionScaleTheChildrensTime() throws Exception
	{
		ContainerTimeNode scene = new ContainerTimeNode("s", "par");
		ContainerTimeNode a = node(scene, "a", 0, 4000);
		// Child time runs twice as fast, so b's begin 1000 and dur 500 become 500–750 of the
		// parent.
		a.setSpeed(Interval.of(2));
		node(a, "b", 1000, 500);
		ContainerTimeNode c = node(scene, "c", 0, 2000);
		// A negative speed plays c's 2 s backwards, so d's 0–500 of child time falls at 1500–2000.
		c.setSpeed(Interval.of(-1));
		node(c, "d", 0, 500);
		ContainerTimeNode e = node(scene, "e", 0, 1000);
		// Child time is (t/1000)² × 1000, so f's begin at 250 is reached at t = 500.
		e.setTimingFunction(new MathFunction() {
			protected double compute(double x) { return x * x; }
		});
		node(e, "f", 250, 1000);
		Timegraph graph = new Timegraph(TimeNodeViews.create(scene), null, 1000000, 1.0);
		graph.start();

		// b runs at twice the speed (500-750), d backwards (1500-2000), f eased in (from 500)
		assertEquals("ace abcef acef ac acd", active(graph, "abcdef", 400, 600, 800, 1000, 1700));
		graph.dispose();
	}

	@Test
	public void eventsBeginAndEndNodes() throws Exception
	{
		ContainerTimeNode scene = new ContainerTimeNode("s", "par");
		ContainerTimeNode e = node(scene, "e", -1, -1);
		// e runs from a click on box until the mouse leaves it.
		e.addBegin(EventTrigger.onClick("box", Offset.ZERO));
		e.addEnd(EventTrigger.onMouseOut("box", Offset.ZERO));
		// d begins 100 s after the click and lasts 1 s.
		node(scene, "d", -1, 1000).addBegin(EventTrigger.onClick("box", Offset.of(100000)));
		Timegraph graph = graphOf(scene, new SpaceProperties("box"));

		assertEquals("-", active(graph, "ed", -1));
		// Recorded events carry the current wall time, which is why these samples use -1 for now.
		graph.record(EventType.CLICK.createEvent("box", Offset.now()));
		assertEquals("e", active(graph, "ed", -1));
		graph.record(EventType.MOUSE_OUT.createEvent("box", Offset.now()));
		assertEquals("-", active(graph, "ed", -1));
		// the delayed begin: 100 s after the click
		assertEquals("d -", active(graph, "ed", 100500, 102000));
		graph.dispose();
	}

	@Test
	public void repeatMinMaxAndEndBoundTheActiveInterval() throws Exception
	{
		ContainerTimeNode scene = new ContainerTimeNode("s", "par");
		scene.setDuration(Offset.of(10000));
		node(scene, "c", 0, 1000).setRepeatCount(Interval.of(2.5));
		// c runs 2.5 × 1000 = 2500; r stops at 1.5 s, n is lengthened to 2 s by min, x is cut to
		// 1.2 s by max, and e ends at 0.5 s.
		node(scene, "r", 0, 1000).setRepeatDuration(Offset.of(1500));
		node(scene, "n", 0, 1000).setMin(Offset.of(2000));
		node(scene, "x", 0, 3000).setMax(Offset.of(1200));
		node(scene, "e", 0, 1000).addEnd(new TimeTrigger(Offset.of(500)));
		Timegraph graph = graphOf(scene, new SpaceProperties("box"));

		// A node is no longer active at its own end time: e is gone at 500, x at 1200, r at 1500,
		// n at 2000 and c at 2500.
		assertEquals("crnxe crnx crn cn c -", active(graph, "crnxe", 0, 500, 1200, 1500, 2000, 2500));
		graph.dispose();
	}

	@Test
	public void restartRulesAndTheirInheritance() throws Exception
	{
		ContainerTimeNode scene = new ContainerTimeNode("s", "par");
		scene.setDuration(Offset.of(10000));
		scene.setRestartDefault(Event.NEVER);
		// Restart rules for a, w, n and i, in that order.
		Event[] restarts = {Event.ALWAYS, Event.WHENNOTACTIVE, Event.NEVER, null};
		for (int i = 0; i < restarts.length; i++)
		{
			ContainerTimeNode node = node(scene, "awni".substring(i, i + 1), 0, 1000);
			// Each node also gets begins at 0.5 s and 1.5 s besides its begin at 0, and each has a
			// 1 s dur.
			node.addBegin(new TimeTrigger(Offset.of(500)));
			node.addBegin(new TimeTrigger(Offset.of(1500)));
			node.setRestart(restarts[i]);
		}
		// At 1 s only a, restarted at 0.5 s, is active; at 1.5 s a restarts again, and w begins
		// anew because it is no longer active.
		Timegraph graph = graphOf(scene, new SpaceProperties("box"));

		// only "a" began again at 500; "i" inherits never from the scene's restartDefault
		assertEquals("awni awni a aw -", active(graph, "awni", 0, 500, 1000, 1500, 2500));
		graph.dispose();
	}

	@Test
	public void fillFreezeKeepsTheValueRemoveRestoresIt() throws Exception
	{
		SpaceProperties box = new SpaceProperties("box");
		FreezeMode[] fills = {FreezeMode.REMOVE, FreezeMode.FREEZE, FreezeMode.AUTO, null};
		// The visibility expected after the end at 1 s, one value for each fill.
		boolean[] shown = {true, false, true, false};
		for (int i = 0; i < fills.length; i++)
		{
			AnimationImpl hide = new AnimationImpl("hide", "set");
			hide.setTarget("box");
			hide.setAttributeName(SpaceProperties.VISIBILITY.getKey());
			hide.setTo(Boolean.FALSE);
			hide.setDuration(Offset.of(1000));
			// auto with a dur removes; no fill takes the scene's fillDefault
			hide.setFill(fills[i]);
			ContainerTimeNode scene = new ContainerTimeNode("s", "par");
			scene.setFillDefault(FreezeMode.FREEZE);
			scene.addItem(hide);
			Timegraph graph = graphOf(scene, box);
			play(graph, 500);
			assertFalse(box.isSelected());
			play(graph, 1500);
			assertEquals(fills[i] + " fill", shown[i], box.isSelected());
			graph.dispose();
			// The box is shared across the loop, so it is reset to shown for the next fill.
			box.setSelected(true);
		}

		// auto without dur, end or repeat freezes, also for a model that has no end list at all
		class Open extends AnimationImpl implements SpecMarker
		{
			Open() { super("open", "set"); }
			public List getEnds() { return null; }
		}
		Timegraph graph = graphOf(new Open(), box);
		assertEquals(FreezeMode.FREEZE, TimeNodes.findFirst(graph.getRoot(), "open").getFreezeMode());
		graph.dispose();
	}

	@Test
	public void calculatorSumsAGroupAndTakesTheLongestOfALinkedGroup()
	{
		ContainerTimeNode group = new ContainerTimeNode("s", "par");
		TypedTimeNode linked = new TypedTimeNode("g", "seq");
		for (long dur : new long[] {1000, 3000, 2000})
		{
			node(group, "s" + dur, -1, dur);
			node(linked, "g" + dur, -1, dur);
		}
		// The par's 6000 is 1000 + 3000 + 2000; the seq's 3000 is the largest of the three.
		assertEquals(Offset.of(6000), TimeCalculator.computeValue(group));
		assertEquals(Offset.of(3000), TimeCalculator.computeValue(linked));
		assertEquals("g3000", TimeNodes.findFirst(linked, "g3000").getValue());

		// an end after the begin cuts the dur, min lengthens it
		ContainerTimeNode cut = node(group, "c", 500, 1000);
		cut.addEnd(new TimeTrigger(Offset.of(1200)));
		// A begin at 500 and an end at 1200 give 700, shorter than the dur of 1000.
		assertEquals(Offset.of(700), TimeCalculator.computeValue(cut));
		cut.setMin(Offset.of(900));
		// A min of 900 raises the 700 to 900.
		assertEquals(Offset.of(900), TimeCalculator.computeValue(cut));

		// a child without a duration makes the group indefinite
		group.addItem(new AnimationImpl("open", "set"));
		assertEquals(Offset.INDEFINITE, TimeCalculator.computeValue(group));
	}

	@Test
	public void clockRunsPausesResumesAndStopsForTheListeners() throws Exception
	{
		ContainerTimeNode scene = new ContainerTimeNode("s", "par");
		node(scene, "a", 0, 100000);
		// A tick value of 5, against 1000000 in graphOf, so frames and their listener calls happen
		// during the test.
		Timegraph graph = new Timegraph(TimeNodeViews.create(scene), null, 5, 1.0);
		final List heard = new Vector();
		graph.addTimeListener(new TimeListener()
		{
			public void onStart(TimeNodeEvent e) { heard.add("attach"); }
			public void onStop(TimeNodeEvent e) { heard.add("detach"); }
			public void onResume(TimeNodeEvent e) { heard.add("show"); }
			public void onPause(TimeNodeEvent e) { heard.add("hide"); }
			public void onUpdate(TimeNodeEvent e) { heard.add("update"); }
			public void onFrameUpdated(TimeNodeEvent e) { heard.add("finish"); }
		});

		graph.start();
		long deadline = System.currentTimeMillis() + 5000;
		// Waits for the first finished frame, giving up after 5 s.
		while (!heard.contains("finish") && System.currentTimeMillis() < deadline)
		{
			Thread.sleep(10);
		}
		assertTrue(graph.isRunning() && TimeNodes.findFirst(graph.getRoot(), "a").isActiveNow());
		graph.pause();
		// The normalized graph time at the pause; it must not move while the graph is paused.
		Offset paused = graph.normalize(Offset.now());
		Thread.sleep(100);
		assertTrue(graph.isPaused());
		assertEquals(paused, graph.normalize(Offset.now()));
		graph.resume();
		// More than 110 ms of wall time have passed since the pause, yet the graph time must have
		// moved less than 100.
		Thread.sleep(10);
		// the pause does not count
		assertTrue(graph.normalize(Offset.now()).toMillis() < paused.toMillis() + 100);
		graph.stop();
		// Stopping also leaves a with no active interval.
		assertFalse(graph.isRunning() || TimeNodes.findFirst(graph.getRoot(), "a").hasActive());
		graph.dispose();
		// The start call is heard before any frame.
		assertEquals("attach", heard.get(0));
		assertTrue(heard.containsAll(Arrays.asList("update", "finish", "hide", "show", "detach")));
	}
}
