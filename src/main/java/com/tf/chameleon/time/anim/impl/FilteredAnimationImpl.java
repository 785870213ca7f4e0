package com.tf.chameleon.time.anim.impl;

import com.tf.chameleon.space.filter.ClassSource;
import com.tf.chameleon.space.filter.Named;
import com.tf.chameleon.time.anim.AnimationDirection;
import com.tf.chameleon.time.anim.FilterAnimationSpec;

public class FilteredAnimationImpl 
  extends AnimationNodeImpl 
  implements FilterAnimationSpec {

  public FilteredAnimationImpl( 
      final Object model, 
      final String name) {
    super( model, name);
  }

  private ClassSource inputFilter;
  private Named outputFilter;
  private AnimationDirection curve;
  private String label;
  
  public ClassSource getFilter() {
    return inputFilter;
  }

  public void setFilter(final ClassSource value) {
    inputFilter = value;
  }

  public Named getFilterType() {
    return outputFilter;
  }

  public void setFilterType(final Named value) {
    outputFilter = value;
  }

  public AnimationDirection getFilterArg() {
    return curve;
  }

  public void setFilterArg(final AnimationDirection value) {
    curve = value;
  }

  public String getFilterName() {
    return label;
  }

  public void setFilterName(final String value) {
    label = value;
  }

}
