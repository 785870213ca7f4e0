/*
 * Swaps the model's filter onto the target for the length of a segment and drives a float from 0
 * to 1 across it. On segment begin, the base class caches the value, and the captureCurrentValue
 * override also saves the node's in-filter, in-value and mode. Then prepare builds the 0 and 1
 * keyframes, and applyFilter installs the model's filter. When the segment ends, the saved
 * settings go back unless the freeze mode is FREEZE or HOLD. A begin event, or a reset after the
 * animation began, also restores them through applyCachedValue.
 */
package com.tf.chameleon.time.anim;

import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.space.filter.ClassSource;
import com.tf.chameleon.space.filter.Named;
import com.tf.chameleon.time.FreezeMode;
import com.tf.chameleon.time.anim.value.AnimatedValue;
import com.tf.chameleon.time.anim.value.FloatAnimatedValue;

import java.util.ArrayList;

/**
 * Applies the model's filter to the target while the segment runs,
 * animating a value from 0 to 1, and restores the previous filter
 * afterwards.
 */
public class FilterAnimation extends KeyframeAnimation {


  /**
   * These three fields hold node settings saved by captureFilter; they stay null until the first
   * capture.
   */
  private ClassSource filter;
  private Named filterType;
  private AnimationDirection filterDirection;

  public FilterAnimation(FilterAnimationSpec spec) {
    super(spec);
  }
  
  
  @Override
  protected void buildValues() {
    // The model's values are ignored. With no key times, these two keyframes fall at zero and at
    // the full duration.
    values = new ArrayList(2);
    values.add(FloatAnimatedValue.of(Float.valueOf(0.0F)));
    values.add(FloatAnimatedValue.of(Float.valueOf(1.0F)));
  }
  

  @Override
  protected void setTargetValue(AnimatedValue value) {
    SpaceNode node = getTargetSpace();
    if (node != null) {
      Object attr = ((FilterAnimationSpec) model).getAttributeName();
      // With an attribute name the float animates that attribute. Without one it sets the node's
      // weight, and a null value leaves the weight unchanged.
      if (attr != null) {
        node.setAnimation(attr, value);
      }
      else if (value != null) {
        node.setWeight(((Float) value.getValue()).floatValue());
      }
    }
  }


  @Override
  protected void onSegmentBegin() {
    super.onSegmentBegin();
    // Installed after super, so the node's previous filter is already saved for restoring.
    applyFilter();
  }
  
  
  @Override
  protected void onSegmentEnd() {
    super.onSegmentEnd();
    FreezeMode mode = getFreezeMode();
    // FREEZE and HOLD leave the model's filter on the node after the segment ends.
    if (!(FreezeMode.FREEZE.equals(mode) || FreezeMode.HOLD.equals(mode))) {
      restoreFilter();
    }
  }
  
  
  @Override
  protected void captureCurrentValue() {
    super.captureCurrentValue();
    // Saving the filter here ties it to the value cache, so every path that restores the value
    // also restores the filter.
    captureFilter();
  }
  
  
  @Override
  protected void applyCachedValue() {
    super.applyCachedValue();
    restoreFilter();
  }
  
  
  private void captureFilter() {
    SpaceNode node = getTargetSpace();
    if (node != null) {
      filter = node.getInFilter();
      filterType = node.getInValue();
      filterDirection = node.getMode();
    }
  }
  
  
  private void restoreFilter() {
    SpaceNode node = getTargetSpace();
    if (node != null) {
      node.setInFilter(filter);
      node.setInValue(filterType);
      node.setMode(filterDirection);
    }
  }


  private void applyFilter() {
    SpaceNode node = getTargetSpace();
    applyFilterTo(node);
  }
  
  
  private void applyFilterTo(SpaceNode node) {
    if (node != null) {
      node.setInFilter(((FilterAnimationSpec) model).getFilter());
      node.setInValue(((FilterAnimationSpec) model).getFilterType());
      node.setMode(((FilterAnimationSpec) model).getFilterArg());
    }
  }


  @Override
  protected void appendDetails(StringBuilder b) {
    super.appendDetails(b);
    b.append(";filter=");
    b.append(((FilterAnimationSpec) model).getFilter());
    b.append("(").append(((FilterAnimationSpec) model).getFilterType()).append(")");
    b.append(((FilterAnimationSpec) model).getFilterArg());
  }


}//end class
