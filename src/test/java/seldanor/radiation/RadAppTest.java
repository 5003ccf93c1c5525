/*
 * Runs the whole program through RadApp.main, then drives it as a user would and checks the
 * results in the components it built. start() finds the frame and, by walking the pane's component
 * tree, the model, the table and both graphs. click() and mouse() act on them, and Tila reads the
 * graph and table state that is not public. Each test starts its own frame, and close() disposes
 * of it afterwards.
 */
package seldanor.radiation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import seldanor.util.Graph;
import seldanor.util.Measurements;
import seldanor.util.Tila;

/** The jobs of the program, through RadPane as RadApp builds it. */
public class RadAppTest {

    private RadApp app;
    private RadModel rad;
    private Graph graph1, graph2;
    private Measurements table;

    /** Starts the program as its main does and finds the parts of its pane. */
    private void start(String kieli) throws Exception {
        RadApp.main(new String[] {kieli});
        // Only a visible RadApp is taken, so a frame disposed of earlier in the same test, as in
        // labelsFollowTheLanguage, is passed over.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof RadApp && f.isVisible()) app = (RadApp) f;
        }
        for (Component c : all(app.rp)) {
            if (c instanceof RadModel) rad = (RadModel) c;
            if (c instanceof Measurements) table = (Measurements) c;
            if (c instanceof Graph) {
                if (((Graph) c).values1symbol.equals("I")) graph1 = (Graph) c;
                else graph2 = (Graph) c;
            }
        }
    }

    /**
     * Depth first, each parent before its children; every Swing component is a Container, so the
     * walk reaches the whole tree.
     */
    static List<Component> all(Container c) {
        List<Component> list = new ArrayList<Component>();
        for (Component child : c.getComponents()) {
            list.add(child);
            if (child instanceof Container) list.addAll(all((Container) child));
        }
        return list;
    }

    private AbstractButton button(String label) {
        for (Component c : all(app.rp)) {
            if (c instanceof AbstractButton && label.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
        }
        // Throwing an AssertionError fails the test and names the missing label, rather than
        // failing later on a null.
        throw new AssertionError("no button " + label);
    }

    /** Clicks the button whose label the bundle gives under the key, on the event thread. */
    private void click(String key) throws Exception {
        // The label comes from the pane's own bundle, so the same key works in both languages.
        final AbstractButton b = button(app.rp.messages.getString(key));
        // invokeAndWait returns only after doClick has run on the event thread, so the assertions
        // that follow see its effects.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
    }

    private void mouse(int id, int x, int y) {
        // dispatchEvent hands the event straight to rad's listeners on this thread, and x and y
        // are in rad's own coordinates.
        rad.dispatchEvent(new MouseEvent(rad, id, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    @After
    public void close() {
        if (app != null) app.dispose();
    }

    @Test
    public void startsWithItsPaneInAShownFrame() throws Exception {
        start("en");
        assertTrue(app.isShowing());
        assertSame(app.rp, app.getContentPane().getComponent(0));
        assertEquals(400, rad.getWidth());
    }

    @Test
    public void labelsFollowTheLanguage() throws Exception {
        start("fi");
        button("Mittaa");
        button("Sovita");
        assertEquals("Ohje", ((JTabbedPane) rad.getParent()).getTitleAt(1));
        app.dispose();
        start("en");
        button("Measure");
        button("Fit");
        assertEquals("Help", ((JTabbedPane) rad.getParent()).getTitleAt(1));
    }

    @Test
    public void measureAddsARowAndAPointToEachGraph() throws Exception {
        start("en");
        click("mittaa");
        assertPoint(0.48, 4.34, Tila.rows(table));
        assertPoint(0.48, 4.34, Tila.points(graph1));
        assertPoint(4.34, 4.34, Tila.points(graph2));
    }

    private static void assertPoint(double x, double v, List<double[]> points) {
        assertEquals(1, points.size());
        assertEquals(x, points.get(0)[0], 0.005);
        assertEquals(v, points.get(0)[1], 0.005);
    }

    @Test
    public void draggingMovesTheDetector() throws Exception {
        start("en");
        // The press is 100 px straight above the centre (200, 150), which grabs the detector at
        // distance 100 and angle 270; the drag to the left of the centre turns it to 180.
        mouse(MouseEvent.MOUSE_PRESSED, 200, 50);
        assertTrue(rad.kiinni);
        assertEquals(100, rad.mittarir);
        assertEquals(270, rad.mittarikulma, 1e-9);
        mouse(MouseEvent.MOUSE_DRAGGED, -50, 150);
        mouse(MouseEvent.MOUSE_RELEASED, -50, 150);
        assertFalse(rad.kiinni);
        assertEquals(180, rad.mittarikulma, 1e-9);
        click("mittaa");
        assertEquals(1.2, Tila.rows(table).get(0)[0], 1e-9);
    }

    @Test
    public void toggleHidesAndShowsThePoints() throws Exception {
        start("en");
        // The first click clears flag 16 and leaves 1; the second click sets it again, giving 1 |
        // 16 = 17.
        click("mitta_toggle");
        assertEquals(1, Tila.config(graph1));
        assertEquals(1, Tila.config(graph2));
        click("mitta_toggle");
        assertEquals(17, Tila.config(graph1));
        assertEquals(17, Tila.config(graph2));
    }

    @Test
    public void fitDrawsTheModelInBothGraphs() throws Exception {
        start("en");
        click("sovita");
        assertEquals(4, Tila.config(graph1) & 4);
        assertEquals(4, Tila.config(graph2) & 4);
        // Sample 100 of each curve: graph1's follows 1/x², and graph2's equals its x.
        double[] p = Tila.curve(graph1).get(100);
        assertEquals(1 / (p[0] * p[0]), p[1], 1e-9);
        p = Tila.curve(graph2).get(100);
        assertEquals(p[0], p[1], 1e-9);
    }

    @Test
    public void resetReturnsToTheStart() throws Exception {
        start("en");
        // The detector is moved and a measurement and a fit are made first, so that alkuun has
        // something to undo: distance back to 80, angle 0, and no rows, points or curves.
        mouse(MouseEvent.MOUSE_PRESSED, 0, 150);
        click("mittaa");
        click("sovita");
        click("alkuun");
        assertEquals(80, rad.mittarir);
        assertEquals(0, rad.mittarikulma, 1e-9);
        assertTrue(Tila.rows(table).isEmpty());
        for (Graph g : new Graph[] {graph1, graph2}) {
            assertTrue(Tila.points(g).isEmpty());
            assertTrue(Tila.curve(g).isEmpty());
        }
    }
}
