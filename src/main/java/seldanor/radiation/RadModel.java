/*
 * Draws a source with 24 animated dashed rays and a meter the user drags around it, and turns the
 * meter's distance into readings. A timer advances the shared dash phase and repaints; the mouse
 * handlers set the pixel distance mittarir and the angle mittarikulma. With d = 0.6*mittarir/100
 * m, mittaus sends the intensity 1/d² to every registered Measurement, and getTime and getValue
 * give the graphs the same quantities with d as a time in millimetres.
 */
package seldanor.radiation;

import seldanor.util.Graph;
import seldanor.util.Measurement;
import seldanor.util.SimpleCanvas;
import seldanor.util.SimulationCallback;
import seldanor.util.SimulationModel;

import java.util.Timer;
import java.util.TimerTask;

public class RadModel extends SimpleCanvas implements SimulationModel {

    /**
     * Its thread runs PhaseTimer every 50 ms from construction on; RadApplet.destroy cancels it.
     */
    Timer timer = new Timer();
    /**
     * Dash phase shared by all rays; after the first tick it stays in 5..150.
     */
    float phase = 0;
    /**
     * Random per-ray offset in [0, 50), one dash period, so the rays do not pulse in step.
     */
    float phasediff[] = new float[24];

    private static class PhaseTimer extends TimerTask {
        final RadModel model;

        PhaseTimer(RadModel model) {
            this.model = model;
        }

        @Override
        public void run() {
            // Wrapping by 150, three whole dash periods of 50, keeps the pattern continuous: 150 +
            // 5 = 155 becomes 5.
            model.phase += 5f;
            if (model.phase > 150f) {
                model.phase -= 150f;
            }
            model.repaint();
        }
    }

    public RadModel() {
        this.setSize(400, 300);
        timer.schedule(new PhaseTimer(this), 0L, 50L);
        for (int i = 0; i < 24; i++) {
            phasediff[i] = 50f * (float) Math.random();
        }
    }

    @Override
    public void drawIt(java.awt.Graphics2D g2d) {

        // tausta
        g2d.setColor(java.awt.Color.white);
        g2d.fillRect(0, 0, this.getWidth(), this.getHeight());
        // keskipallo
        g2d.setColor(java.awt.Color.gray);
        g2d.fillOval(this.getWidth() / 2 - 10, this.getHeight() / 2 - 10,
                20, 20);
        // radioaktiivista säteilyä
        g2d.setColor(new java.awt.Color(127, 127, 255));
        float[] dash = {5, 45};
        java.awt.geom.AffineTransform at = new java.awt.geom.AffineTransform();
        for (int i = 0; i < 24; i++) {
            g2d.setStroke(new java.awt.BasicStroke(1, java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_BEVEL, 0f, dash, phase + phasediff[i]));
            // Each ray is built from identity: move to the centre, then turn by i*15° plus 0.4
            // rad, so the 24 rays span a full circle.
            at.translate(this.getWidth() / 2, this.getHeight() / 2);
            at.rotate((i * 15 * Math.PI / 180.0) + 0.4);
            g2d.setTransform(at);
            // Drawn from x=300 inward to 40 or 80 by parity; as the phase grows, the dashes shift
            // toward the start point, outward from the source.
            g2d.drawLine(300, 0, 40 + (i % 2) * 40, 0);
            at.setToIdentity();
            g2d.setTransform(at);
        }

        g2d.setStroke(new java.awt.BasicStroke());
        // mittari
        at.translate(this.getWidth() / 2, this.getHeight() / 2);
        at.rotate(mittarikulma * Math.PI / 180.0);
        at.translate(mittarir, 0.0);
        g2d.setTransform(at);
        g2d.setColor(new java.awt.Color(255, 255, 0));
        g2d.fillOval(-8, -8, 16, 16);
        g2d.setColor(java.awt.Color.white);
        // With the origin at the meter and x pointing away from the source, a white strip and two
        // thin wedges blank the rays beyond the meter; the wedge angle atan(10/mittarir) is a 10
        // px half-width seen from the source, so 80 px gives about 7.1°, cast to 7.
        g2d.fillRect(40, -10, 400, 20);
        g2d.fillArc(-200, -210, 400, 400,
                0,
                (int) (Math.atan(10.0 / mittarir) * 180 / Math.PI));
        g2d.fillArc(-200, -190, 400, 400,
                0,
                (int) (-Math.atan(10.0 / mittarir) * 180 / Math.PI));
        g2d.setColor(new java.awt.Color(127, 127, 127));
        g2d.fillRect(0, -10, 40, 20);
        g2d.setColor(java.awt.Color.black);
        g2d.drawRect(0, -10, 40, 20);
        int tmpy;
        // While dragging, a dimension line runs from the meter back to the source, 20 px to one
        // side; for angles of 90 and above the side flips so it stays on the upper side on screen.
        if (kiinni) {
            tmpy = -20;
            if (mittarikulma >= 90) tmpy = 20;
            g2d.drawLine(0, tmpy, -mittarir, tmpy);
            g2d.drawLine(0, tmpy - 5, 0, tmpy + 5);
            g2d.drawLine(-mittarir, tmpy - 5, -mittarir, tmpy + 5);
        }
        at.setToIdentity();
        g2d.setTransform(at);
        java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        // Label at the radius midpoint, in metres with at most two decimals in the default locale:
        // 80 px gives 0.48.
        if (kiinni)
            g2d.drawString(nf.format(0.6 * mittarir / 100.0) + " m",
                    (int) (this.getWidth() / 2 + Math.cos(mittarikulma * Math.PI / 180.0) * mittarir / 2.0),
                    (int) (this.getHeight() / 2 + Math.sin(mittarikulma * Math.PI / 180.0) * mittarir / 2.0)
                    );

    }

