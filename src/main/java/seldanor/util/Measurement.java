package seldanor.util;

/**
 * Ottaa vastaan mittauksia.
 */
public interface Measurement {

    /** One measurement: the time (or position) and up to two measured values. */
    void measurement(long time, double value1, double value2);

    /** Forgets every measurement taken so far. */
    void resetMeasurements();
}
