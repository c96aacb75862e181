package commute;

import com.tencent.navibiz.entry.commuteview.CommuteData;

/**
 * The commute card's presenter: starts and stops the home/company route updates and holds the
 * data shown for each.
 */
public interface ICommutePresenter {
    void start();

    void stop();

    void show();

    void dismiss();

    void refresh();

    void reset();

    CommuteData getCommuteView(int type);

    void setCommuteView(CommuteData commuteData);
}
