/*
 * Drives animation models inside a one-item scene par through a started Timegraph, and checks the
 * target node "box" at chosen times of the scene's time line: its visibility, weight, filter and
 * animated points. run() sets an animation to begin at 1 s on box for a given dur and builds the
 * graph with graphOf. shown() and the tests then call play at rising times and finally dispose the
 * graph. The nested host classes pair AnimationNodeImpl with one spec interface each (discrete,
 * basic or path), and PointBox lets path animations write Point2D values.
 */
package com.tf.chameleon.time;

import static com.tf.chameleon.time.TimedNodeTest.graphOf;
import static com.tf.chameleon.time.TimedNodeTest.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.space.filter.ClassSource;
import com.tf.chameleon.space.filter.Direction;
import com.tf.chameleon.space.filter.RotateFilter;
import com.tf.chameleon.space.filter.SlideFilter;
import com.tf.chameleon.space.impl.BaseSpaceElement;
import com.tf.chameleon.space.impl.SpaceProperties;
import com.tf.chameleon.time.anim.AnimationDirection;
import com.tf.chameleon.time.anim.BasicAnimationSpec;
import com.tf.chameleon.time.anim.CalcMode;
import com.tf.chameleon.time.anim.DiscreteAnimationSpec;
import com.tf.chameleon.time.anim.PathAnimationSpec;
import com.tf.chameleon.time.anim.ValueAdjuster;
import com.tf.chameleon.time.anim.impl.AnimationImpl;
import com.tf.chameleon.time.anim.impl.AnimationNodeImpl;
import com.tf.chameleon.time.anim.impl.FilteredAnimationImpl;
import com.tf.chameleon.time.anim.value.AnimatedValue;
import com.tf.chameleon.time.anim.value.Point2DAnimatedValue;
import com.tf.chameleon.time.impl.ContainerTimeNode;
import com.tf.chameleon.util.Interval;
import com.tf.chameleon.util.Offset;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.junit.Test;

/** Animations of a scene timegraph change their target node "box" as their models say. */
public class AnimationTest
{
	/**
	 * Property key of the visibility that the box reports through isSelected; used as the
	 * attribute of set and show animations.
	 */
	static final String SHOWN = SpaceProperties.VISIBILITY.getKey();
	/**
	 * A single shared instance, so assertSame can check that the box holds exactly this source
	 * after a slide.
	 */
	static final ClassSource SLIDE = () -> SlideFilter.class;

	/** Host models adding a spec interface to AnimationNodeImpl. */
	static class Discrete extends AnimationNodeImpl implements DiscreteAnimationSpec
	{
		/**
		 * Discrete calc mode with freeze fill, so the last key frame stays in place after the
		 * active end.
		 */
		Discrete() { super("jump", "animate"); setCalcMode(CalcMode.DISCRETE); setFill(FreezeMode.FREEZE); }
	}

	static class Linear extends AnimationNodeImpl implements BasicAnimationSpec
	{
		/**
		 * Keeps the default calc mode and freezes its last value after the end.
		 */
		Linear() { super("show", "animate"); setFill(FreezeMode.FREEZE); }
	}

	static class Motion extends AnimationNodeImpl implements PathAnimationSpec
	{
		/**
		 * Tests add segments to this path after construction; getPath hands out this same object.
		 */
		final GeneralPath path = new GeneralPath();
		Motion() { super("move", "animateMotion"); }
		public GeneralPath getPath() { return path; }
	}

	/** A host node that reads points back: SpaceProperties makes AnimatedValues of Booleans only. */
	static class PointBox extends SpaceProperties
	{
		PointBox() { super("box"); }
		/**
		 * Point2D.Double values become Point2DAnimatedValues, so getAnimation("position") yields
		 * points; every other value goes to SpaceProperties.
		 */
		public AnimatedValue createAnimation(Object key, Object value)
		{
			return value instanceof Point2D.Double ? Point2DAnimatedValue.of((Point2D.Double) value)
				: super.createAnimation(key, value);
		}
	}

