/*
 * Posts the model's command to the timeline, with the model's attribute name and the target node,
 * each time a segment begins. The command is posted after the base class has cached the current
 * value and run prepare. Interpolation does nothing, so change and end events never touch the
 * attribute; a begin event still restores the cached value through the base class.
 */
package com.tf.chameleon.time.anim;

import com.tf.chameleon.CommandType;
import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.util.Offset;

/**
 * This animation fires a command when this animation's segment begins,
 * using the command and attribute from the model.
 */
public class AttributeSetAnimation extends AbstractAnimation {


  public AttributeSetAnimation(ElementAnimationSpec spec) {
    super(spec);
  }


  @Override
  protected void onSegmentBegin() {
    super.onSegmentBegin();
    // Runs after super, so the value the command may change is already cached for a later begin
    // event or reset.
    fireCommand();
  }
  
  
  @Override
  protected void interpolate(Offset t) {
    // ignore
  }
  
  
  protected void fireCommand() {
    CommandType command = ((ElementAnimationSpec) model).getElement();
    String name = ((ElementAnimationSpec) model).getAttribute();
    SpaceNode node = getTargetSpace();
    if (node != null) {
      // If the target id does not resolve to a space node, getTargetSpace hands over the shared
      // placeholder node instead of null.
      timeline.postCommand(command, name, node);
    }
  }


  @Override
  protected void appendDetails(StringBuilder b) {
    CommandType command = ((ElementAnimationSpec) model).getElement();
    String name = ((ElementAnimationSpec) model).getAttribute();
    SpaceNode node = getTargetSpace();
    b.append(";").append("[").append(command).append("]").append(node).append(".").append(name);
  }

}
