/*
 * Holds typed references to the views of one inflated layout so callers reach them without
 * repeated lookups. The static bind method takes an already inflated root, searches its
 * descendants for thirty required ids in a fixed order, and either passes all thirty found views
 * plus the root to the constructor or throws on the first id that is absent. The constructor only
 * stores its arguments in final fields, so a binding never changes which views it points to.
 * getRoot hands back the same root object that bind received.
 */
package com.tencent.navibiz.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navibiz.widget.CustomFontTextView;
import com.tencent.navibiz.widget.MaxHeightFrameLayout;
import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class FragmentCityActivityDetailBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to MaxHeightFrameLayout; every other field is found beneath it,
   * and none of them can be this root, because findChildViewById does not match the view it starts
   * from.
   */
  @NonNull
  public final MaxHeightFrameLayout rootView;

  @NonNull
  public final TextView btnActivityBuyTicket;

  @NonNull
  public final TextView btnActivityGoHere;

  /**
   * Found separately from wvActivityDetailH5; both must be present, and bind does not check
   * whether one sits inside the other.
   */
  @NonNull
  public final FrameLayout flActivityDetailH5Container;

  @NonNull
  public final ImageView ivActivityDetailBack;

  @NonNull
  public final ImageView ivActivitySearchNearby;

  @NonNull
  public final LinearLayout llActivityAddressCard;

  @NonNull
  public final LinearLayout llActivityBottomButtons;

  @NonNull
  public final LinearLayout llActivityScoreRow;

  @NonNull
  public final LinearLayout llActivityTimeCard;

  @NonNull
  public final NestedScrollView scrollviewActivityContent;

  @NonNull
  public final ConstraintLayout searchNearbyContainer;

  /**
   * Despite its id, this is a descendant that bind looks up like the rest, not the binding's root;
   * getRoot returns rootView instead.
   */
  @NonNull
  public final RoundedShadowLayout sflCityActivityDetailRoot;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView tvActivityDetailDistance;

  @NonNull
  public final TextView tvActivityDetailDuration;

  @NonNull
  public final TextView tvActivityDetailOfflineTip;

  @NonNull
  public final TextView tvActivityDetailPageTitle;

  @NonNull
  public final TextView tvActivityDetailPrice;

  @NonNull
  public final TextView tvActivityDetailPriceSuffix;

  @NonNull
  public final TextView tvActivityDetailScore;

  @NonNull
  public final TextView tvActivityDetailSectionTitle;

  /**
   * Typed as ImageView even though its name starts with tv, so TextView calls on it do not
   * compile; bind also looks it up as an ImageView.
   */
  @NonNull
  public final ImageView tvActivityDetailStar;

  @NonNull
  public final TextView tvActivityDetailTag1;

  @NonNull
  public final TextView tvActivityDetailTag2;

  @NonNull
  public final TextView tvActivityDetailTime;

  /**
   * The only CustomFontTextView here; if the view under this id is of another class, the
   * assignment in bind fails with ClassCastException instead of reporting a missing id.
   */
  @NonNull
  public final CustomFontTextView tvActivityDetailTitle;

  @NonNull
  public final TextView tvActivityDetailVenue;

  @NonNull
  public final TextView tvActivitySearchNearby;

  /**
   * A plain View, so only View-level calls, such as visibility changes, are available through this
   * field.
   */
  @NonNull
  public final View vActivityBtnSpacing;

  /**
   * The last id bind checks; if any earlier id is absent, the exception names that earlier one and
   * this view is never searched.
   */
  @NonNull
  public final WebView wvActivityDetailH5;

  public FragmentCityActivityDetailBinding(@NonNull MaxHeightFrameLayout rootView,
      @NonNull TextView btnActivityBuyTicket, @NonNull TextView btnActivityGoHere,
      @NonNull FrameLayout flActivityDetailH5Container, @NonNull ImageView ivActivityDetailBack,
      @NonNull ImageView ivActivitySearchNearby, @NonNull LinearLayout llActivityAddressCard,
      @NonNull LinearLayout llActivityBottomButtons, @NonNull LinearLayout llActivityScoreRow,
      @NonNull LinearLayout llActivityTimeCard, @NonNull NestedScrollView scrollviewActivityContent,
      @NonNull ConstraintLayout searchNearbyContainer,
      @NonNull RoundedShadowLayout sflCityActivityDetailRoot,
      @NonNull ConstraintLayout topContainer, @NonNull TextView tvActivityDetailDistance,
      @NonNull TextView tvActivityDetailDuration, @NonNull TextView tvActivityDetailOfflineTip,
      @NonNull TextView tvActivityDetailPageTitle, @NonNull TextView tvActivityDetailPrice,
      @NonNull TextView tvActivityDetailPriceSuffix, @NonNull TextView tvActivityDetailScore,
      @NonNull TextView tvActivityDetailSectionTitle, @NonNull ImageView tvActivityDetailStar,
      @NonNull TextView tvActivityDetailTag1, @NonNull TextView tvActivityDetailTag2,
      @NonNull TextView tvActivityDetailTime, @NonNull CustomFontTextView tvActivityDetailTitle,
      @NonNull TextView tvActivityDetailVenue, @NonNull TextView tvActivitySearchNearby,
      @NonNull View vActivityBtnSpacing, @NonNull WebView wvActivityDetailH5) {
    this.rootView = rootView;
    this.btnActivityBuyTicket = btnActivityBuyTicket;
    this.btnActivityGoHere = btnActivityGoHere;
    this.flActivityDetailH5Container = flActivityDetailH5Container;
    this.ivActivityDetailBack = ivActivityDetailBack;
    this.ivActivitySearchNearby = ivActivitySearchNearby;
    this.llActivityAddressCard = llActivityAddressCard;
    this.llActivityBottomButtons = llActivityBottomButtons;
    this.llActivityScoreRow = llActivityScoreRow;
    this.llActivityTimeCard = llActivityTimeCard;
    this.scrollviewActivityContent = scrollviewActivityContent;
    this.searchNearbyContainer = searchNearbyContainer;
    this.sflCityActivityDetailRoot = sflCityActivityDetailRoot;
    this.topContainer = topContainer;
    this.tvActivityDetailDistance = tvActivityDetailDistance;
    this.tvActivityDetailDuration = tvActivityDetailDuration;
    this.tvActivityDetailOfflineTip = tvActivityDetailOfflineTip;
    this.tvActivityDetailPageTitle = tvActivityDetailPageTitle;
    this.tvActivityDetailPrice = tvActivityDetailPrice;
    this.tvActivityDetailPriceSuffix = tvActivityDetailPriceSuffix;
    this.tvActivityDetailScore = tvActivityDetailScore;
    this.tvActivityDetailSectionTitle = tvActivityDetailSectionTitle;
    this.tvActivityDetailStar = tvActivityDetailStar;
    this.tvActivityDetailTag1 = tvActivityDetailTag1;
    this.tvActivityDetailTag2 = tvActivityDetailTag2;
    this.tvActivityDetailTime = tvActivityDetailTime;
    this.tvActivityDetailTitle = tvActivityDetailTitle;
    this.tvActivityDetailVenue = tvActivityDetailVenue;
    this.tvActivitySearchNearby = tvActivitySearchNearby;
    this.vActivityBtnSpacing = vActivityBtnSpacing;
    this.wvActivityDetailH5 = wvActivityDetailH5;
  }

  /**
   * Returns the same object bind received, already typed as MaxHeightFrameLayout, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public MaxHeightFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a MaxHeightFrameLayout root whose descendants include all thirty ids. Example: if
   * only tv_activity_detail_price is absent, the first seventeen lookups succeed, the eighteenth
   * breaks out, and the exception names that id.
   */
  @NonNull
  public static FragmentCityActivityDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is written before each search, so after a break
    // it still names the view that was not found.
    int id;
    // Labeled block: each failed lookup breaks out of it, skips the constructor call and falls
    // through to the error path below; only a run where all lookups succeed reaches the return
    // inside.
    missingId: {
      id = R.id.btn_activity_buy_ticket;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when nothing matches; its generic result is cast to the declared type, so a view of
      // the wrong class throws ClassCastException here rather than breaking out.
      TextView btnActivityBuyTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnActivityBuyTicket == null) {
        break missingId;
      }

      id = R.id.btn_activity_go_here;
      TextView btnActivityGoHere = ViewBindings.findChildViewById(rootView, id);
      if (btnActivityGoHere == null) {
        break missingId;
      }

      id = R.id.fl_activity_detail_h5_container;
      FrameLayout flActivityDetailH5Container = ViewBindings.findChildViewById(rootView, id);
      if (flActivityDetailH5Container == null) {
        break missingId;
      }

      id = R.id.iv_activity_detail_back;
      ImageView ivActivityDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityDetailBack == null) {
        break missingId;
      }

      id = R.id.iv_activity_search_nearby;
      ImageView ivActivitySearchNearby = ViewBindings.findChildViewById(rootView, id);
      if (ivActivitySearchNearby == null) {
        break missingId;
      }

      id = R.id.ll_activity_address_card;
      LinearLayout llActivityAddressCard = ViewBindings.findChildViewById(rootView, id);
      if (llActivityAddressCard == null) {
        break missingId;
      }

      id = R.id.ll_activity_bottom_buttons;
      LinearLayout llActivityBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (llActivityBottomButtons == null) {
        break missingId;
      }

      id = R.id.ll_activity_score_row;
      LinearLayout llActivityScoreRow = ViewBindings.findChildViewById(rootView, id);
      if (llActivityScoreRow == null) {
        break missingId;
      }

      id = R.id.ll_activity_time_card;
      LinearLayout llActivityTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (llActivityTimeCard == null) {
        break missingId;
      }

      id = R.id.scrollview_activity_content;
      NestedScrollView scrollviewActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewActivityContent == null) {
        break missingId;
      }

      id = R.id.search_nearby_container;
      ConstraintLayout searchNearbyContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchNearbyContainer == null) {
        break missingId;
      }

      id = R.id.sfl_city_activity_detail_root;
      // Searched among descendants like the others, so a layout where only the root carried this
      // id would count it as missing.
      RoundedShadowLayout sflCityActivityDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (sflCityActivityDetailRoot == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_activity_detail_distance;
      TextView tvActivityDetailDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDetailDistance == null) {
        break missingId;
      }

      id = R.id.tv_activity_detail_duration;
      TextView tvActivityDetailDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDetailDuration == null) {
        break missingId;
      }

      id = R.id.tv_activity_detail_offline_tip;
      TextView tvActivityDetailOfflineTip = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDetailOfflineTip == null) {
        break missingId;
      }

      id = R.id.tv_activity_detail_page_title;
      TextView tvActivityDetailPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDetailPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_detail_price;
      TextView tvActivityDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDetailPrice == null) {
        break missingId;
      }

      id = R.id.tv_activity_detail_price_suffix;
      TextView tvActivityDetailPriceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDetailPriceSuffix == null) {
        break missingId;
      }

      id = R.id.tv_activity_detail_score;
      TextView tvActivityDetailScore = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDetailScore == null) {
        break missingId;
      }

      id = R.id.tv_activity_detail_section_title;
      TextView tvActivityDetailSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDetailSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_detail_star;
      ImageView tvActivityDetailStar = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDetailStar == null) {
        break missingId;
      }

      id = R.id.tv_activity_detail_tag1;
      TextView tvActivityDetailTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDetailTag1 == null) {
        break missingId;
      }

      id = R.id.tv_activity_detail_tag2;
      TextView tvActivityDetailTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDetailTag2 == null) {
        break missingId;
      }

      id = R.id.tv_activity_detail_time;
      TextView tvActivityDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_activity_detail_title;
      CustomFontTextView tvActivityDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_detail_venue;
      TextView tvActivityDetailVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDetailVenue == null) {
        break missingId;
      }

      id = R.id.tv_activity_search_nearby;
      TextView tvActivitySearchNearby = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySearchNearby == null) {
        break missingId;
      }

      id = R.id.v_activity_btn_spacing;
      View vActivityBtnSpacing = ViewBindings.findChildViewById(rootView, id);
      if (vActivityBtnSpacing == null) {
        break missingId;
      }

      id = R.id.wv_activity_detail_h5;
      WebView wvActivityDetailH5 = ViewBindings.findChildViewById(rootView, id);
      if (wvActivityDetailH5 == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeed; the cast of rootView happens last, so a root
      // of the wrong type surfaces only for a layout that has every required id.
      return new FragmentCityActivityDetailBinding((MaxHeightFrameLayout) rootView,
          btnActivityBuyTicket, btnActivityGoHere, flActivityDetailH5Container,
          ivActivityDetailBack, ivActivitySearchNearby, llActivityAddressCard,
          llActivityBottomButtons, llActivityScoreRow, llActivityTimeCard, scrollviewActivityContent,
          searchNearbyContainer, sflCityActivityDetailRoot, topContainer, tvActivityDetailDistance,
          tvActivityDetailDuration, tvActivityDetailOfflineTip, tvActivityDetailPageTitle,
          tvActivityDetailPrice, tvActivityDetailPriceSuffix, tvActivityDetailScore,
          tvActivityDetailSectionTitle, tvActivityDetailStar, tvActivityDetailTag1,
          tvActivityDetailTag2, tvActivityDetailTime, tvActivityDetailTitle, tvActivityDetailVenue,
          tvActivitySearchNearby, vActivityBtnSpacing, wvActivityDetailH5);
    }
    // Turns the stored numeric id back into its full resource name, in the form
    // package:id/tv_activity_detail_price, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