	/** Plays the animation of "box" from 1 s for the duration in a scene timegraph. */
	static Timegraph run(AnimationNodeImpl anim, Object attribute, long dur, SpaceProperties box) throws Exception
	{
		// With dur 4000, for example, the animation is active from 1 s to 5 s of the scene's time
		// line; the caller disposes the returned graph, unless shown() does it.
		anim.setTarget("box");
		anim.setAttributeName(attribute);
		anim.addBegin(new TimeTrigger(Offset.of(1000)));
		anim.setDuration(Offset.of(dur));
		ContainerTimeNode par = new ContainerTimeNode("scene", "par");
		par.addItem(anim);
		// graphOf hangs box under a root space so the target id "box" resolves, and it starts the
		// graph.
		return graphOf(par, box);
	}

	/** The visibility of the box at each time, as "T" or "f". */
	static String shown(Timegraph graph, SpaceProperties box, long... times)
	{
		String s = "";
		for (long t : times)
		{
			play(graph, t);
			// Each character is sampled right after playing to its time, in the order given.
			s += box.isSelected() ? "T" : "f";
		}
		// The graph is disposed here, so a graph passed to shown() cannot be played again.
		graph.dispose();
		return s;
	}

	static FilteredAnimationImpl slideIn()
	{
		// A fresh animation on each call, so one test's fill or key splines never reach another;
		// run() gets a null attribute for it.
		FilteredAnimationImpl in = new FilteredAnimationImpl("in", "animEffect");
		in.setFilter(SLIDE);
		in.setFilterType(Direction.LEFT);
		in.setFilterArg(AnimationDirection.IN);
		return in;
	}

	@Test
	public void filterAnimationMovesTheWeightOfItsTarget() throws Exception
	{
		SpaceProperties box = new SpaceProperties("box");
		BaseSpaceElement element = new BaseSpaceElement(box);
		Timegraph graph = run(slideIn(), null, 4000, box);
		// At the begin, 1 s, the weight is 0; at 3 s the animation is 2000 of 4000 ms in, so the
		// weight is 0.5.
		play(graph, 1000);
		assertEquals(0f, box.getWeight(), 0.01f);
		play(graph, 3000);
		assertEquals(0.5f, box.getWeight(), 0.01f);
		assertSame(SLIDE, box.getInFilter());
		// The element wrapping box now holds a SlideFilter made from the class the animation set.
		assertTrue(element.getFilter() instanceof SlideFilter);
		graph.dispose();
	}

	@Test
	public void keyFramesComeFromValuesElseFromToElseBy() throws Exception
	{
		Discrete values = new Discrete();
		values.addValue(Boolean.FALSE);
		values.addValue(Boolean.TRUE);
		values.addValue(Boolean.FALSE);
		// The values list wins over to: the box goes false, true, false.
		values.setTo(Boolean.TRUE);
		SpaceProperties box = new SpaceProperties("box");
		// 2 s and 4 s are a quarter and three quarters of the 1–5 s interval; 6 s is after the end
		// and frozen on the last value.
		assertEquals("fTf", shown(run(values, SHOWN, 4000, box), box, 2000, 4000, 6000));

		Discrete fromTo = new Discrete();
		fromTo.setFrom(Boolean.FALSE);
		fromTo.setTo(Boolean.TRUE);
		// from and to win over by, so the box ends frozen true.
		fromTo.setBy(Boolean.FALSE);
		box = new SpaceProperties("box");
		assertEquals("fT", shown(run(fromTo, SHOWN, 4000, box), box, 2000, 6000));

		// Booleans add as "and": true by false ends false
		Discrete by = new Discrete();
		by.setFrom(Boolean.TRUE);
		by.setBy(Boolean.FALSE);
		box = new SpaceProperties("box");
		assertEquals("Tf", shown(run(by, SHOWN, 4000, box), box, 2000, 6000));

		// without "from" the node's own (default) value is the first key frame
		Discrete to = new Discrete();
		to.setTo(Boolean.FALSE);
		box = new SpaceProperties("box");
		assertEquals("Tf", shown(run(to, SHOWN, 4000, box), box, 2000, 6000));
	}

