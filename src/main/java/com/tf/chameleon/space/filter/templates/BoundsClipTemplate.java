/*
 * Returns the rectangle of the given bounds as the base matte for the inherited shape-clip
 * animation, so the matte has exactly the proportions of the area it clips.
 */
package com.tf.chameleon.space.filter.templates;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import com.tf.chameleon.space.filter.InOutType;
import com.tf.chameleon.space.filter.ShapeClipFilter;
import com.tf.chameleon.time.anim.AnimationDirection;

/**
 * A filter that animates using a rectangle
 * 
 *
 */
public class BoundsClipTemplate extends ShapeClipFilter {

	public BoundsClipTemplate(InOutType source, AnimationDirection transition) {
		super(source, transition);
	}

	@Override
	protected Shape getBaseShape(Rectangle2D bounds) {
		return bounds.getBounds2D();
	}

}
