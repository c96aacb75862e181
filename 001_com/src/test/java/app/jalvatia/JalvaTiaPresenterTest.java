/*
 * Swaps OfflineDataManager's private dataService for a proxy holding one province, drives
 * JalvaTiaPresenter through loadCities and search, and reads the rows it pushes to a proxied view.
 * The @Before method installs the fake engine after saving the real one, and @After puts the real
 * one back, so the singleton is left as found.
 */
package app.jalvatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;

import com.tencent.pangu.offlinedata.DownloadDataItem;
import com.tencent.tsdm.offlinedata.OfflineDataService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import offlinedata.OfflineDataManager;

/**
 * The pick-city page (PickCityFragment): the presenter lists the engine's offline cities, those
 * with downloaded data first, each group under its header, and filters them by the typed keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class JalvaTiaPresenterTest {
    /**
     * A renamed field makes this constructor throw, so every test fails.
     */
    final Field field;
    /**
     * The service the singleton held before the swap, restored in engineBack.
     */
    Object before;
    /**
     * The last list handed to showCities; each call replaces it, so the asserts see only the
     * latest rows.
     */
    List<CityListItem> shown;

    public JalvaTiaPresenterTest() throws Exception {
        field = OfflineDataManager.class.getDeclaredField("dataService");
    }
    DownloadDataItem shenzhen;
    DownloadDataItem guangzhou;

    static DownloadDataItem city(String id, String name, String pinyin, int status) {
        DownloadDataItem item = new DownloadDataItem();
        item.setDistrictId(id);
        item.setDistrictName(name);
        item.setPinyin(pinyin);
        item.setDataStatus(status);
        return item;
    }

    /** PickCityFragment as the presenter sees it: it keeps the rows it is given. */
    @SuppressWarnings("unchecked")
    JalvaTiaView view() {
        return (JalvaTiaView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{JalvaTiaView.class}, (p, m, a) -> {
                    if (m.getName().equals("showCities")) {
                        shown = (List<CityListItem>) a[0];
                    }
                    // Methods that return a primitive boolean get false, because returning null
                    // for a primitive would throw when the proxy unboxes it; every other method
                    // gets null.
                    return m.getReturnType() == boolean.class ? false : null;
                });
    }

    /** The offline-data engine holds one province with its cities. */
    @Before
    public void engineTable() throws Exception {
        // Status 4 is what makes a city count as downloaded, as isReady shows below; 0 puts it in
        // the other group.
        shenzhen = city("440300", "深圳市", "shenzhen", 4); // downloaded
        guangzhou = city("440100", "广州市", "guangzhou", 0); // not downloaded
        DownloadDataItem province = city("", "广东省", "guangdong", 0);
        // The whole-province entry has no id and no pinyin; the four-row result below shows that
        // neither it nor the province becomes a city row.
        province.setSubList(new ArrayList<>(Arrays.asList(city("", "全省", "", 0), shenzhen, guangzhou)));
        ArrayList<DownloadDataItem> table = new ArrayList<>(Arrays.asList(province));
        Object engine = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OfflineDataService.class},
                (p, m, a) -> m.getName().equals("getDataTable") ? table
                        : m.getReturnType() == boolean.class ? false : null);
        field.setAccessible(true);
        before = field.get(OfflineDataManager.getInstance());
        // Replaces the service on the shared instance after the real one is saved.
        field.set(OfflineDataManager.getInstance(), engine);
    }

    @After
    public void engineBack() throws Exception {
        field.set(OfflineDataManager.getInstance(), before);
    }

    @Test
    public void citiesAreListedDownloadedFirstUnderTheirHeaders() {
        JalvaTiaPresenter presenter = new JalvaTiaPresenter(view());
        presenter.loadCities(null);

        // The rows are: header type 1, the downloaded city, header type 2, the other city.
        assertEquals(4, shown.size());
        assertEquals(1, shown.get(0).getType());
        assertSame(shenzhen, shown.get(1).getItem());
        assertTrue(shown.get(1).isReady());
        assertEquals(2, shown.get(2).getType());
        assertSame(guangzhou, shown.get(3).getItem());
        assertFalse(shown.get(3).isReady());
        // headers span the grid's 4 columns, cities one each
        assertEquals(4, presenter.getItemType(0));
        assertEquals(1, presenter.getItemType(1));
    }

    @Test
    public void keywordFiltersByNameOrPinyinAndEmptyKeywordListsAll() {
        JalvaTiaPresenter presenter = new JalvaTiaPresenter(view());

        presenter.search(new SpannableStringBuilder("广州"));
        // A name match keeps only its own group: the type 2 header and the one city.
        assertEquals(2, shown.size());
        assertEquals(2, shown.get(0).getType());
        assertSame(guangzhou, shown.get(1).getItem());

        presenter.search(new SpannableStringBuilder("shenzhen"));
        assertEquals(2, shown.size());
        assertSame(shenzhen, shown.get(1).getItem());

        presenter.search(new SpannableStringBuilder("北京"));
        // With no match the headers are dropped too, leaving an empty list.
        assertTrue(shown.isEmpty());

        // A null keyword works as no filter and brings back all four rows.
        presenter.search(null);
        assertEquals(4, shown.size());
    }
}
