package c.t.m.location;

/**
 * Wi-Fi fences to add to the vendor location service.
 */
public class WifiFenceRequest {
}
