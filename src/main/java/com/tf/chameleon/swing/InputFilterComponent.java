/*
 * A Swing component that filters key and mouse events before normal processing. Each event must
 * pass a focus test, which by default is hasFocus(). A press decides the rest of its gesture: its
 * result is stored, and later typed, released, clicked or dragged events are dropped when that
 * press was refused. Subclasses change the test by overriding isFocusedForKey or
 * isFocusedForMouse.
 */
package com.tf.chameleon.swing;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * サブクラスが、サブクラスの判断において入力イベントを受け付けるか破棄するかを
 * 決められるクラス。
 * 
 * #isFocusedForKey(KeyEvent) や #isFocusedForMouse(MouseEvent) を変更することで、入力イベントのフィルタリングを行えます。
 * #acceptKeyEvent(KeyEvent) や #acceptMouseEvent(MouseEvent) でキーや、マウスのイベントを特別に処理することができます。
 */
public class InputFilterComponent extends JComponent {

    private static final long serialVersionUID = 1L;

    /** キーの入力イベントを受け付けるなら true */
    private boolean keyEnabled = true;

    /**
     * Result of the last MOUSE_PRESSED test. It starts true, so follow-up events that arrive
     * before any press depend only on the focus test.
     */
    private boolean mouseEnabled = true;

    /*
     * (non-Javadoc)
     * @see java.awt.Component#processKeyEvent(java.awt.event.KeyEvent)
     */
    protected void processKeyEvent(KeyEvent e) {
        if (acceptKeyEvent(e)) {
            super.processKeyEvent(e);
        }
    }

    /*
     * (non-Javadoc)
     * @see java.awt.Component#processMouseEvent(java.awt.event.MouseEvent)
     */
    protected void processMouseEvent(MouseEvent e) {
        if (acceptMouseEvent(e)) {
            super.processMouseEvent(e);
        }
    }

    /*
     * (non-Javadoc)
     * @see java.awt.Component#processMouseMotionEvent(java.awt.event.MouseEvent)
     */
    protected void processMouseMotionEvent(MouseEvent e) {
        // Motion events share acceptMouseEvent, so a drag is gated by the press that started it.
        if (acceptMouseEvent(e)) {
            super.processMouseMotionEvent(e);
        }
    }

    /**
     * キーイベントを受け付けるなら true を返します。
     * #isFocusedForKey(KeyEvent) と、キー押下時の判定結果に基づいて、キーイベントを受け付けるか
     * 受け付けないかを返します。
     */
    protected boolean acceptKeyEvent(KeyEvent e) {
        boolean result = isFocusedForKey(e);
        switch (e.getID()) {
        case KeyEvent.KEY_TYPED:
        case KeyEvent.KEY_RELEASED:
            result &= keyEnabled;
            break;
        case KeyEvent.KEY_PRESSED:
            // For example, a key pressed while unfocused stores false, so its KEY_TYPED and
            // KEY_RELEASED are dropped even if focus arrives in between.
            keyEnabled = result;
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * マウスイベントを受け付けるなら true を返します。
     * #isFocusedForMouse(java.awt.event.MouseEvent) と、ボタン押下時の判定結果に基づいて、マウスイベントを受け付けるか
     * 受け付けないかを返します。
     */
    protected boolean acceptMouseEvent(MouseEvent e) {
        boolean result = isFocusedForMouse(e);
        switch (e.getID()) {
        case MouseEvent.MOUSE_CLICKED:
        case MouseEvent.MOUSE_RELEASED:
        case MouseEvent.MOUSE_DRAGGED:
            result &= mouseEnabled;
            break;
        case MouseEvent.MOUSE_PRESSED:
            mouseEnabled = result;
            break;
        // Moved, entered and exited events land here and depend only on isFocusedForMouse, not on
        // the last press.
        default:
            break;
        }
        return result;
    }

    /**
     * キーイベント処理時にキーイベントを受け付けるなら true を返します。
     */
    protected boolean isFocusedForKey(KeyEvent e) {
        return hasFocus();
    }

    /**
     * マウスイベント処理時にマウスイベントを受け付けるなら true を返します。
     */
    protected boolean isFocusedForMouse(MouseEvent e) {
        return hasFocus();
    }
}
