/*
 * Runs one action with its event on the thread that executes it. Any Exception it throws is
 * reported by passing the exception's message, which may be null, to the owner's canvas through
 * showMessage.
 */
package com.tf.chameleon.swing;

import com.tf.chameleon.space.SpacePathEvent;
import com.tf.chameleon.space.action.ActionHandler;

class ActionRunnable implements Runnable {

    /**
     * コンストラクタ
     */
    ActionRunnable(ActionDispatcher owner, ActionHandler action, SpacePathEvent event) {
        this.owner = owner;
        this.action = action;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            action.perform(event);
        } catch (Exception e) {
            String msg = e.getMessage();
            owner.view.showMessage(msg);
        }
    }

    final ActionHandler action;
    final SpacePathEvent event;
    final ActionDispatcher owner;
}
