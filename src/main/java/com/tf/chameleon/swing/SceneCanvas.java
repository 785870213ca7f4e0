package com.tf.chameleon.swing;

import com.tf.chameleon.Chameleon;
import com.tf.chameleon.Log;
import com.tf.chameleon.Scene;
import com.tf.chameleon.SpaceFactory;
import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.space.SpacePath;
import com.tf.chameleon.space.SpaceView;
import com.tf.chameleon.time.TimeListener;
import com.tf.chameleon.util.Offset;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Renders a Scene into a component, with zoom and pan capabilities.
 * <p>
 * The content is scaled via a 2D transform.
 * The clipping area limits painting to the portion of the component covered by the scene.
 * </p>
 */
public class SceneCanvas extends InputFilterComponent
{
    private static final long serialVersionUID = 1L;

    private Chameleon chameleon;

    private Scene scene;

    /**
     * Current rendering hint
     */
    private Object antialiasHint;
    private Rectangle clipBounds;
    /**
     * Only the left edge and bottom are read, so the FPS text is drawn with its baseline at (5,
     * 25).
     */
    private Rectangle fpsBounds = new Rectangle(5, 5, 100, 20);
    /**
     * Remembers the transformation of the canvas when a mouse button is pressed.
     */
    private ViewState dragStart;
    /**
     * Previous paint time.
     */
    private Offset previousTime;

    // options
    /** Whether to display current frames per second or not */
    private boolean fpsVisible = false;
    /** Whether to paint the clip area in red border or not */
    private boolean clipVisible = false;

    // listeners

    private final ActionDispatcher actionListener = new ActionDispatcher(this, null);
    private final TooltipUpdater tooltipListener = new TooltipUpdater(this, null);
    private final CursorFocusHandler focusListener = new CursorFocusHandler(this, null);
    private final TimeListener timegraphListener = new DirtyRegionRepainter(this, null);

    // plugins

    /**
     * Scaling model used internally
     */
    private final AutoFitListener transformModel = new AutoFitListener(this, null);
    private final SceneImageFactory viewport = new SceneImageFactory(this);


    // INITIALIZATION //////////////////////////////////////////////////////////

    /**
     * Creates the canvas
     * @param chameleon
     */
    public SceneCanvas(Chameleon chameleon)
    {
        this.chameleon = chameleon;
        initialize();
    }


    /**
     * Installs the listeners and default settings
     */
    protected void initialize()
    {
        // The canvas is opaque, so the background shape and the content together must cover the
        // whole component.
        setOpaque(true);
        setBackground(Color.black);
        MouseEventDispatcher mouseListener = new MouseEventDispatcher(this, null);
        addMouseListener(mouseListener);
        addMouseMotionListener(mouseListener);
        addComponentListener(transformModel);
        addFocusListener(focusListener);

        // listens for scene changes and sets up the canvas accordingly
        chameleon.addSceneChangeListener(new SceneChangeListener(this, null));

        // The antialiasing setting is read only here; later changes on the model do not reach this
        // canvas.
        antialiasHint = chameleon.isAntialiased() ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF;
    }


    protected void onReady()
    {
    }


    public void reset()
    {
    }



    // MY MOUSE LISTENER ///////////////////////////////////////////////////////


    @Override
    protected void processMouseEvent(MouseEvent evt)
    {
        // The press transform is recorded before dispatch, so listeners handling the press already
        // see it. It is cleared only after dispatch, so listeners handling the release still see
        // it.
        final int id = evt.getID();

        // MOUSE PRESSED
        if (id == MouseEvent.MOUSE_PRESSED)
            dragStart = new ViewState(evt.getPoint(), transformModel.getTransform());

        // Mouse listeners run here, between recording and clearing the drag start.
        super.processMouseEvent(evt);

        // MOUSE RELEASED
        if (id == MouseEvent.MOUSE_RELEASED)
            dragStart = null;
    }


    // PAINTING ////////////////////////////////////////////////////////////////


