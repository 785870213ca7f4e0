package com.tf.chameleon.util;

import java.util.ArrayList;

/**
 * A list of {@link Ordered} objects kept sorted by their times. An object added at the
 * time of others goes after them.
 */
public class ObjectList extends ArrayList
{
	private static final long serialVersionUID = 1L;

	public ObjectList()
	{
		super();
	}

	public ObjectList(int capacity)
	{
		super(capacity);
	}

	public boolean add(Object o)
	{
		// Every element must be Ordered, or the cast throws ClassCastException.
		Offset time = ((Ordered) o).getTime();
		int index = this.size();
		// Scans back from the end, so appends in time order cost one comparison; equal times stay
		// ahead, as isBefore is strict.
		while (index > 0 && time.isBefore(((Ordered) this.get(index - 1)).getTime()))
		{
			index--;
		}
		super.add(index, o);
		return true;
	}

	/**
	 * @return the index of the first object not before the time, or the size when there is none.
	 */
	public int indexAt(Offset time)
	{
		for (int index = 0; index < this.size(); index++)
		{
			if (!((Ordered) this.get(index)).getTime().isBefore(time))
			{
				return index;
			}
		}
		return this.size();
	}

	/**
	 * @return the index of the last object not after the time, or -1 when there is none.
	 */
	public int findIndex(Offset time)
	{
		int index = this.size() - 1;
		// An equal time counts as not after, so among equal times the last index is returned.
		while (index >= 0 && ((Ordered) this.get(index)).getTime().isAfter(time))
		{
			index--;
		}
		return index;
	}

	public Object first()
	{
		return this.isEmpty() ? null : this.get(0);
	}

	public Object last()
	{
		return this.isEmpty() ? null : this.get(this.size() - 1);
	}

	/**
	 * @return the last object, or null when the list is empty.
	 */
	public Object peek()
	{
		return this.last();
	}
}
