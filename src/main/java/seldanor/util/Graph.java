package seldanor.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Kuvaaja: mittauspisteet ja mallin käyrä koordinaatistossa.
 *
 * Flags of setConfig: 1 draws the first quantity (values1), 4 its curve made by fillValues() and
 * 16 its measured points.
 */
public class Graph extends SimpleCanvas implements Measurement, SimulationCallback {

    public String xtitle = "";
    public String values1title = "";
    /** The name of the first quantity, asked from the model by fillValues(). */
    public String values1symbol = "";
    public String values1derivative = "";

    final SimulationModel model;
    int config;
    double xmin = 0, xmax = 1, v1min = 0, v1max = 1;
    /** Measured points (x, value1) and the model's curve, each point as {x, value}. */
    final List<double[]> points = new ArrayList<double[]>();
    final List<double[]> curve = new ArrayList<double[]>();

    public Graph(SimulationModel model) {
        this.model = model;
    }

    public void setXInterval(double min, double max) {
        xmin = min;
        xmax = max;
    }

    public void setV1Interval(double min, double max) {
        v1min = min;
        v1max = max;
    }

    public void setConfig(int config) {
        this.config = config;
    }

    public void addConfig(int flags) {
        config |= flags;
    }

    public void remConfig(int flags) {
        config &= ~flags;
    }

    /**
     * Samples values1symbol from the model across the x interval, x being the model's time / 1000
     * as in measurement(), and keeps the finite values as the curve.
     */
    public void fillValues() {
        curve.clear();
        int n = 300;
        for (int i = 0; i <= n; i++) {
            double x = xmin + (xmax - xmin) * i / n;
            long time = (long) (x * 1000);
            double v = model.getValue(null, values1symbol, time);
            if (!Double.isNaN(v) && !Double.isInfinite(v)) {
                curve.add(new double[] {time / 1000.0, v});
            }
        }
    }

    /** A measurement at time t with value v is the point (t / 1000, v). */
    public void measurement(long time, double value1, double value2) {
        points.add(new double[] {time / 1000.0, value1});
        repaint();
    }

    public void resetMeasurements() {
        points.clear();
        repaint();
    }

    public void simulationReset(SimulationModel model) {
        curve.clear();
        resetMeasurements();
    }

    public void simulationUpdate(SimulationModel model) {
        repaint();
    }

    // Piirtoalueen reunat
    private int left, right, top, bottom;

    private double px(double x) {
        return left + (x - xmin) / (xmax - xmin) * (right - left);
    }

    private double py(double v) {
        return bottom - (v - v1min) / (v1max - v1min) * (bottom - top);
    }

    @Override
    public void drawIt(Graphics2D g2d) {
        left = 45;
        right = getWidth() - 15;
        top = 25;
        bottom = getHeight() - 35;
        g2d.setColor(Color.white);
        g2d.fillRect(0, 0, getWidth(), getHeight());
        g2d.setColor(Color.black);
        g2d.drawLine(left, bottom, right, bottom);
        g2d.drawLine(left, top, left, bottom);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        // Five ticks on both axes, each with its value.
        for (int i = 0; i <= 4; i++) {
            double x = xmin + (xmax - xmin) * i / 4;
            int tx = (int) px(x);
            g2d.drawLine(tx, bottom, tx, bottom + 4);
            g2d.drawString(nf.format(x), tx - 8, bottom + 16);
            double v = v1min + (v1max - v1min) * i / 4;
            int ty = (int) py(v);
            g2d.drawLine(left - 4, ty, left, ty);
            g2d.drawString(nf.format(v), 4, ty + 4);
        }
        g2d.drawString(xtitle, right - g2d.getFontMetrics().stringWidth(xtitle), getHeight() - 4);
        g2d.drawString(values1title, 4, 14);
        if ((config & 1) == 0) {
            return;
        }
        g2d.clipRect(left, top, right - left + 1, bottom - top + 1);
        if ((config & 4) != 0 && !curve.isEmpty()) {
            Path2D.Double path = new Path2D.Double();
            path.moveTo(px(curve.get(0)[0]), py(curve.get(0)[1]));
            for (double[] p : curve) {
                path.lineTo(px(p[0]), py(p[1]));
            }
            g2d.setColor(Color.blue);
            g2d.draw(path);
        }
        if ((config & 16) != 0) {
            g2d.setColor(Color.red);
            for (double[] p : points) {
                g2d.fillOval((int) px(p[0]) - 3, (int) py(p[1]) - 3, 7, 7);
            }
        }
    }
}
