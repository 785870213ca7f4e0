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


    public void attached(PlaybackEvent evt)
    {
        Timegraph.getTimeListeners(owner).fireAttach(evt.getTime());
    }


    public void detached(PlaybackEvent evt)
    {
        Timegraph.getTimeListeners(owner).fireDetach(evt.getTime());
    }

    public void shown(PlaybackEvent evt)
    {
        Timegraph.getTimeListeners(owner).fireShow(evt.getTime());
    }

    public void hidden(PlaybackEvent evt)
    {
        Timegraph.getTimeListeners(owner).fireHide(evt.getTime());
    }

    public void changed(PlaybackEvent evt) {
    	Timegraph.flush(this.owner, evt.getTime());
    }
}
