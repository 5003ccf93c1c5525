package seldanor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

import seldanor.radiation.RadModel;

public class UtilTest {

    @Test
    public void fillValuesKeepsOnlyFiniteValues() {
        Graph g = new Graph(new RadModel());
        g.setXInterval(0.0, 1.2);
        g.values1symbol = "I";
        g.fillValues();
        // x = 0 gives 1/0, which is left out; the rest follow 1/x².
        assertEquals(0.004, g.curve.get(0)[0], 1e-9);
        for (double[] p : g.curve) {
            assertEquals(1.0 / (p[0] * p[0]), p[1], 1e-6 * p[1]);
        }
        g.values1symbol = "dI";
        g.fillValues();
        assertTrue(g.curve.isEmpty());
    }

    @Test
    public void drawItDrawsFromTheComponentsOwnCorner() {
        // Swing hands a child a Graphics translated to its corner; RadModel resets the transform
        // to identity while drawing, yet the detector must land where the component is.
        SimpleCanvas rad = new RadModel();
        BufferedImage screen = new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = screen.createGraphics();
        g.translate(30, 40);
        rad.paint(g);
        // The yellow detector is 80 px right of the centre (200, 150), its grey body from there on.
        assertEquals(Color.yellow.getRGB(), screen.getRGB(30 + 275, 40 + 150));
        assertEquals(new Color(127, 127, 127).getRGB(), screen.getRGB(30 + 300, 40 + 150));
    }
}
