/*
 * A card that shows one search POI: name, address, distance, a favorite toggle, and an action area
 * whose text and buttons depend on a numeric layout state. showPoi stores the POI and fills in the
 * text. It reads the POI's favorite type from FavoriteManager and keeps it, plus a liked flag, as
 * two tags on likeLayout. setFavorite reads those tags to redraw the toggle and, after a tap,
 * writes the change back to FavoriteManager. The action area and button pass currentPoi to
 * PoiLayoutListener only after checkPoiValid passes. updateDistance caches the distance text in
 * distanceValue, which states 8, 9 and the default state show in setTextView.
 */
package com.tencent.wecarnavi.naviui.subview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.api.favorite.FavoritePoi;
import com.tencent.wecarnavi.navisdk.api.favorite.FavoriteManager;
import com.tencent.wecarnavi.navisdk.api.location.LocationManager;
import com.tencent.wecarnavi.navisdk.api.navi.NaviLauncher;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.utils.common.DistanceFormatter;
import com.tencent.wecarnavi.navisdk.widget.ToastHelper;
import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;

public class PoiLayout extends FrameLayout {

    public SearchPoi currentPoi;
    /**
     * Stays -1 only until initViews calls setLayoutState(0). Any value outside 1–9 is normalized
     * to 0.
     */
    private int layoutState = -1;

    TextView nameText;
    TextView addressText;
    View goNaviLayout;
    ImageView guideIcon;
    TextView distanceText;
    public View likeLayout;
    ImageView likeIcon;
    TextView likeText;
    View setLayout;
    TextView setTextView;
    Button setButton;
    ImageView markerIcon;
    public TextView numberText;
    /**
     * Stays empty until the first distance update, so states 8, 9 and 0 show blank action text
     * before then.
     */
    String distanceValue = "";

    public PoiLayoutListener listener;

    /**
     * Mirrors whether the last setVisibility call was VISIBLE; the setVisibility override keeps it
     * in sync.
     */
    public boolean shown = false;

    public PoiLayout(Context context) {
        super(context);
        initViews(context);
    }

    public PoiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * The layout is inflated into this view, and every view must be found before applyStyles and
     * the listeners use them.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(AppResources.LayoutRes.n_poiresult_viewpager_item, this);
        nameText = (TextView) this.findViewById(AppResources.IdRes.n_item_tv_name);
        addressText = (TextView) this.findViewById(AppResources.IdRes.n_item_tv_address);
        goNaviLayout = this.findViewById(AppResources.IdRes.n_go_navi_layout);
        distanceText = (TextView) this.findViewById(AppResources.IdRes.n_distance_tv);
        numberText = (TextView) this.findViewById(AppResources.IdRes.n_tv_number);
        numberText.setVisibility(View.GONE);
        likeLayout = (View) this.findViewById(AppResources.IdRes.n_layout_like);
        likeIcon = (ImageView) this.findViewById(AppResources.IdRes.n_ic_like);
        likeText = (TextView) this.findViewById(AppResources.IdRes.n_tv_like);
        setLayout = (View) this.findViewById(AppResources.IdRes.n_layout_set);
        guideIcon = (ImageView) this.findViewById(AppResources.IdRes.n_ic_guide);
        setTextView = (TextView) this.findViewById(AppResources.IdRes.n_tv_set);
        setButton = (Button) this.findViewById(AppResources.IdRes.n_btn_set_1);
        markerIcon = (ImageView) this.findViewById(AppResources.IdRes.n_iv_marker);

        applyStyles();

