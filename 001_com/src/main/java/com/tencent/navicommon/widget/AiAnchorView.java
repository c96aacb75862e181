/*
 * AiAnchorView is a plain View that relays calls between two optional listeners: its own
 * visibility changes and open/close requests go to an OnAnchorViewBridgeCallback, while dismiss,
 * pre-show and trip-manager calls go to an AiChatHomeCallback. The on-screen area of the chat home
 * is shared through one static LiveData. A callback writes it with setAiChatHomeRect,
 * onAiChatHomeDismiss clears it to null, and every instance returns the same object from
 * getChatHomeRectLiveData. Each relay method does nothing, or returns false, while its listener is
 * unset, so listeners can be attached at any time.
 */
package com.tencent.navicommon.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class AiAnchorView extends View {

    /**
     * Static, so every AiAnchorView and every AiAnchorView.AiChatHomeCallback share this one
     * holder. postValue hands the value to the main thread later, so if several posts land close
     * together, observers may see only the last one.
     */
    private static final MutableLiveData<Rect> sChatHomeRectLiveData = new MutableLiveData<>();

    private OnAnchorViewBridgeCallback mOnAnchorViewBridgeCallback;


    private AiChatHomeCallback mAiChatHomeCallback;

    public AiAnchorView(@NonNull Context context) {
        super(context);
    }

    public AiAnchorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AiAnchorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AiAnchorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置锚点桥接回调
     */
    public void setOnAnchorViewBridgeCallback(OnAnchorViewBridgeCallback listener) {
        this.mOnAnchorViewBridgeCallback = listener;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor's visibility changes. This check
        // forwards only changes made to this view itself, not ones inherited from a parent.
        if (changedView == this && mOnAnchorViewBridgeCallback != null) { // 只接受自己的变化
            mOnAnchorViewBridgeCallback.onVisibilityChanged(visibility);
        }
    }

    public void closeAiChatHome(boolean showAnchor) {
        if (mOnAnchorViewBridgeCallback != null) {
            mOnAnchorViewBridgeCallback.closeAiChatHome(showAnchor);
        }
    }

    public void openAiChatHome(String source) {
        if (mOnAnchorViewBridgeCallback != null) {
            mOnAnchorViewBridgeCallback.openAiChatHome(source);
        }
    }

    public LiveData<Rect> getChatHomeRectLiveData() {
        return sChatHomeRectLiveData;
    }

    public void onAiChatHomeDismiss() {
        if (mAiChatHomeCallback != null) {
            mAiChatHomeCallback.onAiChatHomeDismiss();
        }
        // Posted even when no AiChatHomeCallback is set, so observers always learn that the area
        // is gone. Observers must therefore accept a null Rect.
        sChatHomeRectLiveData.postValue(null);
    }

    /**
     * The return value tells the caller whether any callback received the event: true only when
     * one is set.
     */
    public boolean onShowAiChatHomeBefore() {
        if (mAiChatHomeCallback != null) {
            mAiChatHomeCallback.onShowAiChatHomeBefore();
            return true;
        }
        return false;
    }

    public void setAiChatHomeCallback(AiChatHomeCallback callback) {
        this.mAiChatHomeCallback = callback;
    }


    @Nullable
    public AiChatHomeCallback getAiChatHomeCallback() {
        return mAiChatHomeCallback;
    }

    public boolean canShowTripManager() {
        // Short-circuits to false when no callback is set, so the callback's own answer is
        // consulted only when it exists.
        return mAiChatHomeCallback != null && mAiChatHomeCallback.canShowTripManager();
    }

    public boolean showTripManagerView(@Nullable ViewGroup container) {
        return mAiChatHomeCallback != null && mAiChatHomeCallback.showTripManagerView(container);
    }

    public interface OnAnchorViewBridgeCallback {

        /**
         * 用来控制自身的可见性
         */
        void onVisibilityChanged(int visibility);

        void closeAiChatHome(boolean showAnchor);

        void openAiChatHome(String source);

    }

    public interface AiChatHomeCallback {

        /**
         * 关闭大模型盒子后的回调
         */
        void onAiChatHomeDismiss();

        void onShowAiChatHomeBefore();

        /**
         * 发布大模型盒子的显示区域
         */
        default void setAiChatHomeRect(@NonNull Rect rect) {
            sChatHomeRectLiveData.postValue(rect);
        }

        String getOrderSlot(String text);

        void onOrderComplete(boolean success, String orderInfo);

        boolean canShowTripManager();

        boolean showTripManagerView(@Nullable ViewGroup container);


    }

}
