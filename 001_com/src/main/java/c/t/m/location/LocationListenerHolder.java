package c.t.m.location;

/**
 * Holder of the dead-reckoning listener type: positions of the PDR engine come back through it.
 */
public class LocationListenerHolder {

    public interface Listener {
        void onPdrPoint(PdrPoint point);
    }
}
