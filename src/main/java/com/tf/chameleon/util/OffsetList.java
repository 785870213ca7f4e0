package com.tf.chameleon.util;

/**
 * A list of times, or of objects at times, kept sorted by time.
 */
public class OffsetList extends ObjectList
{
	private static final long serialVersionUID = 1L;

	public OffsetList()
	{
		super();
	}

	public OffsetList(int capacity)
	{
		super(capacity);
	}

	public static OffsetList empty()
	{
		// Capacity zero; each call returns a fresh list, not a shared one.
		return new OffsetList(0);
	}
}
