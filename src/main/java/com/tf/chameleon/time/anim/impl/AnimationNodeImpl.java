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

    private final List values = new ArrayList();
    private final List filters = new ArrayList();
    private final List listeners = new ArrayList();
    private Object target;
    private Object from;
    private Object startTime;
    private Object endTime;
    private Object duration;
    private Interpolator interpolator;
    private Evaluator timing;

    private CalcMode timeline;

    public AnimationNodeImpl(final Object model, final String name) {
        super(model, name);
    }

    public Object getAttributeName() {
        return from;
    }

    public void setAttributeName(final Object fromAttribute) {
        from = fromAttribute;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(final Object targetValue) {
        target = targetValue;
    }

    public Interpolator getAdditiveMode() {
        return interpolator;
    }

    public void setAdditiveMode(final Interpolator additive) {
        interpolator = additive;
    }
    
    public Evaluator getAccumulateMode() {
        return timing;
    }

    public void setAccumulateMode(final Evaluator accumulate) {
        timing = accumulate;
    }

    public CalcMode getCalcMode() {
        return timeline;
    }

    public void setCalcMode(final CalcMode calcMode) {
        timeline = calcMode;
    }

    public List getValues() {
        return values;
    }

    public void addValue(final Object item) {
        values.add(item);
    }

    public List getKeyTimes() {
        return filters;
    }

    public void addKeyTime(final Interval item) {
        filters.add(item);
    }

    public List getKeySplines() {
        return listeners;
    }

    public void addKeySpline(final ValueAdjuster item) {
        listeners.add(item);
    }

    public Object getFrom() {
        return startTime;
    }

    public void setFrom(final Object fromValue) {
        startTime = fromValue;
    }

    public Object getTo() {
        return endTime;
    }

    public void setTo(final Object toValue) {
        endTime = toValue;
    }

    public Object getBy() {
        return duration;
    }

    public void setBy(final Object byValue) {
        duration = byValue;
    }
}
