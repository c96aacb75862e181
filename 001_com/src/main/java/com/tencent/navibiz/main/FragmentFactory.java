/*
 * Maps a string tag to a new navibiz fragment by trying three switch tables in turn: the main
 * screens, then the debug screens, then a remaining set. It returns null when no table knows the
 * tag. createFragment is the entry point and calls the other two only after its own switch yields
 * null. Each call builds a fresh instance, and nothing is cached. Besides choosing the class,
 * createFragment writes a few flags and column counts into the caller's Bundle for some tags, and
 * createFallbackFragment reads the "from" value for the policy link screen.
 */
package com.tencent.navibiz.main;

import android.os.Bundle;

import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.base.EmptyFragment;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.belmerix.detail.BelmeRixDetailFragment;
import com.tencent.navibiz.favorite.FavLabelGroupFragment;
import com.tencent.navibiz.favorite.FavoriteListFragment;
import com.tencent.navibiz.favorite.FavoritesContainerFragment;
import com.tencent.navibiz.favorite.NewFavoriteListFragment;
import com.tencent.navibiz.frequentpoi.FrequentFragment;
import com.tencent.navibiz.layer.LayerFragment;
import com.tencent.navibiz.limit.rulelist.LimitRuleListFragment;
import com.tencent.navibiz.log.baseinfo.LogAppInfoFragment;
import com.tencent.navibiz.log.option.LogOptionFragment;
import com.tencent.navibiz.main.locationstatus.LocationStatusFragment;
import com.tencent.navibiz.main.locationstatus.MultiLocationStatusFragment;
import com.tencent.navibiz.main.policy.PolicyLinkFragment;
import com.tencent.navibiz.map.trafficevent.TrafficEventFragment;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.navi.highway.HighSpeedInfoBoardFragment;
import com.tencent.navibiz.newenergy.routelist.ChargingRouteListFragment;
import com.tencent.navibiz.park.prepay.view.PrePayQRCodeFragment;
import com.tencent.navibiz.poidetail.ImageCheckFragment;
import com.tencent.navibiz.poidetail.ImageMoreFragment;
import com.tencent.navibiz.poidetail.PoiDetailFragment;
import com.tencent.navibiz.precise.PreciseDestinationFragment;
import com.tencent.navibiz.precise.reset.ResetDestinationFragment;
import com.tencent.navibiz.preference.PreferenceFragment;
import com.tencent.navibiz.route.routedetail.RouteDetailFragment;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.route.raldetro.RaldeTroQRCodeFragment;
import com.tencent.navibiz.route.viapoint.NewViaPointFragment;
import com.tencent.navibiz.search.cityactivity.CityActivityDetailFragment;
import com.tencent.navibiz.search.cityactivity.CityActivityListFragment;
import com.tencent.navibiz.search.citylist.SearchCityListFragment;
import com.tencent.navibiz.search.homeandcompany.HomeAndCompanyFragment;
import com.tencent.navibiz.search.main.SearchMainFragment;
import com.tencent.navibiz.search.morefunction.MoreFunctionFragment;
import com.tencent.navibiz.search.nearby.SearchNearbyFragment;
import com.tencent.navibiz.search.pickcity.PickCityFragment;
import com.tencent.navibiz.search.resultlist.SearchResultListFragment;
import com.tencent.navibiz.search.suggestion.NewSearchSuggestionFragment;
import com.tencent.navibiz.search.suggestion.SearchSuggestionFragment;
import com.tencent.navibiz.selectpoint.MapSelectPointFragment;
import com.tencent.navibiz.setting.carplate.EditCarPlateFragment;
import com.tencent.navibiz.setting.debug.basemap.BaseMapDebugFragment;
import com.tencent.navibiz.setting.debug.generalfunction.GeneralFunctionDebugFragment;
import com.tencent.navibiz.setting.debug.hdnavi.HDNaviDebugFragment;
import com.tencent.navibiz.setting.debug.hetermatch.HeterMatchDebugFragment;
import com.tencent.navibiz.setting.debug.jacoco.JacocoDebugFragment;
import com.tencent.navibiz.setting.debug.location.LocationDebugFragment;
import com.tencent.navibiz.setting.debug.log.CloudLogConfigFragment;
import com.tencent.navibiz.setting.debug.log.LogDebugFragment;
import com.tencent.navibiz.setting.debug.mobilesync.MobileZenmeVioScanCodeFragment;
import com.tencent.navibiz.setting.debug.navi.NaviDebugFragment;
import com.tencent.navibiz.setting.debug.newengergy.NewEnergyDebugFragment;
import com.tencent.navibiz.setting.debug.panguguide.PanguHtmlGuideDebugFragment;
import com.tencent.navibiz.setting.debug.park.ParkDebugFragment;
import com.tencent.navibiz.setting.debug.performance.PerformanceConfigDebugFragment;
import com.tencent.navibiz.setting.debug.serviceenv.ServiceEnvDebugFragment;
import com.tencent.navibiz.setting.debug.startposition.SetStartPositionDebugFragment;
import com.tencent.navibiz.setting.debug.truck.TruckNavigationDebugFragment;
import com.tencent.navibiz.setting.debug.versioninfo.BasicVersionInfoDebugFragment;
import com.tencent.navibiz.setting.feedback.UserFeedbackFragment;
import com.tencent.navibiz.setting.fragment.MainSettingFragment;
import com.tencent.navibiz.setting.locator.LocatorSizeDebugFragment;
import com.tencent.navibiz.setting.mapnavi.custom.CustomNaviSettingFragment;
import com.tencent.navibiz.setting.newenergy.SettingPreferenceNewEnergyFragment;
import com.tencent.navibiz.setting.offlinedata.OfflineDataFragment;
import com.tencent.navibiz.setting.offlinedata.downloadmanager.OfflineDataManagerFragment;
import com.tencent.navibiz.setting.satellite.SatelliteDebugFragment;
import com.tencent.navibiz.setting.tts.UserCreateTTSQRCodeFragment;
import com.tencent.navibiz.userfeedback.UserFeedbackImgFragment;
import com.tencent.navibiz.voice.VoiceSettingsFragment;

