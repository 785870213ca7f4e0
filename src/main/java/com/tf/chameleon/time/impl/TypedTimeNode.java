package com.tf.chameleon.time.impl;

import com.tf.chameleon.time.LinkedTimeNode;
import com.tf.chameleon.time.TimeChild;

import java.util.ArrayList;
import java.util.List;

public class TypedTimeNode
  extends ListTimeNode
  implements LinkedTimeNode {
  
  private final List sources;
  private final List targets;
  
  private Class sourceType;
  private Class targetType;
  
  public TypedTimeNode(final Object model, final String name) {
    super( model, name);
    this.sources = new ArrayList(1);
    this.targets = new ArrayList(1);
  }
  
  public List getBeginTriggers() {
    return this.sources;
  }
  
  public void addBeginTrigger(final TimeChild source) {
    this.sources.add(source);
  }

  public List getEndTriggers() {
    return this.targets;
  }
  
  public void addEndTrigger(final TimeChild target) {
    this.targets.add(target);
  }

  public Class getBeginAction() {
    return this.sourceType;
  }
  
  public void setBeginAction(final Class value) {
    this.sourceType = value;
  }
  
  public Class getEndAction() {
    return this.targetType;
  }
  
  public void setEndAction(final Class value) {
    this.targetType = value;
  }
}
