package seldanor.util;

/**
 * Saa tiedon simulaation muutoksista.
 */
public interface SimulationCallback {

    void simulationReset(SimulationModel model);

    void simulationUpdate(SimulationModel model);
}
