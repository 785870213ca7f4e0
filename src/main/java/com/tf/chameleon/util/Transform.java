package com.tf.chameleon.util;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

/**
 * The coordinate space of a {@link VectorValue}: an affine transform to the common space.
 */
public class Transform
{
	private final AffineTransform affine;

	public Transform(AffineTransform affine)
	{
		this.affine = affine;
	}

	/**
	 * Converts the points (x, y pairs) of an array from one space to another; a null space is the common space.
	 */
	public static float[] transform(float[] a, Transform from, Transform to)
	{
		// Works on a copy; the caller's array is never changed.
		float[] result = a.clone();
		if (from != null)
		{
			// length / 2 counts whole pairs, so an odd trailing value is left as is.
			from.affine.transform(result, 0, result, 0, result.length / 2);
		}
		if (to != null)
		{
			try
			{
				to.affine.createInverse().transform(result, 0, result, 0, result.length / 2);
			}
			catch (NoninvertibleTransformException ex)
			{
				// A singular target space surfaces as IllegalArgumentException.
				throw new IllegalArgumentException(ex);
			}
		}
		return result;
	}
}
