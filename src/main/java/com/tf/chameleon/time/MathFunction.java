package com.tf.chameleon.time;

import com.tf.chameleon.util.Function;

/**
 * Subclasses supply compute; apply turns a parameter array into its single argument.
 */
public abstract class MathFunction extends Function
{
    /**
     * Function which always computes 0
     */
    public final static MathFunction ZERO = new ZeroFunction();


    protected MathFunction()
    {
        super();
    }


    /**
     * @param parameters The first value is the argument; null or empty gives 0
     */
    public Double apply(final Double[] parameters)
    {
        // A null or empty array gives 0. Elements after the first are ignored.
        Double output = 0d;
        if (parameters != null && parameters.length > 0)
        {
            Double x = parameters[0];
            // A null first element throws NullPointerException when it is unboxed.
            output = compute(x.doubleValue());
        }

        return output;
    }

    protected abstract double compute(double x);


    public Object apply(Object[] parameters)
    {
        // The array's runtime type must be Double[]; an Object[] holding Doubles still fails the
        // cast.
        return apply((Double[]) parameters);
    }
}
