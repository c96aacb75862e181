/*
 * Calls the entry page makes on its presenter: lifecycle steps, continuing or cancelling the last
 * navigation, favorites and search, and saving and reading the map scale and skew by heading mode.
 */
package entry;

/**
 * What the entry page asks of its presenter.
 */
public interface EntryPresenterContract {
    void onCreate();

    void onViewCreated();

    void onViewReady();

    void onResume();

    void refreshOnResume();

    void afterResume();

    void onStop();

    void onDestroy();

    boolean checkContinueLastNavi();

    void continueLastNavi();

    void cancelLastNavi();

    void requestFavoritePois();

    void cancelSearch();

    void saveScaleAndSkew(float scale, float skew);

    float getScale(int headingMode);

    float getZalneVan(int headingMode);

    float getDefaultZalneVan(int headingMode);
}
