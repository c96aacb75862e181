/*
 * Contract for switching the map between navigation and non-navigation mode and between day and
 * night.
 */
package app.mapstyle;

public interface MapStyleController {
    void enterNaviMode();

    void exitNaviMode();

    void setDayMode(boolean isDay);
}
