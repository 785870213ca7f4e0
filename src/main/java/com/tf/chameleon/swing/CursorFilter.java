/*
 * Accepts space elements that define a cursor, so CursorFocusHandler can search a path for the
 * element whose cursor should be shown.
 */
package com.tf.chameleon.swing;

import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.util.Filter;

class CursorFilter implements Filter<SpaceElement> {

    CursorFilter(CursorFocusHandler owner) {
        this.owner = owner;
    }

    public boolean accept(SpaceElement element) {
        return element.getCursor() != null;
    }

    final CursorFocusHandler owner;
}
