package seldanor.radiation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import org.junit.Test;

public class RadModelTest {

    private final RadModel rad = new RadModel();

    private void press(int x, int y) {
        rad.mousePressed(new MouseEvent(rad, MouseEvent.MOUSE_PRESSED, 0L, 0, x, y, 1, false));
    }

    @Test
    public void detectorAngleAndDistanceRules() {
        // Straight below the centre (200, 150): the vertical-axis branch, 90 degrees.
        press(200, 250);
        assertEquals(100, rad.mittarir);
        assertEquals(90, rad.mittarikulma, 1e-9);
        // At the centre the angle stays, and the distance is clamped up to 50.
        press(200, 150);
        assertEquals(50, rad.mittarir);
        assertEquals(90, rad.mittarikulma, 1e-9);
        // Up and to the left: atan gives 45, the left half adds 180.
        press(100, 50);
        assertEquals(225, rad.mittarikulma, 1e-9);
        assertEquals(141, rad.mittarir);
    }

    @Test
    public void getValueByName() {
        assertEquals(1 / (0.48 * 0.48), rad.getValue("", "I", 480), 1e-9);
        assertEquals(4.34, rad.getValue("", "I2", 4340), 1e-9);
        assertTrue(Double.isNaN(rad.getValue("", "dI", 480)));
    }
}
