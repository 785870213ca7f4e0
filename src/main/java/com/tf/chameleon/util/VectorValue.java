package com.tf.chameleon.util;

/**
 * An array of numbers in a coordinate space.
 */
public class VectorValue
{
	private final Transform transform;
	private final float[] values;

	public VectorValue(Transform transform, float[] values)
	{
		this.transform = transform;
		// Stored as given, not copied; later changes to the array show through.
		this.values = values;
	}

	public Transform getTransform()
	{
		return transform;
	}

	public float[] getValues()
	{
		return values;
	}
}
