package com.tencent.wecarnavi;

import static com.tencent.wecarnavi.StartApp.assertShown;
import static com.tencent.wecarnavi.StartApp.withText;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.navibiz.R;
import com.tencent.navibiz.favorite.FavLabelGroupFragment;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Map;

import app.location2.LocationController;

/**
 * Signed in, a label the phone files a favourite under shows as a row of 收藏's 分组, one row high,
 * whose tap opens the label's favourites, and a favourite there plans the way to it. A class of its
 * own: each start of the app is a new process (its own JVM), and a route is planned.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FavouriteGroupsTest {

    @Test
    public void signedInGroupsOpenTheirFavourites() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        LocationController.getInstance().setDebugStartPosition(new GeoCoordinate(114.0579, 22.5431));
        String userId = String.valueOf(UserLoginTest.signIn(main, "小林").userId);
        SavedPlacesTest.favour(main, "加油站", "深南加油站");
        StartApp.waitFor("the favourite synced to the cloud", () -> SavedPlacesTest.inCloud(userId, "深南加油站"));

        // The phone files it under its label 常去加油: the label and the favourite's label id, newer
        // than the car's copies.
        JsonObject label = new JsonObject();
        label.addProperty("busiKey", "label-fuel");
        label.addProperty("domain", "favLabel");
        label.addProperty("status", 1);
        label.addProperty("name", "常去加油");
        EngineUserCenterShadows.ShadowUserAssetsService.phoneSync(userId, "favLabel", label);
        JsonObject favourite = null;
        for (Map.Entry<String, JsonElement> entry
                : EngineUserCenterShadows.ShadowUserAssetsService.cloudAssets(userId, "fav").entrySet()) {
            if (entry.getValue().toString().contains("深南加油站")) {
                favourite = entry.getValue().getAsJsonObject();
            }
        }
        JsonArray labels = new JsonArray();
        labels.add("label-fuel");
        favourite.add("labelId", labels);
        EngineUserCenterShadows.ShadowUserAssetsService.phoneSync(userId, "fav", favourite);

        // 收藏 opened and left (which syncs the car's favourites and labels, the phone's newer
        // copies kept), then opened again: its 分组 lists the label, one row high, with its count.
        SavedPlacesTest.openFavourites(main);
        SavedPlacesTest.openFavourites(main);
        StartApp.fingerTap(main.findViewById(R.id.tv_group_switch));
        RecyclerView groups = main.findViewById(R.id.rv_group_list);
        String one = main.getString(R.string.new_favlabel_list_item_poi_count_text, 1);
        StartApp.waitFor("分组 lists 常去加油 with its favourite", () -> groups.isShown()
                && withText(groups, "常去加油") != null && withText(groups, one) != null);
        View row = groups.findContainingItemView(withText(groups, "常去加油"));
        View group = row.findViewById(R.id.favorite_group_layout);
        assertShown(main, "favourites-groups", group, withText(groups, "常去加油"), row.findViewById(R.id.tv_group_count),
                row.findViewById(R.id.iv_group_icon));
        assertTrue(row.getHeight() + " of " + groups.getHeight(), row.getHeight() > 0 && row.getHeight() < groups.getHeight() / 3);

        // A tap on it opens its favourites, and one of them plans the way to it.
        StartApp.fingerTap(group);
        StartApp.waitFor("常去加油's favourites", () -> main.getCurrentFragment() instanceof FavLabelGroupFragment
                && withText(main.getCurrentFragment().getView(), "深南加油站") != null);
        View place = withText(main.getCurrentFragment().getView(), "深南加油站");
        assertShown(main, "favourites-group", place, withText(main.getCurrentFragment().getView(), "常去加油"));
        StartApp.fingerTap(place);
        StartApp.waitFor("the way to 深南加油站", () -> main.getCurrentFragment() instanceof RouteListFragment);
        assertShown(main, "favourites-group-route", main.getCurrentFragment().getView());
        UserLoginTest.signOut(main);
    }
}
