/*
 * Contract for a commute feature presenter: it resets, starts, stops, shows, refreshes and
 * dismisses the commute view and reads or stores its CommuteData by type.
 */
package app.commute;

import com.tencent.navibiz.entry.commuteview.CommuteData;

public interface CommutePresenter {
    void reset();
    CommuteData getCommuteView(int type);
    void setCommuteView(CommuteData data);
    void start();
    void stop();
    void show();

    void refresh();
    void dismiss();
}
