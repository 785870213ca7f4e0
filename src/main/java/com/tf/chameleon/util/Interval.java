package com.tf.chameleon.util;

/**
 * A dimensionless number of the timing model: a repeat count, a speed or a fraction.
 */
public final class Interval
{
	/** No value given. */
	public static final Interval UNSPECIFIED = new Interval(Double.NaN);

	private final double value;

	private Interval(double value)
	{
		this.value = value;
	}

	public static Interval of(double value)
	{
		return new Interval(value);
	}

	public double doubleValue()
	{
		return value;
	}

	public boolean isUnspecified()
	{
		// NaN marks unspecified, so any computed NaN, such as zero over zero, reads as
		// unspecified.
		return Double.isNaN(value);
	}

	public boolean isNegative()
	{
		return value < 0;
	}

	public boolean equals(Object o)
	{
		// Double.compare makes NaN equal NaN, so UNSPECIFIED equals every NaN interval, and 0.0
		// differs from -0.0.
		return o instanceof Interval && Double.compare(value, ((Interval) o).value) == 0;
	}

	public int hashCode()
	{
		return Double.hashCode(value);
	}

	public String toString()
	{
		return isUnspecified() ? "unspecified" : Double.toString(value);
	}
}
