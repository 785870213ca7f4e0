/*
 * Shows a SceneCanvas in an undecorated frame over a one-scene engine, and checks painting, mouse
 * handling, zoom and origin, fitting on resize, and partial repaints. The root is a 100 x 100 blue
 * box that holds a 50 x 50 red button at (25, 25). The static frame and engine fields are set by
 * engineOf and show, and the @After method disposes both on the event thread. Each test must
 * therefore call engineOf before show. Frames are produced on demand by calling the timegraph's
 * private flush through reflection.
 */
package com.tf.chameleon.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tf.chameleon.*;
import com.tf.chameleon.space.*;
import com.tf.chameleon.space.action.ActionHandler;
import com.tf.chameleon.space.impl.*;
import com.tf.chameleon.time.*;
import com.tf.chameleon.time.anim.impl.AnimationImpl;
import com.tf.chameleon.time.impl.ContainerTimeNode;
import com.tf.chameleon.util.Offset;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.*;
import java.util.List;

import javax.swing.*;

import org.junit.After;
import org.junit.Test;

public class SceneCanvasTest
{
	static JFrame frame;
	static Chameleon engine;
	/**
	 * JUnit makes a new instance for each test, so each test gets fresh boxes and the actions set
	 * on button do not carry over.
	 */
	final BaseSpaceElement root = box(null, "root", 0, 0, 100, 100, Color.blue);
	final BaseSpaceElement button = box(root, "button", 25, 25, 50, 50, Color.red);

	@After
	public void close() throws Exception
	{
		onEdt(() -> { frame.dispose(); engine.dispose(); });
	}

	/** A box with its own space node, in the parent if one is given. */
	static BaseSpaceElement box(BaseSpaceElement parent, String id, int x, int y, int w, int h, Color color)
	{
		// The node is parented in the space tree. Below, the child is also added to both the
		// parent node and the parent element, since the two trees are kept separately.
		SpaceProperties node = new SpaceProperties(id, parent == null ? null : parent.getNode());
		BaseSpaceElement box = new BaseSpaceElement(node, new Rectangle(x, y, w, h), color);
		if (parent != null)
		{
			((SpaceProperties) parent.getNode()).addChildSpace(node);
			parent.addChild(box);
		}
		return box;
	}

	/** A scene whose "set" hides the button over the given time. */
	static ContainerTimeNode hiding(long begin, long duration)
	{
		// A "set" of VISIBILITY to false on the button. The repaint test expects the button to be
		// shown again once begin + duration has passed.
		AnimationImpl hide = new AnimationImpl("hide", "set");
		hide.setTarget("button");
		hide.setAttributeName(SpaceProperties.VISIBILITY.getKey());
		hide.setTo(Boolean.FALSE);
		hide.addBegin(new TimeTrigger(Offset.of(begin)));
		hide.setDuration(Offset.of(duration));
		ContainerTimeNode scene = new ContainerTimeNode("scene", "par");
		scene.addItem(hide);
		return scene;
	}

	/** An engine of one scene whose clock never ticks by itself: frames come from {@link #frame}. */
	static Chameleon engineOf(final BaseSpaceElement root, final TimeNode time)
	{
		TestScenario scenario = new TestScenario();
		// A resolution of 1,000,000 ms keeps the engine's own ticks from producing frames during a
		// test.
		scenario.resolution = 1000000;
		scenario.add(true, time).space = root;
		engine = scenario.chameleon(false);
		return engine;
	}

	/** Shows the component as the whole of a w x h window, starts the engine, focuses the component. */
	static <T extends JComponent> T show(T component, int w, int h) throws Exception
	{
		// Window creation, engine start and the focus request all run on the event thread.
		onEdt(() -> {
			frame = new JFrame();
			frame.setUndecorated(true);
			frame.add(component);
			frame.setSize(w, h);
			frame.setVisible(true);
			engine.start();
			component.requestFocusInWindow();
		});
		// Waits up to 2 s for focus; the empty onEdt after it drains events queued while the
		// window appeared.
		for (int i = 0; i < 100 && !component.hasFocus(); i++)
			Thread.sleep(20);
		onEdt(() -> {});
		return component;
	}

	static void resize(int w, int h) throws Exception
	{
		onEdt(() -> { frame.setSize(w, h); frame.validate(); });
		// Lets the resize and layout events queued by setSize run before the test reads scale and
		// origin.
		onEdt(() -> {});
	}

