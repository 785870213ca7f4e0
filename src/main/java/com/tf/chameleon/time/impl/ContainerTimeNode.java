/*
 * Concrete ListTimeNode that adds the TimeGroup2 type and no behavior of its own.
 */
package com.tf.chameleon.time.impl;

import com.tf.chameleon.time.TimeGroup2;

public class ContainerTimeNode
  extends ListTimeNode
  implements TimeGroup2 {
  
  public ContainerTimeNode(final Object model, final String name) {
    super( model, name);
  }
}
