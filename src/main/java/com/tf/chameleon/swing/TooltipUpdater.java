/*
 * Sets the canvas tooltip to the name of a press action on the entered path, chosen by
 * TooltipFilter, and clears the tooltip on exit.
 */
package com.tf.chameleon.swing;

import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.space.SpaceListenerAdapter;
import com.tf.chameleon.space.SpacePath;
import com.tf.chameleon.space.SpacePathEvent;
import com.tf.chameleon.util.Filter;

/**
 * コンポーネントのツールチップを更新するリスナーです。
 * 
 * 現在カーソルがある位置のアイテムに、アクション名が存在する場合ツールチップにアクション名を表示します。
 * コンポーネントから外れたり、カーソルがアイテムから外れたりすると、ツールチップは表示されなくなります。
 */
class TooltipUpdater extends SpaceListenerAdapter {

    private final Filter<SpaceElement> tooltipFilter = new TooltipFilter(this);

    private TooltipUpdater(SceneCanvas view) {
        this.view = view;
    }

    @Override
    public void onEnter(SpacePathEvent event) {
        updateTooltipFor(event.getPath());
    }

    @Override
    public void onExit(SpacePathEvent event) {
        applyTooltip(null);
    }

    private void updateTooltipFor(SpacePath path) {
        SpaceElement hit = path.find(tooltipFilter);
        // If nothing on the path has a named press action, the tooltip is left unchanged rather
        // than cleared. The filter guarantees a non-null action here.
        if (hit != null) {
            String text = hit.getPressAction().getName();
            applyTooltip(text);
        }
    }

    private void applyTooltip(String text) {
        view.setToolTipText(text);
    }

    final SceneCanvas view;

    TooltipUpdater(SceneCanvas view, ConstructorTag tag) {
        this(view);
    }
}
