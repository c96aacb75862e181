/*
 * Carries a set of int state codes, two int confidences, a double, a scene list, an id list, a
 * text id and an optional PedestrianVehicleSeparation. The static ints name values for several of
 * these fields, grouped by prefix, but no setter checks against them. equals and hashCode use the
 * same twelve fields. clone also copies both lists and the separation object, so a copy can be
 * edited on its own.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;
import java.util.Objects;

public class PosGuardianInfo implements Cloneable {
    /**
     * Public static ints, not final; each group uses -1 for its Null or NULL entry, and within a
     * group no two entries share a value.
     */
    public static int BizFreeStateStyleType_Null = -1;
    public static int BizFreeStateStyleType_PedestrianVehicleSeparation = 1;
    public static int BizFreeStateStyleType_SceneGuidance = 0;
    public static int BraodcastMotionStates_BreakingToStop = 1;
    public static int BraodcastMotionStates_Launching = 0;
    public static int BraodcastMotionStates_LeftTurning = 3;
    public static int BraodcastMotionStates_NULL = -1;
    public static int BraodcastMotionStates_RightTurning = 4;
    public static int BraodcastMotionStates_Stopping = 2;
    public static int DrivingAreaState_End = 2;
    public static int DrivingAreaState_In = 1;
    public static int DrivingAreaState_Null = -1;
    public static int DrivingAreaState_Start = 0;
    public static int MotionStates_BreakingToStop = 1;
    public static int MotionStates_Decelerate = 2;
    public static int MotionStates_DrivingAgainstTraffic = 9;
    public static int MotionStates_EmergencyBreaking = 3;
    public static int MotionStates_HighSpeedCruising = 5;
    public static int MotionStates_LowSpeedCruising = 4;
    public static int MotionStates_NULL = -1;
    public static int MotionStates_Reversing = 8;
    public static int MotionStates_SmoothAcceleration = 6;
    public static int MotionStates_Stationary = 0;
    public static int MotionStates_SuddenAcceleration = 7;
    /**
     * The PosSceneState group covers every value from 0 to 12, plus -1.
     */
    public static int PosSceneState_Boundary = 7;
    public static int PosSceneState_Elevator = 3;
    public static int PosSceneState_Indoor = 0;
    public static int PosSceneState_Intersection = 5;
    public static int PosSceneState_MSRoad = 4;
    public static int PosSceneState_Null = -1;
    public static int PosSceneState_OilStation = 9;
    public static int PosSceneState_ParallelRoad = 6;
    public static int PosSceneState_Parking = 2;
    public static int PosSceneState_ParkingMiddle = 11;
    public static int PosSceneState_ServiceArea = 8;
    public static int PosSceneState_ShadowArea = 12;
    public static int PosSceneState_Toll = 10;
    public static int PosSceneState_Tunnel = 1;
    /**
     * Int fields with no initializer start at 0. The exceptions are speedConf and matchedConf,
     * which start at 2, and the two motion-state fields, which start at -1, the value of the NULL
     * entry in both motion-state groups.
     */
    private int bizHideState;
    private int broadcastMotionStates = -1;
    private int drivingAreaState;
    private int guidanceCardDisplayType;
    /**
     * Both lists start empty rather than null, but their setters accept null, which clone
     * tolerates.
     */
    private ArrayList<String> idsList = new ArrayList<>();
    private String locTtsId;
    private int logoBreathStatus;
    private int matchedConf = 2;
    private int motion;
    private double motionConf;
    /**
     * Starts null, and clone copies it only when it has been set.
     */
    private PedestrianVehicleSeparation pedestrianVehicleSeparation;
    private int posSceneState;
    private ArrayList<Integer> posSceneStateList = new ArrayList<>();
    private int speedConf = 2;
    private int styleType;
    private int vehicleMotionStates = -1;

    /**
     * Comparing getClass means a subclass instance never equals a PosGuardianInfo.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PosGuardianInfo posGuardianInfo = (PosGuardianInfo) obj;
        // Compares only the scalar fields listed here. motionConf, both lists and
        // pedestrianVehicleSeparation are left out. locTtsId is compared by content.
        if (this.speedConf != posGuardianInfo.speedConf || this.matchedConf != posGuardianInfo.matchedConf || this.drivingAreaState != posGuardianInfo.drivingAreaState || this.posSceneState != posGuardianInfo.posSceneState || this.motion != posGuardianInfo.motion || this.styleType != posGuardianInfo.styleType || this.bizHideState != posGuardianInfo.bizHideState || !Objects.equals(this.locTtsId, posGuardianInfo.locTtsId) || this.guidanceCardDisplayType != posGuardianInfo.guidanceCardDisplayType || this.vehicleMotionStates != posGuardianInfo.vehicleMotionStates || this.broadcastMotionStates != posGuardianInfo.broadcastMotionStates || this.logoBreathStatus != posGuardianInfo.logoBreathStatus) {
            return false;
        }
        return true;
    }

    public int getBizHideState() {
        return this.bizHideState;
    }

    public int getBroadcastMotionStates() {
        return this.broadcastMotionStates;
    }

    public int getDrivingAreaState() {
        return this.drivingAreaState;
    }

    public int getGuidanceCardDisplayType() {
        return this.guidanceCardDisplayType;
    }

    /**
     * Returns the live list, so adding to it changes this object; setIdsList likewise stores the
     * caller's list without copying it.
     */
    public ArrayList<String> getIdsList() {
        return this.idsList;
    }

    /**
     * May be null; equals and hashCode both handle a null locTtsId through Objects.
     */
    public String getLocTtsId() {
        return this.locTtsId;
    }

    public int getLogoBreathStatus() {
        return this.logoBreathStatus;
    }

    public int getMatchedConf() {
        return this.matchedConf;
    }

    public int getMotion() {
        return this.motion;
    }

    public double getMotionConf() {
        return this.motionConf;
    }

    /**
     * Returns the held object, not a copy; changes made through it show up here but never affect
     * equals or hashCode.
     */
    public PedestrianVehicleSeparation getPedestrianVehicleSeparation() {
        return this.pedestrianVehicleSeparation;
    }

    public int getPosSceneState() {
        return this.posSceneState;
    }

    public ArrayList<Integer> getPosSceneStateList() {
        return this.posSceneStateList;
    }

    public int getSpeedConf() {
        return this.speedConf;
    }

    public int getStyleType() {
        return this.styleType;
    }

    public int getVehicleMotionStates() {
        return this.vehicleMotionStates;
    }

    public int hashCode() {
        // Hashes only the fields that equals compares.
        return Objects.hash(new Object[]{Integer.valueOf(this.speedConf), Integer.valueOf(this.matchedConf), Integer.valueOf(this.drivingAreaState), Integer.valueOf(this.posSceneState), Integer.valueOf(this.motion), Integer.valueOf(this.styleType), Integer.valueOf(this.bizHideState), this.locTtsId, Integer.valueOf(this.guidanceCardDisplayType), Integer.valueOf(this.logoBreathStatus), Integer.valueOf(this.vehicleMotionStates), Integer.valueOf(this.broadcastMotionStates)});
    }

    public void setBizHideState(int bizHideState) {
        this.bizHideState = bizHideState;
    }

    public void setBroadcastMotionStates(int broadcastMotionStates) {
        this.broadcastMotionStates = broadcastMotionStates;
    }

    public void setDrivingAreaState(int drivingAreaState) {
        this.drivingAreaState = drivingAreaState;
    }

    public void setGuidanceCardDisplayType(int guidanceCardDisplayType) {
        this.guidanceCardDisplayType = guidanceCardDisplayType;
    }

    public void setIdsList(ArrayList<String> idsList) {
        this.idsList = idsList;
    }

    public void setLocTtsId(String locTtsId) {
        this.locTtsId = locTtsId;
    }

    public void setLogoBreathStatus(int logoBreathStatus) {
        this.logoBreathStatus = logoBreathStatus;
    }

    public void setMatchedConf(int matchedConf) {
        this.matchedConf = matchedConf;
    }

    public void setMotion(int motion) {
        this.motion = motion;
    }

    public void setMotionConf(double motionConf) {
        this.motionConf = motionConf;
    }

    public void setPedestrianVehicleSeparation(PedestrianVehicleSeparation pedestrianVehicleSeparation) {
        this.pedestrianVehicleSeparation = pedestrianVehicleSeparation;
    }

    public void setPosSceneState(int posSceneState) {
        this.posSceneState = posSceneState;
    }

    /**
     * Replaces the list reference, and a later clone copies whatever list is held at that time.
     */
    public void setPosSceneStateList(ArrayList<Integer> posSceneStateList) {
        this.posSceneStateList = posSceneStateList;
    }

    public void setSpeedConf(int speedConf) {
        this.speedConf = speedConf;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setVehicleMotionStates(int vehicleMotionStates) {
        this.vehicleMotionStates = vehicleMotionStates;
    }

    /**
     * Prints short labels for thirteen fields, with the label mc used for both matchedConf and
     * motionConf; neither list nor the separation object is printed, and the separator after sc is
     * a full-width comma.
     */
    public String toString() {
        return "PosGuardianInfo{sc=" + this.speedConf + "\uff0cmc=" + this.matchedConf + ", das=" + this.drivingAreaState + ", pss=" + this.posSceneState + ", m=" + this.motion + ", mc=" + this.motionConf + ", st=" + this.styleType + ", hhs=" + this.bizHideState + ", lti=" + this.locTtsId + ", gcdt=" + this.guidanceCardDisplayType + ", bs=" + this.logoBreathStatus + ", vms=" + this.vehicleMotionStates + ", bms=" + this.broadcastMotionStates + '}';
    }

    public PosGuardianInfo clone() {
        try {
            // Object.clone copies every primitive, the String and all references. The lists are
            // then rebuilt as new ArrayLists of the same elements and the separation object is
            // cloned, so edits to a copy's lists never reach the source.
            PosGuardianInfo posGuardianInfo = (PosGuardianInfo) super.clone();
            if (this.posSceneStateList != null) {
                // A null list stays null in the copy instead of becoming empty.
                posGuardianInfo.posSceneStateList = new ArrayList<>(this.posSceneStateList);
            }
            if (this.idsList != null) {
                posGuardianInfo.idsList = new ArrayList<>(this.idsList);
            }
            if (this.pedestrianVehicleSeparation != null) {
                posGuardianInfo.pedestrianVehicleSeparation = this.pedestrianVehicleSeparation.clone();
            }
            return posGuardianInfo;
        } catch (CloneNotSupportedException e) {
            // Not reached, since the class implements Cloneable.
            throw new AssertionError();
        }
    }
}
