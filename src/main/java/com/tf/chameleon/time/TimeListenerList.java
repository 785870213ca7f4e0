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
        this.listeners = new CopyOnWriteArrayList();
    }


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
        listeners.add(listener);
    }


    void removeListener(TimeListener listener)
    {
        listeners.remove(listener);
    }


    void fireAttach(Offset time)
    {
        TimeNodeEvent e = new TimeNodeEvent(owner, time);
        Iterator i = listeners.iterator();
        while (i.hasNext())
        {
            TimeListener listener = (TimeListener) i.next();
            listener.onAttach(e);
        }
    }


    void fireDetach(Offset time)
    {
        TimeNodeEvent e = new TimeNodeEvent(owner, time);
        Iterator i = listeners.iterator();
        while (i.hasNext())
        {
            TimeListener listener = (TimeListener) i.next();
            listener.onDetach(e);
        }
    }


    void fireShow(Offset time)
    {
        TimeNodeEvent e = new TimeNodeEvent(owner, time);
        Iterator i = listeners.iterator();
        while (i.hasNext())
        {
            TimeListener listener = (TimeListener) i.next();
            listener.onShow(e);
        }
    }


    void fireHide(Offset time)
    {
        TimeNodeEvent e = new TimeNodeEvent(owner, time);
        Iterator i = listeners.iterator();
        while (i.hasNext())
        {
            TimeListener listener = (TimeListener) i.next();
            listener.onHide(e);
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


    void fireFinish(Offset time)
    {
        TimeNodeEvent e = new TimeNodeEvent(owner, time);
        Iterator i = listeners.iterator();
        while (i.hasNext())
        {
            TimeListener listener = (TimeListener) i.next();
            listener.onFinish(e);
        }
    }
}
