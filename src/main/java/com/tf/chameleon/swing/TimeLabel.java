package com.tf.chameleon.swing;

import com.tf.chameleon.Chameleon;
import com.tf.chameleon.Scene;
import com.tf.chameleon.time.Timegraph;
import com.tf.chameleon.util.Offset;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <p>Label updated by a listener attached to the timegraph of the current scene.</p>
 */
public class TimeLabel extends JLabel implements ChangeListener
{
    private static final long serialVersionUID = 1L;

    /**
     * Font for displaying numbers
     */
    private static final Font FONT = new Font("Tahoma", Font.PLAIN, 16);

    /**
     * Model followed for scene changes
     */
    private Chameleon model;
    /**
     * Holds a link with the scene
     */
    private Timegraph timegraph;
    /**
     * Scene listener
     */
    private FpsCounter timegraphListener;


    /**
     * Time recorded by the timegraph listener
     */
    private Offset lastTime;

    /**
     * State recorded by the timegraph listener
     */
    private int fps = -1;

    public TimeLabel(Chameleon model)
    {
        initialize(model);
    }



    // INITIALIZATION //////////////////////////////////////////////////////////


    /**
     * Assembles the component views
     */
    private void initialize(Chameleon model)
    {
        // The listener must exist before setTimegraph, which registers it.
        timegraphListener = new FpsCounter(this, null);

        setPreferredSize(new Dimension(120, 20));
        setFont(FONT);
        // setTimegraph does not read model, so setting model afterwards is fine.
        setTimegraph(model.getCurrentTimegraph());
        this.model = model;
        model.addSceneChangeListener(this);
    }


    /**
     * Removes the listeners from the model and the attached timegraph
     */
    public void detach()
    {
        // Without this call, the model and the timegraph keep references to the label and keep
        // notifying it.
        model.removeSceneChangeListener(this);
        if (timegraph != null)
            timegraph.removeTimeListener(timegraphListener);
    }


    /**
     * Changes the model content
     * @param timegraph
     */
    private void setTimegraph(Timegraph timegraph)
    {
        // Unregistering from the old timegraph first keeps the label on at most one timegraph at a
        // time.
        if (this.timegraph != null)
            this.timegraph.removeTimeListener(timegraphListener);

        this.timegraph = timegraph;

        if (this.timegraph != null)
            this.timegraph.addTimeListener(timegraphListener);
    }


    /**
     * Follows the timegraph of the current scene
     * @param e
     */
    public void stateChanged(ChangeEvent e)
    {
        // Events from other sources are ignored. When the current scene is null, the label
        // detaches from any timegraph.
        Object object = e.getSource();
        if (object instanceof Chameleon)
        {
            Scene scene = ((Chameleon) object).getCurrentScene();
            if (scene != null)
            {
                setTimegraph(scene.getTimegraph());
            }
            else
            {
                setTimegraph(null);
            }
        }
    }


    // PACKAGE ACCESSORS ///////////////////////////////////////////////////////

    static Offset getLastTime(TimeLabel label)
    {
        // These accessors hold the state that the timegraph listener reads and updates; fps starts
        // at -1.
        return label.lastTime;
    }

    static void setLastTime(TimeLabel label, Offset time)
    {
        label.lastTime = time;
    }

    static int getFps(TimeLabel label)
    {
        return label.fps;
    }

    static void setFps(TimeLabel label, int fps)
    {
        label.fps = fps;
    }
}
