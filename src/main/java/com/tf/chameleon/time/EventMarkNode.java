/*
 * Marks a time offset from the begin or end of another target, keyed and valued by that target and
 * always relative; beginAt and endAt fix the phase. TimeNodeView gives it an unresolved point
 * until updateLinks adds this offset to the linked node's begin or end.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.util.Offset;

public class EventMarkNode extends TimeTrigger {
    private Object target;
    private EventPhase phase;

    private EventMarkNode(Object target, EventPhase phase, Offset time) {
        super(time);
        this.target = target;
        this.phase = phase;
    }

    @Override
    public boolean isRelative() {
        return true;
    }

    @Override
    public Object getValue() {
        return target;
    }

    @Override
    public Object getKey() {
        return target;
    }

    public EventPhase getPhase() {
        return phase;
    }

    @Override
    public String toString() {
        return super.toString() + " after " + target + "." + phase;
    }

    public static EventMarkNode beginAt(Object target, Offset time) {
        return new EventMarkNode(target, EventPhase.BEGIN, time);
    }

    public static EventMarkNode endAt(Object target, Offset time) {
        return new EventMarkNode(target, EventPhase.END, time);
    }
}
