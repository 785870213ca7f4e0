/*
 * Either interpolates keyframes or steps through them, as the model's calc mode selects.
 * discreteIndex is Integer.MIN_VALUE for interpolation, or the index of the last keyframe set in
 * discrete mode. It is set back to -1 on reset, on prepare and on each segment step, so every
 * repeat steps through the values from the first again.
 */
package com.tf.chameleon.time.anim;

import com.tf.chameleon.util.Offset;

/**
 * Keyframe animation that jumps from value to value when the calculation
 * mode is discrete, and interpolates otherwise.
 */
public class DiscreteAnimation extends KeyframeAnimation {
  
  
  /**
   * Integer.MIN_VALUE selects interpolation; any other value is the last keyframe index set.
   */
  private int discreteIndex = Integer.MIN_VALUE;
  
  
  public DiscreteAnimation(DiscreteAnimationSpec spec) {
    super(spec);
  }
  
  
  @Override
  public void reset() {
    super.reset();
    updateDiscreteIndex();
  }
  
  
  @Override
  protected void prepare() {
    super.prepare();
    updateDiscreteIndex();
  }
  
  
  private void updateDiscreteIndex() {
    CalcMode calc = ((DiscreteAnimationSpec) model).getCalcMode();
    // A missing calc mode counts as linear, so it interpolates.
    calc = (calc != null) ? calc : CalcMode.LINEAR;
    switch (calc) {
      case DISCRETE: {
        discreteIndex = -1;
        break;
      }
      default: {
        discreteIndex = Integer.MIN_VALUE;
        break;
      }
    }
  }
  
  
  @Override
  protected void onSegmentStep() {
    super.onSegmentStep();
    // each repeat jumps through the values again
    updateDiscreteIndex();
  }
  
  
  @Override
  protected void interpolateSegment(Offset t) {
    if (discreteIndex == Integer.MIN_VALUE) {
      super.interpolateSegment(t);
    }
    else {
      int i0 = findSegment(t);
      // Sets a value only on reaching a later keyframe. For example, with index 1 already set,
      // index 1 again does nothing and index 2 sets values[2].
      if (i0 > discreteIndex) {
        setTargetValue(valueAt(i0));
        discreteIndex = i0;
      }
    }
  }
  
  
}
