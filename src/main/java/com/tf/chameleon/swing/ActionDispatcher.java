/*
 * Turns pointer events on the scene into element actions. On a click it searches the event's path
 * for an element with a press action, and on an enter for an element with a release action. It
 * then queues that action on the Swing event thread through an ActionRunnable. The two filters
 * decide which elements count as a hit.
 */
package com.tf.chameleon.swing;

import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.space.SpaceListenerAdapter;
import com.tf.chameleon.space.SpacePath;
import com.tf.chameleon.space.SpacePathEvent;
import com.tf.chameleon.space.action.ActionHandler;
import com.tf.chameleon.util.Filter;

import javax.swing.SwingUtilities;

/**
 * グラフィックス要素にアクションを設定するリスナーです。
 * イベントが起こったグラフィックス要素を検索し、アクションの実行を行います。
 */
class ActionDispatcher extends SpaceListenerAdapter {

    private ActionDispatcher(SceneCanvas view) {
        this.view = view;
    }

    @Override
    public void onClick(SpacePathEvent event) {
        dispatchAction(event, event.getPath(), true);
    }

    @Override
    public void onEnter(SpacePathEvent event) {
        dispatchAction(event, event.getPath(), false);
    }

    /**
     * start selects both the filter and the action getter, so the element found here is known to
     * have a non-null action of the kind that is then read.
     */
    private void dispatchAction(SpacePathEvent event, SpacePath path, boolean start) {
        SpaceElement hit = path.find(start ? startFilter : endFilter);

        if (hit != null) {
            ActionHandler action = (start ? hit.getPressAction() : hit.getReleaseAction());
            invokeAction(action, event);
        }
    }

    private void invokeAction(ActionHandler action, SpacePathEvent event) {
        if ((action != null) && (event != null)) {
            ActionRunnable runner = new ActionRunnable(this, action, event);
            SwingUtilities.invokeLater(runner);
        }
    }

    private final Filter<SpaceElement> startFilter = new StartActionFilter(this);
    private final Filter<SpaceElement> endFilter = new EndActionFilter(this);

    final SceneCanvas view;

    ActionDispatcher(SceneCanvas view, ConstructorTag tag) {
        this(view);
    }
}