	@Test
	public void discreteAnimationJumpsAtItsKeyTimesInEachRepeat() throws Exception
	{
		Discrete jump = new Discrete();
		jump.addValue(Boolean.TRUE);
		jump.addValue(Boolean.FALSE);
		jump.addValue(Boolean.TRUE);
		jump.addKeyTime(Interval.of(0));
		jump.addKeyTime(Interval.of(0.5));
		jump.addKeyTime(Interval.of(0.75));
		jump.setRepeatCount(Interval.of(2));
		// Repeating a 2 s dur twice gives 1–3 s and 3–5 s; 2250 is 1.25 s into the first repeat,
		// past the 1 s key, so false, while 3500 is back at the first key, so true.
		SpaceProperties box = new SpaceProperties("box");
		// key frames at 0, 1 and 1.5 s of each 2 s repeat from 1 s; frozen on the last value after 5 s
		assertEquals("TfTTfTT", shown(run(jump, SHOWN, 2000, box), box, 1500, 2250, 2750, 3500, 4250, 4750, 5500));
	}

	@Test
	public void keySplineAdjustsTheInterpolatedValue() throws Exception
	{
		FilteredAnimationImpl squared = slideIn();
		squared.addKeySpline(new ValueAdjuster() {
			public AnimatedValue adjustInSpace(AnimatedValue value, SpaceNode target)
			{
				// Scaling a value by itself squares it, so the linear 0.5 at 3 s becomes 0.25.
				return value.scale(((Float) value.getValue()).doubleValue());
			}
		});
		SpaceProperties box = new SpaceProperties("box");
		Timegraph graph = run(squared, null, 4000, box);
		play(graph, 3000);
		assertEquals(0.25f, box.getWeight(), 0.01f);
		graph.dispose();
	}

	@Test
	public void motionKeyTimesAreSpacedByDistanceAlongThePath() throws Exception
	{
		Motion move = new Motion();
		// Two legs of 30 and 10 make a path 40 long.
		move.path.moveTo(0, 0);
		move.path.lineTo(30, 0);
		move.path.lineTo(30, 10);
		PointBox box = new PointBox();
		Timegraph graph = run(move, "position", 4000, box);
		play(graph, 2000); // a quarter of the way: 10 of 40
		assertEquals(new Point2D.Double(10, 0), box.getAnimation("position").getValue());
		// 3.5 of 4 s is 35 along the path: the full first leg plus 5 up the second, so (30, 5).
		play(graph, 4500);
		assertEquals(new Point2D.Double(30, 5), box.getAnimation("position").getValue());
		graph.dispose();
	}

	@Test
	public void motionFollowsACurveAndHoldsAPathOfOnePoint() throws Exception
	{
		Motion curve = new Motion();
		curve.path.moveTo(0, 0);
		curve.path.quadTo(100, 0, 100, 100);
		PointBox box = new PointBox();
		Timegraph graph = run(curve, "position", 4000, box);
		play(graph, 3000); // half way along the symmetric curve, its middle
		// The quadratic's midpoint is 0.25·(0,0) + 0.5·(100,0) + 0.25·(100,100) = (75, 25); a
		// distance of up to 2 is accepted.
		assertEquals(0, new Point2D.Double(75, 25).distance((Point2D) box.getAnimation("position").getValue()), 2);
		graph.dispose();

		Motion still = new Motion();
		still.path.moveTo(30, 10);
		// The same PointBox is reused; a path of a single moveTo holds the box at that point.
		graph = run(still, "position", 4000, box);
		play(graph, 3000);
		assertEquals(new Point2D.Double(30, 10), box.getAnimation("position").getValue());
		graph.dispose();
	}

	@Test
	public void byWithoutAValueToAddToLeavesTheOtherAnimationsPlaying() throws Exception
	{
		Linear by = new Linear();
		by.setBy(Boolean.TRUE); // the box has no "flag" to add it to
		AnimationImpl hide = new AnimationImpl("hide", "set");
		hide.setTo(Boolean.FALSE);
		ContainerTimeNode par = new ContainerTimeNode("scene", "par");
		// Only the attribute differs: by writes "flag" and hide writes the visibility; neither
		// gets a begin trigger.
		for (AnimationNodeImpl anim : new AnimationNodeImpl[] { by, hide })
		{
			anim.setTarget("box");
			anim.setAttributeName(anim == by ? "flag" : SHOWN);
			anim.setDuration(Offset.of(4000));
			par.addItem(anim);
		}
		SpaceProperties box = new SpaceProperties("box");
		// Both samples show the box hidden, so hide played even though by had nothing to add to.
		assertEquals("ff", shown(graphOf(par, box), box, 1000, 2000));
	}

