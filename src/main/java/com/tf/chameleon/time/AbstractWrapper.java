package com.tf.chameleon.time;

/**
 * Base time handler wrapping a TimeChild.
 */
public abstract class AbstractWrapper implements TimeHandler
{
    /**
     * The wrapped TimeChild object.
     */
    protected final TimeChild child;


    /**
     * Constructor
     * @param child The wrapped TimeChild object.
     */
    protected AbstractWrapper(TimeChild child)
    {
        // The child is stored as given; subclasses read it directly through the field.
        this.child = child;
    }
}