/**
 * Creates navibiz fragments from their tags.
 */
public final class FragmentFactory {

    /**
     * Returns a fresh fragment for fragmentTag, or null if none of the three switches matches it.
     * The three extra parameters are used only for the entry and main setting tags, where they are
     * copied into args; every other tag ignores them. fragmentTag must not be null, since a Java
     * switch on a null String throws NullPointerException. Example:
     * createFragment("MainSettingFragment", b, true, 4, 2) leaves b holding voiceNumColumns 4,
     * anchorNumColumns 2 and sotaUpdateEnable true, and returns a new MainSettingFragment.
     */
    public static BaseNavibizFragment createFragment(String fragmentTag,
                                                     Bundle args,
                                                     boolean sotaUpdateEnable,
                                                     int voiceNumColumns,
                                                     int anchorNumColumns) {
        // The default branch leaves this null so the two follow-up lookups below can tell that the
        // tag was not matched.
        BaseNavibizFragment fragment;
        // Tags are compared exactly and case-sensitively with String.equals, and some keys differ
        // from their class names, so callers must pass these literal strings rather than a class's
        // simple name.
        switch (fragmentTag) {
            case "EmptyFragment":
                fragment = new EmptyFragment();
                break;
            case "EntryFragment":
                fragment = new EntryFragment();
                // Writes into the caller's bundle rather than a copy. The factory does not call
                // setArguments, so these values reach the fragment only through what the caller
                // later does with args. For this tag args must be non-null.
                args.putBoolean("sotaUpdateEnable", sotaUpdateEnable);
                break;
            case "NewSearchSuggestionFragment":
                fragment = new NewSearchSuggestionFragment();
                break;
            case "NewFavoriteListFragment":
                fragment = new NewFavoriteListFragment();
                break;
            case "FavoriteListFragment":
                fragment = new FavoriteListFragment();
                break;
            case "FavoritesContainerFragment":
                fragment = new FavoritesContainerFragment();
                break;
            case "FavLabelGroupFragment":
                fragment = new FavLabelGroupFragment();
                break;
            case "MainSettingFragment":
                fragment = new MainSettingFragment();
                // Column counts are stored unchanged with no range check, so zero or negative
                // values pass through as given.
                args.putInt("voiceNumColumns", voiceNumColumns);
                args.putInt("anchorNumColumns", anchorNumColumns);
                args.putBoolean("sotaUpdateEnable", sotaUpdateEnable);
                break;
            case "SearchCityListFragment":
                fragment = new SearchCityListFragment();
                break;
            case "NaviGuideFragment":
                fragment = new NaviGuideFragment();
                // Always false for this tag; putBoolean replaces any isArNavi value the caller had
                // already placed in args.
                args.putBoolean("isArNavi", false);
                break;
            case "LocationStatusFragment":
                fragment = new LocationStatusFragment();
                break;
            case "MultiLocationStatusFragment":
                fragment = new MultiLocationStatusFragment();
                break;
            case "VoiceSettingsFragment":
                fragment = new VoiceSettingsFragment();
                break;
            case "FrequentFragment":
                fragment = new FrequentFragment();
                break;
            case "MapSelectPointFragment":
                fragment = new MapSelectPointFragment();
                break;
            case "RouteDetailFragment":
                fragment = new RouteDetailFragment();
                break;
            case "RouteListFragment":
                fragment = new RouteListFragment();
                break;
            case "NewViaPointFragment":
                fragment = new NewViaPointFragment();
                break;
            case "SearchNearbyFragment":
                fragment = new SearchNearbyFragment();
                break;
            case "SearchMainFragment":
                fragment = new SearchMainFragment();
                break;
            // The key here is "TrafficEventDetail", not the class name TrafficEventFragment; a
            // caller using the class name falls through all three switches and gets null.
            case "TrafficEventDetail":
                fragment = new TrafficEventFragment();
                break;
            case "SearchResultListFragment":
                fragment = new SearchResultListFragment();
                break;
            case "HomeAndCompanyFragment":
                fragment = new HomeAndCompanyFragment();
                break;
            case "LayerFragment":
                fragment = new LayerFragment();
                break;
            case "SettingPreferenceNewEnergyFragment":
                fragment = new SettingPreferenceNewEnergyFragment();
                break;
            case "PoiDetailFragment":
                fragment = new PoiDetailFragment();
                break;
            case "UserFeedbackImgFragment":
                fragment = new UserFeedbackImgFragment();
                break;
            case "ChargingRouteListFragment":
                fragment = new ChargingRouteListFragment();
                break;
            case "PrePayQRCodeFragment":
                fragment = new PrePayQRCodeFragment();
                break;
            case "CityActivityListFragment":
                fragment = new CityActivityListFragment();
                break;
            case "CityActivityDetailFragment":
                fragment = new CityActivityDetailFragment();
                break;
            case "SearchSuggestionFragment":
                fragment = new SearchSuggestionFragment();
                break;
            default:
                // Null here is a signal, not a result: control continues to the debug table.
                fragment = null;
        }

        // The second lookup runs only when the main table missed. The tag sets of the three tables
        // do not overlap, so the order changes no result now, but if a tag were added to two
        // tables the earlier one would win.
        if (fragment == null) {
            fragment = FragmentFactory.createDebugFragment(fragmentTag);
        }

        // Receives args because the policy link branch reads from it; the debug table needs no
        // arguments.
        if (fragment == null) {
            fragment = FragmentFactory.createFallbackFragment(fragmentTag, args);
        }
        // May still be null when no table knows the tag, so callers must handle a null return.
        return fragment;
    }

