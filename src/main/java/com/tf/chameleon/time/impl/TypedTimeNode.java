/*
 * List time node that adds begin and end trigger lists and a begin and end action, each action
 * held as a Class object. It only stores them and runs nothing.
 */
package com.tf.chameleon.time.impl;

import com.tf.chameleon.time.LinkedTimeNode;
import com.tf.chameleon.time.TimeChild;

import java.util.ArrayList;
import java.util.List;

public class TypedTimeNode
  extends ListTimeNode
  implements LinkedTimeNode {
  
  /**
   * These trigger lists are separate from the begin and end lists of AbstractTimeNode; their
   * getters return the live lists.
   */
  private final List beginTriggers;
  private final List endTriggers;
  
  private Class beginAction;
  private Class endAction;
  
  public TypedTimeNode(final Object model, final String name) {
    super( model, name);
    this.beginTriggers = new ArrayList(1);
    this.endTriggers = new ArrayList(1);
  }
  
  public List getBeginTriggers() {
    return this.beginTriggers;
  }
  
  public void addBeginTrigger(final TimeChild trigger) {
    this.beginTriggers.add(trigger);
  }

  public List getEndTriggers() {
    return this.endTriggers;
  }
  
  public void addEndTrigger(final TimeChild trigger) {
    this.endTriggers.add(trigger);
  }

  public Class getBeginAction() {
    return this.beginAction;
  }
  
  /**
   * Stores the Class only; no instance of it is created here.
   */
  public void setBeginAction(final Class value) {
    this.beginAction = value;
  }
  
  public Class getEndAction() {
    return this.endAction;
  }
  
  public void setEndAction(final Class value) {
    this.endAction = value;
  }
}
