/*
 * Passes the start, stop, resume and pause playback callbacks on to the owner timegraph's time
 * listeners, each carrying the event's time; a tick instead asks the timegraph to flush up to that
 * time.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.util.PlaybackEvent;
import com.tf.chameleon.util.PlaybackListener;

/**
 * Relays the playback events of a timegraph to its time listeners.
 */
class SceneEventRelay implements PlaybackListener
{
    final Timegraph owner;


    private SceneEventRelay(Timegraph owner)
    {
        this.owner = owner;
    }


    SceneEventRelay(Timegraph owner, ConstructorMarker marker)
    {
        this(owner);
    }


    public void started(PlaybackEvent evt)
    {
        Timegraph.getTimeListeners(owner).fireStart(evt.getTime());
    }


    public void stopped(PlaybackEvent evt)
    {
        Timegraph.getTimeListeners(owner).fireStop(evt.getTime());
    }

    public void resumed(PlaybackEvent evt)
    {
        Timegraph.getTimeListeners(owner).fireResume(evt.getTime());
    }

    public void paused(PlaybackEvent evt)
    {
        Timegraph.getTimeListeners(owner).firePause(evt.getTime());
    }

    /**
     * Ticks are not fired here directly; Timegraph.flush receives the owner and the tick time.
     */
    public void ticked(PlaybackEvent evt) {
    	Timegraph.flush(this.owner, evt.getTime());
    }
}
