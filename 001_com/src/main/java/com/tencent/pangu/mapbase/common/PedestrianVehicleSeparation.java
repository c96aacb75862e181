/*
 * Holds an int status plus a pedestrian point and a vehicle point; PVS_InCar (0) and PVS_OutCar
 * (1) are the status values the class names. equals, hashCode and clone all cover the status and
 * both points. Each of the three treats a null point as a value of its own rather than failing on
 * it.
 */
package com.tencent.pangu.mapbase.common;

public class PedestrianVehicleSeparation implements Cloneable {
    /**
     * Plain static ints, not final; setPedestrianVehicleSeparationStatus accepts any int, not only
     * these two.
     */
    public static int PVS_InCar = 0;
    public static int PVS_OutCar = 1;
    private int pedestrianVehicleSeparationStatus;
    /**
     * Package-private and created non-null, but the setters accept null, which equals, hashCode
     * and clone each handle.
     */
    PosPoint pedestrianPosition = new PosPoint();
    PosPoint vehiclePosition = new PosPoint();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PedestrianVehicleSeparation pedestrianVehicleSeparation = (PedestrianVehicleSeparation) obj;
        if (this.pedestrianVehicleSeparationStatus != pedestrianVehicleSeparation.pedestrianVehicleSeparationStatus) {
            return false;
        }
        PosPoint pedestrianPoint = this.pedestrianPosition;
        // A null point equals only another null point; otherwise PosPoint.equals decides.
        if (pedestrianPoint == null ? pedestrianVehicleSeparation.pedestrianPosition != null : !pedestrianPoint.equals(pedestrianVehicleSeparation.pedestrianPosition)) {
            return false;
        }
        PosPoint vehiclePoint = this.vehiclePosition;
        if (vehiclePoint == null ? pedestrianVehicleSeparation.vehiclePosition != null : !vehiclePoint.equals(pedestrianVehicleSeparation.vehiclePosition)) {
            return false;
        }
        return true;
    }

    public PosPoint getPedestrianPosition() {
        return this.pedestrianPosition;
    }

    public int getPedestrianVehicleSeparationStatus() {
        return this.pedestrianVehicleSeparationStatus;
    }

    public PosPoint getVehiclePosition() {
        return this.vehiclePosition;
    }

    public int hashCode() {
        int pedestrianHash;
        // Builds the usual 31-multiplier hash by hand as ((status * 31) + pedestrianHash) * 31 +
        // vehicleHash, using 0 for a null point: status 1 with two null points gives (31 + 0) * 31
        // + 0 = 961, and overflow wraps silently.
        int statusPart = this.pedestrianVehicleSeparationStatus * 31;
        PosPoint pedestrianPoint = this.pedestrianPosition;
        int vehicleHash = 0;
        if (pedestrianPoint != null) {
            pedestrianHash = pedestrianPoint.hashCode();
        } else {
            pedestrianHash = 0;
        }
        int result = (statusPart + pedestrianHash) * 31;
        PosPoint vehiclePoint = this.vehiclePosition;
        if (vehiclePoint != null) {
            vehicleHash = vehiclePoint.hashCode();
        }
        return result + vehicleHash;
    }

    public void setPedestrianPosition(PosPoint pedestrianPosition) {
        this.pedestrianPosition = pedestrianPosition;
    }

    public void setPedestrianVehicleSeparationStatus(int pedestrianVehicleSeparationStatus) {
        this.pedestrianVehicleSeparationStatus = pedestrianVehicleSeparationStatus;
    }

    public void setVehiclePosition(PosPoint vehiclePosition) {
        this.vehiclePosition = vehiclePosition;
    }

    public String toString() {
        // A null position is printed as "null". The
        // separator before pPoint is a full-width comma.
        return "PedestrianVehicleSeparation{PVSS=" + this.pedestrianVehicleSeparationStatus + "\uff0cpPoint=" + this.pedestrianPosition + ", vPoint=" + this.vehiclePosition + '}';
    }

    public PedestrianVehicleSeparation clone() {
        try {
            // Object.clone copies the status and both references; each non-null point is then
            // replaced by its own clone, so the copy shares no point with the source.
            PedestrianVehicleSeparation pedestrianVehicleSeparation = (PedestrianVehicleSeparation) super.clone();
            if (this.pedestrianPosition != null) {
                pedestrianVehicleSeparation.pedestrianPosition = this.pedestrianPosition.clone();
            }
            if (this.vehiclePosition != null) {
                pedestrianVehicleSeparation.vehiclePosition = this.vehiclePosition.clone();
            }
            return pedestrianVehicleSeparation;
        } catch (CloneNotSupportedException e) {
            // Not reached, since the class implements Cloneable.
            throw new AssertionError();
        }
    }
}
