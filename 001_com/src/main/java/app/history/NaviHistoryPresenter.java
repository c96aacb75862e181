/*
 * Operations a history screen uses to load, delete and clear navigation history.
 */
package app.history;

public interface NaviHistoryPresenter {
    void clearNaviHistory();

    void delNaviHistory(int position, String str);

    void loadNaviHistory();
}
