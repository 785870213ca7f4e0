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


    public void attached(PlaybackEvent evt)
    {
        Timegraph.getListenerList(owner).fireAttach(evt.getTime());
    }


    public void detached(PlaybackEvent evt)
    {
        Timegraph.getListenerList(owner).fireDetach(evt.getTime());
    }

    public void shown(PlaybackEvent evt)
    {
        Timegraph.getListenerList(owner).fireShow(evt.getTime());
    }

    public void hidden(PlaybackEvent evt)
    {
        Timegraph.getListenerList(owner).fireHide(evt.getTime());
    }

    public void changed(PlaybackEvent evt) {
    	Timegraph.update(this.owner, evt.getTime());
    }
}
