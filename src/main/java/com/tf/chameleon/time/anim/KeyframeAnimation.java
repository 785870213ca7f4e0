package com.tf.chameleon.time.anim;

import com.tf.chameleon.time.anim.value.AnimatedValue;
import com.tf.chameleon.util.Interval;
import com.tf.chameleon.util.Offset;
import com.tf.chameleon.util.OffsetList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base class for animations that interpolate between keyframe values.
 */
public abstract class KeyframeAnimation extends AbstractAnimation {


  // Configured
  protected List values;
  /**
   * Absolute offsets within the segment, index-parallel to values when derived here; the accessors
   * clamp indices when the counts differ.
   */
  protected OffsetList times;
  protected List timingFunctions;
  
  // Cached
  protected boolean isBy;
  /**
   * Used as the interpolation range for a by animation in place of v1 minus v0.
   */
  protected AnimatedValue byValue;


  protected KeyframeAnimation(AnimationSpec spec) {
    super(spec);
  }
  
  
  /**
   * Builds the values, times and timing functions.
   */
  @Override
  protected void prepare() {
    // Order matters: buildTimes reads the size of the values list that buildValues produces.
    buildValues();
    buildTimes();
    buildTimingFunctions();
  }



  /**
   * Builds the keyframe values from the values, to, from and by attributes.
   */
  protected void buildValues() {
    isBy = false;
    // Must not be null. A non-empty list takes precedence over to, from and by.
    List vals = ((AnimationSpec) model).getValues();
    if (! vals.isEmpty()) {
      values = new ArrayList(vals.size());
      for (Object o : vals) {
        AnimatedValue value = computeValue(o);
        values.add(value);
      }
    }
    else {
      Object to = ((AnimationSpec) model).getTo();
      if (null != to) {
        Object from = ((AnimationSpec) model).getFrom();
        if (null != from) {
          AnimatedValue begin = computeValue(from);
          AnimatedValue end = computeValue(to);
          values = new ArrayList(2);
          values.add(begin);
          values.add(end);
        }
        else {
          // A to animation without from starts at the node's current value. If either end cannot
          // be computed, no values are built.
          AnimatedValue begin = getCurrentValue();
          AnimatedValue end = computeValue(to);
          if (begin != null && end != null) {
            values = new ArrayList(2);
            values.add(begin);
            values.add(end);
          }
        }
      }
      else {
        Object by = ((AnimationSpec) model).getBy();
        if (null != by) {
          isBy = true;
          Object from = ((AnimationSpec) model).getFrom();
          // From 10 by 5 gives the keyframes 10 and 15.
          AnimatedValue begin = (null != from) ? computeValue(from) : getCurrentValue();
          byValue = computeValue(by);
          if (begin != null && byValue != null) {
            AnimatedValue end = begin.add(byValue);
            values = new ArrayList(2);
            values.add(begin);
            values.add(end);
          }
        }
      }
    }
    // An empty list rather than null, so later isEmpty() calls need no null check.
    if (values == null) {
      values = Collections.emptyList();
    }
  }


  /**
   * Builds the key times, spreading them evenly when none are given.
   */
  @SuppressWarnings("unchecked")
  protected void buildTimes() {
    List tms = ((AnimationSpec) model).getKeyTimes();
    Offset duration = getDuration();
    // Each key time is an Interval fraction of the duration. Their count may differ from the
    // number of values.
    if (! tms.isEmpty()) {
      times = new OffsetList(tms.size());
      for (Object o : tms) {
        Interval t = (Interval) o;
        times.add(duration.times(t));
      }
    }
    else if (! values.isEmpty()) {
      if (values.size() == 1) {
        // single value animation
        times = new OffsetList(1);
        // A single value gets one key time, at the full duration.
        times.add(duration);
      }
      else {
        // multiple keyframes animation
        times = new OffsetList(values.size());
        times.add(Offset.ZERO);
        for (int i = 1; i < values.size(); i++) {
          // With 3 values and a 2s duration, the key times are 0, 1s and 2s.
          Interval iv = Interval.of(i / (float) (values.size() - 1));
          times.add(duration.times(iv));
        }
      }
    }
    if (times == null) {
      // No key times and no values yield an empty list; timeAt then returns null and interpolation
      // leaves the target untouched.
      times = OffsetList.empty();
    }
  }


