package com.tencent.wecarnavi;

import static com.tencent.wecarnavi.StartApp.assertShown;
import static com.tencent.wecarnavi.StartApp.top;
import static com.tencent.wecarnavi.StartApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.poidetail.PoiDetailFragment;
import com.tencent.navibiz.setting.carplate.EditCarPlateFragment;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.naviusercenter.fav.viewmodel.FavoriteRouteViewModel;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.location2.LocationController;

/**
 * Saved places and choices, kept by the user centre's asset store (EngineUserCenterShadows) from
 * the started app: places favoured from their detail show in the favourites list and one removed
 * there is gone; home and company set through the home page's cards show on them, and a tap on
 * the home card plans the way home; a route preference chosen is still chosen when its page is
 * opened again; a car plate typed in settings (an invalid one refused) shows there, also when
 * settings are opened again, and lets avoid-limit be switched; 回家 beside the search box plans
 * the way home. Signed in, a place deleted in 收藏
 * by a swipe and 删除 stays deleted: leaving 收藏 syncs the delete to the user's cloud store, and
 * 收藏 opened again lacks it. Each page's window goes to target/journey/STEP.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
// The signed-in delete runs second, on what the first journey left (the app's statics outlive a test).
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SavedPlacesTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Types the keyword into the search page's box and taps the suggestion of that name. */
    private static void openSuggestion(MainUIActivity main, EditText input, String keyword, String name) {
        input.setText(keyword);
        idle();
        RecyclerView suggestions = main.findViewById(R.id.rv_search_suggestion);
        suggestions.findContainingItemView(withText(suggestions, name)).performClick();
        idle();
        assertEquals("PoiDetailFragment", top(main).getTag());
    }

    /** Taps the keys of these words on the car plate keyboard. */
    private static void type(MainUIActivity main, int keyboard, String... keys) {
        RecyclerView keys2 = main.findViewById(keyboard);
        for (String key : keys) {
            keys2.findContainingItemView(withText(keys2, key)).performClick();
            idle();
        }
    }

    static void favour(MainUIActivity main, String keyword, String name) {
        main.openFragment("SearchMainFragment", null);
        idle();
        openSuggestion(main, main.findViewById(R.id.et_search_main_search), keyword, name);
        PoiDetailFragment detail = (PoiDetailFragment) top(main);
        assertEquals("收藏", detail.favoriteText.getText().toString());
        detail.favoriteContainer.performClick();
        idle();
        assertEquals("已收藏", detail.favoriteText.getText().toString());
    }

    @Test
    public void savedPlacesAreKeptAndShown() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // No location engine runs here: the car stands at the city centre, set as the debug
        // page's "start position" does.
        LocationController.getInstance().setDebugStartPosition(new GeoCoordinate(114.0579, 22.5431));

        // Two places favoured from their detail; the detail opened again still shows it favoured.
        favour(main, "加油站", "深南加油站");
        favour(main, "加油站", "福华路加油站");
        main.openFragment("SearchMainFragment", null);
        idle();
        openSuggestion(main, main.findViewById(R.id.et_search_main_search), "加油站", "深南加油站");
        assertEquals("已收藏", ((PoiDetailFragment) top(main)).favoriteText.getText().toString());

        // The favourites page lists both, with name, distance and address.
        main.openFragment("FavoritesContainerFragment", null);
        idle();
        assertEquals("FavoritesContainerFragment", top(main).getTag());
        RecyclerView favourites = main.findViewById(R.id.rv_favorite_list);
        assertEquals(2, favourites.getAdapter().getItemCount());
        View row = favourites.findContainingItemView(withText(favourites, "深南加油站"));
        assertShown(main, "favourites", main.findViewById(R.id.tv_tab_location), main.findViewById(R.id.home_root_layout),
                main.findViewById(R.id.company_root_layout), withText(row, "深南加油站"), row.findViewById(R.id.tv_distance),
                withText(row, "福田区上步路39号"));

        // One removed there (its delete button, beside the row) is gone, from the page reopened too.
        row.findViewById(R.id.item_delete_container).performClick();
        idle();
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertNull(withText(favourites, "深南加油站"));
        main.onBackPressed();
        idle();
        main.openFragment("FavoritesContainerFragment", null);
        idle();
        favourites = main.findViewById(R.id.rv_favorite_list);
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertNotNull(withText(favourites, "福华路加油站"));

        // Home, set through the home page's home card: its page searches 深南 and the place's
        // detail sets it as home; the card then shows it.
        for (int i = 0; i < 10 && !"EntryFragment".equals(top(main).getTag()); i++) {
            main.onBackPressed();
            idle();
        }
        assertEquals("EntryFragment", top(main).getTag());
        RecyclerView commute = main.findViewById(R.id.rv_commute);
        commute.getChildAt(0).performClick();
        idle();
        assertEquals("HomeAndCompanyFragment", top(main).getTag());
        openSuggestion(main, top(main).getView().findViewById(R.id.et_search_main_search), "深南", "深南加油站");
        Button setHome = top(main).getView().findViewById(R.id.btn_action);
        assertEquals("设置为家", setHome.getText().toString());
        setHome.performClick();
        idle();
        assertEquals("EntryFragment", top(main).getTag());
        commute = main.findViewById(R.id.rv_commute);
        assertNotNull(withText(commute.getChildAt(0), "深南加油站"));

        // Company, set through the company card's page to the car's position ("my location"):
        // the place nearest to it (the search's reverse lookup), named as near it.
        commute.getChildAt(1).performClick();
        idle();
        assertEquals("HomeAndCompanyFragment", top(main).getTag());
        View myLocation = top(main).getView().findViewById(R.id.ll_my_location);
        assertShown(main, "home-and-company", myLocation, withText(myLocation, "我的位置"));
        myLocation.performClick();
        idle();
        assertFalse(main.isShowLoading());
        assertEquals("EntryFragment", top(main).getTag());
        // The car stands at it, so its card says it is near.
        commute = main.findViewById(R.id.rv_commute);
        assertShown(main, "commute", withText(commute.getChildAt(0), "深南加油站"), withText(commute.getChildAt(1), "在附近"));

        // The favourites page shows both by name.
        main.openFragment("FavoritesContainerFragment", null);
        idle();
        assertShown(main, "favourites-home-company", withText(main.findViewById(R.id.home_root_layout), "深南加油站"),
                withText(main.findViewById(R.id.company_root_layout), "景田充电站附近"));
        main.onBackPressed();
        idle();
        commute = main.findViewById(R.id.rv_commute);

        // A tap on the home card plans the way home.
        commute.getChildAt(0).performClick();
        for (int i = 0; i < 50 && !"RouteListFragment".equals(top(main).getTag()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("RouteListFragment", top(main).getTag());

        // The route list's preference: 躲避拥堵 chosen by finger and confirmed is still chosen when
        // the page is opened again.
        StartApp.fingerTap(main.findViewById(R.id.btn_route_pref));
        idle();
        assertEquals("PreferenceFragment", top(main).getTag());
        String avoidJam = main.getString(R.string.route_favor_avoid_jam);
        RecyclerView preferences = main.findViewById(R.id.rv_preference_list);
        View choice = (View) withText(preferences, avoidJam).getParent();
        assertShown(main, "preference", withText(preferences, avoidJam), main.findViewById(R.id.btn_confirm));
        assertFalse(choice.isSelected());
        StartApp.fingerTap(choice);
        idle();
        assertShown(main, "preference-chosen", withText(preferences, avoidJam));
        StartApp.fingerTap(main.findViewById(R.id.btn_confirm));
        idle();
        assertEquals("RouteListFragment", top(main).getTag());
        StartApp.fingerTap(main.findViewById(R.id.btn_route_pref));
        idle();
        preferences = main.findViewById(R.id.rv_preference_list);
        assertTrue(((View) withText(preferences, avoidJam).getParent()).isSelected());
        assertShown(main, "preference-reopened", withText(preferences, avoidJam));
        assertFalse(((View) withText(preferences, main.getString(R.string.route_favor_smart_recommend)).getParent()).isSelected());

        // The car plate, typed in settings: an incomplete one is refused, a whole one shows in
        // settings and lets avoid-limit be switched on.
        for (int i = 0; i < 10 && !"EntryFragment".equals(top(main).getTag()); i++) {
            main.onBackPressed();
            idle();
        }
        main.findViewById(R.id.iv_setting).performClick();
        idle();
        // With no plate, avoid-limit stays off when tapped.
        SwitchView avoidLimit = main.findViewById(R.id.sv_avoid_limit);
        avoidLimit.performClick();
        idle();
        assertFalse(avoidLimit.isChecked());
        main.findViewById(R.id.cl_car_plate_no_set).performClick();
        idle();
        assertTrue(top(main) instanceof EditCarPlateFragment);
        type(main, R.id.car_plate_recyclerview_province, "粤");
        type(main, R.id.car_plate_recyclerview_car_plate, "B", "1");
        View confirm = main.findViewById(R.id.btn_setting_car_plate_energy_type);
        assertShown(main, "car-plate", main.findViewById(R.id.car_plate_0), main.findViewById(R.id.car_plate_1), confirm);
        // Confirm waits for a whole plate; one with more than three letters is refused.
        assertFalse(confirm.isEnabled());
        type(main, R.id.car_plate_recyclerview_car_plate, "A", "B", "C", "D");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        idle();
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), "请输入正确的车牌号码"));
        assertTrue(top(main) instanceof EditCarPlateFragment);
        // Its third to seventh characters typed again make it 粤B12345, which is taken.
        main.findViewById(R.id.car_plate_2).performClick();
        idle();
        type(main, R.id.car_plate_recyclerview_car_plate, "1", "2", "3", "4", "5");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        idle();
        TextView plate = main.findViewById(R.id.tv_car_plate);
        assertEquals("粤B12345", plate.getText().toString());
        avoidLimit = main.findViewById(R.id.sv_avoid_limit);
        assertShown(main, "settings-plate", plate, avoidLimit);
        boolean on = avoidLimit.isChecked();
        avoidLimit.performClick();
        idle();
        assertEquals(!on, avoidLimit.isChecked());

        // Settings opened again from the home page still show it.
        for (int i = 0; i < 10 && !"EntryFragment".equals(top(main).getTag()); i++) {
            main.onBackPressed();
            idle();
        }
        main.findViewById(R.id.iv_setting).performClick();
        idle();
        assertEquals("粤B12345", ((TextView) main.findViewById(R.id.tv_car_plate)).getText().toString());

        // The commute card folded by a finger's upward drag on the home page, 回家 beside the
        // search box plans the way home.
        for (int i = 0; i < 10 && !"EntryFragment".equals(top(main).getTag()); i++) {
            main.onBackPressed();
            idle();
        }
        StartApp.fingerSwipe(main.findViewById(R.id.tv_title), 0, -200);
        StartApp.fingerTap(main.findViewById(R.id.fl_search_commute_home));
        StartApp.waitFor("the way home", () -> "RouteListFragment".equals(top(main).getTag()));
    }

    /** 收藏 opened by finger from the home page's 个人中心, once it has loaded its list. */
    static RecyclerView openFavourites(MainUIActivity main) throws InterruptedException {
        for (int i = 0; i < 10 && !"EntryFragment".equals(top(main).getTag()); i++) {
            main.onBackPressed();
            idle();
        }
        StartApp.fingerTap(main.findViewById(R.id.cl_user_info));
        StartApp.fingerTap(main.findViewById(com.tencent.naviusercenter.R.id.cl_collect));
        StartApp.waitFor("收藏 loaded", () -> "FavoritesContainerFragment".equals(top(main).getTag())
                && (((RecyclerView) main.findViewById(R.id.rv_favorite_list)).getAdapter().getItemCount() > 0
                || ((TextView) main.findViewById(R.id.tv_no_group)).getText().length() > 0));
        return main.findViewById(R.id.rv_favorite_list);
    }

    /** Whether the user's cloud store holds a favourite of this name. */
    static boolean inCloud(String userId, String name) {
        return EngineUserCenterShadows.ShadowUserAssetsService.cloudAssets(userId, "fav").toString().contains(name);
    }

    @Test
    public void signedInFavouriteDeletedStaysDeleted() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        LocationController.getInstance().setDebugStartPosition(new GeoCoordinate(114.0579, 22.5431));
        String userId = String.valueOf(UserLoginTest.signIn(main, "小周").userId);
        favour(main, "加油站", "深南加油站");
        StartApp.waitFor("the favourite synced to the cloud", () -> inCloud(userId, "深南加油站"));

        // Deleted in 收藏 by a swipe on its row and 删除.
        RecyclerView favourites = openFavourites(main);
        View row = favourites.findContainingItemView(withText(favourites, "深南加油站"));
        StartApp.fingerSwipe(row, -row.getWidth());
        StartApp.fingerTap(row.findViewById(R.id.item_delete_container));
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), "已删除"));
        assertNull(withText(favourites, "深南加油站"));

        // Leaving 收藏 syncs, after the pulls of the page's reload on the same cloud thread: the
        // cloud drops it, and 收藏 opened again (pulling again) lacks it.
        main.onBackPressed();
        StartApp.waitFor("the delete synced to the cloud", () -> !inCloud(userId, "深南加油站"));
        favourites = openFavourites(main);
        assertShown(main, "favourites-deleted-signed-in", favourites);
        assertNull(withText(favourites, "深南加油站"));
        UserLoginTest.signOut(main);
    }

    /**
     * Signed in, 收藏's 路线 whose view goes while its pull is on its way (destroy, as the page's
     * onDestroyView calls it) and comes back (resetDestroyedFlag and a load, as its onViewCreated
     * calls them) gets its routes.
     */
    @Test
    public void viewComingBackMidPullStillLoadsSavedRoutes() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        UserLoginTest.signIn(main, "小郑");
        FavoriteRouteViewModel routes = new FavoriteRouteViewModel();
        routes.loadFavoriteRoutes();
        routes.destroy();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        routes.resetDestroyedFlag();
        routes.loadFavoriteRoutes();
        StartApp.waitFor("收藏's routes", () -> routes.getRouteList().getValue().getStatus() == Resource.Status.SUCCESS);
        UserLoginTest.signOut(main);
    }

    /** An eight-character plate keeps showing its last character when an earlier one is deleted. */
    @Test
    public void typedPlateKeepsItsEighthCharacterShown() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        main.openFragment("EditCarPlateFragment", null);
        idle();
        EditCarPlateFragment editor = (EditCarPlateFragment) top(main);
        main.findViewById(R.id.car_plate_0).performClick();
        idle();
        type(main, R.id.car_plate_recyclerview_province, "粤");
        type(main, R.id.car_plate_recyclerview_car_plate, "B", "1", "2", "3", "4", "5", "6");
        TextView last = main.findViewById(R.id.car_plate_7);
        assertEquals("6", last.getText().toString());
        // The third character deleted with the keyboard's ← key.
        main.findViewById(R.id.car_plate_2).performClick();
        idle();
        RecyclerView keys = main.findViewById(R.id.car_plate_recyclerview_car_plate);
        keys.findViewHolderForAdapterPosition(String.valueOf(editor.plateKeyChars).indexOf('←')).itemView.performClick();
        idle();
        assertEquals("", ((TextView) main.findViewById(R.id.car_plate_2)).getText().toString());
        assertEquals("6", last.getText().toString());
    }
}
