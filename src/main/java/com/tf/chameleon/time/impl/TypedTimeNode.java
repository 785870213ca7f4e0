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
  
  public List getSources() {
    return this.sources;
  }
  
  public void addSource(final TimeChild source) {
    this.sources.add(source);
  }

  public List getTargets() {
    return this.targets;
  }
  
  public void addTarget(final TimeChild target) {
    this.targets.add(target);
  }

  public Class getSourceType() {
    return this.sourceType;
  }
  
  public void setSourceType(final Class value) {
    this.sourceType = value;
  }
  
  public Class getTargetType() {
    return this.targetType;
  }
  
  public void setTargetType(final Class value) {
    this.targetType = value;
  }
}
