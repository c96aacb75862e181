package c.t.m.location;

/**
 * Fences to add to the vendor location service.
 */
public class GeofenceRequest {
}