    boolean kiinni = false;

    @Override
    public void mousePressed(java.awt.event.MouseEvent e) {
        kiinni = true;
        // A press moves the meter at once, not only on drag.
        this.mouseDragged(e);
    }

    @Override
    public void mouseDragged(java.awt.event.MouseEvent e) {
        int tmpx, tmpy;
        tmpx = e.getX() - this.getWidth() / 2;
        tmpy = e.getY() - this.getHeight() / 2;
        // Pixel distance clamped to 50..200, i.e. 0.3..1.2 m.
        mittarir = (int) Math.sqrt(tmpx * tmpx + tmpy * tmpy);
        if (mittarir < 50) {
            mittarir = 50;
        }
        if (mittarir > 200) {
            mittarir = 200;
        }

        if (tmpx == 0) {
            if (tmpy > 0) mittarikulma = 90;
            if (tmpy < 0) mittarikulma = 270;
        } else {
            // Degrees, clockwise on screen since y grows down; atan gives (-90, 90) and the left
            // half adds 180, so (-30, 30) gives -45 + 180 = 135.
            mittarikulma = Math.atan((double) tmpy / tmpx) * 180.0 / Math.PI;
            if (tmpx < 0) mittarikulma += 180.0;
        }
        this.repaint();
    }

    @Override
    public void mouseReleased(java.awt.event.MouseEvent e) {
        kiinni = false;
    }
    int mittarir = 80;
    double mittarikulma = 0;

    /**
     * The graph whose symbol is I2 gets x = 1000/d² truncated, every other measurement gets the
     * distance in mm, 6*mittarir; the value is 1/d² for all. For 80 px: d = 0.48 m, I2 x = 4340,
     * others 480, value about 4.34.
     */
    public void mittaus() {
        for (Measurement m : measurements) {
            if (m instanceof Graph && ((Graph) m).values1symbol.equals("I2"))
                m.measurement(
                        (long) (1000.0 / (mittarir * 0.6 / 100.0 * (mittarir * 0.6 / 100.0))),
                        1.0 / (0.6 * mittarir / 100.0 * (0.6 * mittarir / 100.0)),
                        0
                );

            else
                m.measurement(6 * mittarir,
                        1.0 / (0.6 * mittarir / 100.0 * (0.6 * mittarir / 100.0)),
                        0
                );

        }
    }

    ////////////////////////////////////////////////////
    // Simulation model -rajapinta
    public void playSimulation() {
    }

    public void pauseSimulation() {
    }

    public void resetSimulation() {
        mittarikulma = 0;
        mittarir = 80;

        for (Measurement m : measurements) {
            m.resetMeasurements();
        }

        for (SimulationCallback cb : callbacks) {
            cb.simulationReset(this);
        }
    }

    public long getTimeLimit() {
        return 2000;
    }

    /**
     * The time argument is not used; this only notifies the callbacks.
     */
    public void setTime(long time) {

        for (SimulationCallback cb : callbacks) {
            cb.simulationUpdate(this);
        }
    }

    public long getTime() {
        return 6 * mittarir;
    }

    public double getValue(String object, String measurement) {
        // "I2" has the same current value 1/d² as "I", whose time is the distance in mm.
        if (measurement.equals("I2")) return getValue(object, "I", 6 * mittarir);
        return getValue(object, measurement, 6 * mittarir);
    }

    public double getValue(String object, String measurement, long time) {
        if (measurement.equals("I")) {
            // Time is the distance in mm, so this is 1/d²; a time of 0 gives infinity.
            return 1.0 / (time / 1000.0 * (time / 1000.0));
        } else if (measurement.equals("I2")) {
            // For a time of 1000/d², the x that mittaus sends to the I2 graph, this gives 1/d²
            // again.
            return time / 1000.0;
        }
        return Double.NaN;
    }
    java.util.Set<SimulationCallback> callbacks = new java.util.HashSet<SimulationCallback>();

    public boolean registerCallback(SimulationCallback cb) {
        callbacks.add(cb);
        return true;
    }

    public boolean unregisterCallback(SimulationCallback cb) {
        return callbacks.remove(cb);
    }
    java.util.Set<Measurement> measurements = new java.util.HashSet<Measurement>();

    public boolean registerMeasurements(Measurement m) {
        measurements.add(m);
        return true;
    }

    public boolean unregisterMeasurements(Measurement m) {
        return measurements.remove(m);
    }
}
