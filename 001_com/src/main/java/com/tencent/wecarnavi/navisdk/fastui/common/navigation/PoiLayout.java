/*
 * Shows a card for one point of interest: name, address, an optional list number, distance, a
 * favourite toggle, a main action button and a team-trip button. layoutState holds one of the
 * TYPE_ constants, is set by setLayoutState, and decides which parts are visible and what the
 * action button says. updateDistance also reads layoutState, to put the distance either in
 * distanceView or on the action button. The bind methods store the poi, fill in the texts and
 * distance, record the favourite type and flag as two view tags on likeLayout, and show the card.
 * setFavorite reads those tags, so a bind or refreshFavorite must run before it. Click handlers
 * pass the poi to PoiLayoutListener only after checkPoiValid accepts it.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.favorite.FavoritePoi;
import com.tencent.wecarnavi.navisdk.api.teamtrip.TeamTripManager;
import com.tencent.wecarnavi.navisdk.api.location.LocationManager2;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.utils.common.DistanceFormatter;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;

public class PoiLayout extends FrameLayout {
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_START_NAVI = 1;
    private static final int TYPE_SET_DESTINATION = 2;
    private static final int TYPE_PASS_POINTS = 3;
    private static final int TYPE_EDIT_HOME = 4;
    private static final int TYPE_EDIT_OFFICE = 5;
    private static final int TYPE_EDIT_FAVORITE = 6;
    private static final int TYPE_TEAMTRIP_WALK = 7;
    private static final int TYPE_TEAMTRIP_WALK_POINT = 8;
    private static final int TYPE_TEAMTRIP_WALK_DELETE_POINT = 9;

    /**
     * Holds -1 only until the constructor calls setLayoutState(TYPE_DEFAULT). After that it is
     * always one of the constants 0–9, because unknown values are stored as TYPE_DEFAULT.
     */
    private int layoutState = -1;
    /**
     * The last formatted distance, used as the action button label in states 0, 8 and 9. It stays
     * empty until a poi is bound.
     */
    String distanceStr = "";
    /**
     * Kept in step by the setVisibility override, so show, hide and direct calls all update it.
     */
    boolean visibleFlag = false;
    /**
     * The bound point of interest. It is null until bindPoi, bindNameLocation or bindSearchResult
     * runs.
     */
    SearchPoi poi;
    PoiLayoutListener listener;

    TextView nameView;
    TextView addressView;
    TextView numberView;

    View goNaviLayout;
    // like
    View likeLayout;
    TextView likeText;
    ImageView likeIcon;

    // set
    View setLayout;
    TextView setText;
    ImageView setIcon;

    // team walk
    View teamLayout;
    TextView teamText;
    ImageView teamIcon;
    ImageView teamtripMarker;

    TextView distanceView;

    public PoiLayout(Context context) {
        super(context);
        initViews(context);
    }

    public PoiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this view as root attaches the layout's children directly to the card,
        // which is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.sdk_poi_layout, this);
        nameView = (TextView) findViewById(ResourceIds.IdRes.sdk_item_tv_name);
        addressView = (TextView) findViewById(ResourceIds.IdRes.sdk_item_tv_address);
        goNaviLayout = findViewById(ResourceIds.IdRes.sdk_go_navi_layout);
        distanceView = (TextView) findViewById(ResourceIds.IdRes.sdk_distance_tv);
        numberView = (TextView)findViewById(ResourceIds.IdRes.sdk_tv_number);
        // The list number stays hidden unless bindSearchResult asks for it.
        numberView.setVisibility(View.GONE);

        likeLayout = findViewById(ResourceIds.IdRes.sdk_layout_like);
        likeIcon = (ImageView) findViewById(ResourceIds.IdRes.sdk_ic_like);
        likeText = (TextView) findViewById(ResourceIds.IdRes.sdk_tv_like);

        setLayout = findViewById(ResourceIds.IdRes.sdk_layout_set);
        setIcon = (ImageView) findViewById(ResourceIds.IdRes.sdk_ic_guide);
        setText = (TextView) findViewById(ResourceIds.IdRes.sdk_tv_set);
        
        teamLayout = findViewById(ResourceIds.IdRes.sdk_layout_set_1);
        teamIcon = (ImageView) findViewById(ResourceIds.IdRes.sdk_ic_guide_1);
        teamText = (TextView) findViewById(ResourceIds.IdRes.sdk_tv_set_1);
        teamtripMarker = (ImageView) findViewById(ResourceIds.IdRes.sdk_iv_marker);

        // layoutState is still -1 here, so applyTheme gives setIcon the set-start selector. The
        // setLayoutState(TYPE_DEFAULT) call below then replaces it with the start-navi selector.
        applyTheme();

        likeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setFavorite(true) acts on the cached favorite flag first: a true flag removes, a
                // false one adds or edits. The flag is then flipped and the icon and label refreshed.
                if (likeLayout != null && checkPoiValid(poi)) {
                    // tag MAX_VALUE - 1 holds whether the poi is a favorite
                    boolean selected = (Boolean) likeLayout.getTag(Integer.MAX_VALUE - 1);
                    setFavorite(true);
                    // Only the flag tag is flipped; the type tag keeps its old value. For example,
                    // after a home entry (type 1) is removed, setFavorite(false) labels the button
                    // sdk_btn_set_home until a bind or refreshFavorite reads the type again.
                    likeLayout.setTag(Integer.MAX_VALUE - 1, !selected);
                    setFavorite(false);
                }
            }
        });

        setLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called only for a valid poi. In the three team-walk states,
                // TeamTripManager.onSetClick runs as well, even when the check failed or no
                // listener is set.
                if (listener != null && checkPoiValid(poi)) {
                    listener.onSetClick(poi);
                }

                switch (layoutState) {
                case TYPE_TEAMTRIP_WALK:
                case TYPE_TEAMTRIP_WALK_POINT:
                case TYPE_TEAMTRIP_WALK_DELETE_POINT:
                    TeamTripManager.onSetClick();
                    break;
                }

            }
        });
        
        teamLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The team button only forwards to the listener. setLayoutState makes it visible
                // only in states 8 and 9.
                if (listener != null && checkPoiValid(poi)) {
                    listener.onSwitchClick(poi);
                }
            }
        });

        // Sets every part to its default arrangement and replaces the -1 start value of
        // layoutState.
        setLayoutState(TYPE_DEFAULT);

        // The empty listener makes the card clickable, so touches on it are consumed instead of
        // reaching views underneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void setLayoutId(int id) {
        // The id goes to the inner go-navi panel, not to this card.
        if (goNaviLayout != null) {
            goNaviLayout.setId(id);
        }
    }

    public int getLayoutState() {
        return layoutState;
    }

    /**
     * Each case sets the visibility of all six parts: marker, team button, favourite, distance,
     * action button and action icon. No part keeps a setting from an earlier state. States 1–7
     * label the action button with a fixed string; states 0, 8 and 9 label it with distanceStr.
     */
    public void setLayoutState(int layoutstate) {
        layoutState = layoutstate;
        switch (layoutstate) {
        case TYPE_START_NAVI:

            teamtripMarker.setVisibility(View.GONE);
            
            teamLayout.setVisibility(View.GONE);
            
            //去这
            likeLayout.setVisibility(View.VISIBLE);
            distanceView.setVisibility(View.VISIBLE);
            setLayout.setVisibility(View.VISIBLE);
            ViewUtils.setImageRes(setIcon, ResourceIds.DrawableRes.sdk_ic_set_start_selector);
            setText.setText(ResourceIds.StringRes.sdk_btn_set_start);
            break;

        case TYPE_SET_DESTINATION:
            
            teamtripMarker.setVisibility(View.GONE);
            
            teamLayout.setVisibility(View.GONE);
            
            //目的地
            likeLayout.setVisibility(View.VISIBLE);
            distanceView.setVisibility(View.VISIBLE);
            setLayout.setVisibility(View.VISIBLE);
            ViewUtils.setImageRes(setIcon, ResourceIds.DrawableRes.sdk_ic_set_start_selector);
            setText.setText(ResourceIds.StringRes.sdk_btn_set_dest);
            break;

        case TYPE_PASS_POINTS:
            
            teamtripMarker.setVisibility(View.GONE);
            
            teamLayout.setVisibility(View.GONE);
            
            //途径点
            likeLayout.setVisibility(View.VISIBLE);
            distanceView.setVisibility(View.VISIBLE);
            setLayout.setVisibility(View.VISIBLE);
            ViewUtils.setImageRes(setIcon, ResourceIds.DrawableRes.sdk_ic_set_start_selector);
            setText.setText(ResourceIds.StringRes.sdk_btn_set_pass);
            break;

        case TYPE_EDIT_HOME:
            
            teamtripMarker.setVisibility(View.GONE);
            
            teamLayout.setVisibility(View.GONE);
            
            //编辑家
            likeLayout.setVisibility(View.GONE);
            distanceView.setVisibility(View.VISIBLE);
            setLayout.setVisibility(View.VISIBLE);
            ViewUtils.setImageRes(setIcon, ResourceIds.DrawableRes.sdk_ic_set_start_selector);
            setText.setText(ResourceIds.StringRes.sdk_btn_set_home);
            break;

        case TYPE_EDIT_OFFICE:
            
            teamtripMarker.setVisibility(View.GONE);
            
            teamLayout.setVisibility(View.GONE);
            
            //编辑公司
            likeLayout.setVisibility(View.GONE);
            distanceView.setVisibility(View.VISIBLE);
            setLayout.setVisibility(View.VISIBLE);
            ViewUtils.setImageRes(setIcon, ResourceIds.DrawableRes.sdk_ic_set_start_selector);
            setText.setText(ResourceIds.StringRes.sdk_btn_set_office);
            break;

        case TYPE_EDIT_FAVORITE:

            teamtripMarker.setVisibility(View.GONE);
            
            teamLayout.setVisibility(View.GONE);
            
            //编辑收藏夹
            likeLayout.setVisibility(View.GONE);
            distanceView.setVisibility(View.VISIBLE);
            setLayout.setVisibility(View.VISIBLE);
            ViewUtils.setImageRes(setIcon, ResourceIds.DrawableRes.sdk_ic_set_start_selector);
            setText.setText(ResourceIds.StringRes.sdk_btn_set_favorite);
            break;

        case TYPE_TEAMTRIP_WALK:
            

            teamtripMarker.setVisibility(View.GONE);
            
            teamLayout.setVisibility(View.GONE);
            
            //多人同游 （走路设目的地）
            likeLayout.setVisibility(View.VISIBLE);
            distanceView.setVisibility(View.VISIBLE);
            setLayout.setVisibility(View.VISIBLE);
            ViewUtils.setImageRes(setIcon, ResourceIds.DrawableRes.sdk_ic_set_start_selector);
            setText.setText(ResourceIds.StringRes.sdk_btn_set_teamtrip_point);
            break;
            
        case TYPE_TEAMTRIP_WALK_POINT:
            
            teamtripMarker.setVisibility(View.GONE);
            
            teamLayout.setVisibility(View.VISIBLE);
            // Only the team button's text changes here; its icon is set in applyTheme.
            teamText.setText(ResourceIds.StringRes.sdk_btn_set_teamtrip_point);
            
            likeLayout.setVisibility(View.GONE);
            distanceView.setVisibility(View.GONE);
            setLayout.setVisibility(View.VISIBLE);
            ViewUtils.setImageRes(setIcon, ResourceIds.DrawableRes.sdk_ic_start_navi_selector);
            // distanceView is hidden in this state, so the distance appears as the action button's
            // label.
            setText.setText(distanceStr);
            break;
            
        case TYPE_TEAMTRIP_WALK_DELETE_POINT:
            
            // The team-trip marker is shown only in the delete-point state.
            teamtripMarker.setVisibility(View.VISIBLE);
            
            teamLayout.setVisibility(View.VISIBLE);
            teamText.setText(ResourceIds.StringRes.sdk_btn_delete_teamtrip_point);
            
            likeLayout.setVisibility(View.GONE);
            distanceView.setVisibility(View.GONE);
            setLayout.setVisibility(View.VISIBLE);
            ViewUtils.setImageRes(setIcon, ResourceIds.DrawableRes.sdk_ic_start_navi_selector);
            setText.setText(distanceStr);
            break;

        case TYPE_DEFAULT:
        default:

            teamtripMarker.setVisibility(View.GONE);
            
            teamLayout.setVisibility(View.GONE);
            
            likeLayout.setVisibility(View.VISIBLE);
            distanceView.setVisibility(View.GONE);
            setLayout.setVisibility(View.VISIBLE);
            ViewUtils.setImageRes(setIcon, ResourceIds.DrawableRes.sdk_ic_start_navi_selector);
            setText.setText(distanceStr);
            // An unknown value such as 12 lands here and is stored as TYPE_DEFAULT.
            layoutState = TYPE_DEFAULT;
            break;
        }
    }

    private void setDistanceText(LatLng location) {
        // A distance of 0.0 is never above 1.0, so this path always measures from the current
        // location.
        updateDistance(location, 0.0f);
    }

    /**
     * A given distance above 1.0 is formatted directly. Otherwise the distance is measured from
     * LocationManager2's current location to location. For example, a search result with a
     * distance to centre of 0.5 falls back to that measurement.
     */
    private void updateDistance(LatLng location, float distance) {
        String distanceStr = null;
        if (distance > 1.0f) {
            distanceStr = DistanceFormatter.formatDistance(distance);
        } else {
            distanceStr = DistanceFormatter.formatDistanceTo(LocationManager2.getInstance().getCurrentLocation(), location);
        }
        // The local variable shadows the field, so the result is copied into the field here for
        // later setLayoutState calls.
        this.distanceStr = distanceStr;
        // States 1–7 show the distance in distanceView through the sdk_poidetail_distance_constant
        // format. States 0, 8 and 9 hide distanceView and put the bare distance on the action
        // button.
        switch (layoutState) {
        case TYPE_START_NAVI:
        case TYPE_SET_DESTINATION:
        case TYPE_PASS_POINTS:
        case TYPE_EDIT_HOME:
        case TYPE_EDIT_OFFICE:
        case TYPE_EDIT_FAVORITE:
        case TYPE_TEAMTRIP_WALK:
            distanceView.setVisibility(View.VISIBLE);
            distanceView.setText(ViewUtils.getString(ResourceIds.StringRes.sdk_poidetail_distance_constant, distanceStr));
            break;
        default:
            distanceView.setVisibility(View.GONE);
            setText.setText(distanceStr);
            break;
        }
    }

    public boolean isPoiVisible() {
        return visibleFlag;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        // The flag is true only for VISIBLE; INVISIBLE and GONE both make it false.
        visibleFlag = (visibility == View.VISIBLE);
        super.setVisibility(visibility);
    }

    public SearchPoi getPoi() {
        return poi;
    }

    public void refreshFavorite() {
        if (poi != null && likeLayout != null) {
            // The type is read again so both tags match the manager's current answer.
            // setFavorite(false) then only redraws the icon and label.
            int favoriteType = NaviSdk.getFavoriteManager().getFavoriteType(poi);
            likeLayout.setTag(Integer.MAX_VALUE - 1, favoriteType != -1);
            // tag MAX_VALUE - 2 holds the favorite type, -1 when not a favorite
            likeLayout.setTag(Integer.MAX_VALUE - 2, favoriteType);
            setFavorite(false);
        }
    }

    public void applyTheme() {
        ViewUtils.setBackgroundRes(goNaviLayout, ResourceIds.DrawableRes.sdk_panel_bg);
        ViewUtils.setTextColorRes(nameView, ResourceIds.ColorRes.sdk_poidetail_poi_name);
        ViewUtils.setTextColorRes(numberView, ResourceIds.ColorRes.sdk_poidetail_poi_name);
        ViewUtils.setTextColorRes(addressView, ResourceIds.ColorRes.sdk_poidetail_poi_address);
        ViewUtils.setTextColorRes(distanceView, ResourceIds.ColorRes.sdk_poidetail_poi_address);
        ViewUtils.setTextColorRes(likeText, ResourceIds.ColorRes.sdk_poidetail_poi_address);
        ViewUtils.setTextColorRes(setText, ResourceIds.ColorRes.sdk_poidetail_detail_text_color);
        // These three states are exactly the ones where setLayoutState uses the start-navi icon,
        // so a theme change keeps the icon the current state chose.
        if (layoutState == PoiLayout.TYPE_DEFAULT || 
        		layoutState ==  PoiLayout.TYPE_TEAMTRIP_WALK_DELETE_POINT ||
        		layoutState ==  PoiLayout.TYPE_TEAMTRIP_WALK_POINT ) {
            ViewUtils.setImageRes(setIcon, ResourceIds.DrawableRes.sdk_ic_start_navi_selector);
        } else {
            ViewUtils.setImageRes(setIcon, ResourceIds.DrawableRes.sdk_ic_set_start_selector);
        }
        ViewUtils.setImageRes(likeIcon, ResourceIds.DrawableRes.sdk_ic_collection_selector);
        
        // 多人同游点标识
        ViewUtils.setImageRes(teamtripMarker, ResourceIds.DrawableRes.sdk_ic_teamtrip_point);
        ViewUtils.setImageRes(teamIcon, ResourceIds.DrawableRes.sdk_ic_set_teamtrip_selector);
        ViewUtils.setTextColorRes(teamText, ResourceIds.ColorRes.sdk_poidetail_detail_text_color);
    }

    public void setPoiLayoutListener(PoiLayoutListener l) {
        listener = l;
    }

    public void setPoi(SearchPoi poi) {
        // Returns with no change if nothing has been bound yet or the argument is null, so this
        // only updates an existing poi.
        if (this.poi == null || poi == null) {
            return;
        }
        SearchPoi newPoi = new SearchPoi();
        newPoi.copy(poi);
        // A non-empty previously bound name wins over the incoming one. For example, a poi from
        // bindNameLocation with name X keeps X when later data brings the address and coordinate.
        if (!TextUtils.isEmpty(this.poi.getName())) {
            newPoi.setName(this.poi.getName());
        }
        this.poi = newPoi;
        bindPoi(this.poi);
    }

    public void bindPoi(SearchPoi poi) {
        // A null poi is ignored, leaving the card's content and visibility as they were.
        if (poi != null) {
            this.poi = poi;
            updateNameAddress(this.poi.getName(), this.poi.getAddress());
            // Goes through setDistanceText, so the distance is always measured from the current
            // location, unlike bindSearchResult.
            setDistanceText(this.poi.getViewCoordinate());
            int favoriteType = NaviSdk.getFavoriteManager().getFavoriteType(this.poi);
            // Both tags are written before setFavorite(false), which unboxes them.
            likeLayout.setTag(Integer.MAX_VALUE - 2, favoriteType);
            likeLayout.setTag(Integer.MAX_VALUE - 1, favoriteType != -1);
            setFavorite(false);
            // Makes the card visible and sets visibleFlag before the listener hears about the new
            // poi.
            show();
            if (listener != null) {
                listener.onPoiBound(this.poi);
            }
        }
    }

    public void bindNameLocation(String name, LatLng location) {
        // Only a name and a coordinate are set here. checkPoiValid also requires a non-empty
        // address, so clicks show the wait toast until setPoi supplies one.
        poi = new SearchPoi();
        poi.setName(name);
        poi.setViewCoordinate(location);
        bindPoi(poi);
    }
    
    public void bindSearchResult(SearchPoi poi, int number, boolean showNumber) {
        if (poi != null) {
        	if (showNumber) {
        		numberView.setVisibility(View.VISIBLE);
        		// The int is converted to a String because setText(int) would treat it as a
        		// resource id.
        		numberView.setText("" + number);
        	} else {
        		numberView.setVisibility(View.GONE);
        	}
            this.poi = poi;
            updateNameAddress(this.poi.getName(), this.poi.getAddress());
            // Passes the result's distance to centre, which is used directly when it is above 1.0.
            updateDistance(this.poi.getViewCoordinate(), poi.getDistanceToCenter());
            int favoriteType = NaviSdk.getFavoriteManager().getFavoriteType(this.poi);
            likeLayout.setTag(Integer.MAX_VALUE - 2, favoriteType);
            likeLayout.setTag(Integer.MAX_VALUE - 1, favoriteType != -1);
            setFavorite(false);
            show();
            if (listener != null) {
                listener.onPoiBound(this.poi);
            }
        }
    }

    private void updateNameAddress(String name, String address) {
        // An empty name shows the sdk_adrr_searching string and hides the address. With a name
        // present, a missing address shows sdk_adrr_detail_searching instead.
        if (TextUtils.isEmpty(name)) {
            addressView.setVisibility(View.GONE);
            nameView.setText(ResourceIds.StringRes.sdk_adrr_searching);
        } else {
            nameView.setText(name);
            addressView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(address)) {
                addressView.setText(ResourceIds.StringRes.sdk_adrr_detail_searching);
            } else {
                addressView.setText(address);
            }
        }
    }

    /**
     * With isSave false, this only redraws the icon and label from the two tags. With isSave true,
     * it also acts through the favourite manager. If the item is a favourite, it is removed
     * according to its type: 1 is home, 2 is office, anything else is a favourite entry. If it is
     * not a favourite, the matching edit runs, or an add for other types. For example, type 2 with
     * the flag false and isSave true sets the sdk_btn_set_office label and calls editOffice.
     */
    private void setFavorite(boolean isSave) {
        // The guard applies only to saving. The display path still runs without a poi, but it
        // needs both tags to be set.
        if (poi == null && isSave) {
            return;
        }

        int favoriteType = (Integer) likeLayout.getTag(Integer.MAX_VALUE - 2);
        Boolean isFavorate = (Boolean) likeLayout.getTag(Integer.MAX_VALUE - 1);
        // The selected state switches the collection selector drawable between its two looks.
        likeIcon.setSelected(isFavorate);

        if (isFavorate) {
            likeText.setText(ResourceIds.StringRes.sdk_btn_unfavorite);
            // delete
            if (isSave && checkPoiValid(poi)) {
                switch (favoriteType) {
                case 1:
                    NaviSdk.getFavoriteManager().removeHome(poi);
                    break;
                case 2:
                    NaviSdk.getFavoriteManager().removeOffice(poi);
                    break;
                default:
                    NaviSdk.getFavoriteManager().removeFavorite(poi);
                    break;
                }
            }
        } else {
            switch (favoriteType) {
            case 1:
                likeText.setText(ResourceIds.StringRes.sdk_btn_set_home);
                if (isSave) {
                    NaviSdk.getFavoriteManager().editHome();
                }
                break;
            case 2:
                likeText.setText(ResourceIds.StringRes.sdk_btn_set_office);
                if (isSave) {
                    NaviSdk.getFavoriteManager().editOffice();
                }
                break;
            default:
                likeText.setText(ResourceIds.StringRes.sdk_btn_favorite);
                if (isSave) {
                	FavoritePoi item = NaviSdk.getFavoriteManager().toFavoritePoi(poi);
                    NaviSdk.getFavoriteManager().addFavorite(item);
                }
                break;
            }
        }
    }

    /**
     * Requires a name, a coordinate and an address. On failure it shows the sdk_poidetail_wait
     * toast, so every rejected click gives visible feedback.
     */
    private boolean checkPoiValid(SearchPoi poi) {
        if (poi == null || TextUtils.isEmpty(poi.getName()) || poi.getViewCoordinate() == null
                || TextUtils.isEmpty(poi.getAddress())) {
            ToastUtils.showToast(getContext(), ResourceIds.StringRes.sdk_poidetail_wait);
            return false;
        }
        return true;
    }

    /**
     * onSetClick comes from the action button and onSwitchClick from the team button, both only
     * after checkPoiValid passes. onPoiBound fires after each non-null bind.
     */
    public interface PoiLayoutListener {
        public void onSetClick(SearchPoi poi);

        public void onPoiBound(SearchPoi poi);

        public void onSwitchClick(SearchPoi poi);
    }
}
