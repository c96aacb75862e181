package app.passport;

/**
 * A request to bind a city entry pass to a car plate for a period.
 */
public class PassBindRequest {
    public final String plate;
    public final String cityId;
    public final String cityName;
    public final String passCheckId;
    public final String passCheckName;
    public final String startTime;
    public final String endTime;

    public PassBindRequest(String plate, String cityId, String cityName, String passCheckId,
                           String passCheckName, String startTime, String endTime) {
        this.plate = plate;
        this.cityId = cityId;
        this.cityName = cityName;
        this.passCheckId = passCheckId;
        this.passCheckName = passCheckName;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