	@Test
	public void filterAnimationRestoresThePreviousFilter() throws Exception
	{
		ClassSource rotate = () -> RotateFilter.class;
		SpaceProperties box = new SpaceProperties("box");
		BaseSpaceElement element = new BaseSpaceElement(box);
		// The box's previous filter, value and mode, which the slide must put back once it ends.
		box.setInFilter(rotate);
		box.setInValue(Direction.UP);
		box.setMode(AnimationDirection.OUT);
		Timegraph graph = run(slideIn(), null, 4000, box);
		play(graph, 2000);
		assertTrue(element.getFilter() instanceof SlideFilter);
		assertEquals(AnimationDirection.IN, box.getMode());
		// 6 s is after the 1–5 s interval, so the restored settings are in place.
		play(graph, 6000);
		assertSame(rotate, box.getInFilter());
		assertEquals(Direction.UP, box.getInValue());
		assertEquals(AnimationDirection.OUT, box.getMode());
		assertTrue(element.getFilter() instanceof RotateFilter);
		graph.dispose();
	}

	@Test
	public void stoppingBeforeTheBeginLeavesTheNodeAsTheHostSetIt() throws Exception
	{
		SpaceProperties box = new SpaceProperties("box");
		// A set animation with no to value begins only at 1 s; stopping at 0.5 s must leave the
		// false the test set.
		box.setSelected(false);
		Timegraph graph = run(new AnimationImpl("show", "set"), SHOWN, 2000, box);
		play(graph, 500);
		graph.stop();
		assertFalse(box.isSelected());
		graph.dispose();
	}

	@Test
	public void booleanKeyFramesShowEachSegmentsFirstValueAndFreezeTheLast() throws Exception
	{
		Linear show = new Linear();
		show.addValue(Boolean.TRUE);
		show.addValue(Boolean.FALSE);
		show.addValue(Boolean.TRUE);
		SpaceProperties box = new SpaceProperties("box");
		box.setSelected(false);
		// segments from 1 and 3 s, each shown from its first instant; frozen shown after 5 s
		assertEquals("TTffT", shown(run(show, SHOWN, 4000, box), box, 1000, 2000, 3000, 4000, 6000));

		// A linear false-to-true shows false at the midpoint, 3 s, and the frozen true after 5 s.
		Linear fromTo = new Linear();
		fromTo.setFrom(Boolean.FALSE);
		fromTo.setTo(Boolean.TRUE);
		box = new SpaceProperties("box");
		assertEquals("fT", shown(run(fromTo, SHOWN, 4000, box), box, 3000, 6000));
	}

	@Test
	public void filterAnimationEndsWithoutItsFilterOnRemoveAndKeepsItOnFreeze() throws Exception
	{
		for (FreezeMode fill : new FreezeMode[] { FreezeMode.REMOVE, FreezeMode.FREEZE })
		{
			FilteredAnimationImpl in = slideIn();
			in.setFill(fill);
			SpaceProperties box = new SpaceProperties("box");
			BaseSpaceElement element = new BaseSpaceElement(box);
			Timegraph graph = run(in, null, 4000, box);
			// Plays first to 3 s, inside the 1–5 s interval, then to 6 s, after its end.
			play(graph, 3000);
			play(graph, 6000);
			if (fill == FreezeMode.REMOVE)
			{
				// REMOVE leaves the element with no filter at all.
				assertEquals(null, element.getFilter());
			}
			else
			{
				assertTrue(element.getFilter() instanceof SlideFilter);
				// FREEZE keeps the slide at full weight, its end value.
				assertEquals(1f, box.getWeight(), 0.01f);
			}
			graph.dispose();
		}
	}
}
