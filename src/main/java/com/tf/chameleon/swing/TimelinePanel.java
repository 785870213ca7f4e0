/*
 * Shows the timegraph of the model's current scene and keeps following scene changes. The panel
 * registers itself with the model as a scene change listener; stateChanged reads the current
 * scene, setScene picks that scene's timegraph or null, and setTimegraph moves the frame listener
 * from the old timegraph to the new one and recomputes the preferred size. paintComponent hands
 * the current timegraph, possibly null, to the painter. detach undoes both registrations.
 */
package com.tf.chameleon.swing;

import com.tf.chameleon.Chameleon;
import com.tf.chameleon.Scene;
import com.tf.chameleon.time.Timegraph;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Canvas for the time graph view.
 *
 * <p>When a scene change occurs, the graph updates itself.</p>
 */
@SuppressWarnings("serial")
public class TimelinePanel extends JPanel implements ChangeListener
{

    private Chameleon model;
    private Timegraph timegraph;
    private TimeGraphPainter renderer;
    private FrameRepainter timegraphListener;

    public TimelinePanel(Chameleon model)
    {
        initialize(model);
    }


    /**
     * Assembles the component views
     */
    private void initialize(Chameleon model)
    {
        // The painter must exist before setTimegraph runs, since sizing asks it for the graph's
        // height; likewise the listener must exist before setTimegraph registers it.
        renderer = new TimeGraphPainter();
        timegraphListener = new FrameRepainter(this, null);

        setTimegraph(model.getCurrentTimegraph());
        this.model = model;
        model.addSceneChangeListener(this);

        // displays tooltips
        TooltipMouseHandler mouseListener = new TooltipMouseHandler(this, null);
        addMouseListener(mouseListener);
        addMouseMotionListener(mouseListener);
    }


    /**
     * Removes the listeners from the model and the attached timegraph
     */
    public void detach()
    {
        model.removeSceneChangeListener(this);
        if (timegraph != null)
            timegraph.removeTimeListener(timegraphListener);
    }


    /**
     * Paints the timegraph.
     */
    @Override
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        renderer.renderTo(g, timegraph);
    }


    /**
     * Loads the timegraph of the new scene
     * @param scene
     */
    private void setScene(Scene scene)
    {
        // scene found
        if (scene != null)
            setTimegraph(scene.getTimegraph());
        else
            setTimegraph(null);
    }


    /**
     * Changes the model content
     * @param timegraph
     */
    private void setTimegraph(Timegraph timegraph)
    {
        // Unregistering first keeps the old timegraph from notifying this panel after the switch.
        if (this.timegraph != null)
            this.timegraph.removeTimeListener(timegraphListener);

        this.timegraph = timegraph;

        // scene found
        if (this.timegraph != null)
        {
            this.timegraph.addTimeListener(timegraphListener);

            // Width follows the window less 10 pixels, with a floor of 400: a 1000-pixel window
            // gives 990, while no window yet gives 0 and so 400. Height is the painter's height,
            // also at least 400. With a null timegraph the previous preferred size is kept.
            Window window = SwingUtilities.getWindowAncestor(this);
            int windowWidth = window != null ? window.getWidth() - 10 : 0;
            windowWidth = Math.max(windowWidth, 400);
            int renderHeight = Math.max(renderer.getHeightOf(this.timegraph), 400);

            setPreferredSize(new Dimension(windowWidth, renderHeight));
        }
    }

    /**
     * Changes the scene being displayed
     * @param e
     */
    public void stateChanged(ChangeEvent e)
    {
        Object object = e.getSource();
        // Events from other sources are ignored.
        if (object instanceof Chameleon)
        {
            Scene scene = ((Chameleon) object).getCurrentScene();
            setScene(scene);
        }
    }


    // PACKAGE ACCESSORS ///////////////////////////////////////////////////////

    static TimeGraphPainter getPainter(TimelinePanel panel)
    {
        return panel.renderer;
    }

    static Timegraph getTimegraph(TimelinePanel panel)
    {
        return panel.timegraph;
    }

}