    /**
     * Paints the scene on a copy of the graphics context
     */
    @Override
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        // A copy is painted on, so the clip, transform and hints set below do not leak into the
        // caller's context. The copy is disposed right after.
        Graphics2D g2 = (Graphics2D) g.create();
        paintScene(g2);
        g2.dispose();
    }


    /**
     * Renders the background and the content. Origin is realigned
     * to the coordinates of the content box.
     * @param g2
     */
    protected void paintScene(Graphics2D g2)
    {
        // The background is filled before the clip and transform, in component coordinates. Its
        // shape leaves the content box unfilled.
        paintBackground(g2);

        // The FPS text is drawn before clipping and scaling, so it stays in the top-left corner at
        // a fixed size.
        if (fpsVisible)
            paintFps(g2);

        // clipBounds is not null here, because buildBackgroundShape, called just above, fills it
        // on first use.
        g2.clip(clipBounds);

        // The transform comes after the clip, so the clip stays in component pixels while the
        // content is drawn in scene coordinates.
        AffineTransform transform = transformModel.getTransform();
        if (!transform.isIdentity())
            g2.transform(transform);

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);

        // A failure in content painting is logged, not rethrown, so the paint cycle and the clip
        // outline still complete.
        try
        {
            paintContent(g2);
        }
        catch (Exception e)
        {
            Log.logException(e);
        }

        // This is drawn after the transform, so the clip is read back in scene coordinates and the
        // 4-pixel stroke is scaled too.
        if (clipVisible)
            paintClipOutline(g2);
    }


    /**
     * Fills the area around the real content.
     * @param g2
     */
    protected void paintBackground(Graphics2D g2)
    {
        g2.setColor(getBackground());
        g2.fill(buildBackgroundShape());
    }


    /**
     * Paints the root view.
     * @param g
     */
    protected void paintContent(Graphics g)
    {
        SpaceView spaceView = getRootSpace();
        if (spaceView != null)
        {
            spaceView.paint(g);
        }

        // The cursor is refreshed after every paint, because the element under the mouse may have
        // changed.
        CursorFocusHandler.updateCursorAtMouse(focusListener);
    }


    /**
     * Paints the frames per second counter into the top-left corner.
     * @param g
     */
    private void paintFps(Graphics g)
    {
        // gets the FPS
        Offset now = Offset.now();
        // On the first call, previous equals now, so the difference is zero and 0 is shown.
        Offset previous = previousTime != null ? previousTime : now;
        previousTime = now;
        Offset diff = now.subtract(previous);
        // This is the rate from the interval between two paints, not an average. For example, 0.04
        // s between paints gives 25.
        int fps = diff.getSeconds() > 0 ? (int) Math.round(1 / diff.getSeconds()) : 0;
        String text = "FPS " + fps;

        int x = (int) fpsBounds.getX();
        int y = (int) fpsBounds.getMaxY();

        g.setColor(Color.white);
        g.drawString(text, x, y);
    }


    /**
     * Paints a contour around the real content. This debug utility has effect
     * only when {@link #clipVisible} property is true
     * @param g2d
     */
    private void paintClipOutline(Graphics2D g2d)
    {
        g2d.setColor(Color.red);
        g2d.setStroke(new BasicStroke(4.0f));
        g2d.draw(g2d.getClip());
    }


    /**
     * Recomputes the clip bounds and repaints
     */
    public void updateClipBounds()
    {
        // clipBounds is cached, so every transform or scene change must come through here, or the
        // background and clip go stale.
        clipBounds = computeClipBounds();
        repaint();
    }



    // GETTER & SETTER /////////////////////////////////////////////////////////


    public Scene getScene()
    {
        return scene;
    }


    /**
     * @return Proportional increase/decrease
     */
    public double getScale()
    {
        return transformModel.getScale();
    }


    /**
     * @return Displacement from origin
     */
    public Point2D getOrigin()
    {
        return transformModel.getTranslation();
    }


    /**
     * @return Affine transformation
     */
    public AffineTransform getTransform()
    {
        return transformModel.getTransform();
    }


    /**
     * @return Width and height of the scene
     */
    private Dimension getSceneSize()
    {
        SpaceView spaceView = getRootSpace();
        return spaceView != null ? spaceView.getSize() : new Dimension();
    }



    /**
     * @return The master view of the scene or null if does not exists
     */
    private SpaceView getRootSpace()
    {
        return scene != null ? scene.getSpacegraph() : null;
    }


    // PLUGINS /////////////////////////////////////////////////////////////////

    /**
     * @return The transformation remembered when a mouse button was pressed, or null.
     */
    public ViewState getDragStart() {
        return dragStart;
    }

    public SpaceFactory getViewport() {
        return viewport;
    }

    // SERVICES ////////////////////////////////////////////////////////////////

    /**
     * Enlarges the view by a quarter.
     * @see AutoFitListener#setScale(double)
     */
    public void zoomIn()
    {
        // Zooming in multiplies by 1.25 and zooming out divides by it, so one in and one out
        // restore the scale up to rounding.
        transformModel.setScale(getScale() * 1.25);
        updateClipBounds();
    }


    /**
     * Reduces the view by a quarter.
     * @see AutoFitListener#setScale(double)
     */
    public void zoomOut()
    {
        transformModel.setScale(getScale() / 1.25);
        updateClipBounds();
    }


    /**
     * Fits the view to the component again and centres it.
     * @see AutoFitListener#resetFit()
     */
    public void resetZoom()
    {
        transformModel.resetFit();
        updateClipBounds();
    }


    /**
     * @see #paintFps(Graphics)
     */
    public void toggleFps()
    {
        fpsVisible = !fpsVisible;
        // The call is only for the repaint; the clip box itself does not change here.
        updateClipBounds();
    }


    /**
     * @see #paintClipOutline(Graphics2D)
     */
    public void toggleClip()
    {
        clipVisible = !clipVisible;
        updateClipBounds();
    }


    /**
     * Utility
     * @param msg
     */
    public void showMessage(String msg)
    {
        JOptionPane.showMessageDialog(this, msg);
    }



    // INTERNAL METHODS & UTILITIES ////////////////////////////////////////////


    /**
     * Invoked when the scene changes
     * @param newScene
     */
    public void setScene(Scene newScene)
    {
        // Listeners are removed from the old scene before the field changes, so no listener stays
        // on two scenes. This assumes the old scene has both graphs.
        Scene oldScene = scene;

        // removes listeners from the old scene
        if (oldScene != null)
        {
            oldScene.getSpacegraph().removeListener(actionListener);
            oldScene.getSpacegraph().removeListener(tooltipListener);
            oldScene.getSpacegraph().removeListener(focusListener);
            oldScene.getTimegraph().removeTimeListener(timegraphListener);
        }

        scene = newScene;

        // adds listeners to the new scene
        if (newScene != null)
        {
            // The registration order is the reverse of the removal order above.
            newScene.getTimegraph().addTimeListener(timegraphListener);
            newScene.getSpacegraph().addListener(focusListener);
            newScene.getSpacegraph().addListener(tooltipListener);
            newScene.getSpacegraph().addListener(actionListener);
        }

        // resets the transformation
        transformModel.resetFit();
        // The fit is reset first, so the clip box is computed from the new fitted transform.
        updateClipBounds();
    }


    /**
     * Sets zoom level
     * @param value
     */
    public void setZoom(double value)
    {
        transformModel.setScale(value);
        updateClipBounds();
    }


    /**
     * Translates the view to the requested coordinates.
     * @param x
     * @param y
     */
    public void setZoomAt(double x, double y)
    {
        transformModel.setTranslation(x, y);
        updateClipBounds();
    }


    /**
     * Computes the area of the scene visible onscreen.
     * <p>Transforms the corner points of the content box
     * with the affine transformation.</p>
     * @return The area
     *
     * @see #paintBackground(Graphics2D)
     */
    private Rectangle computeClipBounds()
    {
        // With no scene the size is 0x0, so the clip is an empty box at the transformed origin and
        // no content shows.
        Dimension mediaBox = getSceneSize();

        // min and max notation
        double[] rawPoints = {
                0d,
                0d,
                mediaBox.getWidth(),
                mediaBox.getHeight()
        };

        double[] points = new double[rawPoints.length];
        // Two points, four doubles, are mapped: the top-left and bottom-right corners. The result
        // is the exact box only while the transform just scales and translates.
        transformModel.getTransform().transform(rawPoints, 0, points, 0, 2);

        // floor and ceil widen the box to whole pixels. For example, corners (10.4, 20.6) and
        // (110.2, 220.1) give x=10, y=20, w=101, h=201.
        int x = (int) Math.floor(points[0]);
        int y = (int) Math.floor(points[1]);
        int w = (int) Math.ceil(points[2]) - x;
        int h = (int) Math.ceil(points[3]) - y;
        return new Rectangle(x, y, w, h);
    }


    /**
     * The background is everything outside the real content box.
     * It is built from the whole component rectangle and the content box,
     * so that the even-odd rule leaves out the content box.
     *
     * @see #paintBackground(Graphics2D)
     * @return The background area
     */
    private Shape buildBackgroundShape()
    {
        // This covers a paint that arrives before any call to updateClipBounds.
        if (clipBounds == null)
            clipBounds = computeClipBounds();

        Dimension size = getSize();
        Rectangle windowBounds = new Rectangle(0, 0, size.width, size.height);

        // With the even-odd rule, the area inside both rectangles is covered twice and left
        // unfilled, so only the border around the content is filled.
        GeneralPath path = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 8);
        path.append(windowBounds, false);
        path.append(clipBounds, false);

        return path;
    }


    /**
     * Finds one or more spaces which wrap the requested point.
     * @param p Point requested to be queried, relatively to the view coordinates
     * @return A chained successions of spaces intersecting the point
     * starting from the topmost element
     * to its oldest parent
     */
    public SpacePath findSpacesAt(Point p)
    {
        // no tree available
        SpaceView rootView = p != null ? getRootSpace() : null;
        // A null point, a missing root view or a missing root space all end with an empty
        // SpacePath.
        SpaceElement rootSpace = rootView != null ? rootView.getSpace() : null;
        p = rootSpace != null ? toSceneCoords(p) : null;

        // cannot query
        List<SpaceElement> path = Collections.emptyList();
        if (p != null)
        {
            // makes a list
            path = new LinkedList<SpaceElement>();

            // queries the tree recursively
            collectHits(path, p, rootSpace);
        }

        // collectHits adds a node before its descendants, depth first. It still visits the
        // children of nodes that do not contain the point.
        return new SpacePath(path);
    }


    /**
     * Runs an recursive hit test on any child component.
     * Builds a sorted succession of intersecting items
     * @param path List which will store components intersecting the point
     * @param p Point requested to be queried, relatively to the view coordinates
     * @param space Current node's content
     */
    private static void collectHits(List<SpaceElement> path, Point p, SpaceElement space)
    {
        // intercepts the object at this level
        if (space.contains(p))
            path.add(space);

        // intercepts object at inferior levels
        for (SpaceElement child : (List<SpaceElement>) space.getChildren())
            collectHits(path, p, child);
    }


    /**
     * Converts the coordinates to Scene space.
     * <p>Uses the affine transformation data information.</p>
     * @param p Screen coordinates
     * @return Scene coordinates
     */
    private Point toSceneCoords(Point p)
    {
        Point point = new Point();
        try
        {
            // Point rounds the inverted coordinates to whole numbers. If the transform cannot be
            // inverted, for example at scale 0, the error is logged and (0, 0) is returned.
            transformModel.getTransform().inverseTransform(p, point);
        }
        catch (NoninvertibleTransformException e)
        {
            Log.logException(e);
        }

        return point;
    }


    // PACKAGE ACCESSORS ///////////////////////////////////////////////////////

    static SpaceView getSpaceView(SceneCanvas canvas)
    {
        // These static accessors give helper classes in this package access to private state.
        return canvas.getRootSpace();
    }

    static AutoFitListener getAutoFitListener(SceneCanvas canvas)
    {
        return canvas.transformModel;
    }

    static Object getEventSource(SceneCanvas canvas)
    {
        return canvas.chameleon;
    }

    static Dimension getContentSize(SceneCanvas canvas)
    {
        return canvas.getSceneSize();
    }

    static Scene getScene(SceneCanvas canvas)
    {
        return canvas.scene;
    }
}
