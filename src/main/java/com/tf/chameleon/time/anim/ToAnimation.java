package com.tf.chameleon.time.anim;

import com.tf.chameleon.time.FreezeMode;
import com.tf.chameleon.time.anim.value.AnimatedValue;
import com.tf.chameleon.util.Offset;

/**
 * A "to" animation sets the target attribute to the model's "to" value
 * while its segment is active.  When the segment ends, the cached value
 * is restored unless the animation freezes or holds.
 */
public class ToAnimation extends AbstractAnimation {


  public ToAnimation(SpecMarker spec) {
    super(spec);
  }



  /**
   * A no-op, so change and end events have no effect; the value is set at segment begin and on
   * each step.
   */
  @Override
  protected void interpolate(Offset t) {
    // do nothing
  }
  
  
// ----------- Model events --------------

  @Override
  protected void onSegmentBegin() {
    super.onSegmentBegin();
    // Runs after the super call, so the pre-animation value is cached before being overwritten.
    applyTarget();
  }
  

  @Override
  protected void onSegmentStep() {
    super.onSegmentStep();
    // Reapplied on every step as well as at segment begin.
    applyTarget();
  }
  
    
  @Override
  protected void onSegmentEnd() {
    super.onSegmentEnd();
    FreezeMode mode = getFreezeMode();
    // Freeze and hold keep the to value after the segment ends.
    if (!(FreezeMode.FREEZE.equals(mode) || FreezeMode.HOLD.equals(mode))) {
      applyCachedValue();
    }
  }
  
  
  private void applyTarget() {
    AnimatedValue v = computeValue(((SpecMarker) model).getTo());
    setTargetValue(v);
  }


  @Override
  protected void appendDetails(StringBuilder b) {
    super.appendDetails(b);
    b.append(";to=" + ((SpecMarker) model).getTo());
  }

}
