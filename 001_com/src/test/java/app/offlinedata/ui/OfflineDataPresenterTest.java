/*
 * Drives the offline-data presenter through one city download on the Engine subclass, which is
 * placed in the Pangu instance before the app starts. A Proxy view keeps the lists it was last
 * shown. Download callbacks are replayed through the listener Engine captured, and each
 * notifyListsReady call pushes fresh lists so the test can see which list holds the city.
 */
package app.offlinedata.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.pangu.Pangu;
import com.tencent.pangu.offlinedata.DownloadDataItem;
import com.tencent.pangu.offlinedata.DownloadListener;
import com.tencent.pangu.offlinedata.OfflineDataService;

import android.os.Looper;

import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import offlinedata.OfflineDataManager;

/**
 * The offline-map download page: OfflineDataManagerFragment starts the presenter on the engine's
 * data table, and the engine's download callbacks move a city row into the downloading list,
 * with its progress, and then into the downloaded list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OfflineDataPresenterTest {
    /** The native offline-data engine: it holds the data table and the download listener. */
    static class Engine extends OfflineDataService {
        final ArrayList<DownloadDataItem> table = new ArrayList<>();
        /**
         * Filled only by setDownloadListener. The test calls it directly to play the engine's
         * callbacks, so some start step must register it before then.
         */
        DownloadListener listener;

        Engine() { super(null, null); }
        @Override public void setDownloadListener(DownloadListener l) { listener = l; }
        @Override public ArrayList<DownloadDataItem> getDataTable() { return table; }
    }

    /**
     * Every row gets data size 2000, the base that the progress assertion scales.
     */
    static DownloadDataItem item(int id, int parent) {
        DownloadDataItem item = new DownloadDataItem();
        item.setDownloadId(id);
        item.setParentDownloadId(parent);
        item.setDataSize(2000);
        return item;
    }

    List<Object> lists;

    @Test
    public void engineProgressAndCompletionMoveTheCityThroughTheLists() throws Exception {
        Engine engine = new Engine();
        // Set before StartApp.launch so that the start already finds this engine in Pangu's
        // private field.
        Field pangu = Pangu.class.getDeclaredField("offlineDataService");
        pangu.setAccessible(true);
        pangu.set(Pangu.getInstance(), engine);
        StartApp.launch();
        // the start sets up the offline data manager on the engine once Pangu is up
        for (int i = 0; i < 100 && !OfflineDataManager.getInstance().isInitFinished(); i++) {
            // Each round runs 100 ms of queued main-looper work and gives background threads 20 ms
            // of real time; after 100 rounds the test goes on even if setup never finished.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        DownloadDataItem province = item(440000, -1);
        DownloadDataItem city = item(440300, 440000);
        // Two children: one with the province's own id, and the city that the callbacks target.
        province.setSubList(new ArrayList<>(Arrays.asList(item(440000, 440000), city)));
        engine.table.add(province);

        OfflineDataListView view = (OfflineDataListView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OfflineDataListView.class}, (p, m, a) -> {
                    if (m.getName().equals("showDataLists")) {
                        lists = Arrays.asList(a); // downloading, to update, downloaded
                    }
                    // False for boolean methods, since null cannot be unboxed to a primitive; null
                    // otherwise.
                    return m.getReturnType() == boolean.class ? false : null;
                });
        OfflineDataPresenter presenter = new OfflineDataPresenter(view);
        presenter.start(null);
        engine.listener.onDownloadStatusChanged(440300, 1); // the download has started
        engine.listener.onDownloadProgress(440300, 255);
        presenter.notifyListsReady();
        assertEquals(Arrays.asList(city), lists.get(0));
        assertEquals(1, presenter.findDownloadItem(440300).getDataStatus());
        // The expected 510 is the data size scaled by the progress value read in thousandths: 2000
        // × 255 / 1000.
        assertEquals(510, presenter.findDownloadItem(440300).getHasDownloadSize());

        engine.listener.onDownloadStatusChanged(440300, 2);
        presenter.notifyListsReady();
        // Status 2 empties the downloading list and puts the city in the downloaded one.
        assertEquals(new ArrayList<>(), lists.get(0));
        assertEquals(Arrays.asList(city), lists.get(2));
        presenter.release();
    }
}
