/*
 * Time node that also keeps an ordered list of child time nodes, separate from the attached nodes
 * of AbstractTimeNode.
 */
package com.tf.chameleon.time.impl;

import com.tf.chameleon.time.TimeContainer;
import com.tf.chameleon.time.TimeNode;

import java.util.ArrayList;
import java.util.List;

public abstract class ListTimeNode 
  extends AbstractTimeNode 
  implements TimeContainer {
  
  private final List items;
  
  protected ListTimeNode(final Object model, final String name) {
    super( model, name);
    this.items = new ArrayList(1);
  }
  
  public List getChildren() {
    return this.items;
  }

  public void addItem(final TimeNode item) {
    this.items.add(item);
  }
  
  /**
   * Appends all entries in the given list's order; a null list throws NullPointerException.
   */
  public void addItems(final List items) {
    this.items.addAll(items);
  }
}
