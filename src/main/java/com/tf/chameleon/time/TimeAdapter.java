package com.tf.chameleon.time;

/**
 * Empty implementation of {@link TimeListener}
 */
public abstract class TimeAdapter implements TimeListener
{
    public void onAttach(TimeNodeEvent e)
    {
    }

    public void onDetach(TimeNodeEvent e)
    {
    }

    public void onShow(TimeNodeEvent e)
    {
    }

    public void onHide(TimeNodeEvent e)
    {
    }

    public void onUpdate(TimeNodeEvent e)
    {
    }

    public void onFinish(TimeNodeEvent e)
    {
    }
}
