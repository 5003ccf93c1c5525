/*
 * Stores each measurement as a row of time / 1000 and value1, dropping value2, and draws the rows
 * as a two-column table under a header line. measurement() and resetMeasurements() change the rows
 * and ask for a repaint, and drawIt, which SimpleCanvas.paintComponent calls, draws the titles,
 * the column rule and the newest rows that fit.
 */
package seldanor.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Mittaustaulukko: sarakkeet x ja values1, rivi kutakin mittausta kohti.
 */
public class Measurements extends SimpleCanvas implements Measurement {

    private static final int COL_WIDTH = 80;
    private static final int ROW_HEIGHT = 16;

    private String xtitle = "";
    private String values1title = "";
    /** A row {time / 1000, value1} per measurement. */
    final List<double[]> rows = new ArrayList<double[]>();

    public void setXTitle(String title) {
        xtitle = title;
    }

    public void setValues1Title(String title) {
        values1title = title;
    }

    public int getColWidth() {
        return COL_WIDTH;
    }

    public void measurement(long time, double value1, double value2) {
        rows.add(new double[] {time / 1000.0, value1});
        repaint();
    }

    public void resetMeasurements() {
        rows.clear();
        repaint();
    }

    @Override
    public void drawIt(Graphics2D g2d) {
        g2d.setColor(Color.white);
        g2d.fillRect(0, 0, getWidth(), getHeight());
        g2d.setColor(Color.black);
        g2d.drawString(xtitle, 4, ROW_HEIGHT - 4);
        g2d.drawString(values1title, COL_WIDTH + 4, ROW_HEIGHT - 4);
        g2d.drawLine(0, ROW_HEIGHT, 2 * COL_WIDTH, ROW_HEIGHT);
        g2d.drawLine(COL_WIDTH, 0, COL_WIDTH, getHeight());
        NumberFormat nf = NumberFormat.getInstance();
        // At least two decimals, so a value of 1.2 is shown as 1.20 in the default locale's style.
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(3);
        // When the rows do not all fit, the latest ones are shown.
        int fit = getHeight() / ROW_HEIGHT - 1;
        // A height of 100 gives fit = 100 / 16 - 1 = 5; with 8 rows, first is 3, so rows 3 to 7
        // are shown, and row 3 has its baseline at (0 + 2) * 16 - 4 = 28, just below the header.
        int first = Math.max(0, rows.size() - fit);
        for (int i = first; i < rows.size(); i++) {
            int y = (i - first + 2) * ROW_HEIGHT - 4;
            g2d.drawString(nf.format(rows.get(i)[0]), 4, y);
            g2d.drawString(nf.format(rows.get(i)[1]), COL_WIDTH + 4, y);
        }
    }
}
