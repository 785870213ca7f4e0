package com.tf.chameleon.time.anim;

import com.tf.chameleon.CommandType;

/**
 * Animation model that fires a command on its target.
 */
public interface ElementAnimationSpec extends AnimationSpec {


// --------- animation attributes --------

  /**
   * The command to fire.
   */
  public CommandType getElement();


  /**
   * The attribute name passed with the command.
   */
  public String getAttribute();


}