  /**
   * Builds the list of timing functions.
   */
  protected void buildTimingFunctions() {
    // A copy, so the spec's list is not shared. The constructor throws on null, so getKeySplines
    // must return a list. Its elements are cast to ValueAdjuster when used.
    timingFunctions = new ArrayList(((AnimationSpec) model).getKeySplines());
  }

  
  /**
   * Interpolate the animatable attribute to the correct value based on the
   * animation timing curves, and assigns the value.
   */
  @Override
  protected void interpolate(Offset t) {
    interpolateSegment(t);
  }
  
  
  protected void interpolateSegment(Offset t) {
    // get time and value information
    int i0 = findSegment(t);
    // valueAt falls back to the current value, so null means no usable value; the target is left
    // untouched.
    AnimatedValue v0 = valueAt(i0);
    if (null == v0) {
      return;
    }
    // At the last index this clamps to the same value, giving a zero range.
    AnimatedValue v1 = valueAt(i0 + 1);
    if (null == v1) {
      return;
    }
    Offset t0 = timeAt(i0);
    if (null == t0) {
      return;
    }
    Offset t1 = timeAt(i0 + 1);
    if (null == t1) {
      return;
    }

    // perform linear interpolation 
    AnimatedValue range = null;
    // When both ends are the same value (clamped at the last key), subtraction is used so the
    // value holds instead of adding the by amount.
    if (isBy && !v0.equals(v1)) {
      range = byValue;
    }
    else {
      range = v1.subtract(v0);
    }
    if (range != null) {
      Offset dur = t1.subtract(t0);
      // a segment of no length (a single value, or past the last key time) holds its value
      double fraction = dur.isZero() ? 0 : t.subtract(t0).divide(dur).doubleValue();
      AnimatedValue value = v0.add(range.scale(fraction));
      
      // transform the value using the appropriate adjustment
      ValueAdjuster adjustment = timingFunctionAt(i0);
      if (adjustment != null) {
        // targetSpace is already resolved here, because valueAt above calls getCurrentValue, which
        // looks it up.
        value = adjustment.adjustInSpace(value, targetSpace);
      }
      
      // assign the value
      setTargetValue(value);
    }
  }



// -------------- Subclass hooks --------------
  
  /**
   * Returns the desired value or the current value if the value
   * placeholder is invalid.
   */
  protected AnimatedValue valueAt(int i) {
    AnimatedValue value = getCurrentValue();
    if (! values.isEmpty()) {
      // Clamps out-of-range indices: -1 maps to 0 and size maps to size-1. Entries without a value
      // fall back to the current value.
      i = Math.max(0, Math.min(i, values.size() - 1));
      AnimatedValue v = (AnimatedValue) values.get(i);
      if (v != null && v.hasValue()) {
        value = v;
      }
    }
    return value;
  }


  /**
   * Returns the time at the given segment index, or null if
   * there are no times.
   */
  protected Offset timeAt(int i) {
    Offset time = null;
    if (! times.isEmpty()) {
      i = Math.max(0, Math.min(i, times.size() - 1));
      time = (Offset) times.get(i);
    }
    return time;
  }


  /**
   * Returns the value adjustment at the given segment index.
   */
  protected ValueAdjuster timingFunctionAt(int i) {
    ValueAdjuster adjuster = null;
    if (! timingFunctions.isEmpty()) {
      // With fewer adjusters than segments, the last one is reused: a single spline applies to
      // every segment.
      i = Math.max(0, Math.min(i, timingFunctions.size() - 1));
      adjuster = (ValueAdjuster) timingFunctions.get(i);
    }
    return adjuster;
  }
  


// -------------- Implementation methods --------------

  /**
   * Returns the index of the occupied segment at the given time.
   */
  protected int findSegment(Offset t) {
    int i = times.findIndex(t);
    // Clamped to a valid value index, so indices below 0 or past the last value still map to a
    // value.
    return Math.max(0, (Math.min(i, values.size() - 1)));
  }


// -------------- Logging --------------

  @Override
  protected void appendDetails(StringBuilder b) {
    super.appendDetails(b);
    b.append(";values=");
    // values is null before the first prepare().
    if (values != null && ! values.isEmpty()) {
      for (int i = 0; i < values.size(); i++) {
        if (i > 0) {
          b.append(",");
        }
        b.append(values.get(i));
      }
    }
    b.append(";times=");
    if (times != null && ! times.isEmpty()) {
      for (int i = 0; i < times.size(); i++) {
        if (i > 0) {
          b.append(",");
        }
        b.append(times.get(i));
      }
    }
  }


}//end class
