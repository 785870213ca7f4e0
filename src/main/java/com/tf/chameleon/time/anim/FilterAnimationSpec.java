package com.tf.chameleon.time.anim;

import com.tf.chameleon.space.filter.ClassSource;
import com.tf.chameleon.space.filter.Named;

/**
 * Animation model that applies a filter to its target.
 */
public interface FilterAnimationSpec extends AnimationSpec {


// --------- animation attributes --------

  /**
   * The filter to apply.
   */
  public ClassSource getFilter();


  /**
   * The filter type.
   */
  public Named getFilterType();


  /**
   * The filter argument.
   */
  public AnimationDirection getFilterArg();


  public String getFilterName();




}
