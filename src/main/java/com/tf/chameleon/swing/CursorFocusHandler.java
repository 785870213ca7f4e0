/*
 * Sets the canvas cursor from the scene element under the pointer. Entering a path shows the
 * cursor of an element accepted by CursorFilter, or the default cursor if there is none. Leaving
 * shows the default cursor, gaining focus rechecks the element under the mouse, and losing focus
 * sets the cursor to null.
 */
package com.tf.chameleon.swing;

import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.space.SpaceListenerAdapter;
import com.tf.chameleon.space.SpacePath;
import com.tf.chameleon.space.SpacePathEvent;
import com.tf.chameleon.util.Filter;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * アイテムの上にカーソルがある場合カーソルの見た目の動作を変更するリスナーです。
 * 
 * より正確には、マウスカーソルでアイテムを指定した際に
 * {@link SpaceElement#getCursor} が null であるならば、マウスカーソルを通常の状態に戻します。
 * 変更されたカーソルはコンポーネントから外れたり、フォーカスが失われたりすると元に戻ります。
 */
class CursorFocusHandler extends SpaceListenerAdapter implements FocusListener {

    private final Filter<SpaceElement> cursorFilter = new CursorFilter(this);

    private CursorFocusHandler(SceneCanvas view) {
        this.view = view;
    }

    @Override
    public void onEnter(SpacePathEvent event) {
        updateCursorFor(event.getPath());
    }

    @Override
    public void onExit(SpacePathEvent event) {
        applyCursor(Cursor.getDefaultCursor());
    }

    private void updateCursorAtMouse() {
        // getMousePosition returns null when the pointer is not over the component, and that null
        // is passed on to findSpacesAt.
        Point p = view.getMousePosition();
        updateCursorAt(p);
    }

    private void updateCursorAt(Point p) {
        SpacePath path = view.findSpacesAt(p);
        updateCursorFor(path);
    }

    private void updateCursorFor(SpacePath path) {
        SpaceElement hit = path.find(cursorFilter);
        Cursor cursor = (hit != null) ? hit.getCursor() : Cursor.getDefaultCursor();
        applyCursor(cursor);
    }

    private void applyCursor(Cursor cursor) {
        Cursor current = view.getCursor();
        // setCursor is skipped when the cursor is unchanged, but a null cursor is always passed on
        // because it cannot be compared with equals.
        if (cursor == null || !cursor.equals(current)) {
            view.setCursor(cursor);
        }
    }

    public void focusGained(FocusEvent event) {
        updateCursorAtMouse();
    }

    public void focusLost(FocusEvent event) {
        applyCursor(null);
    }

    final SceneCanvas view;

    CursorFocusHandler(SceneCanvas view, ConstructorTag tag) {
        this(view);
    }

    static void updateCursorAtMouse(CursorFocusHandler handler) {
        handler.updateCursorAtMouse();
    }
}
