package seldanor.util;

import java.util.List;

/** Lets the tests of other packages read the state that Graph and Measurements keep. */
public class Tila {

    public static List<double[]> points(Graph g) {
        return g.points;
    }

    public static List<double[]> curve(Graph g) {
        return g.curve;
    }

    public static int config(Graph g) {
        return g.config;
    }

    public static List<double[]> rows(Measurements m) {
        return m.rows;
    }
}
