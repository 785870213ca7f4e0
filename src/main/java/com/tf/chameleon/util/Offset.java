package com.tf.chameleon.util;

/**
 * A time of the timing model in milliseconds, with the special values of the SMIL timing
 * model. Indefinite plus anything stays indefinite, and unresolved wins over every other value.
 * The times are ordered: negative infinity, the definite times, positive infinity,
 * indefinite, unresolved.
 */
public final class Offset implements Ordered
{
	/**
	 * These codes are the sort order: compareByTime compares kinds before millis, so renumbering
	 * them reorders times.
	 */
	private static final int NEGATIVE = 0;
	private static final int DEFINITE = 1;
	private static final int POSITIVE = 2;
	private static final int INDEFINITE_KIND = 3;
	private static final int UNRESOLVED_KIND = 4;

	public static final Offset ZERO = new Offset(DEFINITE, 0, "0");
	/** No time given: the default begin of a node, which counts as zero. */
	public static final Offset NONE = new Offset(DEFINITE, 0, "none");
	public static final Offset INDEFINITE = new Offset(INDEFINITE_KIND, 0, "indefinite");
	public static final Offset UNRESOLVED = new Offset(UNRESOLVED_KIND, 0, "unresolved");
	/** A definite time before every time a timegraph plays. */
	public static final Offset MIN_VALUE = new Offset(DEFINITE, Long.MIN_VALUE / 4, "min");
	/**
	 * STEP shares this kind with millis 1, so it sorts just after positive infinity and
	 * isPositiveInfinity is true for it.
	 */
	public static final Offset POSITIVE_INFINITY = new Offset(POSITIVE, 0, "+infinity");
	public static final Offset NEGATIVE_INFINITY = new Offset(NEGATIVE, 0, "-infinity");
	/** The end of a step: it lasts until the next step comes. */
	public static final Offset STEP = new Offset(POSITIVE, 1, "step");

	private final int kind;
	private final long millis;
	private final String name;

	private Offset(int kind, long millis, String name)
	{
		this.kind = kind;
		this.millis = millis;
		this.name = name;
	}

	public static Offset of(long millis)
	{
		return new Offset(DEFINITE, millis, null);
	}

	/**
	 * @return the current time of the clock.
	 */
	public static Offset now()
	{
		return of(System.currentTimeMillis());
	}

	public static Offset min(Offset a, Offset b)
	{
		// Ties return the first argument, so min(NONE, ZERO) gives NONE; max does the same.
		return a.compareByTime(b) <= 0 ? a : b;
	}

	public static Offset max(Offset a, Offset b)
	{
		return a.compareByTime(b) >= 0 ? a : b;
	}

	public Offset add(Offset o)
	{
		Offset special = this.special(o);
		if (special != null)
		{
			return special;
		}
		// A non-definite left side wins, so order matters: +infinity plus -infinity is +infinity,
		// the reverse -infinity.
		if (this.kind != DEFINITE)
		{
			return this;
		}
		return o.kind != DEFINITE ? o : of(this.millis + o.millis);
	}

	public Offset subtract(Offset o)
	{
		Offset special = this.special(o);
		if (special != null)
		{
			return special;
		}
		// An infinity minus anything, even itself, stays unchanged: +infinity minus +infinity is
		// +infinity.
		if (this.kind != DEFINITE)
		{
			return this;
		}
		if (o.kind == POSITIVE)
		{
			return NEGATIVE_INFINITY;
		}
		return o.kind == NEGATIVE ? POSITIVE_INFINITY : of(this.millis - o.millis);
	}

	// Unresolved wins, then indefinite.
	private Offset special(Offset o)
	{
		if (this.kind == UNRESOLVED_KIND || o.kind == UNRESOLVED_KIND)
		{
			return UNRESOLVED;
		}
		if (this.kind == INDEFINITE_KIND || o.kind == INDEFINITE_KIND)
		{
			return INDEFINITE;
		}
		return null;
	}

