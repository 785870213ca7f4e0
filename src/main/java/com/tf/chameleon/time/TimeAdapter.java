/*
 * Gives every TimeListener callback an empty body, so subclasses override only the events they
 * care about.
 */
package com.tf.chameleon.time;

/**
 * Empty implementation of {@link TimeListener}
 */
public abstract class TimeAdapter implements TimeListener
{
    public void onStart(TimeNodeEvent e)
    {
    }

    public void onStop(TimeNodeEvent e)
    {
    }

    public void onResume(TimeNodeEvent e)
    {
    }

    public void onPause(TimeNodeEvent e)
    {
    }

    public void onUpdate(TimeNodeEvent e)
    {
    }

    public void onFrameUpdated(TimeNodeEvent e)
    {
    }
}
