/*
 * Builds a screen of six setting cards, each bound to a string key, and hands card taps to a
 * presenter that reports on/off state back through this view. initView sets the card style and
 * binds each card and its border into the two maps. It then creates the presenter, registers its
 * onElementToggled as the click listener, and calls loadSettings. Later, showSettings and
 * setElementOn show or hide each card's border to reflect its state. The card width style follows
 * screen orientation and is recomputed on each configuration change.
 */
package com.tencent.navibiz.setting.mapnavi.custom;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.log.TLog;

import java.util.HashMap;
import java.util.Map;

import navi.customsetting.CustomNaviSettingPresenter;
import navi.customsetting.CustomSettingActions;
import navi.customsetting.CustomSettingView;

/**
 * 个性化导航设置页面。展示可自定义的导航元素卡片，
 * 点击卡片时通知监听器，并按设置显示或隐藏卡片边框。
 */
public class CustomNaviSettingFragment extends BaseNavibizFragment
        implements View.OnClickListener, CustomSettingView {

    private static final String TAG = "CustomNaviSettingFragment";

    public interface OnElementClickListener {
        /**
         * 当用户点击某个元素卡片时回调。
         *
         * @param elementName 元素 key
         */
        void onElementClick(@NonNull String elementName);
    }

    public ImageView backView;
    /**
     * Card views by element key, filled only by bindCard for cards found in the layout.
     */
    public final Map<String, View> cardViews = new HashMap<>();
    /**
     * Border views by element key; a card whose border was not found has no entry here, so
     * setElementOn ignores that key.
     */
    public final Map<String, View> cardBorderViews = new HashMap<>();
    @Nullable
    public OnElementClickListener elementClickListener;
    public CustomSettingActions presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_custom_navi;
    }

    @Override
    public void initView(View fragmentRootView) {
        // Applies the style for the current orientation; onConfigurationChanged repeats this after
        // a rotation.
        updateCardWidthType();

        backView = fragmentRootView.findViewById(R.id.iv_title_back);
        if (backView != null) {
            backView.setOnClickListener(this);
        }

        bindCard(fragmentRootView, "custom_navi_speed_meter",
                R.id.card_speed_meter, R.id.v_border_speed);
        bindCard(fragmentRootView, "custom_navi_route_arrow",
                R.id.card_route_arrow, R.id.v_border_route);
        bindCard(fragmentRootView, "custom_navi_turn_arrow",
                R.id.card_turn_arrow, R.id.v_border_turn);
        bindCard(fragmentRootView, "custom_navi_road_sign",
                R.id.card_road_sign, R.id.v_border_road);
        bindCard(fragmentRootView, "custom_navi_car_compass",
                R.id.card_compass, R.id.v_border_compass);
        bindCard(fragmentRootView, "custom_navi_car_animation",
                R.id.card_car_anim, R.id.v_border_car);

        // Cards are bound first because setElementOn only reaches borders already in
        // cardBorderViews. The listener is wired before loading so taps reach the presenter.
        presenter = new CustomNaviSettingPresenter(this);
        setOnElementClickListener(presenter::onElementToggled);
        presenter.loadSettings();
    }

    /**
     * A missing card is logged and skipped, so it gets no click handler and no map entries.
     * Binding the same key again replaces the earlier entries.
     */
    public final void bindCard(View root, String elementName,
                               int cardId, int borderId) {
        View card = root.findViewById(cardId);
        if (card == null) {
            TLog.w(TAG, "bindCard card not found, key=" + elementName);
            return;
        }
        // The border is searched inside the card, not the whole root view.
        View border = card.findViewById(borderId);

        card.setOnClickListener(v -> onCardViewClick(elementName, v));
        cardViews.put(elementName, card);
        if (border != null) {
            cardBorderViews.put(elementName, border);
        }
    }

    @Override
    public void showSettings(@NonNull Map<String, Boolean> settings) {
        // Boolean.TRUE.equals treats a null value as off, so {"custom_navi_car_compass": null}
        // hides the compass border.
        for (Map.Entry<String, Boolean> e : settings.entrySet()) {
            setElementOn(e.getKey(), Boolean.TRUE.equals(e.getValue()));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_back) {
            back();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateCardWidthType();
    }

    /**
     * Landscape uses a wrap-match card and portrait a full-screen card. Both drop the default edge
     * space and keep the automatic shadow.
     */
    public final void updateCardWidthType() {
        if (isLandScape()) {
            setCardWidthType(
                    CardWidthType.buildWrapMatchCard()
                            .addDefaultCardEdgeSpace(false)
                            .addAutoGlobalShadow(true, true)
                            .build()
            );
        } else {
            setCardWidthType(
                    CardWidthType.buildFullScreenCard()
                            .addDefaultCardEdgeSpace(false)
                            .addAutoGlobalShadow(true, true)
                            .build()
            );
        }
    }

    private void onCardViewClick(String elementName, View cardView) {
        onCardClicked(elementName);
    }

    public final void onCardClicked(@NonNull String elementName) {
        TLog.d(TAG, "onCardClicked key=" + elementName);
        // The field is copied to a local so the null check and the call use the same listener.
        OnElementClickListener listener = elementClickListener;
        // With no listener set, a tap is only logged.
        if (listener != null) {
            listener.onElementClick(elementName);
        }
    }

    public void setOnElementClickListener(@Nullable OnElementClickListener listener) {
        this.elementClickListener = listener;
    }

    @Override
    public void setElementOn(@NonNull String elementName, boolean on) {
        View border = cardBorderViews.get(elementName);
        if (border != null) {
            // GONE rather than INVISIBLE, so a hidden border takes no layout space.
            border.setVisibility(on ? View.VISIBLE : View.GONE);
        }
    }
}
