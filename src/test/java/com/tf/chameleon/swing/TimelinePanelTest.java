/*
 * Tests TimelinePanel and TimeLabel against an engine holding one blue button box and a scene
 * built by hiding(0, 1000). Each test feeds frames to the engine's current timegraph at chosen
 * times, renders the panel to an image, and compares single pixels with expected colours. The
 * pixel checks assume rows 21 pixels tall starting at y = 1 and a time axis of 20 pixels a second
 * starting at x = 10. JUnit makes a new test instance per test, so each test gets its own engine,
 * and close() releases it.
 */
package com.tf.chameleon.swing;

import static com.tf.chameleon.swing.SceneCanvasTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tf.chameleon.Chameleon;
import com.tf.chameleon.space.impl.BaseSpaceElement;
import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.time.impl.ContainerTimeNode;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

public class TimelinePanelTest
{
	final ContainerTimeNode scene = hiding(0, 1000);	// rows ROOT, scene, hide
	final Chameleon engine = engineOf(box(null, "button", 0, 0, 100, 100, Color.blue), scene);

	@After
	public void close() throws Exception
	{
		// Runs on the event thread after each test, releasing the frame and the engine.
		onEdt(() -> { frame.dispose(); engine.dispose(); });
	}

	/** The row's bar colour at 0.75 s of the time line (20 pixels a second from x = 10). */
	static Color bar(BufferedImage image, int row)
	{
		// Row 2, for example, is sampled at y = 1 + 42 + 10 = 53, the middle of its 21-pixel band;
		// x = 25 is 10 + 0.75 × 20.
		return pixel(image, 25, 1 + row * 21 + 10);
	}

	@Test
	public void panelPaintsABarPerNodeAndLabelTheFps() throws Exception
	{
		TimeLabel label = new TimeLabel(engine);
		TimelinePanel panel = show(new TimelinePanel(engine), 400, 200);
		frame(engine.getCurrentTimegraph(), 0);
		// Frames 40 ms apart give the 25 FPS the label shows; every range is still running, so
		// rows 0 to 2 are orange and row 3, with no node, stays white.
		frame(engine.getCurrentTimegraph(), 40);

		BufferedImage image = image(panel);
		for (int row = 0; row < 3; row++)
			assertEquals("row " + row, Color.orange, bar(image, row));
		assertEquals(Color.white, bar(image, 3));
		assertEquals("  FPS: 25", label.getText());
	}

	@Test
	public void rowsShowPastRangesTheCurrentTimeAndTheirNodeAsTooltip() throws Exception
	{
		long started = System.currentTimeMillis();
		TimelinePanel panel = show(new TimelinePanel(engine), 400, 200);
		frame(engine.getCurrentTimegraph(), 0);
		frame(engine.getCurrentTimegraph(), 1500);

		// ended ranges are grey; the current-time line is at the real time since the start
		BufferedImage image = image(panel);
		long elapsed = System.currentTimeMillis() - started;
		for (int row = 0; row < 3; row++)
			assertEquals("row " + row, Color.lightGray, bar(image, row));
		int line = 0;
		while (line < 400 && !pixel(image, line, 150).equals(Color.black))
			line++;
		// The line may sit one pixel right of 10 + elapsed × 20 / 1000; with 200 ms elapsed, for
		// example, it must lie between x = 10 and x = 15.
		assertTrue("line at " + line, line >= 10 && line <= 11 + elapsed * 20 / 1000);

		// y = 47 falls inside row 2 (y 43 to 63), the hide node's row.
		mouse(panel, MouseEvent.MOUSE_MOVED, 100, 2 * 21 + 5);
		TimeNode hide = (TimeNode) scene.getChildren().get(0);
		assertEquals(hide.toString(), panel.getToolTipText());
	}

	@Test
	public void wholeAreaIsClearedAndNoSceneShowsNoBars() throws Exception
	{
		TimelinePanel panel = show(new TimelinePanel(engine), 150, 400);	// taller than wide
		frame(engine.getCurrentTimegraph(), 0);
		// (5, 300) lies far below the three rows, so white there shows that the whole panel is
		// cleared, not just the rows' height.
		assertEquals(Color.white, pixel(image(panel), 5, 300));
		onEdt(() -> engine.gotoNextScene());	// past the last scene: none is current
		assertEquals(Color.white, bar(image(panel), 1));

		TimeGraphPainter painter = new TimeGraphPainter();
		// A painter given no timegraph still fills its buffer white.
		painter.render(null);
		assertEquals(Color.white, pixel(painter.getBuffer(), 200, 300));
	}
}
