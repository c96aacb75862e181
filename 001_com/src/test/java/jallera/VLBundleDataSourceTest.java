package jallera;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import observable.ObserverRegistry;
import vl.data.json.JsonDataSource;

/**
 * A card page's data source: a page made without a child source lists the card's own data keys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VLBundleDataSourceTest {

    @Test
    public void pageWithoutChildSourceListsItsOwnKeys() throws Exception {
        JSONObject card = new JSONObject("{\"title\":\"Trip\",\"days\":3}");
        VLBundleDataSource source = new VLBundleDataSource(new ObserverRegistry(), new JsonDataSource(card), null);

        assertEquals(new HashSet<>(Arrays.asList("title", "days")), source.getKeys());
    }
}
