package com.tf.chameleon.time.anim;

import com.tf.chameleon.Log;
import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.space.impl.SpaceProperties;
import com.tf.chameleon.time.TimeNodeView;
import com.tf.chameleon.time.anim.value.AnimatedValue;
import com.tf.chameleon.util.Offset;

/**
 * <p>The base class of animations.  Animations (and their subclasses) respond
 * to these events:
 * </p>
 * <dl>
 * <dt>Begin</dt>
 * <dd>The cached value is restored to the target and later change and
 * end events are ignored</dd>
 *
 * <dt>Change</dt>
 * <dd>The value is animated according to the subclass's interpolation
 * </dd>
 *
 * <dt>End</dt>
 * <dd>The value is animated according to the subclass's interpolation
 * </dd>
 *
 * <dt>Repeat</dt>
 * <dd>Ignored</dd>
 * </dl>
 */
public abstract class AbstractAnimation extends TimeNodeView {


  /**
   * Placeholder used when the target space node cannot be found.
   */
  protected static final SpaceNode placeholderSpace = new SpaceProperties(null);

  
  /**
   * The target space node, looked up lazily.
   */
  protected SpaceNode targetSpace;
  
  
  /**
   * The model value captured at the beginning of the segment.
   */
  protected AnimatedValue cachedValue;
  
  
  /**
   * Whether a begin event has occurred; change and end events are
   * then ignored.
   */
  protected boolean interrupted = false;
  


  protected AbstractAnimation(AnimationSpec spec) {
    super(spec);
  }



  /**
   * Returns the animation target node or a placeholder if it cannot be found.
   */
  public SpaceNode getTargetSpace() {
    // Never returns null: a failed lookup stores the placeholder, and that result is kept without
    // retrying, since reset() does not clear targetSpace.
    if (targetSpace == null) {
      Object id = ((AnimationSpec) model).getTarget();
      Object target = getResolver().resolve(id);
      if (target instanceof SpaceNode) {
        targetSpace = (SpaceNode) target;
      }
      else {
        Log.debug("Cannot find target space node: " + id);
        // The placeholder is one static node shared by every animation whose target is missing, so
        // their writes all land on it.
        targetSpace = placeholderSpace;
      }
    }

    return targetSpace;
  }


  @Override
  public void reset() {
    // only an animation that has begun has a value of its own to take back
    boolean begun = hasActive();
    super.reset();
    if (begun) {
      applyCachedValue();
    }
    // Cleared only after the restore above, which still needs the captured value; clearing first
    // would restore null.
    cachedValue = null;
    // Lets change and end events interpolate again; nothing else clears this flag, not even a new
    // segment begin.
    interrupted = false;
  }



// -------------- Model reactions --------------

  /**
   * Caches the targeted property's value and prepares the animation.
   */
  @Override
  protected void onSegmentBegin() {
    super.onSegmentBegin();
    // Runs before prepare() and before subclasses write their own values, since they call this
    // method first. The cache therefore holds the value from before this animation, which begin
    // events, reset and segment end restore.
    captureCurrentValue();
    prepare();
  }
  
  
  /**
   * Caches the current property value.
   */
  protected void captureCurrentValue() {
    cachedValue = getCurrentValue();
  }
  
  
  /**
   * Restores the cached property value.
   */
  protected void applyCachedValue() {
    // cachedValue is null before the first segment begin and after reset; that null is passed on
    // as is.
    setTargetValue(cachedValue);
  }
  
  
  @Override
  protected void onRangeStart(Offset t) {
    // Sets the value for the range's start time right away, without waiting for a change event.
    interpolate(t);
  }


  /**
   * Prepares the next animation range.
   */
  protected void prepare() {
    // do nothing
  }
  
  
  /**
   * Interpolates the model value for the given time.
   */
  protected abstract void interpolate(Offset t);



// -------------- Stimulation methods --------------

  /**
   * Assigns the model value of this animation.
   */
  protected void setTargetValue(AnimatedValue value) {
    SpaceNode node = getTargetSpace();
    if (node != null) {
      node.setAnimation(((AnimationSpec) model).getAttributeName(), value);
    }
  }


  /**
   * Retrieves the current animation value.
   */
  protected AnimatedValue getCurrentValue() {
    SpaceNode node = getTargetSpace();
    return (node != null) ? node.getAnimation(((AnimationSpec) model).getAttributeName()) : null;
  }
  
  
  /**
   * Retrieves the base value of the animated attribute.
   */
  protected AnimatedValue getBaseValue() {
    SpaceNode node = getTargetSpace();
    return (node != null) ? node.findAnimation(((AnimationSpec) model).getAttributeName()) : null;
  }


  /**
   * Return the current value at the beginning of the animation.
   */
  protected AnimatedValue getStartValue() {
    // This is the value from before the animation, captured at segment begin, not the first
    // keyframe.
    return cachedValue;
  }


  /**
   * Creates an animation value for the animated attribute from the
   * given model value.
   */
  protected AnimatedValue computeValue(Object value) {
    SpaceNode node = getTargetSpace();
    return (node != null) ? node.createAnimation(((AnimationSpec) model).getAttributeName(), value) : null;
  }



// --------------- Event handlers ----------------
  
  /**
   * Restores the cached value and ignores later change and end events.
   */
  @Override
  protected void onBeginEvent(Offset t) {
    applyCachedValue();
    // Stays set for later segments as well; only reset() clears it.
    interrupted = true;
  }
  

  /**
   * Interpolates unless a begin event has occurred.
   */
  @Override
  protected void onEndEvent(Offset t) {
    if (! interrupted) {
      interpolate(t);
    }
  }

  
  /**
   * Interpolates unless a begin event has occurred.
   */
  @Override
  protected void onChangeEvent(Offset t) {
    if (! interrupted) {
      interpolate(t);
    }
  }
  
  
  @Override
  protected void onRepeatEvent(Offset t) {
    // no effect
  }


// -------------- Logging --------------

  /**
   * Appends the target and attribute names.
   */
  @Override
  protected void appendDetails(StringBuilder b) {
    SpaceNode node = getTargetSpace();
    // A missing target prints the shared placeholder node. Logging also triggers the target
    // lookup.
    b.append(";" + node).append(".").append(((AnimationSpec) model).getAttributeName());
  }


}//end class
