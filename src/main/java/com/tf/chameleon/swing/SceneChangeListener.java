/*
 * Shows the current scene of a Chameleon source on the owning canvas whenever that source reports
 * a change. Sources of other types, and a null current scene, are ignored, so the canvas keeps the
 * scene it had.
 */
package com.tf.chameleon.swing;

import com.tf.chameleon.Chameleon;
import com.tf.chameleon.Scene;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SceneChangeListener implements ChangeListener {

    private SceneChangeListener(SceneCanvas owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        if (event.getSource() instanceof Chameleon) {
            Chameleon source = (Chameleon) event.getSource();
            Scene scene = source.getCurrentScene();
            if (scene != null) {
                owner.setScene(scene);
            }
        }
    }

    final SceneCanvas owner;

    SceneChangeListener(SceneCanvas owner, ConstructorTag tag) {
        this(owner);
    }
}
