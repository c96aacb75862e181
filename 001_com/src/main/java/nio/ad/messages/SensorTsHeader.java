package nio.ad.messages;

public class SensorTsHeader {
    public static class SensorTSHeader {
        public static class Builder {
        }
    }

    public static int SensorTSHeader;
}
