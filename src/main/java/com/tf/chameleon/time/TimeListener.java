package com.tf.chameleon.time;

/**
 * Event for a common TimeNode
 */
public interface TimeListener
{
    /**
     * Invoked when the node is activated by its parents.
     * @param e
     */
    void onAttach(TimeNodeEvent e);

    /**
     * Invoked when the node is deactivated by its parents.
     * @param e
     */
    void onDetach(TimeNodeEvent e);

    /**
     * When time intersects with node bounds, ie t is inside of the closed interval.
     * @param e
     */
    void onShow(TimeNodeEvent e);

    /**
     * When time exceeds the bounds or less than them, ie t is outside of the closed interval.
     * @param e
     */
    void onHide(TimeNodeEvent e);

    /**
     * When time is updated.
     * @param e
     */
    void onUpdate(TimeNodeEvent e);

    /**
     * When time no longer intersects with the bounds of the node.
     * @param e
     */
    void onFinish(TimeNodeEvent e);
}
