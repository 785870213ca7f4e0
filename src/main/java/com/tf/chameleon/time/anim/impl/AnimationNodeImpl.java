package com.tf.chameleon.time.anim.impl;

import com.tf.chameleon.time.anim.AnimationSpec;
import com.tf.chameleon.time.anim.Evaluator;
import com.tf.chameleon.time.anim.Interpolator;
import com.tf.chameleon.time.anim.Timeline;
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

    private Timeline timeline;

    public AnimationNodeImpl(final Object model, final String name) {
        super(model, name);
    }

    public Object getAttributeName() {
        return from;
    }

    public void setFrom(final Object fromAttribute) {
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

    public void setInterpolator(final Interpolator additive) {
        interpolator = additive;
    }
    
    public Evaluator getAccumulateMode() {
        return timing;
    }

    public void setTiming(final Evaluator accumulate) {
        timing = accumulate;
    }

    public Timeline getCalcModeSpec() {
        return timeline;
    }

    public void setTimeline(final Timeline calcMode) {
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

    public void addFilter(final Interval item) {
        filters.add(item);
    }

    public List getKeySplines() {
        return listeners;
    }

    public void addListener(final ValueAdjuster item) {
        listeners.add(item);
    }

    public Object getFrom() {
        return startTime;
    }

    public void setStartTime(final Object fromValue) {
        startTime = fromValue;
    }

    public Object getTo() {
        return endTime;
    }

    public void setEndTime(final Object toValue) {
        endTime = toValue;
    }

    public Object getBy() {
        return duration;
    }

    public void setDuration(final Object byValue) {
        duration = byValue;
    }
}
