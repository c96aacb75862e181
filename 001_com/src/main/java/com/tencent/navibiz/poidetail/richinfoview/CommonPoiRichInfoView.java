/*
 * Abstract base for POI detail panels: a subclass names its layout through getLayoutId, the
 * constructor inflates that layout into this view and finds the shared address, phone, alias,
 * sub-POI, via-point and mini-program views, and bind fills them from a BaseRichData. Many lookups
 * are null-checked because a subclass layout may leave them out. Subclasses call super.bind, then
 * restoreViaPointView, then add themselves to the host ViewGroup, whose tag carries a
 * ViaPointRichInfoView from one bind to the next. Theme colors are applied on attach and on each
 * ThemeManager callback, and the address icon's tag records whether walking distance is shown so a
 * theme change reloads the matching icon.
 */
package com.tencent.navibiz.poidetail.richinfoview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.miniapp.MiniProgramAdapter;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.poidetail.SubPoiAdapter;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;
import com.tencent.navibiz.search.resultlist.SearchResultListAdapter;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.navicommon.service.adapter.bean.MiniAppJiayouConfigInfo;
import com.tencent.navicommon.utils.MiniAppHelper;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RichSource;

import app.util.PoiUtils2;

import app.device3.DensityAdapter;

import java.util.ArrayList;
import java.util.List;

import app.skin3.ThemeManager;
import app.skin3.ResourceUtils2;

import org.jetbrains.annotations.NotNull;

public abstract class CommonPoiRichInfoView extends BaseRaintingRichInfoView {

    /**
     * Returned by inflate with this view as the root, so it is this view itself; subclasses find
     * their own views through it.
     */
    public View rootView;
    public RecyclerView subPoiRecyclerView;

    public TextView distanceText;     //距离
    public TextView addressText;      //地址
    public TextView phoneText;        //电话
    public TextView phoneTipText;
    public TextView aliasText;        // 别名|曾用名

    public View addressAndDistanceView;
    public ViewGroup phoneContainer;
    public ViewGroup deepInfoContainer;
    public ImageView addressLocationIcon;

    public LinearLayout viaPointContainer; //途经点

    public RecyclerView miniProgramRecyclerView;
    public BaseRichInfoView.MiniProgramClickListener miniProgramClickListener;

    /**
     * Level read in the latest bind, used as the key into SearchResultListAdapter's traffic color,
     * text and icon maps.
     */
    public String pedestrianTrafficLevel; //行人拥堵等级
    /**
     * Inflated with no parent, so it has no layout params until a subclass constructor adds it to
     * its own container; setPedestrianMargins depends on that.
     */
    public LinearLayout pedestrianTrafficLayout;
    public TextView pedestrianTrafficText;
    public ImageView pedestrianTrafficImage;

