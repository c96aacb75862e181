package entry;

import com.tencent.navibiz.main.MainNaviViewApi;

/**
 * The entry (home) page as its presenter sees it.
 */
public interface EntryView {
    /**
     * Asks the user whether to continue the unfinished navigation.
     */
    void onMainUiReady();

    MainNaviViewApi getMainView();
}
