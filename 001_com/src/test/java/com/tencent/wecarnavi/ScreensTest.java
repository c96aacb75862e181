/*
 * Opens each screen tag, one after another, on the main screen that StartApp.launch brings up,
 * checks it, saves a picture of the window and pops back, collecting failures instead of stopping
 * at the first one. screens() builds an ordered map from tag to the Bundle handed to openFragment.
 * For each screen, the top fragment must be of the class FragmentFactory creates for that tag, be
 * resumed and have a shown view, with one exception for an idle guidance page. After a failure,
 * the loop pops back toward EntryFragment, so the next tag still opens from the home page. All
 * tags are tried before the single final assertion.
 */
package com.tencent.wecarnavi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.tencent.navibiz.bean.ParkPrePayInfo;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.main.FragmentFactory;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.R;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.navi.guide.NaviSceneManager;

/**
 * Every screen FragmentFactory knows opens from the started main screen as the app opens it
 * (openFragment with the arguments its callers pass), resumes with its views shown and pops back
 * to the home page; each window is written to target/screens/TAG.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ScreensTest {

    @Test
    public void everyScreenOpensFromTheMainScreen() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // A picture of a place, as the POI card's rich info lists them.
        File picture = new File(main.getCacheDir(), "poi.png");
        // The picture is written before screens() reads its URI, so the image pages get a real
        // 64x48 PNG file to load.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> failed = new ArrayList<>();
        // The map is a LinkedHashMap, so screens open in the order the tag array lists them.
        for (Map.Entry<String, Bundle> screen : screens(picture).entrySet()) {
            String tag = screen.getKey();
            try {
                main.openFragment(tag, screen.getValue());
                // Moving the main looper on one second lets the fragment transaction and any
                // posted work run before the checks read the stack.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                BaseNewFragment shown = main.fragmentStackManager.getCurrentFragment();
                View view = shown.getView();
                // A throwaway instance from FragmentFactory gives the class expected for this tag.
                // It gets an empty Bundle and is never added to the screen.
                Class<?> type = FragmentFactory.createFragment(tag, new Bundle(), true, 4, 4).getClass();
                // With no route planned no guidance runs, and the guidance page keeps its panel hidden as after a stop (hideNavView).
                boolean idleGuide = tag.equals("NaviGuideFragment") && !NaviSceneManager.getInstance().isNavigatingOrCommute();
                // A failure is recorded if any check fails. For example, NaviGuideFragment with
                // nothing navigating passes with a hidden view, while any other tag whose view is
                // not shown fails.
                if (shown.getClass() != type || !shown.isResumed() || view == null || !(view.isShown() || idleGuide)) {
                    failed.add(tag + ": on top " + shown + ", view " + view);
                }
                // The settings menu and the search page's hot searches are laid out where they can be seen.
                View part = view == null ? null : view.findViewById(tag.equals("MainSettingFragment")
                        ? R.id.tv_setting_map_and_navigation : tag.equals("SearchMainFragment") ? R.id.rv_hot_search : View.NO_ID);
                // For every other tag the id is View.NO_ID, for which findViewById returns null,
                // so this size check only applies to the two pages named above.
                if (part != null && (!part.isShown() || part.getWidth() == 0 || part.getHeight() == 0)) {
                    failed.add(tag + ": not shown " + part);
                }
                // writePng draws nothing and returns false when the decor view has no size; that
                // result is not checked here.
                StartApp.writePng(main.getWindow().getDecorView(), new File("target/screens/" + tag + ".png"));
                // Popping returns to the home page, so each screen opens from the same starting
                // state.
                main.popBackView();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            } catch (Throwable e) {
                e.printStackTrace();
                failed.add(tag + ": " + e);
                // At most five pops, stopping as soon as EntryFragment is on top. A pop that
                // throws is only printed, so the cleanup itself cannot fail the test.
                for (int i = 0; i < 5 && !(main.fragmentStackManager.getCurrentFragment() instanceof EntryFragment); i++) {
                    try {
                        main.popBackView();
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    } catch (Throwable again) {
                        System.out.println("pop " + tag + ": " + again);
                    }
                }
            }
        }
        System.out.println("Failed screens: " + failed);
        // Comparing against an empty list makes the failure message name every failed tag at once.
        assertEquals(new ArrayList<String>(), failed);
    }

    /** Each FragmentFactory tag with the arguments the app's callers open it with. */
    private static Map<String, Bundle> screens(File picture) {
        Map<String, Bundle> screens = new LinkedHashMap<>();
        // Every tag starts with an empty Bundle. The lines below replace or fill in the Bundles of
        // tags whose callers pass data.
        for (String tag : new String[]{"EmptyFragment", "NewSearchSuggestionFragment", "NewFavoriteListFragment",
                "FavoriteListFragment", "FavoritesContainerFragment", "FavLabelGroupFragment", "MainSettingFragment",
                "SearchCityListFragment", "NaviGuideFragment", "LocationStatusFragment", "MultiLocationStatusFragment",
                "VoiceSettingsFragment", "FrequentFragment", "MapSelectPointFragment", "RouteDetailFragment",
                "RouteListFragment", "NewViaPointFragment", "SearchNearbyFragment", "SearchMainFragment",
                "TrafficEventDetail", "SearchResultListFragment", "HomeAndCompanyFragment", "LayerFragment",
                "SettingPreferenceNewEnergyFragment", "PoiDetailFragment", "UserFeedbackImgFragment",
                "ChargingRouteListFragment", "PrePayQRCodeFragment", "CityActivityListFragment",
                "CityActivityDetailFragment", "SearchSuggestionFragment",
                "JacocoDebugFragment", "TruckNavigationDebugFragment", "BasemapDebugFragment", "NaviDebugFragment",
                "GeneralFunctionDebugFragment", "BasicVersionInfoDebugFragment", "SatelliteDebugFragment",
                "LocationDebugFragment", "ParkDebugFragment", "PerformanceConfigDebugFragment",
                "ServiceEnvironmentDebugFragment", "PanguHtmlGuideDebugFragment", "LogDebugFragment",
                "SetCarMobileSyncDebugFragment", "NewEnergyDebugFragment", "HeterMatchDebugFragment",
                "LocatorSizeDebugFragment", "HDNaviDebugFragment",
                "UserCreateTTSQRFragment", "RaldeTroQRCodeFragment", "MoreFunctionFragment",
                "HighSpeedInfoBoardFragment", "PickCityFragment", "OfflineDataFragment", "OfflineDataManagerFragment",
                "BelmeRixDetailFragment", "PreferenceFragment", "UserFeedbackFragment", "SetStartPositionDebugFragment",
                "PreciseDestinationFragment", "ResetDestinationFragment", "LimitRuleListFragment",
                "EditCarPlateFragment", "CustomNaviSettingFragment", "CloudLogConfigFragment", "LogOptionFragment",
                "LogAppInfoFragment", "PolicyLinkFragment", "ImageCheckFragment", "ImageMoreFragment"}) {
            screens.put(tag, new Bundle());
        }
        // The route bar's shared-trip button opens the trip QR code with no arguments.
        screens.put("RaldeTroQRCodeFragment", null);
        // The park card (MainUIActivity.openPrepayFragment) passes the park's prepay info.
        ParkPrePayInfo prePay = new ParkPrePayInfo();
        prePay.setParkName("国贸商城停车场");
        prePay.setChargeInfo("首小时10元");
        prePay.setQrCodeUrl("pay://park/guomao");
        // get() relies on the tag being in the array above; a tag missing from it would give null
        // here and throw.
        screens.get("PrePayQRCodeFragment").putParcelable("key_prepay_info", prePay);
        // The POI card opens a picture of its rich info list (PoiDetailFragment.openRichInfoImage).
        ArrayList<String> pictures = new ArrayList<>();
        // The URI string of the cached PNG is the only entry, so imageIndex 0 below points at it.
        pictures.add(picture.toURI().toString());
        screens.get("ImageCheckFragment").putInt("imageIndex", 0);
        screens.get("ImageCheckFragment").putStringArrayList("richInfoPicList", pictures);
        screens.get("ImageMoreFragment").putStringArrayList("richInfoPicList", pictures);
        // The parking recommendation (RecommendParkRoutePresenter) passes the route's ends and the
        // destination with its car parks.
        CommonPoiInfo start = new CommonPoiInfo();
        start.setPoiName("我的位置");
        start.setCoordinate(new GeoCoordinate(116.397, 39.908));
        CommonPoiInfo end = new CommonPoiInfo();
        end.setPoiId("dest-1");
        end.setPoiName("国贸商城");
        end.setCoordinate(new GeoCoordinate(116.459, 39.909));
        // park becomes the only entry of endPark.subExInfos. endPark takes its uid "dest-1" and
        // its coordinate from the end node, so both describe the same destination.
        PoiParkInfoEX park = new PoiParkInfoEX();
        park.uid = "park-1";
        park.name = "国贸商城地下停车场";
        park.coordinate = new GeoCoordinate(116.460, 39.910);
        PoiParkInfoEX endPark = new PoiParkInfoEX();
        endPark.uid = "dest-1";
        endPark.name = "国贸商城";
        endPark.shortName = "国贸";
        endPark.coordinate = end.getCoordinate();
        endPark.subExInfos = new ArrayList<>();
        endPark.subExInfos.add(park);
        // The Bundle is filled in place; it is the same object that is stored in the map, so no
        // put back is needed.
        Bundle precise = screens.get("PreciseDestinationFragment");
        precise.putParcelable("startNode", start);
        precise.putParcelable("endNode", end);
        precise.putParcelableArrayList("viaPointList", new ArrayList<CommonPoiInfo>());
        precise.putParcelable("endPoiParkInfo", endPark);
        precise.putInt("selectIndex", 0);
        precise.putBoolean("isCardPopUp", true);
        precise.putString("recListTitle", endPark.shortName);
        precise.putString("from", "");
        return screens;
    }
}
