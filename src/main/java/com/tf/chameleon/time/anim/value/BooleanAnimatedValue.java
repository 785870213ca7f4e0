/*
 * Boolean value where add is a logical and, subtract a logical or, and scale turns a zero factor
 * into true; each result is a new instance.
 */
package com.tf.chameleon.time.anim.value;

public class BooleanAnimatedValue extends AbstractAnimatedValue {

    public BooleanAnimatedValue(final Boolean value) {
        super(value);
    }

    public AnimatedValue add(final AnimatedValue addend) {
        final boolean newValue = 
                ((Boolean)value).booleanValue() && 
                ((Boolean)addend.getValue()).booleanValue();

        return BooleanAnimatedValue.of( Boolean.valueOf( newValue));
    }

    public AnimatedValue subtract(final AnimatedValue subtrahend) {
        final boolean newValue = 
                ((Boolean)value).booleanValue() || 
                ((Boolean)subtrahend.getValue()).booleanValue();

        return BooleanAnimatedValue.of( Boolean.valueOf( newValue));
    }

    /**
     * Any nonzero factor, including negatives and NaN, keeps the value as it is: false scaled by
     * 0.5 stays false, while false scaled by 0.0 becomes true.
     */
    public AnimatedValue scale(final double scaleFactor) {
        // scaled to nothing, the value is true: neutral to add (an "and")
        final boolean newValue =
                ((Boolean)value).booleanValue() ||
                scaleFactor == 0.0;

        return BooleanAnimatedValue.of( Boolean.valueOf( newValue));
    }
    
    public static BooleanAnimatedValue of(final Boolean value) {
    	return new BooleanAnimatedValue(value);
    }
}
