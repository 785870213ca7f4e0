/*
 * Animation node that adds only the SpecMarker type to AnimationNodeImpl and passes model and name
 * straight through.
 */
package com.tf.chameleon.time.anim.impl;

import com.tf.chameleon.time.anim.SpecMarker;

public class AnimationImpl
  extends AnimationNodeImpl
  implements SpecMarker {

  public AnimationImpl(
      final Object model, 
      final String name) {
    super( model, name);
  }
}