    /**
     * Creates debug and diagnostic screens, none of which take arguments, and returns null for any
     * other tag. It is public, so it can also be called directly to skip the main table.
     */
    public static BaseNavibizFragment createDebugFragment(String fragmentTag) {
        switch (fragmentTag) {
            case "JacocoDebugFragment":
                return new JacocoDebugFragment();
            case "TruckNavigationDebugFragment":
                return new TruckNavigationDebugFragment();
            // The key spells "Basemap" with a lower-case m while the class is
            // BaseMapDebugFragment; matching is case-sensitive, so "BaseMapDebugFragment" returns
            // null.
            case "BasemapDebugFragment":
                return new BaseMapDebugFragment();
            case "NaviDebugFragment":
                return new NaviDebugFragment();
            case "GeneralFunctionDebugFragment":
                return new GeneralFunctionDebugFragment();
            case "BasicVersionInfoDebugFragment":
                return new BasicVersionInfoDebugFragment();
            case "SatelliteDebugFragment":
                return new SatelliteDebugFragment();
            case "LocationDebugFragment":
                return new LocationDebugFragment();
            case "ParkDebugFragment":
                return new ParkDebugFragment();
            case "PerformanceConfigDebugFragment":
                return new PerformanceConfigDebugFragment();
            // Key and class name differ here too: "ServiceEnvironmentDebugFragment" builds
            // ServiceEnvDebugFragment.
            case "ServiceEnvironmentDebugFragment":
                return new ServiceEnvDebugFragment();
            case "PanguHtmlGuideDebugFragment":
                return new PanguHtmlGuideDebugFragment();
            case "LogDebugFragment":
                return new LogDebugFragment();
            // The key "SetCarMobileSyncDebugFragment" builds MobileZenmeVioScanCodeFragment; the
            // class name itself is not a recognised key.
            case "SetCarMobileSyncDebugFragment":
                return new MobileZenmeVioScanCodeFragment();
            case "NewEnergyDebugFragment":
                return new NewEnergyDebugFragment();
            case "HeterMatchDebugFragment":
                return new HeterMatchDebugFragment();
            case "LocatorSizeDebugFragment":
                return new LocatorSizeDebugFragment();
            case "HDNaviDebugFragment":
                return new HDNaviDebugFragment();
            default:
                return null;
        }
    }

