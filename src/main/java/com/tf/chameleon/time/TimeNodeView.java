/*
 * Tracks the runtime timing of one TimeNode inside a Timegraph: its candidate begin and end
 * points, the ranges it has become active in, and the handlers tied to its triggers. init must run
 * first. It sets the timeline, turns the model's begins and ends into points (relative ones
 * unresolved), finds referenced views and registers handlers. setTime then drives everything: it
 * resolves linked points from referenced views, walks active ranges from currentTime to the new
 * time, records BEGIN and END events on the timeline and calls hooks for subclasses. Timing
 * attributes fall back to defaults, with fill and restart inherited through parent views.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.Log;
import com.tf.chameleon.Resolver;
import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.util.Interval;
import com.tf.chameleon.util.ObjectList;
import com.tf.chameleon.util.Offset;
import com.tf.chameleon.util.OffsetList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class TimeNodeView {
    /**
     * The node whose begins, ends and timing attributes this view reads; it also identifies the
     * view, since updateLinks matches its value against a mark's key.
     */
    protected final TimeNode model;

    /**
     * Used for inheriting fill and restart, for clipping ranges in adjustRange, and by every time
     * conversion.
     */
    protected TimeNodeView parent;
    protected Timegraph timeline;

    /**
     * Set to the requested time at the start of setTime and copied to currentTime at its end, so
     * the two differ only while an update runs.
     */
    protected Offset targetTime;
    protected Offset currentTime;
    /**
     * Start of the current repeat segment; toLocal and toParent shift times by it, and extendRange
     * moves it on each repeat.
     */
    protected Offset segmentBegin;

    /**
     * Kept in time order by the sort at the end of updateLinks; findRangeFor, adjustRange and
     * computeEnd look up points in them by indexAt.
     */
    protected OffsetList beginPoints = new OffsetList();
    protected OffsetList endPoints = new OffsetList();
    /**
     * Ranges that have begun, newest last; findActiveRange searches it from the newest end.
     */
    protected OffsetList activeStack = new OffsetList(1);
    /**
     * The range updateRange is following, which may not have begun yet; null until a resolved
     * begin point is found.
     */
    protected TimeRange activeRange;

    /**
     * Views named by relative triggers; updateReferencedNodes brings them to the timeline's time
     * before links are read from them.
     */
    protected List referencedNodes = new ArrayList(1);
    protected Map handlers = new HashMap(1);

    public TimeNodeView(TimeNode model) {
        this.model = model;
    }

    public TimeNode getSource() {
        return model;
    }

    TimeNodeView getParent() {
        return parent;
    }

    void setParent(TimeNodeView parent) {
        this.parent = parent;
    }

    Timegraph getTimeline() {
        return this.timeline;
    }

    void setTimeline(Timegraph timeline) {
        this.timeline = timeline;
    }

    public List getDependencies() {
        return Collections.emptyList();
    }

    protected Map getHandlers() {
        return this.handlers;
    }

    /**
     * The timeline must be set before buildPoints, which searches its root for referenced views,
     * and handlers must exist before markClickTargets reads them.
     */
    public void init(Timegraph timeline) {
        this.setTimeline(timeline);
        this.buildPoints();
        this.buildHandlers();
        this.markClickTargets();
        this.targetTime = Offset.MIN_VALUE;
        this.currentTime = Offset.MIN_VALUE;
        this.segmentBegin = Offset.ZERO;
    }

    /**
     * Each begin and end trigger yields at most one point through createPoint. With no begins, a
     * single default point is added. With no ends, nothing is added, and computeEnd then falls
     * back to INDEFINITE.
     */
    private void buildPoints() {
        TimeNodeView referenced;
        Class type;
        Object key;
        TimePoint point;
        List begins = this.model.getBegins();
        if (begins != null && !begins.isEmpty()) {
            for (Iterator beginIterator = begins.iterator(); beginIterator.hasNext(); ) {
                TimeChild begin = (TimeChild) beginIterator.next();
                point = this.createPoint(begin);
                if (point != null) {
                    this.addBeginPoint(point);
                }

                type = begin.getClass();
                // Only a trigger whose class is exactly EventTrigger gets a handler here: a
                // DelayNode for begins and an ImmediateNode for ends, which shouldHandle runs only
                // while the node is active.
                if (!TimeTrigger.class.equals(type) && !EventMarkNode.class.equals(type)) {
                    if (EventTrigger.class.equals(type)) {
                        this.putHandler(begin, new DelayNode(begin));
                    }
                }

                if (begin.isRelative()) {
                    key = begin.getKey();
                    if (key != null) {
                        // A key with no matching view is only logged; the point built for it then
                        // stays unresolved.
                        referenced = TimeNodes.findFirst(this.timeline.getRoot(), key);
                        if (referenced != null) {
                            this.referencedNodes.add(referenced);
                        } else {
                            Log.debug("Cannot find time node(id:" + key + ") which is referenced by " + this.toString());
                        }
                    }
                }
            }
        } else {
            this.addBeginPoint(this.defaultPoint());
        }

        List ends = this.model.getEnds();
        if (ends != null && !ends.isEmpty()) {
            for (Iterator endIterator = ends.iterator(); endIterator.hasNext(); ) {
                TimeChild end = (TimeChild) endIterator.next();
                point = this.createPoint(end);
                if (point != null) {
                    this.addEndPoint(point);
                }

                type = end.getClass();
                if (!TimeTrigger.class.equals(type) && !EventMarkNode.class.equals(type)) {
                    if (EventTrigger.class.equals(type)) {
                        this.putHandler(end, new ImmediateNode(end));
                    }
                }

                if (end.isRelative()) {
                    key = end.getKey();
                    if (key != null) {
                        referenced = TimeNodes.findFirst(this.timeline.getRoot(), key);
                        if (referenced != null) {
                            this.referencedNodes.add(referenced);
                        } else {
                            Log.debug("Cannot find time node(id:" + key + ") which is referenced by " + this.toString());
                        }
                    }
                }
            }
        }

    }

    /**
     * Runs after buildPoints, so a model handler registered for the same trigger replaces the one
     * built from begins or ends. The loop's update clause stores each entry right after its key is
     * read.
     */
    private void buildHandlers() {
        Map eventHandlers = this.model.getEventHandlers();
        if (eventHandlers != null && !eventHandlers.isEmpty()) {
            TimeChild trigger;
            for (Iterator triggerIterator = eventHandlers.keySet().iterator(); triggerIterator.hasNext(); this.putHandler(trigger, (TimeHandler) eventHandlers.get(trigger))) {
                trigger = (TimeChild) triggerIterator.next();
            }
        }

    }

    /**
     * For each click or double-click trigger, the trigger's value is resolved through the
     * timeline's resolver, and a SpaceNode result is marked expanded. Other triggers, other event
     * types and a null resolver are skipped.
     */
    private void markClickTargets() {
        if (!this.handlers.isEmpty()) {
            Iterator triggerIterator = this.handlers.keySet().iterator();

            while (true) {
                TimeChild trigger;
                do {
                    if (!triggerIterator.hasNext()) {
                        return;
                    }

                    trigger = (TimeChild) triggerIterator.next();
                } while (!(trigger instanceof EventTrigger));

                EventType eventType = ((EventTrigger) trigger).getEventType();
                switch (eventType) {
                    case CLICK:
                    case DOUBLE_CLICK:
                        Object value = trigger.getValue();
                        Resolver resolver = this.getResolver();
                        if (resolver != null) {
                            Object resolved = resolver.resolve(value);
                            if (resolved instanceof SpaceNode) {
                                ((SpaceNode) resolved).setExpanded(true);
                            }
                        }
                }
            }
        }

    }

    /**
     * A relative trigger gets an UNRESOLVED time for updateLinks to fill, and a plain TimeTrigger
     * gets its fixed time. Any other trigger, such as an EventTrigger, gets no point and null is
     * returned.
     */
    private TimePoint createPoint(TimeChild trigger) {
        Offset time = null;
        if (trigger.isRelative()) {
            time = Offset.UNRESOLVED;
        } else if (TimeTrigger.class.equals(trigger.getClass())) {
            time = ((TimeTrigger) trigger).getTime();
        }

        return time != null ? new TimePoint(time, trigger) : null;
    }

    private TimePoint defaultPoint() {
        return TimePoint.EMPTY;
    }

    public void onPrepare() {
    }

    /**
     * Called by setTime when seeking backward, so the ranges are rebuilt from the start.
     */
    public void reset() {
        this.clearLists();
        this.clearActive();
        this.targetTime = Offset.MIN_VALUE;
        this.currentTime = Offset.MIN_VALUE;
        this.segmentBegin = Offset.ZERO;
        this.activeRange = null;
    }

    private void clearLists() {
        this.removeStalePoints(this.beginPoints);
        this.removeStalePoints(this.endPoints);
    }

    /**
     * Runs from the end so that removing an entry never shifts one still to be visited. Points
     * with a fixed trigger time are kept. An EventMarkNode point is appended again as unresolved,
     * past the loop index, so it is not revisited, and updateLinks restores the order.
     */
    private void removeStalePoints(ObjectList points) {
        for (int index = points.size() - 1; index >= 0; --index) {
            TimePoint point = (TimePoint) points.get(index);
            if (point.getTime().isResolved()) {
                TimeChild trigger = point.getTrigger();
                if (trigger == null || trigger.isRelative()) {
                    points.remove(index);
                    // A point that follows another node is resolved again from it.
                    if (trigger instanceof EventMarkNode) {
                        points.add(new TimePoint(Offset.UNRESOLVED, trigger));
                    }
                }
            }
        }

    }

    private void clearActive() {
        this.activeStack.clear();
    }

    /**
     * Moves a referenced view to the timeline's current time, converted into that view's frame.
     */
    private void refreshFromTimeline() {
        this.setTime(this.convertToRoot(this.timeline.getTime()));
    }

    public void setTime(Offset time) {
        // A nested call made while an update is running finds targetTime and currentTime different
        // and does nothing.
        if (this.targetTime.equals(this.currentTime)) {
            if (time.isBefore(this.currentTime)) {
                this.reset();
            }

            this.targetTime = time;
            this.advanceTo(time);
            // Hooks run only if the newest range has begun by the new time and had not ended by
            // the previous one. If it has ended by the new time, onRangeUpdate gets the full
            // duration. Otherwise onRangeStart gets the time within the segment: for a segment
            // beginning at 2 and a new time of 3, it gets the scaled value of 1.
            TimeRange lastRange = (TimeRange) this.activeStack.peek();
            if (lastRange != null && lastRange.hasStartedAt(time) && !lastRange.hasEndedAt(this.currentTime)) {
                if (lastRange.hasEndedAt(time)) {
                    this.onRangeUpdate(this.getDuration());
                } else {
                    Offset localTime = this.toLocal(time);
                    Offset scaledTime = this.applyScale(localTime);
                    this.onRangeStart(scaledTime);
                }
            }

            this.currentTime = time;
        }
    }

    /**
     * Linked points must be resolved before the ranges that read them are walked.
     */
    private void advanceTo(Offset time) {
        this.prepareUpdate(time);
        this.updateRange(this.currentTime, time);
    }

    private void prepareUpdate(Offset time) {
        this.updateReferencedNodes();
        this.updateLinks(this.beginPoints);
        this.updateLinks(this.endPoints);
    }

    // Resolves the times of points that follow the begin or end of a referenced node.
    private void updateLinks(OffsetList points) {
        Iterator pointIterator = points.iterator();

        nextPoint:
        while (pointIterator.hasNext()) {
            TimePoint point = (TimePoint) pointIterator.next();
            TimeChild trigger = point.getTrigger();
            // Only EventMarkNode points are linked; other points keep their time.
            if (trigger instanceof EventMarkNode) {
                EventMarkNode mark = (EventMarkNode) trigger;
                Object key = mark.getKey();
                Iterator childIterator = this.referencedNodes.iterator();

                while (true) {
                    TimeNodeView child;
                    do {
                        if (!childIterator.hasNext()) {
                            continue nextPoint;
                        }

                        child = (TimeNodeView) childIterator.next();
                    } while (!child.getSource().getValue().equals(key));

                    OffsetList linkedPoints = EventPhase.END.equals(mark.getPhase()) ? child.endPoints : child.beginPoints;
                    // The linked point is looked up at this view's current time, expressed in the
                    // child's frame; an index past the end gives UNRESOLVED.
                    int index = linkedPoints.indexAt(child.toRoot(this.convertFromRoot(this.currentTime)));
                    Offset linkedTime = index < linkedPoints.size() ? ((TimePoint) linkedPoints.get(index)).getTime() : Offset.UNRESOLVED;
                    // A node ended by its duration has no end point: its end is the end of its
                    // latest begun interval, or of the coming one.
                    TimeRange linkedRange = child.hasActive() ? (TimeRange) child.activeStack.peek() : child.activeRange;
                    if (EventPhase.END.equals(mark.getPhase()) && linkedRange != null) {
                        linkedTime = linkedRange.getEnd();
                    }
                    if (linkedTime.isResolved()) {
                        // The child's time is brought back into this view's frame and the mark's
                        // offset is added. For example, a child ending at 4 and a mark offset of 1
                        // give 5 when both views share a parent.
                        point.setTime(this.toRoot(child.convertFromRoot(linkedTime)).add(mark.getTime()));
                    }
                }
            }
        }

        // Resolved times move their points: keep the list in time order.
        Collections.sort(points);
    }

    /**
     * Every referenced view is brought up to date first, so that its points and ranges reflect the
     * timeline's current time.
     */
    private void updateReferencedNodes() {
        if (!this.referencedNodes.isEmpty()) {
            Iterator childIterator = this.referencedNodes.iterator();

            while (childIterator.hasNext()) {
                TimeNodeView child = (TimeNodeView) childIterator.next();
                child.refreshFromTimeline();
            }
        }

    }

    /**
     * Fires handlers for triggers falling after currentTime and up to the given time.
     */
    protected void dispatchTo(Offset time) {
        this.dispatchHandlers(this.currentTime, time);
    }

    /**
     * A plain TimeTrigger fires when its time lies after from and not after to, so a time on a
     * boundary fires in only one of two consecutive calls. Other triggers are matched against the
     * timeline's drained events that have not fired yet, subject to shouldHandle.
     */
    private void dispatchHandlers(Offset from, Offset to) {
        if (!this.handlers.isEmpty()) {
            List events = this.timeline.getDrained();
            Iterator triggerIterator = this.handlers.keySet().iterator();

            while (triggerIterator.hasNext()) {
                TimeChild trigger = (TimeChild) triggerIterator.next();
                if (TimeTrigger.class.equals(trigger.getClass())) {
                    Offset triggerTime = ((TimeTrigger) trigger).getTime();
                    if (triggerTime.isNotAfter(to) && triggerTime.isAfter(from)) {
                        TimeHandler handler = (TimeHandler) this.handlers.get(trigger);
                        Offset displayTime = this.toDisplay(triggerTime);
                        handler.apply(EventType.TIME_ELLAPSED.createEvent(this, displayTime), this);
                    }
                } else {
                    Iterator eventIterator = events.iterator();

                    while (eventIterator.hasNext()) {
                        TimedEvent event = (TimedEvent) eventIterator.next();
                        if (!event.isFired() && trigger.matches(event)) {
                            TimeHandler handler = (TimeHandler) this.handlers.get(trigger);
                            if (this.shouldHandle(handler)) {
                                handler.apply(event, this);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * ImmediateNode handlers run only while this node is active; every other handler always runs.
     */
    protected boolean shouldHandle(TimeHandler handler) {
        return this.isActiveNow() || !(handler instanceof ImmediateNode);
    }

    /**
     * On the first call, the range at from is chosen. Later, an ended range is replaced only when
     * restart is ALWAYS or WHENNOTACTIVE and a next range exists. After that, adjustRange
     * refreshes its bounds.
     */
    private void updateRange(Offset from, Offset to) {
        if (this.activeRange == null) {
            this.activeRange = this.findRangeFor(from);
        } else {
            if (this.activeRange.hasEndedAt(from)) {
                Event restart = this.getRestart();
                if (Event.ALWAYS.equals(restart) || Event.WHENNOTACTIVE.equals(restart)) {
                    TimeRange range = this.findRangeFor(from);
                    if (range != null) {
                        this.activeRange = range;
                    }
                }
            }

            this.adjustRange(from);
        }

        if (this.activeRange != null) {
            this.extendRange(from, to);

            // A range that closes within this step hands over to the range found at its end time,
            // so a single step can pass through several ranges. Restart NEVER stops after the
            // first.
            while (!this.activeRange.hasEndedAt(from) && this.activeRange.hasEndedAt(to)) {
                from = this.activeRange.getEnd();
                TimeRange nextRange = this.findRangeFor(from);
                if (nextRange == null || Event.NEVER.equals(this.getRestart())) {
                    return;
                }

                this.activeRange = nextRange;
                this.extendRange(from, to);
            }
        }

    }

    /**
     * The begin comes from the point picked for the time and must be resolved; the end is the
     * first end point picked for that begin, or INDEFINITE. For example, a begin of 2, an end
     * point of 10 and a duration of 3 with no repeats give the range 2 to 5.
     */
    private TimeRange findRangeFor(Offset time) {
        if (!this.beginPoints.isEmpty()) {
            int beginIndex = this.beginPoints.indexAt(time);
            if (beginIndex < this.beginPoints.size()) {
                Offset begin = ((TimePoint) this.beginPoints.get(beginIndex)).getTime();
                if (begin.isResolved()) {
                    int endIndex = this.endPoints.indexAt(begin);
                    Offset end = endIndex < this.endPoints.size() ? ((TimePoint) this.endPoints.get(endIndex)).getTime() : Offset.INDEFINITE;
                    Offset activeEnd = this.computeTime(begin, end);
                    return new TimeRange(begin, activeEnd);
                }
            }
        }

        return null;
    }

    /**
     * Reopens the newest begun range by making its end INDEFINITE if it has already ended at
     * targetTime.
     */
    public void finishActive() {
        if (this.hasActive()) {
            TimeRange lastRange = (TimeRange) this.activeStack.get(this.activeStack.size() - 1);
            if (lastRange != null && lastRange.hasEndedAt(this.targetTime)) {
                lastRange.setEnd(Offset.INDEFINITE);
            }
        }

    }

    /**
     * A range not yet begun takes the begin point now found at the time, which may have moved
     * since linking, and its end is recomputed. A running range keeps its begin, and its end is
     * recomputed and clipped.
     */
    private void adjustRange(Offset time) {
        if (!this.activeRange.hasStartedAt(time)) {
            int index = this.beginPoints.indexAt(time);
            if (index < this.beginPoints.size()) {
                Offset oldBegin = this.activeRange.getBegin();
                Offset newBegin = ((TimePoint) this.beginPoints.get(index)).getTime();
                if (!newBegin.equals(oldBegin)) {
                    this.activeRange.setStart(newBegin);
                    Offset newEnd = this.computeEnd(newBegin);
                    this.activeRange.setEnd(newEnd);
                }
            }
        } else if (!this.activeRange.hasEndedAt(time)) {
            Offset oldEnd = this.activeRange.getEnd();
            Offset newEnd = this.computeEnd(this.activeRange.getBegin());
            if (Event.ALWAYS.equals(this.getRestart())) {
                // Only a begin after the current one restarts the node.
                int index = this.beginPoints.findIndex(this.activeRange.getBegin()) + 1;
                if (index < this.beginPoints.size()) {
                    Offset nextBegin = ((TimePoint) this.beginPoints.get(index)).getTime();
                    newEnd = Offset.min(newEnd, nextBegin);
                }
            }

            if (this.parent != null) {
                // Clipped to the parent's range end in the parent's segment frame: a parent end of
                // 10 with segmentBegin 4 limits this end to 6.
                newEnd = Offset.min(newEnd, this.parent.activeRange.getEnd().subtract(this.parent.segmentBegin));
            }

            if (!newEnd.equals(oldEnd)) {
                this.activeRange.setEnd(newEnd);
            }
        }

    }

    /**
     * A range is handled only if it has begun by to and had not ended by from.
     */
    private void extendRange(Offset from, Offset to) {
        if (this.activeRange.hasStartedAt(to) && !this.activeRange.hasEndedAt(from)) {
            // Begins a range not begun yet, also one that begins where the last one ended.
            if (this.activeStack.peek() != this.activeRange) {
                this.activeStack.add(this.activeRange);
                Offset begin = this.activeRange.getBegin();
                this.postChange(EventType.BEGIN, begin);
                this.segmentBegin = begin;
                this.onSegmentBegin();
            }

            Offset end = this.activeRange.getEnd();
            // With a repeat count or a repeat duration set, one BEGIN is recorded per repeat
            // reached. For example, with a duration of 2, a segment beginning at 0, an end of 5
            // and to of 5, repeats begin at 2 and at 4; 6 is not before 5, so the loop stops.
            if (!this.getRepeatCount().isUnspecified() || this.getRepeatDuration().isResolved()) {
                Offset duration = this.getDuration();
                while (true) {
                    Offset next = this.segmentBegin.add(duration);
                    if (!next.isBefore(end) || !next.isNotAfter(to)) {
                        break;
                    }

                    this.postChange(EventType.BEGIN, next);
                    this.segmentBegin = next;
                    this.onSegmentStep();
                }
            }

            if (this.activeRange.hasEndedAt(to)) {
                this.postChange(EventType.END, end);
                this.onSegmentEnd();
            }
        }

    }

    /**
     * Hooks for subclasses: apart from onRangeUpdate, which calls applyCurrent, the base versions
     * do nothing.
     */
    protected void onRangeStart(Offset time) {
    }

    protected void onRangeUpdate(Offset time) {
        this.applyCurrent(time);
    }

    protected void onSegmentBegin() {
    }

    protected void onSegmentStep() {
    }

    protected void onSegmentEnd() {
    }

    /**
     * Resolves the fill mode and passes the time on to fireEvent, which scales it.
     */
    protected void applyCurrent(Offset time) {
        FreezeMode freezeMode = this.getFreezeMode();
        this.fireEvent(time, freezeMode);
    }

    protected void fireEvent(Offset time, FreezeMode freezeMode) {
        time = this.applyScale(time);
        // Each fill mode maps to one hook; any other mode calls none.
        switch (freezeMode) {
            case REMOVE:
                this.onBeginEvent(time);
                break;
            case FREEZE:
                this.onEndEvent(time);
                break;
            case HOLD:
                this.onChangeEvent(time);
                break;
            case TRANSITION:
                this.onRepeatEvent(time);
        }

    }

    protected void onBeginEvent(Offset time) {
    }

    protected void onEndEvent(Offset time) {
    }

    protected void onChangeEvent(Offset time) {
    }

    protected void onRepeatEvent(Offset time) {
    }

    /**
     * Converts the time to the timeline's real time and records the event there.
     */
    private void postChange(EventType type, Offset time) {
        Offset displayTime = this.toDisplay(time);
        TimedEvent event = type.createEvent(this, displayTime);
        this.timeline.record(event);
    }

    public void addBeginPoint(TimePoint point) {
        this.beginPoints.add(point);
    }

    public void addEndPoint(TimePoint point) {
        this.endPoints.add(point);
    }

    public void putHandler(TimeChild trigger, TimeHandler handler) {
        this.handlers.put(trigger, handler);
    }

    public boolean isActiveNow() {
        return this.isActiveAt(this.currentTime);
    }

    protected boolean isActiveAt(Offset time) {
        return this.findActiveRange(time) != null;
    }

    public TimeRange getActiveRange() {
        return this.findActiveRange(this.currentTime);
    }

    /**
     * Searches from the newest range, so when ranges overlap the latest begun one is returned.
     */
    private TimeRange findActiveRange(Offset time) {
        for (int index = this.activeStack.size() - 1; index >= 0; --index) {
            TimeRange range = (TimeRange) this.activeStack.get(index);
            if (range.hasStartedAt(time) && !range.hasEndedAt(time)) {
                return range;
            }
        }

        return null;
    }

    public OffsetList getActiveStack() {
        return this.activeStack;
    }

    public boolean hasActive() {
        return !this.activeStack.isEmpty();
    }

    protected Resolver getResolver() {
        return this.timeline.getResolver();
    }

    /**
     * The end point picked for the begin, or INDEFINITE if there is none, is then limited by
     * duration, repeats, min and max.
     */
    public Offset computeEnd(Offset begin) {
        Offset end = Offset.INDEFINITE;
        int index = this.endPoints.indexAt(begin);
        if (index < this.endPoints.size()) {
            end = ((TimePoint) this.endPoints.get(index)).getTime();
        }

        return this.computeTime(begin, end);
    }

    public Offset computeTime(Offset begin, Offset end) {
        Offset delta = this.computeDelta(begin, end);
        return begin.add(delta);
    }

    /**
     * Without a duration, repeat duration or repeat count, an explicit end gives end minus begin,
     * or UNRESOLVED for an unresolved end. With no end, the repeated duration is used. With both,
     * the shorter wins: a begin of 2, an end of 10, a duration of 3 and a repeat count of 2 give
     * min(6, 8) = 6.
     */
    private Offset computeDelta(Offset begin, Offset end) {
        Offset duration = this.getDuration();
        Offset repeatDuration = this.getRepeatDuration();
        Interval repeatCount = this.getRepeatCount();
        Offset delta;
        if (!end.isIndefinite() && duration.isIndefinite() && repeatDuration.isIndefinite() && repeatCount.isUnspecified()) {
            if (end.isDefinite()) {
                delta = end.subtract(begin);
            } else if (end.isIndefinite()) {
                delta = Offset.INDEFINITE;
            } else if (end.isUnresolved()) {
                delta = Offset.UNRESOLVED;
            } else {
                delta = Offset.INDEFINITE;
            }
        } else if (end.isIndefinite()) {
            delta = this.computeRepeatedDuration();
        } else if (!end.isIndefinite() && (!duration.isIndefinite() || !repeatDuration.isIndefinite() || !repeatCount.isUnspecified())) {
            delta = Offset.min(this.computeRepeatedDuration(), end.subtract(begin));
        } else {
            delta = Offset.INDEFINITE;
        }

        // The result is raised to min and then cut to max. For example, with a min of 1, a delta
        // of 0 becomes 1; with a max of 4, a delta of 6 becomes 4.
        Offset limit = this.getMin();
        Offset max = this.getMax();
        limit = Offset.max(limit, delta);
        limit = Offset.min(max, limit);
        return limit;
    }

    /**
     * A zero duration gives zero, and with no repeats the duration is used as is. Otherwise the
     * result is the smaller of duration times count and repeat duration: a duration of 3, a count
     * of 2.5 and a repeat duration of 5 give 5.
     */
    private Offset computeRepeatedDuration() {
        Offset duration = this.getDuration();
        Offset repeatDuration = this.getRepeatDuration();
        Interval repeatCount = this.getRepeatCount();
        Offset result;
        if (duration.isZero()) {
            result = Offset.ZERO;
        } else if (repeatDuration.isIndefinite() && repeatCount.isUnspecified()) {
            result = duration;
        } else {
            Offset bound = repeatCount.isUnspecified() ? Offset.INDEFINITE : duration.times(repeatCount);
            bound = Offset.min(bound, repeatDuration.isIndefinite() ? Offset.INDEFINITE : repeatDuration);
            result = Offset.min(bound, Offset.INDEFINITE);
        }

        return result;
    }

    /**
     * Fraction of the duration reached: 1.5 of 3 gives 0.5.
     */
    protected Interval resolveRate(Offset time) {
        return time.divide(this.getDuration());
    }

    /**
     * An absent duration, repeat duration or max means INDEFINITE, an absent repeat count means
     * UNSPECIFIED, and an absent min means zero.
     */
    protected Offset getDuration() {
        Offset value = this.model.getDuration();
        return value != null ? value : Offset.INDEFINITE;
    }

    private Offset getRepeatDuration() {
        Offset value = this.model.getRepeatDuration();
        return value != null ? value : Offset.INDEFINITE;
    }

    private Interval getRepeatCount() {
        Interval value = this.model.getRepeatCount();
        return value != null ? value : Interval.UNSPECIFIED;
    }

    private Offset getMin() {
        Offset value = this.model.getMin();
        return value != null ? value : Offset.ZERO;
    }

    private Offset getMax() {
        Offset value = this.model.getMax();
        return value != null ? value : Offset.INDEFINITE;
    }

    /**
     * A missing or DEFAULT fill is inherited. AUTO becomes FREEZE only when the model itself sets
     * no duration, ends, repeat count or repeat duration; otherwise it becomes REMOVE.
     */
    protected FreezeMode getFreezeMode() {
        FreezeMode freezeMode = this.model.getFill();
        if (freezeMode == null || freezeMode.equals(FreezeMode.DEFAULT)) {
            freezeMode = this.inheritFreezeMode();
        }

        if (freezeMode == null) {
            freezeMode = FreezeMode.AUTO;
        }

        if (freezeMode.equals(FreezeMode.AUTO)) {
            if (this.model.getDuration() == null && (this.model.getEnds() == null || this.model.getEnds().isEmpty()) && this.model.getRepeatCount() == null && this.model.getRepeatDuration() == null) {
                freezeMode = FreezeMode.FREEZE;
            } else {
                freezeMode = FreezeMode.REMOVE;
            }
        }

        return freezeMode;
    }

    /**
     * Walks up the parents until one gives a fillDefault other than INHERIT; past the top view it
     * is AUTO.
     */
    private FreezeMode inheritFreezeMode() {
        FreezeMode freezeMode = this.model.getFillDefault();
        // No fillDefault given means inherit, as in SMIL.
        if (freezeMode == null || FreezeMode.INHERIT.equals(freezeMode)) {
            if (this.parent != null) {
                freezeMode = this.parent.inheritFreezeMode();
            } else {
                freezeMode = FreezeMode.AUTO;
            }
        }

        return freezeMode;
    }

    /**
     * A missing or DEFAULT restart is inherited through restartDefault, falling back to ALWAYS.
     */
    private Event getRestart() {
        Event restart = this.model.getRestart();
        if (restart == null || restart.equals(Event.DEFAULT)) {
            restart = this.inheritRestart();
        }

        return restart != null ? restart : Event.ALWAYS;
    }

    private Event inheritRestart() {
        Event restart = this.model.getRestartDefault();
        // No restartDefault given means inherit, as in SMIL.
        if (restart == null || Event.INHERIT.equals(restart)) {
            if (this.parent != null) {
                restart = this.parent.inheritRestart();
            } else {
                restart = Event.ALWAYS;
            }
        }

        return restart;
    }

    /**
     * The timing function maps progress through the duration to a new fraction of it: if it
     * returns 0.5 for 0.25, 1000 ms of 4000 becomes 2000. A negative speed counts back from the
     * end, so with a speed of -1, 1000 becomes 3000.
     */
    protected Offset applyScale(Offset time) {
        MathFunction function = this.model.getTimingFunction();
        if (function != null) {
            Offset duration = this.getDuration();
            if (duration.isResolved()) {
                double factor = function.compute(time.divide(duration).doubleValue());
                time = Offset.of((long) (duration.toMillis() * factor));
            }
        }

        Interval speed = this.model.getSpeed();
        if (speed != null) {
            time = time.times(speed);
            if (speed.isNegative()) {
                time = time.add(this.getDuration());
            }
        }

        return time;
    }

    /**
     * The root view wraps the shared DUMMY node.
     */
    public boolean isRoot() {
        return TimeNode.DUMMY.equals(this.model);
    }

    /**
     * No active range counts as finished; otherwise the node is finished only if its range has a
     * finite end.
     */
    public boolean isFinished() {
        boolean finished = true;
        TimeRange range = this.getActiveRange();
        if (range != null) {
            finished = range.getEnd().isFinite();
        }

        return finished;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[").append(this.model.getName()).append("(").append(this.model.getValue()).append(")");
        builder.append(";b=");
        if (!this.beginPoints.isEmpty()) {
            for (int index = 0; index < this.beginPoints.size(); ++index) {
                if (index > 0) {
                    builder.append(',');
                }

                builder.append(((TimePoint) this.beginPoints.get(index)).getTime());
            }
        }

        builder.append(";e=");
        if (!this.endPoints.isEmpty()) {
            for (int index = 0; index < this.endPoints.size(); ++index) {
                if (index > 0) {
                    builder.append(',');
                }

                builder.append(((TimePoint) this.endPoints.get(index)).getTime());
            }
        }

        builder.append(";d=").append(this.getDuration());
        Interval repeatCount = this.getRepeatCount();
        if (!repeatCount.isUnspecified()) {
            builder.append(";rc=").append(repeatCount);
        }

        Offset repeatDuration = this.getRepeatDuration();
        if (repeatDuration.isResolved()) {
            builder.append(";rd=").append(repeatDuration);
        }

        builder.append(";f=").append(this.getFreezeMode());
        builder.append(";r=").append(this.getRestart());
        this.appendDetails(builder);
        builder.append("]");
        return builder.toString();
    }

    protected void appendDetails(StringBuilder builder) {
    }

    /**
     * toLocal and toParent are inverses, shifting by this view's segmentBegin.
     */
    public Offset toLocal(Offset time) {
        return time.subtract(this.segmentBegin);
    }

    public Offset toParent(Offset time) {
        return time.add(this.segmentBegin);
    }

    /**
     * Subtracts the segmentBegin of every ancestor, the outermost one first.
     */
    public Offset toRoot(Offset time) {
        if (this.parent != null) {
            time = this.parent.toRoot(time);
            time = this.parent.toLocal(time);
        }

        return time;
    }

    /**
     * The timeline normalizes the time before the ancestors' segment begins are subtracted.
     */
    public Offset convertToRoot(Offset time) {
        time = this.timeline.normalize(time);
        time = this.toRoot(time);
        return time;
    }

    /**
     * Adds back the segmentBegin of every ancestor, undoing toRoot.
     */
    public Offset convertFromRoot(Offset time) {
        if (this.parent != null) {
            time = this.parent.toParent(time);
            time = this.parent.convertFromRoot(time);
        }

        return time;
    }

    /**
     * Used for every recorded event and TIME_ELLAPSED handler call, so handlers receive the
     * timeline's real time.
     */
    public Offset toDisplay(Offset time) {
        time = this.convertFromRoot(time);
        time = this.timeline.toRealTime(time);
        return time;
    }
}
