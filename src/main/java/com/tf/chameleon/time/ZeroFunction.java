/*
 * Math function whose compute returns 0.0 for any argument, the float literal widening to double.
 */
package com.tf.chameleon.time;

class ZeroFunction extends MathFunction
{
    /** {@inheritDoc} */
    @Override
    protected double compute(double x)
    {
        return 0f;
    }

    @Override
    public Object apply(Object[] parameters)
    {
        return super.apply((Double[]) parameters);
    }
}
