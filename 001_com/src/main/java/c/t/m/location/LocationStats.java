/*
 * Plain mutable record of type, count, mode, speed and bearing, each zero until its setter is
 * called; the fields are public and can also be read or written directly.
 */
package c.t.m.location;

public class LocationStats {
    public int type = 0;
    public int count = 0;
    public int mode = 0;
    public double speed = 0;
    public double bearing = 0;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }
}