	public Offset times(Interval factor)
	{
		if (factor.isUnspecified())
		{
			return this.kind == UNRESOLVED_KIND ? UNRESOLVED : INDEFINITE;
		}
		// Rounds to the nearest millisecond, halves up: 10 ms times 0.25 gives 3. Special times
		// ignore the factor, even a negative one.
		return this.kind == DEFINITE ? of(Math.round(this.millis * factor.doubleValue())) : this;
	}

	/**
	 * @return the fraction this time is of the given one.
	 */
	public Interval divide(Offset o)
	{
		// Zero over any definite time, zero included, gives 0 rather than unspecified.
		if (this.isZero() && o.kind == DEFINITE)
		{
			return Interval.of(0);
		}
		if (this.kind == DEFINITE && o.kind == DEFINITE && o.millis != 0)
		{
			return Interval.of((double) this.millis / o.millis);
		}
		// A definite time over +infinity, indefinite or unresolved gives 0; all else, -infinity
		// included, is unspecified.
		return this.kind == DEFINITE && o.kind > DEFINITE ? Interval.of(0) : Interval.UNSPECIFIED;
	}

	/**
	 * Scales a time of the playback speed back to clock time.
	 */
	public Offset fromFrames(Interval rate)
	{
		// 1000 ms at rate 2 gives 500 ms.
		return this.times(Interval.of(1d / rate.doubleValue()));
	}

	public long toMillis()
	{
		// Meaningful only for definite times: special values give 0, or 1 for STEP.
		return millis;
	}

	public double getSeconds()
	{
		return millis / 1000d;
	}

	/**
	 * @return true for a known time: neither unresolved nor indefinite.
	 */
	public boolean isResolved()
	{
		return kind != UNRESOLVED_KIND && kind != INDEFINITE_KIND;
	}

	public boolean isUnresolved()
	{
		return kind == UNRESOLVED_KIND;
	}

	public boolean isDefinite()
	{
		return kind == DEFINITE;
	}

	public boolean isFinite()
	{
		return kind == DEFINITE;
	}

	public boolean isIndefinite()
	{
		return kind == INDEFINITE_KIND;
	}

	public boolean isPositiveInfinity()
	{
		return kind == POSITIVE;
	}

	public boolean isNegativeInfinity()
	{
		return kind == NEGATIVE;
	}

	public boolean isEmpty()
	{
		// Identity test: only the NONE constant is empty, not of(0) or ZERO.
		return this == NONE;
	}

	public boolean isZero()
	{
		return kind == DEFINITE && millis == 0;
	}

	public boolean isNegative()
	{
		return kind == NEGATIVE || (kind == DEFINITE && millis < 0);
	}

	public boolean isPositive()
	{
		// True also for STEP, indefinite and unresolved.
		return kind > DEFINITE || (kind == DEFINITE && millis > 0);
	}

	public boolean isBefore(Offset o)
	{
		return this.compareByTime(o) < 0;
	}

	public boolean isAfter(Offset o)
	{
		return this.compareByTime(o) > 0;
	}

	public boolean isNotAfter(Offset o)
	{
		return this.compareByTime(o) <= 0;
	}

	public Offset getTime()
	{
		return this;
	}

	public int compareByTime(Ordered o)
	{
		Offset other = o.getTime();
		if (this.kind != other.kind)
		{
			return this.kind < other.kind ? -1 : 1;
		}
		return Long.compare(this.millis, other.millis);
	}

	public int compareTo(Object o)
	{
		return this.compareByTime((Ordered) o);
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof Offset))
		{
			return false;
		}
		Offset other = (Offset) o;
		// NONE and ZERO share kind and millis; only the empty test keeps them unequal while
		// compareByTime gives 0.
		return this.kind == other.kind && this.millis == other.millis && this.isEmpty() == other.isEmpty();
	}

	public int hashCode()
	{
		return Long.hashCode(millis) * 31 + kind;
	}

	public String toString()
	{
		return name != null ? name : Long.toString(millis);
	}
}
