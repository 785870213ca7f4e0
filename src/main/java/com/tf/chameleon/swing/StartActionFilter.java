/*
 * Accepts elements that have a press action; ActionDispatcher uses it to find which element on a
 * clicked path runs that action.
 */
package com.tf.chameleon.swing;

import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.util.Filter;

class StartActionFilter implements Filter<SpaceElement> {

    StartActionFilter(ActionDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(SpaceElement element) {
        return element.getPressAction() != null;
    }

    final ActionDispatcher owner;
}
