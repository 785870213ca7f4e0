/*
 * Animated value over a VectorValue, an array of floats paired with a Transform. scale multiplies
 * each element and keeps the transform. add and subtract both go through combine, which works
 * element by element after a Transform.transform step. Its result always carries the receiver's
 * transform, whatever the other value's transform is.
 */
package com.tf.chameleon.time.anim.value;

import com.tf.chameleon.util.Transform;
import com.tf.chameleon.util.VectorValue;

public class FloatArrayAnimatedValue extends AbstractAnimatedValue {

    public FloatArrayAnimatedValue(final VectorValue value) {
        super(value);
    }

    public AnimatedValue add( final AnimatedValue addend) {
        return combine( addend, true);
    }

    public AnimatedValue subtract( final AnimatedValue subtrahend) {
        return combine( subtrahend, false);
    }

    public AnimatedValue scale( final double scaleFactor) {
        final VectorValue value = (VectorValue)getValue();

        final float[] array = value.getValues();
        final int len = array.length;
        final float[] result = new float[len];
        for (int i = 0;  i < len;  ++i) {
            // Each product is computed in double and narrowed to float; for example 1.5f scaled by
            // 2.0 gives 3.0f.
            result[ i] = (float)(array[ i] * scaleFactor);
        }

        final VectorValue newValue = new VectorValue(value.getTransform(), result);

        return new FloatArrayAnimatedValue( newValue);
    } 

    /**
     * Both this value and the other must hold a VectorValue, or the casts throw
     * ClassCastException; the add flag picks between element-wise sum and difference.
     */
    private AnimatedValue combine( final AnimatedValue other, final boolean add) {
        final VectorValue value = (VectorValue)getValue();
        final VectorValue otherValue = (VectorValue)other.getValue();

        final Transform valueTransform = value.getTransform();
        final Transform otherTransform = otherValue.getTransform();

        final float[] valueArray = value.getValues();
        final float[] otherValueArray = otherValue.getValues();

        // combine in the other value's transform space, then convert back
        final float[] newArray = transformArray( valueArray, valueTransform, otherTransform);

        // The loop runs over the converted array's length and indexes the other array with it, so
        // the other array must be at least that long or ArrayIndexOutOfBoundsException is thrown.
        // For example, converted {1, 2} plus {0.5, 0.5} gives {1.5, 2.5} before it is converted
        // back.
        final int len = newArray.length;
        if (add) {
            for (int i = 0;  i < len;  ++i) {
                newArray[ i] += otherValueArray[ i];
            }
        }
        else {
            for (int i = 0;  i < len;  ++i) {
                newArray[ i] -= otherValueArray[ i];
            }
        }

        final float[] calcArray = transformArray( newArray, otherTransform, valueTransform);
        final VectorValue newValue = new VectorValue( valueTransform, calcArray);

        return new FloatArrayAnimatedValue( newValue); 
    }
    
    private static float[] transformArray(final float[] a, final Transform from, final Transform to) {
    	return Transform.transform(a, from, to);
    }
}
