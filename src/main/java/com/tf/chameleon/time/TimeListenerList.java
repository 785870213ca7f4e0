/*
 * Keeps the time listeners of one timegraph and delivers each kind of time event to them in the
 * order they were added. Every fire method builds one TimeNodeEvent from the owner and the given
 * time and hands that same object to every listener. A listener that throws stops the rest of that
 * pass.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.util.Offset;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class TimeListenerList
{
    private final List listeners;
    final Timegraph owner;


    private TimeListenerList(Timegraph owner)
    {
        this.owner = owner;
        // Copy-on-write iteration walks a snapshot, so a listener that adds or removes listeners
        // while being notified changes only later passes and causes no
        // ConcurrentModificationException.
        this.listeners = new CopyOnWriteArrayList();
    }


    /**
     * The marker only selects this package-visible constructor, which delegates to the private
     * one.
     */
    TimeListenerList(Timegraph owner, ConstructorMarker marker)
    {
        this(owner);
    }


    void clearListeners()
    {
        listeners.clear();
    }


    void addListener(TimeListener listener)
    {
        // No duplicate check: a listener added twice is notified twice, and one removal drops only
        // one of the copies.
        listeners.add(listener);
    }


    void removeListener(TimeListener listener)
    {
        listeners.remove(listener);
    }


    void fireStart(Offset time)
    {
        TimeNodeEvent e = new TimeNodeEvent(owner, time);
        Iterator i = listeners.iterator();
        while (i.hasNext())
        {
            TimeListener listener = (TimeListener) i.next();
            listener.onStart(e);
        }
    }


    void fireStop(Offset time)
    {
        TimeNodeEvent e = new TimeNodeEvent(owner, time);
        Iterator i = listeners.iterator();
        while (i.hasNext())
        {
            TimeListener listener = (TimeListener) i.next();
            listener.onStop(e);
        }
    }


    void fireResume(Offset time)
    {
        TimeNodeEvent e = new TimeNodeEvent(owner, time);
        Iterator i = listeners.iterator();
        while (i.hasNext())
        {
            TimeListener listener = (TimeListener) i.next();
            listener.onResume(e);
        }
    }


    void firePause(Offset time)
    {
        TimeNodeEvent e = new TimeNodeEvent(owner, time);
        Iterator i = listeners.iterator();
        while (i.hasNext())
        {
            TimeListener listener = (TimeListener) i.next();
            listener.onPause(e);
        }
    }


    void fireUpdate(Offset time)
    {
        TimeNodeEvent e = new TimeNodeEvent(owner, time);
        Iterator i = listeners.iterator();
        while (i.hasNext())
        {
            TimeListener listener = (TimeListener) i.next();
            listener.onUpdate(e);
        }
    }


    void fireFrameUpdated(Offset time)
    {
        TimeNodeEvent e = new TimeNodeEvent(owner, time);
        Iterator i = listeners.iterator();
        while (i.hasNext())
        {
            TimeListener listener = (TimeListener) i.next();
            listener.onFrameUpdated(e);
        }
    }
}
