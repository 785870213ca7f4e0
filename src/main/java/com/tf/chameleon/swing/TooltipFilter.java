/*
 * Accepts elements whose press action exists and has a non-null name, so TooltipUpdater can read
 * that name without further checks.
 */
package com.tf.chameleon.swing;

import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.space.action.ActionHandler;
import com.tf.chameleon.util.Filter;

class TooltipFilter implements Filter<SpaceElement> {

    TooltipFilter(TooltipUpdater owner) {
        this.owner = owner;
    }

    public boolean accept(SpaceElement element) {
        ActionHandler action = element.getPressAction();
        return (action != null) && (action.getName() != null);
    }

    final TooltipUpdater owner;
}
