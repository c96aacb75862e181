package app.placeholder;

/**
 * GPS state kept beside the simulator; declares no members.
 */
public class GpsStateHolder {
}
