package seldanor.util;

/**
 * Simulaation malli, jota kuvaajat ja taulukot seuraavat.
 */
public interface SimulationModel {

    void playSimulation();

    void pauseSimulation();

    /** Returns the simulation to its start and tells the registered callbacks. */
    void resetSimulation();

    long getTimeLimit();

    void setTime(long time);

    long getTime();

    /** The value of the named measurement at the current time. */
    double getValue(String object, String measurement);

    /** The value of the named measurement at the given time. */
    double getValue(String object, String measurement, long time);

    boolean registerCallback(SimulationCallback cb);

    boolean unregisterCallback(SimulationCallback cb);

    boolean registerMeasurements(Measurement m);

    boolean unregisterMeasurements(Measurement m);
}
