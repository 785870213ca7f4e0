package com.tf.chameleon.time;

/**
 * Event for a common TimeNode
 */
public interface TimeListener
{
    /**
     * Invoked when the timegraph's clock starts.
     * @param e
     */
    void onStart(TimeNodeEvent e);

    /**
     * Invoked when the timegraph's clock stops.
     * @param e
     */
    void onStop(TimeNodeEvent e);

    /**
     * When the timegraph's clock resumes.
     * @param e
     */
    void onResume(TimeNodeEvent e);

    /**
     * When the timegraph's clock pauses.
     * @param e
     */
    void onPause(TimeNodeEvent e);

    /**
     * When time is updated, before the nodes are dispatched.
     * @param e
     */
    void onUpdate(TimeNodeEvent e);

    /**
     * When the nodes have been dispatched for the updated time.
     * @param e
     */
    void onFrameUpdated(TimeNodeEvent e);
}
