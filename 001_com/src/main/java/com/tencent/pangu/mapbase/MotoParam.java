/*
 * Write-only holder of a motorcycle's energy type and engine displacement; the class has setters
 * but no getters.
 */
package com.tencent.pangu.mapbase;

/**
 * Motorcycle that a route is planned for.
 */
public class MotoParam {
    private int energyType;
    private int engineDisplacement;

    public void setEnergyType(int energyType) {
        this.energyType = energyType;
    }

    public void setEngineDisplacement(int engineDisplacement) {
        this.engineDisplacement = engineDisplacement;
    }
}
