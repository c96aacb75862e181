/*
 * Receives overview button state and visibility values pushed by a presenter.
 */
package app.overview2;

public interface OverviewView
        {
public void setOverviewBtn(boolean overviewBtn);

void setOverviewVisibility(int overviewVisibility);
}
