/*
 * Backs a RecyclerView of TTS voices: a source list of beans is filtered into a display list,
 * either by the selected square type or by a downloaded-only flag, and each row is bound to name,
 * size, background image, preview icon, progress and action button according to the bean's numeric
 * download state. Throttled taps on a row, its action button or its progress bar become numeric
 * action codes passed to a TtsItemClickListener. Preview playback goes through the adapter
 * service's audio preview manager, with tokens kept on each holder and in a map keyed by voiceId
 * so recycling a row can stop its audio. Download callbacks find a bean by voiceId in both lists,
 * copy state and progress into it, and request a full, row or payload rebind. attachContext has to
 * run before any view is created, because inflation and button text read what it stores.
 */
package com.tencent.navibiz.setting.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.diagnosis.DiagnosisManager;
import app.util.AppUtils2;
import app.skin3.ResourceUtils2;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.navibiz.common.CommonConstans.SettingTTSActionType;
import com.tencent.navibiz.setting.fragment.BaseSettingFragment;
import com.tencent.navibiz.setting.tts.SettingTTSSquareFragment;
import com.tencent.navibiz.setting.tts.SettingTtsModel;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.navicommon.service.adapter.listener.IPlayListener;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.navicommon.utils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TTS 列表适配器
 * 下载状态取值：1 未下载，2 已下载，3 暂停，4 下载中，5 等待下载
 */
