/*
 * Plays a two-scene engine in which the second scene fades in over 300 ms, and checks the
 * handover. While the fade runs, the current scene is a TransitionGraph at index 1. The second
 * scene's view then becomes current, scene-change listeners fire twice, and the transition is
 * disposed. The in page also stays selected in every transition frame. A last test renders a Scene
 * to an image on its own, and again through the viewport of a shown SceneCanvas.
 */
package com.tf.chameleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.space.SpaceTreeResolver;
import com.tf.chameleon.space.SpaceView;
import com.tf.chameleon.space.filter.ClassSource;
import com.tf.chameleon.space.filter.FilterMode;
import com.tf.chameleon.space.filter.Named;
import com.tf.chameleon.space.filter.templates.AlphaBlendTemplate;
import com.tf.chameleon.space.impl.BaseSpaceElement;
import com.tf.chameleon.space.impl.SpaceDelegate;
import com.tf.chameleon.space.impl.SpaceProperties;
import com.tf.chameleon.swing.SceneCanvas;
import com.tf.chameleon.time.TimeAdapter;
import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.time.TimeNodeEvent;
import com.tf.chameleon.time.impl.ContainerTimeNode;
import com.tf.chameleon.util.Offset;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.VolatileImage;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class TransitionTest {

	/** A scene of one coloured box; a transition when one is given. */
	static class Spec implements SceneSpec {
		/**
		 * Kept so the tests can compare the engine's current spacegraph with assertSame.
		 */
		final SpaceView view;
		final TransitionParams transition;
		Spec(Color color, TransitionParams transition) {
			SpaceProperties node = new SpaceProperties("box");
			this.view = new SpaceDelegate(new BaseSpaceElement(node, new Rectangle(0, 0, 40, 30), color));
			this.transition = transition;
		}
		public SpaceNode getSpaceNode() { return view.getSpace().getNode(); }
		/**
		 * A fresh, empty parallel node on each call, so a scene has no timed content of its own.
		 */
		public TimeNode getTimeNode() { return new ContainerTimeNode("body", "par"); }
		public Object getBaseTime() { return null; }
		public Resolver getResolver() { return new SpaceTreeResolver(view.getSpace()); }
		public TransitionParams getTransition() { return transition; }
		public List getChannels() { return null; }
		public boolean isEnabled() { return true; }
		public boolean isPaused() { return false; }
	}

	/** A fade of the given length in and out. */
	static TransitionParams fade(final long millis) {
		// Both directions of the fade use the same source, which yields AlphaBlendTemplate.
		final ClassSource alpha = () -> AlphaBlendTemplate.class;
		return new TransitionParams() {
			public ClassSource getInFilter() { return alpha; }
			public Named getInValue() { return FilterMode.FADE; }
			public ClassSource getOutFilter() { return alpha; }
			public Named getOutValue() { return FilterMode.FADE; }
			// The clock is the length of the transition; fade(300) is what the check elapsed >=
			// 300 relies on.
			public Offset getClock() { return Offset.of(millis); }
		};
	}

	static Chameleon engine(final Spec... specs) {
		Settings settings = new Settings();
		settings.setResolution(Integer.valueOf(20));
		settings.setSpeed(Float.valueOf(1f));
		settings.setLoop(Boolean.FALSE);
		settings.setAntialias(Boolean.FALSE);
		Chameleon chameleon = new Chameleon(settings, new Scenario() {
			public String getName() { return "transition"; }
			public int getSceneCount() { return specs.length; }
			public int getStartSceneIndex() { return 0; }
			public SceneSpec getSceneSpec(int index) { return specs[index]; }
		});
		// Maps each scene number to that spec's own view object, so getCurrentSpacegraph returns
		// first.view or second.view exactly.
		chameleon.setSpacegraphProvider(number -> specs[number].view);
		return chameleon;
	}

	static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that sleep cleared.
			Thread.currentThread().interrupt();
		}
	}

	@Test
	public void transitionPlaysThenNextSceneBecomesCurrent() throws Exception {
		Spec first = new Spec(Color.RED, null);
		Spec second = new Spec(Color.BLUE, fade(300));
		Chameleon chameleon = engine(first, second);
		chameleon.start();
		// The first spec is shown at start because getStartSceneIndex returns 0.
		assertSame(first.view, chameleon.getCurrentSpacegraph());

		final int[] changes = new int[1];
		// Registered after start, so the change made by start itself is not counted.
		chameleon.addSceneChangeListener(e -> changes[0]++);
		long begin = System.currentTimeMillis();
		chameleon.gotoNextScene();
		// a busy event thread over the end of the transition must still see one scene change
		SwingUtilities.invokeLater(() -> pause(500));
		// Right after gotoNextScene, the current scene is the transition, and the index already
		// names the target scene.
		Scene transition = chameleon.getCurrentScene();
		assertTrue(transition instanceof TransitionGraph);
		assertEquals(1, chameleon.getCurrentSceneIndex());
		assertTrue(chameleon.isRunning());

		// Polls every 20 ms, for at most 3 s.
		while (chameleon.getCurrentSpacegraph() != second.view
				&& System.currentTimeMillis() - begin < 3000) {
			Thread.sleep(20);
		}
		long elapsed = System.currentTimeMillis() - begin;
		// An empty invokeAndWait returns only after the queued 500 ms pause and any work queued
		// after it have run.
		SwingUtilities.invokeAndWait(() -> { }); // let the event thread run what is queued
		assertSame(second.view, chameleon.getCurrentSpacegraph());
		assertTrue("ended after " + elapsed + " ms", elapsed >= 300);
		assertTrue(chameleon.isRunning());
		assertEquals(2, changes[0]); // the transition, then the second scene
		assertFalse(transition.isRunning()); // disposed
		assertNull(transition.getSpacegraph().getSpace());
		chameleon.dispose();
	}

	@Test
	public void inPageStaysShownInEveryFrameOfTheTransition() throws Exception {
		Spec second = new Spec(Color.BLUE, fade(300));
		final Chameleon chameleon = engine(new Spec(Color.RED, null), second);
		chameleon.start();
		chameleon.gotoNextScene();
		final Scene transition = chameleon.getCurrentScene();
		// The transition's space holds the two pages as children; the second child is taken as the
		// in page.
		final SpaceNode in = ((SpaceElement) transition.getSpacegraph().getSpace().getChildren().get(1)).getNode();
		final int[] frames = new int[2];
		transition.getTimegraph().addTimeListener(new TimeAdapter() {
			public void onFrameUpdated(TimeNodeEvent e) {
				if (chameleon.getCurrentScene() == transition) {
					// Slot 0 counts frames with the in page selected and slot 1 frames with it
					// hidden, counting only while the transition is current.
					frames[in.isSelected() ? 0 : 1]++;
				}
			}
		});
		long begin = System.currentTimeMillis();
		while (chameleon.getCurrentSpacegraph() != second.view
				&& System.currentTimeMillis() - begin < 3000) {
			Thread.sleep(20);
		}
		assertSame(second.view, chameleon.getCurrentSpacegraph());
		assertTrue(frames[0] > 0);
		assertEquals("frames with the in page hidden", 0, frames[1]);
		chameleon.dispose();
	}

	@Test
	public void sceneImageShowsTheSceneDrawing() {
		Spec spec = new Spec(Color.RED, null);
		Scene scene = new Scene(spec.view, spec, 20, 1f);
		Image image = scene.renderImage(false);
		assertEquals(40, image.getWidth(null));
		// (20, 15) is the centre of the 40 x 30 box.
		assertEquals(Color.RED.getRGB(), ((VolatileImage) image).getSnapshot().getRGB(20, 15));

		// the image of a shown canvas: the scene fitted to the canvas (200 x 150: five times larger)
		SceneCanvas canvas = new SceneCanvas(engine(spec));
		JFrame frame = new JFrame();
		frame.getContentPane().add(canvas);
		frame.getContentPane().setPreferredSize(new Dimension(200, 150));
		frame.pack();
		frame.setVisible(true);
		try {
			// The element is created at the canvas size of 200 x 150, so the scene's centre lands
			// at (100, 75).
			SpaceElement element = canvas.getViewport().create("image", scene, false);
			assertEquals(new Dimension(200, 150), element.getSize());
			BufferedImage drawn = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
			element.paint(drawn.getGraphics());
			assertEquals(Color.RED.getRGB(), drawn.getRGB(100, 75));
		} finally {
			// Disposes the window even when an assertion fails.
			frame.dispose();
		}
	}
}