	/** Drives the timegraph to the given time of its time line, as a tick of its clock does. */
	static void frame(Timegraph graph, long millis) throws Exception
	{
		// Calls the private static flush(Timegraph, Offset); toRealTime converts a time-line
		// position into the real time that flush takes.
		Method flush = Timegraph.class.getDeclaredMethod("flush", Timegraph.class, Offset.class);
		flush.setAccessible(true);
		flush.invoke(null, graph, graph.toRealTime(Offset.of(millis)));
	}

	static void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	/** What the component paints. */
	static BufferedImage image(JComponent c) throws Exception
	{
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		onEdt(() -> c.paint(image.getGraphics()));
		return image;
	}

	static Color pixel(BufferedImage image, int x, int y)
	{
		return new Color(image.getRGB(x, y));
	}

	/** Sends a mouse event to the component and lets the actions it posts run. */
	static void mouse(JComponent c, int id, int x, int y) throws Exception
	{
		// A MouseEvent with no modifiers, a click count of 1, not a popup trigger, for button 1.
		// The second onEdt runs whatever the dispatch posted.
		onEdt(() -> c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1)));
		onEdt(() -> {});
	}

	static ActionHandler action(String name, List<SpacePathEvent> log, String failure)
	{
		return new ActionHandler() {
			public void perform(SpacePathEvent event) throws Exception {
				log.add(event);
				// A non-null failure makes perform throw, so the canvas's message path can be
				// checked.
				if (failure != null)
					throw new Exception(failure);
			}
			public String getName() { return name; }
		};
	}

	@Test
	public void shownCanvasPaintsTheSceneAndRunsAClickAction() throws Exception
	{
		List<SpacePathEvent> clicks = new ArrayList<SpacePathEvent>();
		button.setPressAction(action("Press me", clicks, null));
		SceneCanvas canvas = show(new SceneCanvas(engineOf(root, null)), 300, 200);

		// scaled by 2 and centred: the scene covers x 50..250, the button 100..200 x 50..150
		BufferedImage image = image(canvas);
		assertEquals(Color.red, pixel(image, 150, 100));
		assertEquals(Color.blue, pixel(image, 60, 10));
		// x = 20 lies left of the scene, which spans 50..250, so the background shows black.
		assertEquals(Color.black, pixel(image, 20, 100));

		// Press, release and click at the button's centre together give exactly one press action.
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
			mouse(canvas, id, 150, 100);
		assertEquals(1, clicks.size());
		assertSame(button, clicks.get(0).getPath().getTop());
		assertSame(engine, clicks.get(0).getSource());
	}

	@Test
	public void viewControlsChangeTheTransformClipAndOverlays() throws Exception
	{
		SceneCanvas canvas = show(new SceneCanvas(engineOf(root, null)), 300, 200);
		// Zooms from the fitted 2 to 2.5 about the canvas centre (150, 100). The origin becomes
		// 150 - 50 * 2.5 = 25 and 100 - 50 * 2.5 = -25.
		canvas.zoomIn();
		assertEquals(2.5, canvas.getScale(), 1e-9);
		assertEquals(new Point2D.Double(25, -25), canvas.getOrigin());
		canvas.zoomOut();
		// At scale 4 about the same centre: 150 - 200 = -50 and 100 - 200 = -100.
		canvas.setZoom(4);
		assertEquals(new Point2D.Double(-50, -100), canvas.getOrigin());
		canvas.setZoomAt(5, 7);
		assertEquals(4, canvas.getScale(), 1e-9);
		assertEquals(new Point2D.Double(5, 7), canvas.getOrigin());
		// Back to fitting: scale min(300 / 100, 200 / 100) = 2, centred at x = (300 - 200) / 2 =
		// 50, y = 0.
		canvas.resetZoom();
		assertEquals(2, canvas.getScale(), 1e-9);
		assertEquals(new Point2D.Double(50, 0), canvas.getOrigin());
		// Canvas point (150, 100) maps back to scene point (50, 50), inside the button.
		assertSame(button, canvas.findSpacesAt(new Point(150, 100)).getTop());

		canvas.toggleClip();
		canvas.toggleFps();
		BufferedImage image = image(canvas);
		assertEquals(Color.red, pixel(image, 51, 100));	// the clip's outline, inside the scene
		boolean text = false;
		// Looks for any white pixel in a 45 x 16 area at the upper left, where the FPS text is
		// expected.
		for (int x = 5; x < 50; x++)
			for (int y = 10; y < 26; y++)
				text |= pixel(image, x, y).equals(Color.white);
		assertTrue("FPS text", text);
	}

	@Test
	public void fitsTheTighterRatioAndCentresOnResize() throws Exception
	{
		SceneCanvas canvas = show(new SceneCanvas(engineOf(root, null)), 300, 200);
		// 100 x 400 fits at scale min(1, 4) = 1, centred vertically at (400 - 100) / 2 = 150.
		resize(100, 400);
		assertEquals(1, canvas.getScale(), 1e-9);
		assertEquals(new Point2D.Double(0, 150), canvas.getOrigin());
		canvas.setZoom(2);	// a chosen zoom stays, the view is still centred
		// At zoom 2 in 400 x 300, the scene is 200 wide and high: (400 - 200) / 2 = 100 and (300 -
		// 200) / 2 = 50.
		resize(400, 300);
		assertEquals(2, canvas.getScale(), 1e-9);
		assertEquals(new Point2D.Double(100, 50), canvas.getOrigin());
		canvas.setZoomAt(3, 4);	// a chosen place stays too
		resize(300, 300);
		assertEquals(new Point2D.Double(3, 4), canvas.getOrigin());
	}

	@Test
	public void eachFrameRepaintsOnlyWhatChanged() throws Exception
	{
		List<Rectangle> repaints = new Vector<Rectangle>();
		// Records each requested region instead of repainting, so the test sees what a frame asks
		// to redraw.
		show(new SceneCanvas(engineOf(root, hiding(100, 100))) {
			public void repaint(long tm, int x, int y, int width, int height) {
				repaints.add(new Rectangle(x, y, width, height));
			}
		}, 200, 100);

		// scale 1, the button at 75,25: a frame repaints the region of what changed (the button
		// first shown, hidden at 100 ms, shown at 200 ms), the frame after it the whole canvas once
		long[] times = { 0, 40, 80, 120, 160, 240 };
		String[] expected = { "button", "all", "", "button", "all", "button" };
		for (int i = 0; i < times.length; i++)
		{
			repaints.clear();
			frame(engine.getCurrentTimegraph(), times[i]);
			// Only the first requested region is classified; an empty string means the frame asked
			// for no repaint.
			Rectangle r = repaints.isEmpty() ? null : repaints.get(0);
			String got = r == null ? "" : r.equals(new Rectangle(0, 0, 200, 100)) ? "all"
					: r.contains(new Rectangle(75, 25, 50, 50)) ? "button" : repaints.toString();
			assertEquals("frame at " + times[i], expected[i], got);
		}
	}

	@Test
	public void movesEnterAndExitElementsWithTheirTooltipCursorAndActions() throws Exception
	{
		List<SpacePathEvent> released = new ArrayList<SpacePathEvent>();
		button.setPressAction(action("Press me", new ArrayList<SpacePathEvent>(), "boom"));
		button.setReleaseAction(action("Over me", released, null));
		button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		List<String> messages = new ArrayList<String>();
		SceneCanvas canvas = show(new SceneCanvas(engineOf(root, null)) {
			public void showMessage(String msg) {
				messages.add(msg);
			}
		}, 300, 200);
		List<String> moves = new ArrayList<String>();
		engine.getCurrentSpacegraph().addListener(new SpaceListenerAdapter() {	// the view's names for enter and exit
			public void onEnter(SpacePathEvent e) { moves.add("in " + e.getPath().getTop().getNode().getId()); }
			public void onExit(SpacePathEvent e) { moves.add("out " + e.getPath().getTop().getNode().getId()); }
		});

		mouse(canvas, MouseEvent.MOUSE_MOVED, 20, 100);	// beside the scene
		mouse(canvas, MouseEvent.MOUSE_MOVED, 60, 100);
		mouse(canvas, MouseEvent.MOUSE_MOVED, 150, 100);
		// The tooltip shows the name of the button's press action.
		assertEquals("Press me", canvas.getToolTipText());
		assertEquals(Cursor.HAND_CURSOR, canvas.getCursor().getType());
		mouse(canvas, MouseEvent.MOUSE_MOVED, 160, 110);
		mouse(canvas, MouseEvent.MOUSE_MOVED, 20, 100);
		// Moving from root onto the button reports leaving root before entering the button.
		assertEquals(Arrays.asList("in root", "out root", "in button", "out button"), moves);
		assertEquals(null, canvas.getToolTipText());
		assertEquals(Cursor.DEFAULT_CURSOR, canvas.getCursor().getType());
		// Over these moves, with no press, the release action has run once.
		assertEquals(1, released.size());

		mouse(canvas, MouseEvent.MOUSE_CLICKED, 150, 100);	// a failing action shows its message
		assertEquals(Arrays.asList("boom"), messages);
	}
}
