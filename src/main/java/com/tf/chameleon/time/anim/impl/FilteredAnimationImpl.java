/*
 * Animation node that adds filter settings to AnimationNodeImpl: a ClassSource filter, a Named
 * filter type, an AnimationDirection argument and a filter name. Each is a plain stored field with
 * no checks, so null is accepted.
 */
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

  private ClassSource filter;
  private Named filterType;
  private AnimationDirection filterArg;
  private String label;
  
  public ClassSource getFilter() {
    return filter;
  }

  public void setFilter(final ClassSource value) {
    filter = value;
  }

  public Named getFilterType() {
    return filterType;
  }

  public void setFilterType(final Named value) {
    filterType = value;
  }

  public AnimationDirection getFilterArg() {
    return filterArg;
  }

  public void setFilterArg(final AnimationDirection value) {
    filterArg = value;
  }

  /**
   * The filter name is kept in the field called label, which both name accessors read and write.
   */
  public String getFilterName() {
    return label;
  }

  public void setFilterName(final String value) {
    label = value;
  }

}