        // Flips the like tag and then applies it. The tag is set by showPoi, so taps before any
        // POI is shown are ignored.
        likeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeLayout != null && likeLayout.getTag(AppResources.IdRes.n_poi_bind_like) != null) {
                    boolean isLiked = (Boolean) likeLayout.getTag(AppResources.IdRes.n_poi_bind_like);
                    likeLayout.setTag(AppResources.IdRes.n_poi_bind_like, !isLiked);
                    // Persists the flipped state: setFavorite(true) updates the icon and text,
                    // then writes the change to FavoriteManager.
                    PoiLayout.this.setFavorite(true);
                }
            }
        });

        // The listener call and the team-trip launch run independently. For states 7–9,
        // NaviLauncher.launch runs even with no listener or an invalid POI.
        setLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (checkPoiValid(currentPoi)) {
                        listener.onGuideClick(currentPoi);
                    }
                }
                switch (layoutState) {
                    // 组队出行相关状态
                    case 7:
                    case 8:
                    case 9:
                        NaviLauncher.launch();
                        break;
                    default:
                        break;
                }
            }
        });

        setButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (checkPoiValid(currentPoi)) {
                        listener.onSetClick(currentPoi);
                    }
                }
            }
        });

        // Falls through to the default branch, so the card starts in state 0 with the guide icon
        // and distance shown in the action area.
        setLayoutState(0);

        // An empty click listener makes the card clickable, so taps on its blank areas are
        // consumed and do not reach views behind it.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Re-ids the navigation area; a later lookup with its old id will no longer find it.
     */
    public void setLayoutId(int layoutId) {
        if (goNaviLayout != null) {
            goNaviLayout.setId(layoutId);
        }
    }

    public int getLayoutState() {
        return layoutState;
    }

    /**
     * States 1–3 show the favorite toggle with a start, destination or waypoint label. States 4–6
     * hide the toggle and label the action as home, office or favorite. State 7 is the team-trip
     * point label. States 8–9 show setButton, the guide icon and the cached distance, and 9 also
     * shows the marker. Example: setLayoutState(12) takes the default branch and stores 0.
     */
    public void setLayoutState(int type) {
        layoutState = type;
        switch (type) {
            case 1:
                markerIcon.setVisibility(View.GONE);
                setButton.setVisibility(View.GONE);
                likeLayout.setVisibility(View.VISIBLE);
                distanceText.setVisibility(View.VISIBLE);
                setLayout.setVisibility(View.VISIBLE);
                guideIcon.setVisibility(View.GONE);
                setTextView.setText(AppResources.StringRes.n_btn_set_start);
                break;
            case 2:
                markerIcon.setVisibility(View.GONE);
                setButton.setVisibility(View.GONE);
                likeLayout.setVisibility(View.VISIBLE);
                distanceText.setVisibility(View.VISIBLE);
                setLayout.setVisibility(View.VISIBLE);
                guideIcon.setVisibility(View.GONE);
                setTextView.setText(AppResources.StringRes.n_btn_set_dest);
                break;
            case 3:
                markerIcon.setVisibility(View.GONE);
                setButton.setVisibility(View.GONE);
                likeLayout.setVisibility(View.VISIBLE);
                distanceText.setVisibility(View.VISIBLE);
                setLayout.setVisibility(View.VISIBLE);
                guideIcon.setVisibility(View.GONE);
                setTextView.setText(AppResources.StringRes.n_btn_set_pass);
                break;
            case 4:
                markerIcon.setVisibility(View.GONE);
                setButton.setVisibility(View.GONE);
                likeLayout.setVisibility(View.GONE);
                distanceText.setVisibility(View.VISIBLE);
                setLayout.setVisibility(View.VISIBLE);
                guideIcon.setVisibility(View.GONE);
                setTextView.setText(AppResources.StringRes.n_btn_set_home);
                break;
            case 5:
                markerIcon.setVisibility(View.GONE);
                setButton.setVisibility(View.GONE);
                likeLayout.setVisibility(View.GONE);
                distanceText.setVisibility(View.VISIBLE);
                setLayout.setVisibility(View.VISIBLE);
                guideIcon.setVisibility(View.GONE);
                setTextView.setText(AppResources.StringRes.n_btn_set_office);
                break;
            case 6:
                markerIcon.setVisibility(View.GONE);
                setButton.setVisibility(View.GONE);
                likeLayout.setVisibility(View.GONE);
                distanceText.setVisibility(View.VISIBLE);
                setLayout.setVisibility(View.VISIBLE);
                guideIcon.setVisibility(View.GONE);
                setTextView.setText(AppResources.StringRes.n_btn_favorite);
                break;
            case 7:
                markerIcon.setVisibility(View.GONE);
                setButton.setVisibility(View.GONE);
                likeLayout.setVisibility(View.VISIBLE);
                distanceText.setVisibility(View.VISIBLE);
                setLayout.setVisibility(View.VISIBLE);
                guideIcon.setVisibility(View.GONE);
                setTextView.setText(AppResources.StringRes.n_btn_set_teamtrip_point);
                break;
            case 8:
                markerIcon.setVisibility(View.GONE);
                setButton.setVisibility(View.VISIBLE);
                setButton.setText(AppResources.StringRes.n_btn_set_teamtrip_point);
                likeLayout.setVisibility(View.GONE);
                distanceText.setVisibility(View.GONE);
                setLayout.setVisibility(View.VISIBLE);
                guideIcon.setVisibility(View.VISIBLE);
                setTextView.setText(distanceValue);
                break;
            case 9:
                markerIcon.setVisibility(View.VISIBLE);
                setButton.setVisibility(View.VISIBLE);
                setButton.setText(AppResources.StringRes.n_btn_delete_teamtrip_point);
                likeLayout.setVisibility(View.GONE);
                distanceText.setVisibility(View.GONE);
                setLayout.setVisibility(View.VISIBLE);
                guideIcon.setVisibility(View.VISIBLE);
                setTextView.setText(distanceValue);
                break;
            default:
                markerIcon.setVisibility(View.GONE);
                setButton.setVisibility(View.GONE);
                likeLayout.setVisibility(View.VISIBLE);
                distanceText.setVisibility(View.GONE);
                setLayout.setVisibility(View.VISIBLE);
                guideIcon.setVisibility(View.VISIBLE);
                setTextView.setText(distanceValue);
                layoutState = 0;
                break;
        }
    }

    /**
     * Passing 0 makes updateDistance measure from the current location instead of using a given
     * value.
     */
    private void setDistanceText(LatLng poiCoord) {
        updateDistance(poiCoord, 0);
    }

    /**
     * A distance above 1.0 is formatted directly; anything else, e.g. 0.5, is recomputed from the
     * current location to poiCoord. States 1–7 show it in distanceText through a format string,
     * and every other state shows it as the action text.
     */
    public final void updateDistance(LatLng poiCoord, float distance) {
        String distanceTxt;
        if (distance > 1.0f) {
            distanceTxt = DistanceFormatter.format(distance);
        } else {
            distanceTxt = DistanceFormatter.formatBetween(LocationManager.getInstance().getCurrentLocation(), poiCoord);
        }
        distanceValue = distanceTxt;
        switch (layoutState) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                distanceText.setVisibility(View.VISIBLE);
                distanceText.setText(ThemeUtils.getString(AppResources.StringRes.n_poidetail_distance_constant,
                        new Object[]{distanceTxt}));
                break;
            default:
                distanceText.setVisibility(View.GONE);
                setTextView.setText(distanceValue);
                break;
        }
    }

    /**
     * Overridden so that shown updates on every visibility change, including the one made by
     * showPoi.
     */
    @Override
    public void setVisibility(int visibility) {
        this.shown = visibility == View.VISIBLE;
        super.setVisibility(visibility);
    }

    public SearchPoi getPoi() {
        return currentPoi;
    }

    /**
     * Can be called again to re-read the theme; all views must already be bound.
     */
    public final void applyStyles() {
        ThemeUtils.setBackground(goNaviLayout, AppResources.DrawableRes.n_poidetail_bg_selector);
        ThemeUtils.setTextColor(nameText, AppResources.ColorRes.n_poidetail_poi_name);
        ThemeUtils.setTextColor(addressText, AppResources.ColorRes.n_poidetail_poi_address);
        ThemeUtils.setTextColor(distanceText, AppResources.ColorRes.n_poidetail_poi_address);
        ThemeUtils.setTextColor(setTextView, AppResources.DrawableRes.n_common_text_selector);
        ThemeUtils.setBackground(setLayout, AppResources.DrawableRes.btn_guide_poi_selector);
        ThemeUtils.setBackground(likeLayout, AppResources.DrawableRes.btn_collection_poi_selector);
        ThemeUtils.setImage(guideIcon, AppResources.DrawableRes.n_common_ic_start_navi);
        ThemeUtils.setImage(markerIcon, AppResources.DrawableRes.n_ic_teamtrip_point);
        ThemeUtils.setBackground((View) setButton, AppResources.DrawableRes.btn_collection_poi_selector);
    }

    public void setPoiLayoutListener(PoiLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Only empty fields are filled, so values already on the POI are kept. The card is then
     * redrawn; nothing happens if no POI is shown.
     */
    public final void fillPoiInfo(String uid, String address) {
        if (currentPoi != null) {
            if (TextUtils.isEmpty(currentPoi.poiName)) {
                currentPoi.poiName = uid;
            }

            if (TextUtils.isEmpty(currentPoi.address)) {
                currentPoi.address = address;
            }

            showPoi(currentPoi);
        }
    }

    /**
     * A null poi is ignored and the previous POI stays shown.
     */
    public final void showPoi(SearchPoi poi) {
        if (poi != null) {
            currentPoi = poi;
            String currentPoiName = this.currentPoi.poiName;
            String currentAddress = this.currentPoi.address;
            setNameAndAddress(currentPoiName, currentAddress);
            LatLng poiCoord = this.currentPoi.coordinate;
            setDistanceText(poiCoord);

            // Both tags must be set before setFavorite runs, since it casts and unboxes them.
            int likeState = FavoriteManager.getInstance().getFavoriteType(currentPoi);

            likeLayout.setTag(AppResources.IdRes.n_poi_bind_type, likeState);
            // -1 表示未收藏
            likeLayout.setTag(AppResources.IdRes.n_poi_bind_like, likeState != -1);
            setFavorite(false);
            // The card is made visible before onPoiShown, so the listener sees it as shown.
            setVisibility(VISIBLE);
            if (listener != null) {
                listener.onPoiShown();
            }
        }
    }

    /**
     * The POI has only a name and a coordinate, so the address shows the searching placeholder,
     * and checkPoiValid rejects it until fillPoiInfo supplies an address.
     */
    public final void showCoordinatePoi(String name, LatLng coord) {
        currentPoi = new SearchPoi();
        currentPoi.poiName = name;
        currentPoi.coordinate = coord;
        showPoi(currentPoi);
    }

    /**
     * An empty name hides the address entirely and shows the searching text in its place.
     */
    public final void setNameAndAddress(String poiName, String address) {
        if (TextUtils.isEmpty(poiName)) {
            addressText.setVisibility(View.GONE);
            nameText.setText(AppResources.StringRes.adrr_searching);
        } else {
            nameText.setText(poiName);
            addressText.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(address)) {
                addressText.setText(AppResources.StringRes.adrr_detail_searching);
            } else {
                addressText.setText(address);
            }
        }
    }

    /**
     * With isDoing false, only the icon and label are refreshed from the tags. With true, the tag
     * value is also written to FavoriteManager. bindType 1 means home and 2 means office; anything
     * else is a plain favorite. Example: bindType 1 flipped to not liked shows the set-home label
     * and calls removeHome.
     */
    public void setFavorite(boolean isDoing) {
        if (currentPoi != null || !isDoing) {
            int bindType = (Integer) likeLayout.getTag(AppResources.IdRes.n_poi_bind_type);
            Boolean isLiked = (Boolean) likeLayout.getTag(AppResources.IdRes.n_poi_bind_like);
            likeIcon.setSelected(isLiked);
            if (isLiked) {
                likeText.setText(AppResources.StringRes.n_btn_unfavorite);
                if (isDoing) {
                    // Adding requires a valid POI, while the removals below run without this
                    // check.
                    if (checkPoiValid(currentPoi)) {
                        switch (bindType) {
                            case 1:
                                FavoriteManager.getInstance().setHome(currentPoi);
                                break;
                            case 2:
                                FavoriteManager.getInstance().setOffice(currentPoi);
                                break;
                            default:
                                FavoriteManager.getInstance().addFavorite(currentPoi);
                                break;
                        }
                    }
                }
            } else {
                switch (bindType) {
                    case 1:
                        likeText.setText(AppResources.StringRes.n_btn_set_home);
                        if (isDoing) {
                            FavoriteManager.getInstance().removeHome();
                        }
                        break;
                    case 2:
                        likeText.setText(AppResources.StringRes.n_btn_set_office);
                        if (isDoing) {
                            FavoriteManager.getInstance().removeOffice();
                        }
                        break;
                    default:
                        likeText.setText(AppResources.StringRes.n_btn_favorite);
                        if (isDoing) {
                            FavoritePoi tmp = FavoriteManager.getInstance().toFavoritePoi(currentPoi);
                            FavoriteManager.getInstance().removeFavorite(tmp);
                        }
                        break;
                }
            }
        }
    }

    /**
     * A valid POI needs a non-null object with a non-empty name, a coordinate and a non-empty
     * address. If any is missing, a toast is shown and false is returned.
     */
    private boolean checkPoiValid(SearchPoi poi) {
        if (poi == null) {
            ToastHelper.show(getContext(), AppResources.StringRes.n_team_trip_wait);
            return false;
        } else if (TextUtils.isEmpty(poi.poiName)
                || poi.coordinate == null
                || TextUtils.isEmpty(poi.address)) {
            ToastHelper.show(getContext(), AppResources.StringRes.n_team_trip_wait);
            return false;
        }
        return true;
    }

    /**
     * onSetClick and onGuideClick only get POIs that passed checkPoiValid.
     */
    public interface PoiLayoutListener {
        void onPoiShown();

        void onSetClick(SearchPoi poi);

        void onGuideClick(SearchPoi poi);
    }
}