    public CommonPoiRichInfoView(Context context) {
        super(context);
        // Inflation must come first because every lookup below reads from the subclass layout;
        // getLayoutId runs here, before subclass fields are initialised, so implementations return
        // a constant resource ID.
        rootView = inflate(getContext(), getLayoutId(), this);
        subPoiRecyclerView = rootView.findViewById(com.tencent.navibiz.R.id.rv_sub_poi);
        subPoiRecyclerView.setBackground(ResourceUtils2.getDrawable(com.tencent.navibiz.R.drawable.bg_container_second_card));

        addressAndDistanceView = rootView.findViewById(com.tencent.navibiz.R.id.poi_detail_address_and_distance);
        if (addressAndDistanceView != null) {
            addressAndDistanceView.setBackground(ResourceUtils2.getDrawable(com.tencent.navibiz.R.drawable.bg_container_second_card));
        }
        addressLocationIcon = rootView.findViewById(com.tencent.navibiz.R.id.iv_address_location);
        if (addressLocationIcon != null) {
            addressLocationIcon.setImageDrawable(ResourceUtils2.getDrawable(com.tencent.navibiz.R.drawable.ic_common_place_solid));
        }
        phoneContainer = rootView.findViewById(com.tencent.navibiz.R.id.phone_container);
        if (phoneContainer != null) {
            phoneContainer.setBackground(ResourceUtils2.getDrawable(com.tencent.navibiz.R.drawable.skin_bg_poi_detail_address_and_distance));
        }
        phoneText = rootView.findViewById(com.tencent.navibiz.R.id.tv_phone);
        phoneTipText = rootView.findViewById(com.tencent.navibiz.R.id.tv_phone_tip);
        addressText = rootView.findViewById(com.tencent.navibiz.R.id.tv_address);
        distanceText = rootView.findViewById(com.tencent.navibiz.R.id.tv_distance);
        aliasText = rootView.findViewById(com.tencent.navibiz.R.id.tv_alias);
        viaPointContainer = rootView.findViewById(com.tencent.navibiz.R.id.poi_detail_via_point_rich_info);
        miniProgramRecyclerView = rootView.findViewById(com.tencent.navibiz.R.id.rv_mini_programs);
        miniProgramRecyclerView.setBackground(ResourceUtils2.getDrawable(com.tencent.navibiz.R.drawable.bg_container_second_card));
        pedestrianTrafficLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.poi_detail_pedestrian_traffic_state, null, false);
        pedestrianTrafficText = pedestrianTrafficLayout.findViewById(R.id.poi_pedestrian_traffic_text);
        pedestrianTrafficImage = pedestrianTrafficLayout.findViewById(R.id.poi_pedestrian_traffic_image);
    }

    /**
     * Layout inflated by the constructor; rv_sub_poi and rv_mini_programs are used there without
     * null checks, while the other IDs may be absent.
     */
    public abstract int getLayoutId();

    /**
     * Fills the shared views from richData; a null richData only hides the sub-POI list and leaves
     * every other view as it was. viewGroup is the host panel: its context builds the sub-POI grid
     * and adapter, and its tag is read by bindViaPointData.
     */
    @Override
    public void bind(@NonNull ViewGroup viewGroup, BaseRichData richData, SubPoiAdapter.OnSubPoiClickListener subPoiClickListener) {

        if (subPoiRecyclerView != null) {
            // Insets for a two-column grid: even positions get dp_8 on the right and odd positions
            // dp_8 on the left, e.g. position 3 gives 3 % 2 = 1 and so a left offset, which puts
            // two dp_8 offsets between the columns.
            subPoiRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view, @NonNull @NotNull RecyclerView parent, @NonNull @NotNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildLayoutPosition(view);
                    int mSpanCount = 2;
                    if ((position % mSpanCount) != mSpanCount - 1) {
                        outRect.right = getResources().getDimensionPixelOffset(R.dimen.dp_8);
                    } else {
                        outRect.left = getResources().getDimensionPixelOffset(R.dimen.dp_8);
                    }
                }
            });
            if (richData != null && richData.getSubPoiList() != null) {
                subPoiRecyclerView.setVisibility(View.VISIBLE);
                // The grid never scrolls by itself, and its two columns match the span count
                // assumed by the decoration above.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(viewGroup.getContext(), 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                subPoiRecyclerView.setLayoutManager(gridLayoutManager);
                List<com.tencent.navicommon.bean.poi.SubPoiInfo> subPoiInfoList = new ArrayList<>();
                // Charging-station sub-POIs are kept only when NewEnergyManager supports them;
                // every other sub-POI is kept, in list order.
                for (com.tencent.navicommon.bean.poi.SubPoiInfo subPoiInfo : richData.getSubPoiList()) {
                    if (PoiUtils2.isChargingStationPoi(subPoiInfo)) {
                        if (NewEnergyManager.getInstance().supportSubChargeStationPoi()) {
                            subPoiInfoList.add(subPoiInfo);
                        }
                    } else {
                        subPoiInfoList.add(subPoiInfo);
                    }
                }
                // If filtering drops every entry, the list is hidden instead of shown empty; the
                // adapter gets the parent POI along with the filtered sub-POIs.
                if (subPoiInfoList.size() > 0) {
                    SubPoiAdapter adapter = new SubPoiAdapter(viewGroup.getContext());
                    adapter.setPoiData(richData.getPoiInfo(), subPoiInfoList);
                    adapter.setListener(subPoiClickListener);
                    subPoiRecyclerView.setAdapter(adapter);
                } else {
                    subPoiRecyclerView.setVisibility(View.GONE);

                }
            } else {
                subPoiRecyclerView.setVisibility(View.GONE);
            }
        }

        if (richData != null) {
            String phone = richData.getPhone();
            // TextUtils.isEmpty treats null and an empty string alike, so a missing phone hides
            // the whole phone container.
            if (TextUtils.isEmpty(phone)) {
                if (phoneContainer != null) {
                    phoneContainer.setVisibility(View.GONE);
                }
            } else {
                if (phoneContainer != null) {
                    phoneContainer.setVisibility(View.VISIBLE);
                }
                if (phoneText != null) {
                    phoneText.setText(phone);
                }
            }

            // A walking distance, when present, takes the place of the distance to the marker and
            // switches the address icon to the walk icon; otherwise the icon is left as it was.
            if (TextUtils.isEmpty(richData.getWalkDistance())) {
                updateDistanceAndAddress(richData.getDistanceToMarker(), richData.getAddress());
            } else {
                updateWalkDistance(richData.getWalkDistance(), richData.getAddress(), true);
            }
            showAliasName(richData.getPoiInfo());

            // bindViaPointData reads the host's tag at this point; subclasses call
            // restoreViaPointView, which stores the via-point view in that tag, only after this
            // method returns, so the tag seen here is whatever was there before.
            bindViaPointData(viewGroup, richData);
            updateMiniPrograms(richData.getPoiInfo());

            // 行人拥堵状态
            pedestrianTrafficLevel = richData.getPoiPedestrianTrafficLevel();
            // The row is shown only for a non-empty level listed in trafficLevelSet, so the color,
            // text and icon lookups below only use listed keys; any other level hides the row.
            if (!TextUtils.isEmpty(richData.getPoiPedestrianTrafficLevel())
                    && SearchResultListAdapter.trafficLevelSet.contains(pedestrianTrafficLevel)) {
                pedestrianTrafficLayout.setVisibility(View.VISIBLE);
                pedestrianTrafficText.setTextColor(ResourceUtils2.getColor(SearchResultListAdapter.trafficColors.get(pedestrianTrafficLevel)));
                pedestrianTrafficText.setText(SearchResultListAdapter.trafficTexts.get(pedestrianTrafficLevel));
                pedestrianTrafficImage.setImageDrawable(ResourceUtils2.getDrawable(SearchResultListAdapter.trafficIcons.get(pedestrianTrafficLevel)));
            } else {
                pedestrianTrafficLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the host and moves a ViaPointRichInfoView into this view's via-point slot. If the
     * host's first child is such a view it is saved in the host's tag before all children are
     * removed, so the same instance carries over to later binds; the tagged view is then placed
     * alone in viaPointContainer and the address and distance row is hidden. With no tagged view
     * nothing is moved and the address row keeps its state.
     */
    public void restoreViaPointView(ViewGroup viewGroup) {
        if (viewGroup.getChildCount() > 0) {
            View child = viewGroup.getChildAt(0);
            if (child instanceof ViaPointRichInfoView) {
                viewGroup.setTag(child);
            }
            viewGroup.removeAllViews();
        }

        if (viaPointContainer == null) {
            return;
        }

        View preView = (View) viewGroup.getTag();
        if (preView != null) {
            // Android's addView throws if the child still has a parent, so the view is detached
            // from its old parent first.
            ViewGroup parent = (ViewGroup) preView.getParent();
            if (parent != null) {
                parent.removeView(preView);
            }
            viaPointContainer.removeAllViews();
            viaPointContainer.addView(preView);
            addressAndDistanceView.setVisibility(View.GONE);
        }
    }

    public boolean isLandscape() {
        boolean isLandscape = DensityAdapter.getCurrentScreenMode(getResources()) == 2;
        return isLandscape;
    }

    /**
     * Takes dimension resource IDs, not pixels, and converts each with getDimensionPixelOffset
     * into the height, right margin, top margin (from l) and bottom margin. It edits the existing
     * LinearLayout params in place, so pedestrianTrafficLayout must already be added to a
     * LinearLayout container, as the subclass constructors do just before calling it.
     */
    public void setPedestrianMargins(Context context, int height, int r, int l, int b) {
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) pedestrianTrafficLayout.getLayoutParams();
        linearLayoutParams.height = context.getResources().getDimensionPixelOffset(height);
        linearLayoutParams.rightMargin = context.getResources().getDimensionPixelOffset(r);
        linearLayoutParams.topMargin = context.getResources().getDimensionPixelOffset(l);
        linearLayoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(b);
    }

    /**
     * 别名或者曾用名
     *
     * @param poiInfo
     */
    public final void showAliasName(@NonNull PoiInfo poiInfo) {
        // A former name wins over an alias, each shown after its own fixed label prefix; with
        // neither the line is hidden.
        if (aliasText != null) {
            if (!TextUtils.isEmpty(poiInfo.getFormerName())) {
                aliasText.setVisibility(View.VISIBLE);
                aliasText.setText("曾用名：" + poiInfo.getFormerName());

            } else if (!TextUtils.isEmpty(poiInfo.getAliasName())) {
                aliasText.setVisibility(View.VISIBLE);
                aliasText.setText("别名：" + poiInfo.getAliasName());
            } else {
                aliasText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only when the host's tag holds a ViaPointRichInfoView, handing richData to its
     * updateChargeTime; the instanceof test also fails for a null tag.
     */
    public final void bindViaPointData(ViewGroup viewGroup, BaseRichData richData) {
        if (viewGroup.getTag() != null && viewGroup.getTag() instanceof ViaPointRichInfoView) {
            ViaPointRichInfoView viaPointRichInfoView = (ViaPointRichInfoView) viewGroup.getTag();
            viaPointRichInfoView.updateChargeTime(richData);
        }
    }


    /**
     * Distance and address are toggled separately, e.g. an empty distance with a non-empty address
     * hides only the distance text.
     */
    public void updateDistanceAndAddress(String distance, String address) {
        if (distanceText != null) {
            distanceText.setVisibility(TextUtils.isEmpty(distance) ? View.GONE : View.VISIBLE);
            distanceText.setText(distance);
        }
        if (addressText != null) {
            addressText.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
            addressText.setText(address);
        }
    }

    public void updateWalkDistance(String distance, String address, boolean isWalkDistance) {
        // The flag is stored on the icon's tag so onThemeUpdate can reload the matching skinned
        // icon after a theme change.
        addressLocationIcon.setTag(isWalkDistance);
        if (isWalkDistance) {
            addressLocationIcon.setImageDrawable(ResourceUtils2.getDrawable(com.tencent.navibiz.R.drawable.skin_icon_walk_indicator));
        } else {
            addressLocationIcon.setImageDrawable(ResourceUtils2.getDrawable(com.tencent.navibiz.R.drawable.skin_icon_poi_detail_distance_location));
        }
        updateDistanceAndAddress(distance, address);
    }

    /**
     * Picks the mini programs for a POI: the configured app from getMiniAppJiayouConfigInfo when
     * one of the POI's rich sources is in its richSource list, otherwise the POI's own mini app
     * info. A disabled feature, a missing list view or a missing config returns early and leaves
     * visibility unchanged, while a null POI or an empty result hides the list.
     */
    public final void updateMiniPrograms(PoiInfo poiInfo) {
        if(!MiniAppHelper.getInstance().isOpenMiniApp()){
            return;
        }
        if (miniProgramRecyclerView == null) {
            return;
        }
        ArrayList<MiniAppInfo> miniAppInfos = new ArrayList<>();
        if (poiInfo != null) {
            MiniAppJiayouConfigInfo jiayouConfigInfo = MiniAppHelper.getInstance().getMiniAppJiayouConfigInfo();
            if (jiayouConfigInfo == null) {
                return;
            }
            MiniAppInfo miniAppInfo = jiayouConfigInfo.getMiniApp();

            // Matching needs non-empty source lists on both sides; the first POI source equal to
            // any configured source adds the configured app once and stops, e.g. POI sources [a,
            // b] against config [b] match at index 1 and yield one entry.
            if (poiInfo.getRichInfo() != null && poiInfo.getRichInfo().richSource != null && poiInfo.getRichInfo().richSource.size() > 0 && miniAppInfo != null && miniAppInfo.richSource != null && miniAppInfo.richSource.length > 0) {
                for (int i = 0; i < poiInfo.getRichInfo().richSource.size(); i++) {
                    RichSource richSource = poiInfo.getRichInfo().richSource.get(i);
                    boolean checkRichSource = false;
                    for (String s : miniAppInfo.richSource) {
                        if (!TextUtils.isEmpty(richSource.richSource) && richSource.richSource.equals(s)) {
                            checkRichSource = true;
                            break;
                        }
                    }
                    if (checkRichSource) {
                        miniAppInfos.add(miniAppInfo);
                        break;
                    }
                }
            }

            // The fallback runs only when no rich source matched, so the configured app and the
            // POI's own apps are never combined.
            if (miniAppInfos.isEmpty() && poiInfo.getMiniAppInfo() != null) {
                miniAppInfos = MiniAppInfo.convertMiniAppInfo(poiInfo.getMiniAppInfo());
            }

            if (!miniAppInfos.isEmpty()) {
                miniProgramRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                // A new adapter is built on each call with the POI ID and the chosen list, laid
                // out one program per row.
                MiniProgramAdapter miniProgramAdapter = new MiniProgramAdapter(poiInfo.getPoiId(), miniAppInfos);
                miniProgramRecyclerView.setAdapter(miniProgramAdapter);
                miniProgramRecyclerView.setVisibility(View.VISIBLE);
            } else {
                miniProgramRecyclerView.setVisibility(View.GONE);
            }

        } else {
            miniProgramRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Registering on attach and applying onThemeUpdate right away brings colors in line with any
     * theme change made while detached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ThemeManager.getInstance().addObserver(this);
        onThemeUpdate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    /**
     * Reapplies skin colors and backgrounds to the shared views, each null-checked for layouts
     * without them; the one drawable fetched below is set on all three card backgrounds.
     */
    @Override
    public void onThemeUpdate() {
        if (phoneText != null) {
            phoneText.setTextColor(ResourceUtils2.getColor(com.tencent.navibiz.R.color.text_main_major));
        }
        if (phoneTipText != null) {
            phoneTipText.setTextColor(ResourceUtils2.getColor(com.tencent.navibiz.R.color.text_main_auxiliary));
        }
        if (distanceText != null) {
            distanceText.setTextColor(ResourceUtils2.getColor(com.tencent.navibiz.R.color.text_main_major));
        }
        if (addressText != null) {
            addressText.setTextColor(ResourceUtils2.getColor(com.tencent.navibiz.R.color.text_main_minor));
        }
        if (aliasText != null) {
            aliasText.setTextColor(ResourceUtils2.getColor(com.tencent.navibiz.R.color.text_fade_color));
        }

        Drawable bgContainerSecondCard = ResourceUtils2.getDrawable(com.tencent.navibiz.R.drawable.bg_container_second_card);
        if (addressAndDistanceView != null) {
            addressAndDistanceView.setBackground(bgContainerSecondCard);
        }
        if (subPoiRecyclerView != null) {
            subPoiRecyclerView.setBackground(bgContainerSecondCard);
        }
        if (phoneContainer != null) {
            phoneContainer.setBackground(bgContainerSecondCard);
        }

        // The icon follows the Boolean tag written by updateWalkDistance; with no tag, as before
        // any walking distance was shown, the location icon is used.
        if (addressLocationIcon != null) {
            boolean isWalkDistance = false;
            if (addressLocationIcon.getTag() instanceof Boolean) {
                isWalkDistance = (boolean) addressLocationIcon.getTag();
            }
            if (isWalkDistance) {
                addressLocationIcon.setImageDrawable(ResourceUtils2.getDrawable(com.tencent.navibiz.R.drawable.skin_icon_walk_indicator));
            } else {
                addressLocationIcon.setImageDrawable(ResourceUtils2.getDrawable(com.tencent.navibiz.R.drawable.skin_icon_poi_detail_distance_location));
            }
        }
    }

    @Override
    public void setMiniProgramClickListener(BaseRichInfoView.MiniProgramClickListener listener) {
        this.miniProgramClickListener = listener;
    }

}
