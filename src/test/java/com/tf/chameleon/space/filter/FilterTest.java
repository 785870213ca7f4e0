/*
 * Checks the filter classes against a fixed 40 x 30 drawing. A table pairs each class with the
 * source value its constructor takes. FilterFactory must build every class for every
 * AnimationDirection. At weights 0, 0.5 and 1, the drawing must differ from the unfiltered one and
 * must change as the weight changes. The other tests check single cases: a dissolved-out shape,
 * bar wipes from the bottom corners, a zoom about a far-off centre, and an image element painted
 * at its frame.
 */
package com.tf.chameleon.space.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tf.chameleon.space.filter.templates.*;
import com.tf.chameleon.space.impl.ImageSpaceElement;
import com.tf.chameleon.space.impl.SpaceProperties;
import com.tf.chameleon.time.anim.AnimationDirection;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.Test;

public class FilterTest {

	/** Every concrete filter class with a source value of the type its constructor takes. */
	static final Object[][] FILTERS = {
		{ RotateFilter.class, null },
		{ ZoomFilter.class, null },
		{ SlideFilter.class, Direction.LEFT },
		{ AlphaBlendTemplate.class, FilterMode.FADE },
		{ AlphaFadeTemplate.class, FilterMode.DISSOLVE },
		{ BarWipe.class, Direction.TOP_LEFT },
		{ BoundsClipTemplate.class, InOutType.IN },
		{ ClipWipe.class, Direction.UP },
		{ ClockWipe.class, null },
		{ CompositeWipe.class, null },
		{ CrossClipTemplate.class, InOutType.OUT },
		{ DiamondClipTemplate.class, InOutType.OUT },
		{ EllipseClipTemplate.class, InOutType.IN },
		{ GridClipTemplate.class, Orientation.VERTICAL },
		{ LineClipTemplate.class, Orientation.HORIZONTAL },
		{ RandomBlockClipTemplate.class, null },
		{ RotationWipe.class, Direction.LEFT },
		{ SawtoothWipe.class, Direction.DOWN },
		{ SlidingBarsWipe.class, Orientation.VERTICAL },
		{ SplitClipTemplate.class, SplitMode.HORIZONTAL_IN },
		{ SpokeWipe.class, new ShapeSides(4) },
		{ StarWipe.class, null },
		{ StripeClipTemplate.class, Orientation.HORIZONTAL },
	};

	/**
	 * Same size as the image that draw paints, so a filter's bounds cover the whole picture.
	 */
	static final Rectangle BOUNDS = new Rectangle(0, 0, 40, 30);

	/** Draws two coloured rectangles through the filter (none if null) at the given weight. */
	static int[] draw(BaseFilter filter, float weight) {
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 40, 30);
		if (filter != null) {
			// Applied after the white background and before the rectangles, so the filter shapes
			// only what is drawn over the white.
			filter.apply(g, BOUNDS, weight);
		}
		g.setColor(Color.RED);
		// A red block at the top left and a blue block in the bottom-right corner. An effect that
		// moves or clips from any side changes some pixel.
		g.fillRect(0, 0, 30, 20);
		g.setColor(Color.BLUE);
		g.fillRect(30, 20, 10, 10);
		g.dispose();
		// Returns 1200 ints in row order, with a scan width of 40, so index y * 40 + x is the
		// pixel at (x, y).
		return image.getRGB(0, 0, 40, 30, null, 0, 40);
	}

	@Test
	public void everyFilterIsCreatedFromItsClassAndDrawsByWeight() {
		// The unfiltered baseline that every filtered drawing is compared with.
		int[] plain = draw(null, 0f);
		for (Object[] row : FILTERS) {
			final Class type = (Class) row[0];
			String name = type.getSimpleName();
			boolean followsWeight = false;
			for (AnimationDirection phase : AnimationDirection.values()) {
				// The row's source value is cast to Named, so each non-null value in the table
				// must implement Named.
				BaseFilter filter = FilterFactory.getInstance().create(() -> type, (Named) row[1], phase);
				assertNotNull(name + " " + phase + " not created", filter);
				assertSame(type, filter.getClass());

				int[] at0 = draw(filter, 0f);
				int[] atHalf = draw(filter, 0.5f);
				int[] at1 = draw(filter, 1f);
				// Fails only when all three weights give exactly the unfiltered picture.
				assertFalse(name + " " + phase + " draws no effect", Arrays.equals(plain, at0)
						&& Arrays.equals(plain, atHalf) && Arrays.equals(plain, at1));
				// One pair of neighbouring weights giving different pictures, in any direction, is
				// enough for the class to pass the check below.
				followsWeight |= !Arrays.equals(at0, atHalf) || !Arrays.equals(atHalf, at1);
				// an in effect ends on the whole picture (the sliding bars show every other bar per paint)
				if (phase == AnimationDirection.IN && type != SlidingBarsWipe.class) {
					assertArrayEquals(name + " in at 1", plain, at1);
				}
			}
			assertTrue(name + " does not follow the weight", followsWeight);
		}
	}

	@Test
	public void filtersDrawWhereTheirSourceSays() {
		// a dissolved-out shape leaves the background it was drawn over
		int[] out = draw(new AlphaBlendTemplate(FilterMode.DISSOLVE, AnimationDirection.OUT), 1f);
		// Index 0 is pixel (0, 0), which the red block covers; white there means the red was fully
		// dissolved at weight 1.
		assertEquals(Color.WHITE.getRGB(), out[0]);
		// the bottom notches mirror the top ones: the named corner's strips show first
		Shape bottomLeft = new BarWipe(Direction.BOTTOM_LEFT, AnimationDirection.IN).getClip(BOUNDS, 0.5);
		Shape bottomRight = new BarWipe(Direction.BOTTOM_RIGHT, AnimationDirection.IN).getClip(BOUNDS, 0.5);
		// (2, 2) lies near the left top edge and (38, 2) near the right, so each clip shows only
		// its own side at half weight.
		assertTrue(bottomLeft.contains(2, 2) && !bottomLeft.contains(38, 2));
		assertTrue(bottomRight.contains(38, 2) && !bottomRight.contains(2, 2));
		// a zoom keeps the centre of bounds away from the origin
		Rectangle away = new Rectangle(100, 100, 40, 30);
		// (120, 115) is the centre of the bounds: 100 + 40 / 2 and 100 + 30 / 2. The transform at
		// weight 0.5 must map it to itself.
		Point2D centre = new ZoomFilter(null, AnimationDirection.IN).getTransform(away, 0.5f)
				.transform(new Point2D.Double(120, 115), null);
		assertEquals(new Point2D.Double(120, 115), centre);
	}

	@Test
	public void imageElementDrawsInItsFrame() {
		BufferedImage picture = new BufferedImage(5, 5, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = picture.createGraphics();
		g.setColor(Color.BLUE);
		g.fillRect(0, 0, 5, 5);
		g.dispose();
		BufferedImage canvas = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
		g = canvas.createGraphics();
		new ImageSpaceElement(new SpaceProperties("image"), picture, new Rectangle(10, 10, 5, 5)).paint(g);
		g.dispose();
		// (12, 12) lies inside the frame at 10..15, so the 5 x 5 blue picture was drawn at the
		// frame's position.
		assertEquals(Color.BLUE.getRGB(), canvas.getRGB(12, 12));
	}
}
