/*
 * Contract for setting and reading the overview button flag and visibility.
 */
package app.overview2;

public interface OverviewControl {
    public void setOverviewBtnEnabled(boolean overviewBtnEnabled);

    boolean isOverviewBtnEnabled();

    void setVisibility(int visibility);
}
