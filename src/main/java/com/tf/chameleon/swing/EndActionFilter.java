/*
 * Accepts elements that have a release action; ActionDispatcher uses it to pick which element on
 * an entered path receives that action.
 */
package com.tf.chameleon.swing;

import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.util.Filter;

class EndActionFilter implements Filter<SpaceElement> {

    EndActionFilter(ActionDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(SpaceElement element) {
        return element.getReleaseAction() != null;
    }

    final ActionDispatcher owner;
}
