package c.t.m.location;

/**
 * Builder of the location client's API.
 */
public class LocationClientBuilder extends Api.ClientBuilder<ClientListener, Object> {
}