    /**
     * Last lookup in the chain. args may be null here, and only the policy link tag reads it.
     * Returns null for any unknown tag, which createFragment passes straight back to its caller.
     */
    public static BaseNavibizFragment createFallbackFragment(String fragmentTag, Bundle args) {
        switch (fragmentTag) {
            // The key leaves out the word Code that appears in the class name
            // UserCreateTTSQRCodeFragment.
            case "UserCreateTTSQRFragment":
                return new UserCreateTTSQRCodeFragment();
            case "RaldeTroQRCodeFragment":
                return new RaldeTroQRCodeFragment();
            case "MoreFunctionFragment":
                return new MoreFunctionFragment();
            case "HighSpeedInfoBoardFragment":
                return new HighSpeedInfoBoardFragment();
            case "PickCityFragment":
                return new PickCityFragment();
            case "OfflineDataFragment":
                return new OfflineDataFragment();
            case "OfflineDataManagerFragment":
                return new OfflineDataManagerFragment();
            case "BelmeRixDetailFragment":
                return new BelmeRixDetailFragment();
            case "PreferenceFragment":
                return new PreferenceFragment();
            case "UserFeedbackFragment":
                return new UserFeedbackFragment();
            // This debug screen sits in this table, not in createDebugFragment, so
            // createDebugFragment alone returns null for it.
            case "SetStartPositionDebugFragment":
                return new SetStartPositionDebugFragment();
            case "PreciseDestinationFragment":
                return new PreciseDestinationFragment();
            case "ResetDestinationFragment":
                return new ResetDestinationFragment();
            case "LimitRuleListFragment":
                return new LimitRuleListFragment();
            case "EditCarPlateFragment":
                return new EditCarPlateFragment();
            case "CustomNaviSettingFragment":
                return new CustomNaviSettingFragment();
            case "CloudLogConfigFragment":
                return new CloudLogConfigFragment();
            case "LogOptionFragment":
                return new LogOptionFragment();
            case "LogAppInfoFragment":
                return new LogAppInfoFragment();
            case "PolicyLinkFragment":
                // The null check lets a null bundle through for this tag. When the key is present,
                // getString returns its String value, or null if the stored value is null or of
                // another type, and that value is passed to the constructor as is. Example: a
                // bundle with from set to "settings" yields new PolicyLinkFragment("settings").
                if (args != null && args.containsKey("from")) {
                    return new PolicyLinkFragment(args.getString("from"));
                }
                // Without args or without a from key, the no-argument constructor is used.
                return new PolicyLinkFragment();
            case "ImageCheckFragment":
                return new ImageCheckFragment();
            case "ImageMoreFragment":
                return new ImageMoreFragment();
            default:
                return null;
        }
    }
}
