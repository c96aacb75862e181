/*
 * Mutable bag of driving-assist settings handed to ILocationIntf.sendSettings: three integer
 * values and five flags, each with a plain getter and setter. Nothing is validated or linked, and
 * all fields start at 0 or false until set.
 */
package com.tencent.signal.base.adapter;

public class CrossDSettings {
    /**
     * The speed and gear setters store any int as given, including negative values; no unit or
     * range is enforced here.
     */
    private int current_speed;
    private int cruising_speed;
    private int distance_gear;
    private boolean alc_enable;
    /**
     * Each enable flag and its matching state flag are separate fields; setting one never changes
     * the other.
     */
    private boolean noh_enable;
    private boolean noh_state;
    private boolean accs_enable;
    private boolean accs_state;

    public int getCurrent_speed() {
        return current_speed;
    }

    public void setCurrent_speed(int current_speed) {
        this.current_speed = current_speed;
    }

    public int getCruising_speed() {
        return cruising_speed;
    }

    public void setCruising_speed(int cruising_speed) {
        this.cruising_speed = cruising_speed;
    }

    public int getDistance_gear() {
        return distance_gear;
    }

    public void setDistance_gear(int distance_gear) {
        this.distance_gear = distance_gear;
    }

    public boolean isAlc_enable() {
        return alc_enable;
    }

    public void setAlc_enable(boolean alc_enable) {
        this.alc_enable = alc_enable;
    }

    public boolean isNoh_enable() {
        return noh_enable;
    }

    public void setNoh_enable(boolean noh_enable) {
        this.noh_enable = noh_enable;
    }

    public boolean isNoh_state() {
        return noh_state;
    }

    public void setNoh_state(boolean noh_state) {
        this.noh_state = noh_state;
    }

    public boolean isAccs_enable() {
        return accs_enable;
    }

    public void setAccs_enable(boolean accs_enable) {
        this.accs_enable = accs_enable;
    }

    public boolean isAccs_state() {
        return accs_state;
    }

    public void setAccs_state(boolean accs_state) {
        this.accs_state = accs_state;
    }
}