public class ThemeTtsAdapter extends RecyclerView.Adapter implements
        BaseSettingFragment.IntChecker {

    /**
     * Also the key passed to every AppUtils2.isThrottlePassed call in this adapter, so row,
     * action-button, progress-bar and preview taps are all checked against the same key.
     */
    private final static String TAG = "ThemeTtsAdapter";
    // ViewType定义，用于区分不同的View
    private static final int VIEW_TYPE_CATEGORY = 0;
    /**
     * These values are compared with ThemeTtsBean.viewType in getItemViewType; onCreateViewHolder
     * handles only these two and returns null for any other value.
     */
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Set by attachContext and read by onCreateViewHolder, so views cannot be created before
     * attachContext has run.
     */
    private LayoutInflater mInflater;
    /**
     * The caller's list object itself, not a copy; filtering adds these same bean instances to
     * mShowList, so a flag or state written to a bean through either list is seen through both.
     */
    protected List<ThemeTtsBean> mList;
    /**
     * Null until the first filter of a non-empty source list; after that the same ArrayList is
     * cleared and refilled in place, so getShowList callers keep seeing current contents. While
     * null, getItemCount returns 0.
     */
    private List<ThemeTtsBean> mShowList;
    /**
     * Held strongly, unlike the context, fragment and download listener, which are held through
     * weak references.
     */
    private TtsItemClickListener<ThemeTtsBean> mItemClickListener;

    /**
     * Weak references, so this adapter does not keep the context, host fragment or download
     * listener alive; steps that need them read get() and log or skip when it returns null.
     */
    private WeakReference<Context> mContextRef;
    private WeakReference<BaseNewFragment> mFragmentRef;
    private WeakReference<TtsDownloadListener> mDownloadListenerRef;

    /**
     * 是否只显示已下载的语音
     */
    private boolean mOnlyDownloaded;

    /**
     * 当前 TTS 广场类型
     */
    private SettingTTSSquareFragment.TTSSquareType mTTSSquareType = SettingTTSSquareFragment.TTSSquareType.TTS_SQUARE_TYPE_BASIC;

    /**
     * 语音列表中不同 ViewType 对应的 ViewHolder
     */
    abstract class BaseTtsViewHolder extends RecyclerView.ViewHolder {

        public BaseTtsViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for VIEW_TYPE_CATEGORY beans; onBindViewHolder writes only the bean's category into its
     * title.
     */
    class CategoryViewHolder extends BaseTtsViewHolder {
        TextView categoryTitle;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryTitle = itemView.findViewById(R.id.txtv_category);
        }
    }

    /**
     * Row for VIEW_TYPE_ITEM beans. Besides its views it keeps two strings: the token of the
     * preview it started and the voiceId it last previewed, which the adapter uses to stop
     * playback on rebind, second tap and recycle.
     */
    class VoiceViewHolder extends BaseTtsViewHolder {
        View selectedBorderView;
        ImageView previewImg;
        ConstraintLayout rootLayout;
        TextView nameText;
        TextView nameTextNoSize;
        ImageView tryListenImg;
        TextView resSizeText;
        TextView actionBtn;
        ProgressBar progressBar;
        TextView progressTextView;
        TextView usingBtn;
        /**
         * Empty means no preview is running from this row as far as the holder knows;
         * handleTryListen starts playback when it is empty and stops it otherwise.
         */
        private String tryListenToken = "";
        /**
         * Written only by handleTryListen; onViewRecycled uses it to look up the token stored in
         * tryListenTokens.
         */
        private String voiceId = "";

        // 头像遮罩
        private ImageView previewHeadImage;

        public VoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.cl_setting_tts);
            previewImg = itemView.findViewById(R.id.ari_item_setting_tts_head);
            selectedBorderView = itemView.findViewById(R.id.view_select_border);
            tryListenImg = itemView.findViewById(R.id.item_setting_tts_try_iv);
            progressBar = itemView.findViewById(R.id.progressBar_item_setting_tts_download);
            progressTextView = itemView.findViewById(R.id.tv_item_setting_tts_progress);
            // Cover drawn over the avatar; shown while waiting or right after a download tap,
            // hidden for preset, downloaded and not-downloaded rows.
            previewHeadImage = itemView.findViewById(R.id.setting_tts_avatar_cover_iv);
            nameText = itemView.findViewById(R.id.tv_ari_item_setting_tts_name);
            nameTextNoSize = itemView.findViewById(R.id.tv_ari_item_setting_tts_name_without_size);
            resSizeText = itemView.findViewById(R.id.txtv_tts_res_size);
            actionBtn = itemView.findViewById(R.id.view_item_setting_action_btn);
            usingBtn = itemView.findViewById(R.id.view_item_setting_using_btn);
        }

        ImageView getHeadImage() {
            return previewImg;
        }

        TextView getNameText() {
            return nameText;
        }

        ImageView getTryIcon() {
            return tryListenImg;
        }

        TextView getSizeText() {
            return resSizeText;
        }

        TextView getNameTextNoSize() {
            return nameTextNoSize;
        }

        TextView getActionButton() {
            return actionBtn;
        }

        ProgressBar getProgressBar() {
            return progressBar;
        }

        ConstraintLayout getLayout() {
            return rootLayout;
        }

        /**
         * 设置头像遮罩可见性
         */
        public void setAvatarCoverVisible(boolean show) {
            // findViewById returns null when the layout lacks the view, so the call then does
            // nothing.
            if (previewHeadImage != null) {
                previewHeadImage.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }

        public void setTryToken(String token) {
            tryListenToken = token;
        }

        public String getTryToken() {
            return tryListenToken;
        }

        public void clearTryToken() {
            tryListenToken = "";
        }

        public void setVoiceId(String id) {
            voiceId = id;
        }

        public String getVoiceId() {
            return voiceId;
        }

        /**
         * 检查当前holder是否附加到窗口
         */
        public boolean isAttached() {
            // getWindowToken is non-null only while the view is attached to a window;
            // TtsPlayListener uses this to drop callbacks for rows that have left the screen.
            return itemView != null && itemView.getWindowToken() != null;
        }


        /**
         * 重置试听图标为播放状态
         */
        public void resetTryIcon() {
            // Resetting the icon also clears the token, so the next tap on this row starts a new
            // preview instead of stopping one.
            tryListenImg.setBackground(ResourceUtils2.getDrawable(R.drawable.ic_setting_voice_list_item_try));
            clearTryToken();
        }

        /**
         * 显示试听暂停图标
         */
        public void showTryPauseIcon() {
            tryListenImg.setBackground(ResourceUtils2.getDrawable(R.drawable.ic_setting_voice_list_item_try_pause));
        }

        /**
         * 设置进度条可见性
         */
        void setProgressVisibility(int visibility) {
            // Visibility is written only when it differs from the current value.
            if (progressBar != null && progressBar.getVisibility() != visibility) {
                progressBar.setVisibility(visibility);
            }
        }

        /**
         * 设置进度文本可见性
         */
        void setProgressTextVisibility(int visibility) {
            progressTextView.setVisibility(visibility);
        }

        /**
         * 设置进度值
         */
        void setProgressValue(int progress) {
            if (progressBar == null) {
                TLog.e(TAG, "setDownloadProgressBarValue mDownloadProgressBar is null");
                return;
            }
            progressBar.setProgress(progress);
        }

        /**
         * 设置进度文本内容
         */
        void setProgressTextContent(String content) {
            // An empty or null string is logged and ignored, leaving whatever text was there
            // before.
            if (TextUtils.isEmpty(content)) {
                TLog.e(TAG, "setDownloadProgressTxtContent content is null");
                return;
            }
            if (progressTextView == null) {
                TLog.e(TAG, "setDownloadProgressTxtContent mDownloadProgressTv is null");
                return;
            }
            progressTextView.setText(content);
        }

        /**
         * 设置进度文本内容（资源ID）
         */
        void setProgressText(int stringResId) {
            if (progressTextView == null) {
                TLog.e(TAG, "setDownloadProgressTxtContent mDownloadProgressTv is null");
                return;
            }
            progressTextView.setText(stringResId);
        }

        /**
         * 设置边框状态
         */
        void setBorderVisibility(int visibility) {
            // The border is shown through the view's selected state rather than its visibility,
            // and the "using" button follows the same value: setChosenBorder(true) passes VISIBLE,
            // which selects the border and shows the using button; false passes GONE, which
            // deselects and hides both.
            selectedBorderView.setSelected(visibility == View.VISIBLE);
            setUsingButtonVisibility(visibility);
        }

        /**
         * 隐藏进度和操作按钮
         */
        protected void hideProgressAndActionButton() {
            progressTextView.setVisibility(View.GONE);
            setActionButtonVisibility(View.GONE);
        }

        /**
         * Unlike showDownloadProgress, this leaves the progress bar's visibility unchanged; it
         * shows the text and sets bar and text, so 40 gives a bar at 40 and the text "40%".
         */
        protected void showProgressValue(int progress) {
            setProgressTextVisibility(View.VISIBLE);
            setProgressValue(progress);
            setProgressTextContent(progress + "%");
        }

        /**
         * 显示进度条和进度文本并设置进度
         */
        void showDownloadProgress(int progress) {
            // Shows bar and text together, e.g. 37 sets the bar to 37 and the text to "37%".
            setProgressVisibility(View.VISIBLE);
            setProgressTextVisibility(View.VISIBLE);
            setProgressValue(progress);
            setProgressTextContent(progress + "%");
        }

        /**
         * 设置选中边框
         */
        protected void setChosenBorder(boolean isChosen) {
            setBorderVisibility(isChosen ? View.VISIBLE : View.GONE);
        }

        /**
         * 设置试听图标可见性
         */
        protected void setTryIconVisibility(int visibility) {
            if (tryListenImg != null && tryListenImg.getVisibility() != visibility) {
                tryListenImg.setVisibility(visibility);
            }
        }

        /**
         * 设置操作按钮可见性
         */
        void setActionButtonVisibility(int visibility) {
            if (actionBtn != null && actionBtn.getVisibility() != visibility) {
                actionBtn.setVisibility(visibility);
            }
        }

        /**
         * 设置使用按钮可见性
         */
        void setUsingButtonVisibility(int visibility) {
            if (usingBtn != null && usingBtn.getVisibility() != visibility) {
                usingBtn.setVisibility(visibility);
            }
        }

        /**
         * 刷新操作按钮的可见性和文案
         */
        void refreshActionButton(SettingTTSActionType actionType, boolean show) {
            if (actionBtn == null) {
                return;
            }
            // Visibility is applied before the context check, so without a context the button is
            // still shown or hidden but keeps its old text.
            actionBtn.setVisibility(show ? View.VISIBLE : View.GONE);
            Context context = mContextRef.get();
            if (context == null) {
                TLog.e(TAG, "refreshActionBtn context is null");
                return;
            }
            // The choose label is the default: DOWNLOAD_VOICE and PAUSE_VOICE replace it,
            // CHOSE_VOICE and any other type keep it.
            String text = context.getResources().getString(R.string.setting_voice_list_item_chose);
            if (actionType == SettingTTSActionType.DOWNLOAD_VOICE) {
                text = context.getResources().getString(R.string.setting_voice_list_item_download);
            } else if (actionType == SettingTTSActionType.PAUSE_VOICE) {
                text = context.getResources().getString(R.string.setting_list_item_pause);
            }
            actionBtn.setText(text);
        }

        /**
         * These four hooks are empty here; the adapter calls showWaitingText from
         * showWaitingState, hideDownloadText from showNotDownloadedState, resetStatusViews from
         * showPausedState, and onStateReset from showDownloadingState and showDownloadedState.
         */
        public void showWaitingText() {
            // 基类默认不执行任何操作，子类可以重写此方法
        }

        public void hideDownloadText() {
            // 基类默认不执行任何操作，子类可以重写此方法
        }

        /**
         * 重置状态视图
         */
        void resetStatusViews() {
            // 基类默认不执行任何操作，子类可以重写此方法
        }

        void onStateReset() {
            // 基类默认不执行任何操作，子类可以重写此方法
        }
    }


    /**
     * Static nested class, so it holds no reference to the adapter; it keeps only a weak reference
     * to the holder that started the preview. All three callbacks do the same thing: when the
     * holder still exists and is attached, they reset its icon and token.
     */
    private static class TtsPlayListener implements IPlayListener {

        private final WeakReference<VoiceViewHolder> adapterRef;

        TtsPlayListener(VoiceViewHolder adapter) {
            this.adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onComplete() {
            VoiceViewHolder adapter = adapterRef.get();
            if (adapter == null || !adapter.isAttached()) {
                return; // 列表已销毁或holder已移除，忽略回调
            }
            // Posted to the UI thread because resetTryIcon changes a view's background.
            ThreadUtils.runOnUiThread(adapter::resetTryIcon);
        }

        @Override
        public void onError(Throwable e) {
            VoiceViewHolder adapter = adapterRef.get();
            if (adapter == null || !adapter.isAttached()) {
                return; // 列表已销毁或holder已移除，忽略回调
            }
            ThreadUtils.runOnUiThread(adapter::resetTryIcon);
        }

        @Override
        public void onStop() {
            VoiceViewHolder adapter = adapterRef.get();
            if (adapter == null || !adapter.isAttached()) {
                return; // 列表已销毁或holder已移除，忽略回调
            }
            ThreadUtils.runOnUiThread(adapter::resetTryIcon);
        }
    }

    /**
     * onDownloadChanged is called from onDownloadResult with the source bean, which is null when
     * the voiceId is not found in mList; onNetworkUnavailable is called from handleTryListen;
     * showToast9 is called from onActionClick.
     */
    public interface TtsDownloadListener {
        void onDownloadChanged(ThemeTtsBean data);

        void onNetworkUnavailable();

        void showToast9(String msg);
    }

    /**
     * Codes sent by this adapter: 1, 4, 5 and 6 come from dispatchClick (action button or progress
     * bar) and 2, 9, 8 and 3 from dispatchActionClick (row tap), each chosen by the bean's
     * download state.
     */
    public interface TtsItemClickListener<T> {
        /**
         * item事件处理
         *
         * @param TYPE     事件类型
         * @param data     item数据类
         * @param position item所在adapter位置
         */
        void onItemAction(int TYPE, T data, int position);
    }

    /**
     * 试听 token 记录，key 为 voiceId
     */
    private final Map<String, String> tryListenTokens = new HashMap<>();

    /**
     * 宿主 Fragment 是否已失效
     */
    private boolean isFragmentInactive() {
        // Also true when attachContext was never called; the Glide callbacks use it to skip
        // writing into the ImageView once the host's view is gone.
        BaseNewFragment fragment = mFragmentRef != null ? mFragmentRef.get() : null;
        return fragment == null || !fragment.isViewActive();
    }

    /**
     * 构造方法
     */
    public ThemeTtsAdapter() {
    }

    /**
     * 记录Context和宿主Fragment
     *
     * @param context  应用Context
     * @param fragment 宿主fragment
     */
    public void attachContext(Context context, BaseNewFragment fragment) {
        // The same context feeds the inflater and the weak reference that refreshActionButton and
        // initActionButton read for string resources.
        mInflater = LayoutInflater.from(context);
        mFragmentRef = new WeakReference<>(fragment);
        mContextRef = new WeakReference<>(context);
    }

    /**
     * 设置数据并刷新
     */
    public void setDataAndRefresh(List<ThemeTtsBean> list) {
        // A null list is only logged; it is still stored, and filterVoiceList then empties the
        // display list.
        if (list == null) {
            TLog.i(TAG, "setDataAndRefresh list is null");
        }

        // Stored by reference, so setChosenItem and the download callbacks write into the caller's
        // bean objects.
        mList = list;
        filterVoiceList();
    }

    /**
     * 根据 TTS 广场类型过滤语音列表
     */
    private void filterVoiceList() {

        // With an empty source, an existing display list is cleared and fully refreshed; if the
        // display list was never created there is nothing to notify and getItemCount stays 0.
        if (mList == null || mList.size() == 0) {
            TLog.e(TAG, "filterVoiceList mList is null");
            if (mShowList != null) {
                mShowList.clear();
                notifyDataSetChanged();
            }
            return;
        }

        // Cleared before either filter mode runs, so every call rebuilds the display list from
        // scratch.
        if (mShowList == null) {
            mShowList = new ArrayList<>();
        } else {
            mShowList.clear();
        }

        // 当前只显示本地可用列表
        if (mOnlyDownloaded) {
            // Downloaded-only mode takes precedence over the square type and skips the category
            // and view-type checks; collectDownloadedVoices issues its own notify, hence the early
            // return.
            collectDownloadedVoices();
            return;
        }

        if (mTTSSquareType == null) {
            TLog.e(TAG, "filterVoiceList mTTSSquareType is null");
            return;
        }

        for (ThemeTtsBean data : mList) {
            String category = data.category;
            // A bean with an empty category is skipped, and filtering goes on with the next one.
            if (TextUtils.isEmpty(category)) {
                TLog.e(TAG, "filterVoiceList category is null");
                continue;
            }

            // 选中基础广场，mList中特点tts显示
            if (mTTSSquareType == SettingTTSSquareFragment.TTSSquareType.TTS_SQUARE_TYPE_BASIC) {
                // The basic square takes voice items that are preset or carry the basic category,
                // so a preset voice whose category is the celebrity one appears in both the basic
                // and celebrity squares.
                if (data.isVoiceItem() && (data.isPresetVoice || TextUtils.equals(category, "基础"))) {
                    mShowList.add(data);
                }
            } else if (mTTSSquareType == SettingTTSSquareFragment.TTSSquareType.TTS_SQUARE_TYPE_CELEBRITY) {
                // 选中明星广场，mList中特点tts显示
                if (TextUtils.equals(category, "明星语音") && data.isVoiceItem()) {
                    mShowList.add(data);
                }
            } else if (mTTSSquareType == SettingTTSSquareFragment.TTSSquareType.TTS_SQUARE_TYPE_GAME) {
                // 选中游戏广场，mList中特点tts显示
                if (TextUtils.equals(category, "和平精英") ||
                        TextUtils.equals(category, "王者荣耀") ||
                        TextUtils.equals(category, "英雄联盟") ||
                        TextUtils.equals(category, "天涯明月刀") ||
                        TextUtils.equals(category, "QQfamily") ||
                        TextUtils.equals(category, "DNF地下城与勇士") ||
                        TextUtils.equals(category, "欢乐斗地主") ||
                        TextUtils.equals(category, "极品飞车：集结") ||
                        TextUtils.equals(category, "魂斗罗归来") ||
                        TextUtils.equals(category, "元梦之星")
                ) {
                    // The game square matches a fixed list of category names and, unlike the other
                    // squares, does not call isVoiceItem, so non-voice beans with one of these
                    // categories are added too.
                    mShowList.add(data);
                }
            } else if (mTTSSquareType == SettingTTSSquareFragment.TTSSquareType.TTS_SQUARE_TYPE_DIALECT) {
                // 选中方言广场，mList中特点tts显示
                if (TextUtils.equals(category, "特色方言") && data.isVoiceItem()) {
                    mShowList.add(data);
                }
            }
        }
        // Serialises the whole display list to JSON on every filter, only for this debug log.
        TLog.d(TAG, "filterVoiceListByTTSSquareType mShowList=" + GsonUtils.toJson(mShowList));
        // A full refresh, since filtering can add, drop or reorder any row.
        notifyDataSetChanged();
    }

    /**
     * 设置选中态的item
     */
    public void setChosenItem(ThemeTtsBean data, int position) {

        // 取消原来选中态item
        for (int i = 0; i < mShowList.size(); i++) {
            // Clears only the first chosen bean found in the display list. Requires mShowList to
            // be non-null and position to be a valid display index; the method changes flags only
            // and calls no notify method, so the caller has to refresh the rows.
            ThemeTtsBean chosenItem = mShowList.get(i);
            if (chosenItem.isChosen) {
                chosenItem.isChosen = false;
                break;
            }
        }

        // mShowList中将新位置的item置为选中态
        ThemeTtsBean newChosenItem = mShowList.get(position);
        // The index is into mShowList, not mList, so callers pass the display position.
        newChosenItem.isChosen = true;

        // The source list is then rewritten by voiceId: every voice item with this voiceId becomes
        // chosen and every other bean, category beans included, is cleared; with two beans sharing
        // the id, both end up chosen.
        String voiceId = newChosenItem.voiceId;

        // 同步数据源
        for (ThemeTtsBean item : mList) {
            // 选中item
            if (item.isVoiceItem() && !TextUtils.isEmpty(item.voiceId) && item.voiceId.equals(voiceId)) {
                item.isChosen = true;
            } else {
                item.isChosen = false;
            }
        }
    }

    /**
     * 刷新当前选中态voice
     * 数据源中与当前选中的voiceID相同的置为选中态，其余均置为非选中态
     */
    private void refreshChosenItem() {
        // The chosen voice comes from the SettingTtsModel singleton rather than from the beans; a
        // bean with a null voiceId is never marked chosen.
        String chosenVoiceId = SettingTtsModel.getInstance().getCurrentVoiceId();
        if (mList == null) {
            TLog.e(TAG, "refreshChosenItem mList is null");
            return;
        }

        for (int i = 0; i < mList.size(); i++) {
            ThemeTtsBean data = mList.get(i);
            String voiceId = data.voiceId;
            if (voiceId != null && TextUtils.equals(voiceId, chosenVoiceId)) {
                data.isChosen = true;
            } else {
                data.isChosen = false;
            }
        }

        // Refiltering rebuilds the display list and issues a full refresh, so the new chosen flags
        // reach every row.
        filterVoiceList();
    }

    /**
     * 处理试听事件
     */
    private void handleTryListen(VoiceViewHolder holder, ThemeTtsBean data, int position) {
        // Called only from onTryListenClick after the throttle check; a bean without an
        // introduceUrl has nothing to preview and is ignored.
        if (holder == null || data == null) {
            TLog.e(TAG, "handleVoiceItemTryListenEvent vh or data is null");
            return;
        }

        if (TextUtils.isEmpty(data.introduceUrl)) {
            TLog.e(TAG, "handleVoiceItemTryListenEvent introduceUrl is empty");
            return;
        }

        TLog.d(TAG, "getTryListenToken=" + holder.getTryToken());
        // When the service is null the network check is skipped.
        INaviAdapterService adapterService = ServiceManager.getInstance().getAdapterService();
        // 无网时提示无网
        if (adapterService != null && !adapterService.isNetworkAvailable()) {
            // The offline path returns only when a download listener is registered; without one,
            // the method carries on to the playback step.
            if (mDownloadListenerRef != null && mDownloadListenerRef.get() != null) {
                TLog.e(TAG, "无网络");
                mDownloadListenerRef.get().onNetworkUnavailable();
                return;
            }
        }

        // 没在播放则试听
        holder.setVoiceId(data.voiceId);
        // An empty token means start and a set token means stop, so a second tap on the same row
        // stops its preview. The token is kept both on the holder and in tryListenTokens under the
        // voiceId, so onViewRecycled can stop playback for that voice.
        if (TextUtils.isEmpty(holder.getTryToken()) && adapterService != null) {
            holder.showTryPauseIcon();
            // playByUrl returns the token used later to stop this playback; the listener resets
            // the icon on completion, error or stop.
            String token = adapterService.getAudioPreviewManager().playByUrl(data.introduceUrl, new TtsPlayListener(holder));
            holder.setTryToken(token);
            if (!TextUtils.isEmpty(data.voiceId)) {
                tryListenTokens.put(data.voiceId, token); // 记录token
            }
        } else {
            // 停止播放
            TLog.d(TAG, "stop play. Token=" + holder.getTryToken());
            // resetTryIcon also clears the holder's token, which returns the row to its start
            // state.
            ServiceManager.getInstance().getAdapterService().getAudioPreviewManager().stopPlay(holder.getTryToken());
            holder.resetTryIcon();
            if (!TextUtils.isEmpty(data.voiceId)) {
                tryListenTokens.remove(data.voiceId); // 停止时移除记录
            }
        }
    }

    /**
     * 初始化操作按钮
     */
    private void initActionButton(VoiceViewHolder holder, ThemeTtsBean data, int position) {
        // Runs on every full bind, after the per-state visibility block in onBindViewHolder, so
        // its final refreshActionButton call decides the action button's visibility and text.
        Context context = mContextRef.get();
        if (context == null) {
            TLog.e(TAG, "initActionBtn context is null");
            return;
        }

        SettingTTSActionType actionType = SettingTTSActionType.DOWNLOAD_VOICE;
        boolean needShowButton = false;

        // 添加行点击监听器，如果需要
        if (holder.getLayout() != null) {
            // The row listener is set on every bind and the row is then made non-clickable, so a
            // tap reaches onActionClick only where a later branch sets clickable back to true.
            holder.getLayout().setOnClickListener(v -> onActionClick(holder, data, position, v));
            holder.getLayout().setClickable(false); // 默认不可点击
        }

        // 预置语音处理
        if (data.isPresetVoice) {
            // Preset voices show a choose button only when not already chosen; their preview token
            // and icon are left as they are.
            actionType = SettingTTSActionType.CHOSE_VOICE;
            needShowButton = !data.isChosen;
        } else {
            // 下载非预置语音
            // 默认为未使用试听按钮的状态
            if (!TextUtils.isEmpty(holder.getTryToken())) {
                // For a non-preset row any preview started from this holder is stopped on rebind,
                // so a full row rebind (e.g. notifyItemChanged from updateDownloadState) ends a
                // running preview on that row.
                INaviAdapterService service = ServiceManager.getInstance().getAdapterService();
                if (service != null) {
                    service.getAudioPreviewManager().stopPlay(holder.getTryToken());
                }
                // The map entry removed is keyed by the voiceId the holder last previewed, which
                // can belong to the bean this holder showed before.
                tryListenTokens.remove(holder.getVoiceId());
            }
            // Resets the icon and clears the token even when nothing was playing.
            holder.resetTryIcon();

            // 根据下载状态设置不同显示
            if (data.getDownloadState() == 2) {
                actionType = SettingTTSActionType.CHOSE_VOICE;
                needShowButton = !data.isChosen;

                if (!data.isPresetVoice && holder.getLayout() != null) {
                    holder.getLayout().setClickable(true); // 仅已下载语音可选中
                }

                // 绑定试听点击
                bindTryIconClick(holder, data, position);
            } else if (data.getDownloadState() == 1) {
                // 未下载，显示下载试听
                bindTryIconClick(holder, data, position);
                // Not downloaded: the preview tap is bound and the button shows with the download
                // label.
                needShowButton = true;
            } else if (data.getDownloadState() == 4 ||
                    data.getDownloadState() == 5) {
                // 等待下载或正在下载
            } else if (data.getDownloadState() == 3) {
                // Paused: the button shows the pause label.
                actionType = SettingTTSActionType.PAUSE_VOICE;
                needShowButton = true;
            } else {
                // Any state outside 1 to 5 shows the button with the download label.
                needShowButton = true;
            }
        }

        // Outcomes by state, for a non-preset bean: 2 gives the choose label, shown only if not
        // chosen, with the row clickable; 1 gives the download label, shown; 4 and 5 hide the
        // button; 3 gives the pause label, shown.
        holder.refreshActionButton(actionType, needShowButton);
    }

    /**
     * 绑定试听图标点击事件
     */
    private void bindTryIconClick(VoiceViewHolder holder, ThemeTtsBean data, int position) {
        // The listener captures the holder, the bean and the position as they are at bind time.
        holder.getTryIcon().setOnClickListener(v -> onTryListenClick(holder, data, position, v));
    }

    /**
     * 加载背景图
     */
    private void loadBackground(ImageView imageView, ThemeTtsBean data) {
        // 检查宿主 Fragment 是否有效
        BaseNewFragment host = mFragmentRef != null ? mFragmentRef.get() : null;
        // With no live host view, the default resource is set directly and Glide is not used.
        if (host == null || !host.isViewActive()) {
            // 直接使用默认背景图
            imageView.setImageResource(data.bgResId);
            return;
        }
        // 加载成功时更改背景图片
        Glide.with(host)
                .load(data.bgResUrl)
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks return true, which in Glide means the listener has handled
                    // the result and the target is not updated by Glide; each callback therefore
                    // sets the image itself, and does nothing once the host is inactive.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // 加载失败则返回默认背景图
                        if (isFragmentInactive()) {
                            // Because true is returned, Glide does not apply the error() drawable
                            // itself; the line below sets the same default resource.
                            return true;
                        }
                        imageView.setImageResource(data.bgResId);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // 资源就绪时
                        if (isFragmentInactive()) {
                            return true;
                        }
                        // Written only while the host view is active, so a late result does not
                        // touch an ImageView whose fragment view is gone.
                        imageView.setImageDrawable(resource);
                        return true;
                    }
                })
                .placeholder(data.bgResId)
                .error(data.bgResId)
                .into(imageView);
    }

    /**
     * Bound to the head image; setting any click listener makes that view clickable, so taps on
     * the avatar are consumed there and do not reach the row.
     */
    private void noopClick(View v) {
        // 空实现，仅用于占位点击事件
    }

    /**
     * 试听图标点击事件：处理试听
     */
    private void onTryListenClick(VoiceViewHolder holder, ThemeTtsBean data, int position, View v) {
        // The diagnostics entry is logged only for taps that pass the throttle check.
        if (!AppUtils2.isThrottlePassed(TAG)) {
            return;
        }
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.TRY_LISTENING_TTS);
        handleTryListen(holder, data, position);
    }

    /**
     * 语音行点击事件：处理操作
     */
    private void onActionClick(VoiceViewHolder holder, ThemeTtsBean data, int position, View v) {
        // Reached only when the row is clickable, which initActionButton sets only for downloaded
        // non-preset beans.
        if (!AppUtils2.isThrottlePassed(TAG)) {
            return;
        }
        // While this holder has a preview token and a download listener is registered, the row tap
        // shows a toast and is not dispatched; without a listener it is dispatched anyway.
        if (!TextUtils.isEmpty(holder.getTryToken()) && mDownloadListenerRef != null && mDownloadListenerRef.get() != null) {
            mDownloadListenerRef.get().showToast9("正在试听中，请稍后操作");
            return;
        }
        dispatchActionClick(data, position);
    }

    /**
     * 分发语音行点击事件
     */
    private void dispatchClick(VoiceViewHolder holder, ThemeTtsBean data, int position) {
        // Shared by the action button and the progress bar: preset or downloaded sends 1, not
        // downloaded sends 4, downloading sends 5, paused sends 6; waiting and unknown states send
        // nothing.
        if (data.isPresetVoice || data.getDownloadState() == 2) {
            // 预置语音或已下载：选中
            if (mItemClickListener != null) {
                mItemClickListener.onItemAction(1, data, position);
            }
        } else if (data.getDownloadState() == 1) {
            // 未下载：下载
            if (mItemClickListener != null) {
                mItemClickListener.onItemAction(4, data, position);
            }
        } else if (data.getDownloadState() == 4) {
            // 下载中
            if (mItemClickListener != null) {
                mItemClickListener.onItemAction(5, data, position);
            }
        } else if (data.getDownloadState() == 3) {
            // 暂停
            if (mItemClickListener != null) {
                mItemClickListener.onItemAction(6, data, position);
            }
        }
    }

    /**
     * 根据下载状态分发下载/操作按钮事件
     */
    private void dispatchActionClick(ThemeTtsBean data, int position) {
        // Row-tap codes by state: downloaded 2, paused 9, downloading 8, waiting 3; not downloaded
        // and unknown states send nothing.
        switch (data.getDownloadState()) {
            case 2:
                // 已下载
                if (mItemClickListener != null) {
                    mItemClickListener.onItemAction(2, data, position);
                }
                break;
            case 3:
                // 暂停
                if (mItemClickListener != null) {
                    mItemClickListener.onItemAction(9, data, position);
                }
                break;
            case 4:
                // 下载中
                if (mItemClickListener != null) {
                    mItemClickListener.onItemAction(8, data, position);
                }
                break;
            case 5:
                // 等待下载
                if (mItemClickListener != null) {
                    mItemClickListener.onItemAction(3, data, position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only a weak reference is kept, so the caller has to hold the listener strongly elsewhere for
     * callbacks to keep arriving.
     */
    public void setOnTTSDownloadListener(TtsDownloadListener listener) {
        mDownloadListenerRef = new WeakReference<>(listener);
    }

    /**
     * Replaces any earlier listener; passing null stops all item actions from being dispatched.
     */
    public void setOnTtsItemClickListener(TtsItemClickListener<ThemeTtsBean> listener) {
        mItemClickListener = listener;
    }

    @Override
    public BaseTtsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Requires attachContext to have run, because mInflater is used directly.
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                // Inflated with attachToRoot false: the parent supplies layout params and
                // RecyclerView adds the view itself.
                View itemView = mInflater.inflate(R.layout.item_setting_tts, parent, false);
                return new VoiceViewHolder(itemView);
            case VIEW_TYPE_CATEGORY:
                View categoryView = mInflater.inflate(R.layout.layout_item_setting_tts_category, parent, false);
                return new CategoryViewHolder(categoryView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type comes from the bean at this display position, so bean and holder type
        // always agree.
        int viewType = getItemViewType(position);

        // RecyclerView binds only positions below getItemCount, which is the size of mShowList.
        ThemeTtsBean voiceData = mShowList.get(position);
        TLog.i(TAG, "data : "+voiceData.downloadState+" name : "+voiceData.voiceName);

        // ItemView设置
        switch (viewType) {
            // Category rows show only their category text; no listeners are set on them.
            case VIEW_TYPE_CATEGORY:
                ((CategoryViewHolder) holder).categoryTitle.setText(voiceData.category);
                break;
            case VIEW_TYPE_ITEM:
                // Holders are reused across beans, so every voice bind resets listeners, texts and
                // visibilities instead of relying on earlier state.
                VoiceViewHolder voiceHolder = ((VoiceViewHolder) holder);

                // 设置背景图片
                loadBackground(voiceHolder.getHeadImage(), voiceData);
                // 处理 head 图片点击
                voiceHolder.getHeadImage().setOnClickListener(this::noopClick);

                // 设置名称和大小
                if (voiceData.voiceSize >= 0) {
                    // A size of 0 or more counts as known and shows the name and formatted size in
                    // a pair of views; a negative size switches to the single name view without
                    // size.
                    voiceHolder.getNameText().setText(voiceData.voiceName);
                    voiceHolder.getSizeText().setText(ResourceUtils.readableFileSize(voiceData.voiceSize));
                    voiceHolder.getNameText().setVisibility(View.VISIBLE);
                    voiceHolder.getSizeText().setVisibility(View.VISIBLE);
                    voiceHolder.getNameTextNoSize().setVisibility(View.GONE);
                } else {
                    // 如果大小未知，只显示名字
                    voiceHolder.getNameText().setVisibility(View.GONE);
                    voiceHolder.getSizeText().setVisibility(View.GONE);
                    voiceHolder.getNameTextNoSize().setText(voiceData.voiceName);
                    voiceHolder.getNameTextNoSize().setVisibility(View.VISIBLE);
                }

                // The click listener captures this bind's bean and position; it is replaced on
                // every bind.
                if (voiceHolder.getActionButton() != null) {
                    voiceHolder.getActionButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AppUtils2.isThrottlePassed(TAG)) {
                                return;
                            }
                            // For a not-downloaded bean the row shows 0% and the cover right away,
                            // before any progress callback arrives, then code 4 is dispatched.
                            if (voiceData.getDownloadState() == 1) {
                                // 未下载状态，显示并初始化进度条
                                voiceHolder.showDownloadProgress(0);
                                voiceHolder.setAvatarCoverVisible(true);
                            }
                            dispatchClick(voiceHolder, voiceData, position);
                        }
                    });
                }
                // 进度条点击事件
                if (voiceHolder.getProgressBar() != null) {
                    // The progress bar uses the same dispatch, so a tap on it while downloading
                    // sends 5 and while paused sends 6.
                    voiceHolder.getProgressBar().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AppUtils2.isThrottlePassed(TAG)) {
                                return;
                            }
                            dispatchClick(voiceHolder, voiceData, position);
                        }
                    });
                }

                // 根据下载状态设置不同的显示
                TLog.e(TAG,"DownloadState= "+voiceData.getDownloadState());
                // Preset beans skip the download states entirely: only progress text, preview icon
                // and cover are set here, and initActionButton decides the button afterwards.
                if (voiceData.isPresetVoice) {
                    // 预设语音，无需下载，不显示进度文本
                    hideProgressText(voiceHolder);
                    voiceHolder.setTryIconVisibility(View.GONE);  //预览图标不显示
                    voiceHolder.setAvatarCoverVisible(false); // 遮罩层不显示
                } else if (voiceData.getDownloadState() == 2) {
                    // 已下载：显示试听图标，根据是否选中显示操作按钮，隐藏进度条和进度文本
                    voiceHolder.setTryIconVisibility(View.VISIBLE);
                    // This visibility is recomputed by initActionButton below with the same rule:
                    // hidden when chosen.
                    voiceHolder.setActionButtonVisibility(voiceData.isChosen ? View.GONE : View.VISIBLE);
                    hideProgressAndAction(voiceHolder);
                    voiceHolder.setAvatarCoverVisible(false); // 遮罩层不显示
                } else if (voiceData.getDownloadState() == 3) {
                    // 暂停：刷新进度
                    voiceHolder.showProgressValue(voiceData.downloadProgress);
                    // The progress value is written first and showPausedState then hides the bar,
                    // text and action button; initActionButton afterwards shows the button with
                    // the pause label.
                    showPausedState(voiceHolder);
                } else if (voiceData.getDownloadState() == 4) {
                    // 正在下载，显示进度条
                    showDownloadingState(voiceHolder, voiceData);
                } else if (voiceData.getDownloadState() == 1) {
                    // 未下载状态，无需显示边框，操作按钮和使用按钮
                    TLog.e(TAG,"DownloadState.NOT_DOWNLOADED");
                    // The border hidden here is set again by setChosenBorder at the end of the
                    // bind, so a chosen bean still shows it.
                    voiceHolder.setBorderVisibility(View.GONE);
                    voiceHolder.setActionButtonVisibility(View.GONE);
                    voiceHolder.setTryIconVisibility(View.VISIBLE);
                    voiceHolder.setAvatarCoverVisible(false); // 遮罩层不显示

                    // 隐藏进度条和进度文本
                    showNotDownloadedState(voiceHolder);
                } else if (voiceData.getDownloadState() == 5) {
                    // 等待下载
                    showWaitingState(voiceHolder);
                    // Waiting rows show the bar at 0 with the waiting text, no preview icon and
                    // the cover shown.
                    voiceHolder.setTryIconVisibility(View.GONE);
                    voiceHolder.setAvatarCoverVisible(true); // 遮罩层显示
                } else {
                    // An unknown state is only logged; initActionButton still shows the button
                    // with the download label.
                    TLog.e(TAG, "downloadState value not exist! data.downloadState =" + voiceData.getDownloadState());
                }

                // Must run after the state block: for state 1 the button hidden above is shown
                // again here with the download label, and for state 4 the button is hidden here.
                initActionButton(voiceHolder, voiceData, position);

                // 设置选中边框
                voiceHolder.setChosenBorder(voiceData.isChosen);

                // A not-downloaded row exposes the action button to accessibility with a download
                // description; every other row removes it from accessibility. The description
                // takes the text of the name view used for known sizes.
                if (voiceData.getDownloadState() == 1) {
                    // 设置无障碍可访问
                    voiceHolder.getActionButton().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    voiceHolder.getActionButton().setContentDescription("下载" + voiceHolder.getNameText().getText());
                } else {
                    // 设置无障碍不可访问
                    voiceHolder.getActionButton().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    voiceHolder.getActionButton().setContentDescription("选择" + voiceHolder.getNameText().getText());

                }

                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The payload contents are not inspected: any non-empty payload on a voice row
            // refreshes progress only, and category rows are left untouched.
            // updateDownloadProgress sends payload 4.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case VIEW_TYPE_ITEM:
                    VoiceViewHolder voiceHolder = ((VoiceViewHolder) holder);
                    ThemeTtsBean voiceData = mShowList.get(position);
                    //有效载荷存在时，只实现局部刷新
                    voiceHolder.showProgressValue(voiceData.downloadProgress);

                    // Only progress, border, using button and action button change; listeners,
                    // preview icon and texts from the last full bind stay.
                    showDownloadedState(voiceHolder);
                    break;
            }

        }
    }

    /**
     * 局部刷新时显示进度条和进度文本
     */
    private void showDownloadedState(VoiceViewHolder holder) {
        // Used only by the payload path: with progress 55 the row ends with the bar at 55, text
        // "55%", both visible, and the border, using button and action button hidden.
        holder.setProgressVisibility(View.VISIBLE);
        holder.setProgressTextVisibility(View.VISIBLE);
        holder.setBorderVisibility(View.GONE);// 无需显示边框
        holder.setActionButtonVisibility(View.GONE);

        holder.onStateReset();
    }

    /**
     * 显示等待下载状态
     */
    private void showWaitingState(VoiceViewHolder holder) {
        // The bar sits at 0 and the text shows the waiting string instead of a percentage.
        holder.setProgressVisibility(View.VISIBLE);
        holder.setProgressTextVisibility(View.VISIBLE);
        holder.setProgressValue(0);
        // The string resource replaces the percentage text that showDownloadProgress would have
        // set.
        holder.setProgressText(R.string.setting_list_item_waiting);
        holder.showWaitingText();
    }

    /**
     * 隐藏进度条和进度文本
     */
    private void hideProgressAndAction(VoiceViewHolder holder) {
        // 隐藏进度条和进度文本
        holder.setProgressVisibility(View.GONE);
        // Only the bar and text are hidden; the action button is left to the caller and
        // initActionButton.
        holder.setProgressTextVisibility(View.GONE);
    }

    /**
     * 显示正在下载状态
     * 隐藏试听按钮
     */
    private void showDownloadingState(VoiceViewHolder holder, ThemeTtsBean data) {
        // 显示进度条和文本
        int progress = 0;
        // Negative progress, or a null bean, starts at 0: -1 shows 0% and 63 shows 63%.
        if (data != null) {
            if (data.downloadProgress > 0) {
                progress = data.downloadProgress;
            }
        }

        // Then the preview icon is hidden, so a downloading row cannot start a preview.
        holder.showDownloadProgress(progress);
        holder.setTryIconVisibility(View.GONE);

        // 状态重置
        holder.onStateReset();
    }

    private void hideProgressText(VoiceViewHolder holder) {
        // The bar keeps whatever visibility the holder had before.
        holder.setProgressTextVisibility(View.GONE);
    }

    private void showNotDownloadedState(VoiceViewHolder holder) {
        // Hides bar and text, then runs the empty hook.
        holder.setProgressVisibility(View.GONE);
        holder.setProgressTextVisibility(View.GONE);

        holder.hideDownloadText();
    }

    private void showPausedState(VoiceViewHolder holder) {
        // Paused 下载进度条无需显示
        holder.setProgressVisibility(View.GONE);
        // Paused rows hide the preview icon as well.
        holder.setTryIconVisibility(View.GONE);


        // This also hides the progress text and the action button.
        holder.hideProgressAndActionButton();
        holder.resetStatusViews();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Stops audio for the voice this holder last previewed, using the token stored in
        // tryListenTokens under that voiceId rather than the holder's own token, then clears the
        // holder's token so the reused holder starts with no preview.
        super.onViewRecycled(holder);
        if (holder instanceof VoiceViewHolder) {
            VoiceViewHolder voiceHolder = (VoiceViewHolder) holder;
            String voiceId = voiceHolder.getVoiceId();

            // 停止对应音频播放
            if (!TextUtils.isEmpty(voiceId)) {
                // remove returns the stored token and drops the entry in one step, so a second
                // recycle for the same voiceId finds nothing to stop.
                String token = tryListenTokens.remove(voiceId);
                if (!TextUtils.isEmpty(token)) {
                    ServiceManager.getInstance().getAdapterService().getAudioPreviewManager().stopPlay(token);
                }
            }
            // Cleared even when no voiceId was recorded.
            voiceHolder.clearTryToken();
        }
    }

    @Override
    public boolean check(int position) {
        return getItemViewType(position) == VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemViewType(int position) {
        // 根据数据的viewType判断ViewType
        if (mShowList != null) {
            // The type is read from the bean at this position.
            return mShowList.get(position).viewType;
        }

        // Returned only while mShowList is null, when getItemCount is 0.
        return VIEW_TYPE_CATEGORY;
    }

    @Override
    public int getItemCount() {
        // Counts the filtered display list, not the source list.
        return mShowList != null ? mShowList.size() : 0;
    }

    /**
     * 返回原始列表的副本，mList 为空时返回空列表而不是null
     */
    public List<ThemeTtsBean> getOriginList() {
        // Returns a new empty list rather than null when there is no source list.
        if (mList == null) {
            TLog.w(TAG, "getOriginList: mList is null, return empty list");
            return new ArrayList<>();
        }
        // The copy is shallow: the list is new, but its beans are the same objects the adapter
        // edits.
        return new ArrayList<>(mList); // 返回副本，避免外部修改影响内部数据
    }

    public List<ThemeTtsBean> getShowList() {
        // Returns the live list, which filterVoiceList clears and refills in place; it may be null
        // before the first non-empty filter.
        return mShowList;
    }

    /**
     * onDownloadStatusSync, onDownloadStatusRefresh and onDownloadStatusPush all delegate to
     * updateDownloadState.
     */
    public void onDownloadStatusSync(com.tencent.navibiz.bean.setting.SimpleTtsBean data) {
        updateDownloadState(data);
    }

    public void onDownloadStatusRefresh(com.tencent.navibiz.bean.setting.SimpleTtsBean data) {
        updateDownloadState(data);
    }

    public void onDownloadStatusPush(com.tencent.navibiz.bean.setting.SimpleTtsBean data) {
        updateDownloadState(data);
    }

    /**
     * Forces state 4 (downloading) in both lists whatever state the incoming data carries. When
     * both lists hold the same bean, both writes land on one object.
     */
    public void updateDownloadProgress(com.tencent.navibiz.bean.setting.SimpleTtsBean data) {
        // 同步数据源状态
        int voicePos = indexOfInDataList(data.voiceId);
        // A voiceId not in the source list gives -1, and only the display list is updated.
        if (voicePos >= 0) {
            ThemeTtsBean src = mList.get(voicePos);
            // The state and progress written here are what the next full bind reads.
            src.downloadState = 4;
            src.downloadProgress = data.downloadProgress;
        }

        // 局部刷新，下载中状态
        int posInShow = indexOfInShowList(data.voiceId);
        if (posInShow >= 0) {
            ThemeTtsBean show = mShowList.get(posInShow);
            show.downloadState = 4;
            show.downloadProgress = data.downloadProgress;
            // Payload 4 makes onBindViewHolder take the payload path; e.g. a bean at display index
            // 1 with progress 30 gets notifyItemChanged(1, 4), which sets bar and text to 30 and
            // hides the action button.
            notifyItemChanged(posInShow, 4);
        }
    }

    /**
     * Copies the result's state and progress into the source bean, then refreshes: success
     * re-derives chosen flags and refilters everything, failure rebinds only the affected row.
     */
    public void onDownloadResult(com.tencent.navibiz.bean.setting.SimpleTtsBean data, boolean isSuccess) {
        // 同步数据源状态
        int voicePos = indexOfInDataList(data.voiceId);
        // Stays null when the voiceId is not in the source list, and that null is what the
        // listener receives.
        ThemeTtsBean src = null;
        if (voicePos >= 0) {
            src = mList.get(voicePos);
            src.downloadState = data.getDownloadState();
            src.downloadProgress = data.downloadProgress;
        }

        // 下载完成刷新使用选中态
        if (isSuccess) {
            // The display bean is not written separately here: refiltering rebuilds the display
            // list from the source beans, which are the same objects.
            refreshChosenItem();
        } else {
            // 局部刷新下载结果
            int posInShow = indexOfInShowList(data.voiceId);
            if (posInShow >= 0) {
                ThemeTtsBean show = mShowList.get(posInShow);
                show.downloadState = data.getDownloadState();
                show.downloadProgress = data.downloadProgress;
                // No payload, so the row gets a full bind, which also re-runs initActionButton.
                notifyItemChanged(posInShow);
            }
        }

        // 通知外部监听
        if (mDownloadListenerRef != null && mDownloadListenerRef.get() != null) {
            // The listener is notified on both success and failure.
            mDownloadListenerRef.get().onDownloadChanged(src);
        }
    }

    /**
     * Copies state and progress into the matching bean of each list and rebinds that row fully,
     * which for a non-preset row stops any preview it is playing.
     */
    public void updateDownloadState(com.tencent.navibiz.bean.setting.SimpleTtsBean data) {
        // 同步数据源状态
        int pos = indexOfInDataList(data.voiceId);
        // A voiceId missing from a list leaves that list untouched.
        if (pos >= 0) {
            ThemeTtsBean src = mList.get(pos);
            src.downloadState = data.getDownloadState();
            src.downloadProgress = data.downloadProgress;
        }

        // 局部刷新
        int posInShow = indexOfInShowList(data.voiceId);
        if (posInShow >= 0) {
            ThemeTtsBean show = mShowList.get(posInShow);
            show.downloadState = data.getDownloadState();
            show.downloadProgress = data.downloadProgress;

            // No payload: the row takes the full bind path.
            notifyItemChanged(posInShow);
        }
    }

    /**
     * Adds beans in source order, keeping only those in state 2, and checks neither category nor
     * view type.
     */
    private void collectDownloadedVoices() {
        for (ThemeTtsBean voice : mList) {
            // Only state 2 counts; beans in any other state are left out of the list.
            if (voice.getDownloadState() == 2) {
                mShowList.add(voice);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; it takes effect at the next filterVoiceList, run from
     * setDataAndRefresh, a change of square type, or a successful download result.
     */
    public void setOnlyDownloaded(boolean onlyDownloaded) {
        mOnlyDownloaded = onlyDownloaded;
    }

    /**
     * 设置当前 TTS 广场类型并过滤列表
     */
    public void setTtsSquareType(SettingTTSSquareFragment.TTSSquareType squareType) {
        // Setting the current type again returns without refiltering, so a changed downloaded-only
        // flag is not applied by repeating the same square type.
        if (mTTSSquareType != null && mTTSSquareType == squareType) {
            // 类型未变化，不进行操作
            return;
        }

        // A null type is stored as well; filterVoiceList then logs it and returns before any
        // square filter runs.
        mTTSSquareType = squareType;
        filterVoiceList();
    }

    /**
     * 在 mList 中对比 voiceId 找到对应的位置
     */
    private int indexOfInDataList(String voiceId) {
        // Linear search returning the first voice item whose voiceId equals the argument; category
        // beans are skipped, and a null list, a null id or no match gives -1.
        if (mList != null && voiceId != null) {
            for (int i = 0; i < mList.size(); i++) {
                ThemeTtsBean tts = mList.get(i);
                if (tts.isVoiceItem()) {
                    if (tts.voiceId != null && tts.voiceId.equals(voiceId)) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * 在 mShowList 中对比 voiceId 找到对应的位置
     */
    private int indexOfInShowList(String voiceId) {
        // Same search over the display list; in downloaded-only mode, or under another square, a
        // bean may be absent here, and then only the source list is updated.
        if (mShowList != null && voiceId != null) {
            for (int i = 0; i < mShowList.size(); i++) {
                ThemeTtsBean tts = mShowList.get(i);
                if (tts.isVoiceItem()) {
                    if (tts.voiceId != null && tts.voiceId.equals(voiceId)) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }
}
