package com.tf.chameleon.time;

import com.tf.chameleon.util.Offset;
import com.tf.chameleon.util.ObjectList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * List of {@link TimedEvent}.
 * <p>Provides synchronization.</p>
 */
public class RecordList
{
    private ObjectList items = new ObjectList();


    /**
     * Every method synchronizes on this instance, so adds from other threads never interleave with
     * a drain.
     */
    public synchronized void add(TimedEvent e)
    {
        items.add(e);
    }

    /**
     * Returns the events from the specified start to the specified end.
     * @param start Start instant
     * @param end End instant
     * @return events in this timerange.
     */
    public synchronized List between(Offset start, Offset end)
    {
        int first = items.indexAt(start);
        int last = items.findIndex(end);
        return items.subList(
            first,
            last + 1);
    }


    public synchronized void clear()
    {
        items.clear();
    }


    /**
     * Returns all the events and clears the list. When there are no events, returns an empty list.
     * @return a list of the inserted events or an empty list.
     */
    public synchronized List drain()
    {
    	List output;
    	// The empty case returns the shared immutable empty list, so callers must not add to the
    	// result.
    	if (items.isEmpty())
    	{
    	    output = Collections.emptyList();
    	}
    	else
    	{
    		// The copy is made and the list cleared under one lock, so an event added concurrently
    		// lands in the next drain, never lost or returned twice.
    		output = new ArrayList(items.size());
    		Iterator i = items.iterator();
            while (i.hasNext())
                output.add(i.next());

    	    items.clear();
    	}
    	return output;
    }
}
