package c.t.m.location;

/**
 * Makes the uploaders of the offline logs and their HTTP client.
 */
public class LogWriterFactory {

    public static final LogWriterFactory INSTANCE = new LogWriterFactory();

    public static LogWriterFactory getInstance() {
        return INSTANCE;
    }

    public LocationFileUploader create(LogConfig2 config) {
        return new LocationFileUploader(config);
    }

    public AliveHttpClient create() {
        return new AliveHttpClient();
    }
}
