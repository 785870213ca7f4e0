package com.tf.chameleon.util;

/**
 * The playback speed: how many time units of the timing model pass in a millisecond of the clock.
 */
public final class FrameRate
{
	private final double value;

	private FrameRate(double value)
	{
		this.value = value;
	}

	public static FrameRate of(double value)
	{
		return new FrameRate(value);
	}

	public double getValue()
	{
		return value;
	}
}
