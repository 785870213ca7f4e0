/*
 * Turns AWT mouse input on the canvas into space events. Presses, releases and clicks are sent
 * with the path under the pointer. Moves and drags are compared with the previously hovered path
 * to produce enter and exit events. Each event is wrapped in a SpacePathEvent and fired on the
 * canvas's space view, and is dropped when there is no space view.
 */
package com.tf.chameleon.swing;

import com.tf.chameleon.space.SpaceEventType;
import com.tf.chameleon.space.SpacePath;
import com.tf.chameleon.space.SpacePathEvent;
import com.tf.chameleon.space.SpaceView;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * マウスクリックをグラフィックス要素に送信するリスナーです。
 * 1. グラフィックス要素にマウスが入ったり・出たりするイベントの生成
 * 2. グラフィックス要素上でのマウスクリックのイベント生成
 * 3. グラフィックス要素上でのマウスのクリック開始のイベント生成
 * 4. グラフィックス要素上でのマウスのクリック終了のイベント生成
 */
class MouseEventDispatcher extends MouseAdapter implements MouseMotionListener {

    private MouseEventDispatcher(SceneCanvas view) {
        this.view = view;
    }

    public void mousePressed(MouseEvent e) {
        fireMouseEvent(SpaceEventType.PRESSED, e);
    }

    public void mouseReleased(MouseEvent e) {
        fireMouseEvent(SpaceEventType.RELEASED, e);
    }

    public void mouseClicked(MouseEvent e) {
        fireMouseEvent(SpaceEventType.CLICKED, e);
    }

    public void mouseMoved(MouseEvent e) {
        handleMove(e);
    }

    public void mouseDragged(MouseEvent e) {
        handleMove(e);
    }

    private void handleMove(MouseEvent e) {
        // マウスがある位置のアイテム
        SpacePath item = view.findSpacesAt(e.getPoint());

        // 前回あった位置のアイテム
        if (item.isEmpty()) {
            // Leaving every element fires EXITED with the old path; a null previous path and an
            // empty one are treated alike.
            if ((hoveredItem != null) && !hoveredItem.isEmpty()) {
                fireItemEvent(SpaceEventType.EXITED, hoveredItem);
            }
        } else {
            if ((hoveredItem != null) && !hoveredItem.isEmpty()) {
                // When both paths are non-empty but differ, the old path exits before the new one
                // enters. An equal path fires nothing, so steady hovering sends no events.
                if (!item.equals(hoveredItem)) {
                    fireItemEvent(SpaceEventType.EXITED, hoveredItem);
                    fireItemEvent(SpaceEventType.ENTERED, item);
                }
            } else {
                fireItemEvent(SpaceEventType.ENTERED, item);
            }
        }

        // Stored even when empty, so the next move compares against it.
        hoveredItem = item;
    }

    private void fireMouseEvent(SpaceEventType type, MouseEvent e) {
        SpacePath item = view.findSpacesAt(e.getPoint());
        fireItemEvent(type, item);
    }

    private void fireItemEvent(SpaceEventType type, SpacePath item) {
        SpaceView space = SceneCanvas.getSpaceView(view);
        if (space != null) {
            SpacePathEvent spEvent = new SpacePathEvent(SceneCanvas.getEventSource(view), type, item);
            space.fireEvent(spEvent);
        }
    }

    private SpacePath hoveredItem;

    final SceneCanvas view;

    MouseEventDispatcher(SceneCanvas view, ConstructorTag tag) {
        this(view);
    }
}
