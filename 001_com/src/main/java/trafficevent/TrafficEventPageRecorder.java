package trafficevent;

/**
 * Remembers which page the traffic event page was opened from.
 */
public class TrafficEventPageRecorder {
    public static volatile String sourcePage;

    public static void setSourcePage(String page) {
        sourcePage = page;
    }
}
