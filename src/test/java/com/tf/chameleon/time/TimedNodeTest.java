package com.tf.chameleon.time;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tf.chameleon.space.SpaceTreeResolver;
import com.tf.chameleon.space.impl.BaseSpaceElement;
import com.tf.chameleon.space.impl.SpaceProperties;
import com.tf.chameleon.time.anim.impl.AnimationImpl;
import com.tf.chameleon.time.impl.ContainerTimeNode;
import com.tf.chameleon.util.Offset;

import org.junit.Test;

public class TimedNodeTest
{
	/** Drives the timegraph to the given time of its own time line. */
	static void play(Timegraph graph, long millis)
	{
		Timegraph.flush(graph, graph.toRealTime(Offset.of(millis)));
	}

	/** A timegraph over a space tree with one node "box", ticking too slowly to interfere. */
	static Timegraph graphOf(TimeNode model, SpaceProperties box) throws Exception
	{
		SpaceProperties root = new SpaceProperties("root");
		root.addChildSpace(box);
		SpaceTreeResolver resolver = new SpaceTreeResolver(new BaseSpaceElement(root));
		Timegraph graph = new Timegraph(TimeNodeViews.create(model), resolver, 1000000, 1.0);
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

		Timegraph graph = graphOf(par, box);
		play(graph, 500);
		assertTrue(box.isSelected());
		play(graph, 1500);
		assertFalse(box.isSelected());
		play(graph, 3500);
		assertTrue(box.isSelected());
		graph.dispose();
	}
}
