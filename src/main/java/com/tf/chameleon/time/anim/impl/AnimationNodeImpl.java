/*
 * Holds the settings of one animation on top of the timing data kept by AbstractTimeNode. These
 * settings are what is animated (target and attribute name), the from, to and by end points, the
 * lists of values, key times and key splines, and the additive, accumulate and calc modes. Nothing
 * is computed here: each setter stores its argument unchecked, so null is accepted and the last
 * call wins. The three lists are created once with the object and grow only through the add
 * methods or through the lists the getters return.
 */
package com.tf.chameleon.time.anim.impl;

import com.tf.chameleon.time.anim.AnimationSpec;
import com.tf.chameleon.time.anim.CalcMode;
import com.tf.chameleon.time.anim.Evaluator;
import com.tf.chameleon.time.anim.Interpolator;
import com.tf.chameleon.time.anim.ValueAdjuster;
import com.tf.chameleon.time.impl.AbstractTimeNode;
import com.tf.chameleon.util.Interval;

import java.util.ArrayList;
import java.util.List;

public class AnimationNodeImpl
        extends AbstractTimeNode
        implements AnimationSpec {

    /**
     * Raw lists: values takes any Object, while keyTimes receives only Interval and keySplines
     * only ValueAdjuster through their add methods. Code writing into the returned lists is not
     * held to those types.
     */
    private final List values = new ArrayList();
    private final List keyTimes = new ArrayList();
    private final List keySplines = new ArrayList();
    private Object target;
    private Object attributeName;
    /**
     * from, to and by are independent fields; none is checked against the others or against the
     * values list.
     */
    private Object from;
    private Object to;
    private Object by;
    private Interpolator additiveMode;
    private Evaluator accumulateMode;

    private CalcMode calcMode;

    public AnimationNodeImpl(final Object model, final String name) {
        super(model, name);
    }

    public Object getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(final Object attribute) {
        attributeName = attribute;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(final Object targetValue) {
        target = targetValue;
    }

    public Interpolator getAdditiveMode() {
        return additiveMode;
    }

    public void setAdditiveMode(final Interpolator additive) {
        additiveMode = additive;
    }
    
    public Evaluator getAccumulateMode() {
        return accumulateMode;
    }

    public void setAccumulateMode(final Evaluator accumulate) {
        accumulateMode = accumulate;
    }

    public CalcMode getCalcMode() {
        return calcMode;
    }

    public void setCalcMode(final CalcMode calcMode) {
        this.calcMode = calcMode;
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller show up here; the add methods
     * append in call order and allow duplicates and null.
     */
    public List getValues() {
        return values;
    }

    public void addValue(final Object item) {
        values.add(item);
    }

    public List getKeyTimes() {
        return keyTimes;
    }

    public void addKeyTime(final Interval item) {
        keyTimes.add(item);
    }

    public List getKeySplines() {
        return keySplines;
    }

    public void addKeySpline(final ValueAdjuster item) {
        keySplines.add(item);
    }

    public Object getFrom() {
        return from;
    }

    public void setFrom(final Object fromValue) {
        from = fromValue;
    }

    public Object getTo() {
        return to;
    }

    public void setTo(final Object toValue) {
        to = toValue;
    }

    public Object getBy() {
        return by;
    }

    public void setBy(final Object byValue) {
        by = byValue;
    }
}
