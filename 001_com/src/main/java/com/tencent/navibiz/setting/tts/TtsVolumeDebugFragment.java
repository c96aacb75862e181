/*
 * Debug screen for the TTS volume gain level and the audio stream channel used for TTS. A seek bar
 * limited to 0–7 writes the gain to the TTS manager when the finger is released, and restore
 * default sets it back to 0. A four-column grid lists every StreamChannel constant and highlights
 * the one matching the manager's current stream type. Choosing a cell applies it, with the DEFAULT
 * sentinel resetting the stream type instead. Every gain or channel change stops current playback
 * and speaks a test sentence, so the effect is heard at once. The TTS manager is looked up from
 * ServiceManager on every use.
 */
package com.tencent.navibiz.setting.tts;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.ITtsManager;
import com.tencent.navicommon.service.adapter.constant.TtsPlayMode;

import java.util.ArrayList;
import java.util.List;

import app.diagnosis.DiagnosisManager;
import app.skin3.ResourceUtils2;

/**
 * TTS音量增益和音频通道调试页面
 * <p>
 * 滑动条调整音量增益等级,点击恢复默认将增益等级重置为0。<br>
 * 音频通道列表展示可选的音频通道，点击切换到对应通道。<br>
 * 松开滑动条、恢复默认和切换通道时都会播放测试语音。
 */
public class TtsVolumeDebugFragment extends BaseNavibizFragment implements View.OnClickListener {

    private static final String TAG = "TtsVolumeDebugFragment";
    /**
     * The -1 of DEFAULT is a sentinel that onChannelSelected maps to resetStreamType rather than
     * passing it to setStreamType.
     */
    private static final int DEFAULT_STREAM_TYPE = StreamChannel.DEFAULT.streamType;

    private SeekBar volumeSeekBar;
    private TextView restoreDefaultView;
    private View backView;

    private RecyclerView channelRecyclerView;
    private StreamChannelAdapter channelAdapter;
    private List<ChannelItem> channelItems;

    /**
     * 音频通道枚举，定义所有可用于TTS播报的音频通道
     */
    private enum StreamChannel {
        DEFAULT(-1, "默认通道", "默认音量通道"),
        VOICE_CALL(0, "音频通道 0", "电话通话通道"),
        SYSTEM(1, "音频通道 1", "系统声音通道"),
        RING(2, "音频通道 2", "车企甲 A系列"),
        MUSIC(3, "音频通道 3", "音乐媒体通道"),
        ALARM(4, "音频通道 4", "闹钟铃声通道"),
        NOTIFICATION(5, "音频通道 5", "系统通知通道"),
        BLUETOOTH_SCO(6, "音频通道 6", "蓝牙通话通道"),
        SYSTEM_ENFORCED(7, "音频通道 7", "强制系统声音通道"),
        DTMF(8, "音频通道 8", "拨号声音通道"),
        CUSTOM_XPENG(10, "音频通道 10", "车企乙"),
        CUSTOM_GEELY_XINGYUAN(12, "音频通道 12", "车企甲 B系列"),
        CUSTOM_BYD(14, "音频通道 14", "车企丙"),
        CUSTOM_FANGCHENGBAO(15, "音频通道 15", "车企丁");

        final int streamType;
        final String displayName;
        final String desc;

        StreamChannel(int streamType, String displayName, String desc) {
            this.streamType = streamType;
            this.displayName = displayName;
            this.desc = desc;
        }
    }

    public static TtsVolumeDebugFragment newInstance() {
        return new TtsVolumeDebugFragment();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tts_volume_debug;
    }

    @Override
    public void initView(View rootView) {
        // Views are looked up before the two init methods, which use volumeSeekBar and
        // channelRecyclerView. The card layout is adjusted last.
        backView = rootView.findViewById(R.id.iv_back);
        backView.setOnClickListener(this);
        volumeSeekBar = rootView.findViewById(R.id.seekbar_volume_gain);
        restoreDefaultView = rootView.findViewById(R.id.tv_restore_default);
        restoreDefaultView.setOnClickListener(this);
        initVolumeGainSeekBar();
        channelRecyclerView = rootView.findViewById(R.id.rv_stream_channels);
        initChannelList();
        updateCardLayout();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_restore_default) {
            TLog.i(TAG, "onClick restoreDefault");
            // Setting progress from code fires onProgressChanged but not onStopTrackingTouch, so
            // the gain is written to the manager explicitly here.
            volumeSeekBar.setProgress(0);
            getTtsManager3().setVolumeGainLevel(0);
            playTestVoice();
        } else if (id == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            back();
        }
    }

    private ITtsManager getTtsManager3() {
        return ServiceManager.getInstance().getAdapterService().getTtsManager();
    }

    /**
     * In landscape the card has a fixed skin width and full height. In portrait it fills the
     * screen. refreshCardHeightWidth is called after the params change so the new size takes
     * effect.
     */
    private void updateCardLayout() {
        ViewGroup.LayoutParams cardParams = mRootView.getLayoutParams();
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true)
                    .build());
            cardParams.width = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_3);
            cardParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true)
                    .build());
            cardParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cardParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mainView.refreshCardHeightWidth();
    }

    /**
     * 初始化语音音量增益滑动条
     * <p>
     * 音量增益等级范围0-7。<br>
     * 松开滑动条时设置增益等级并播放测试语音。
     */
    private void initVolumeGainSeekBar() {
        // SeekBar clamps the progress into 0..max, so a stored level outside 0–7 is shown at the
        // nearest end.
        int currentLevel = getTtsManager3().getVolumeGainLevel();
        volumeSeekBar.setMax(7);
        volumeSeekBar.setProgress(currentLevel);
        TLog.d(TAG, "initVolumeGainSeekBar currentLevel=" + currentLevel);
        // The listener is attached after the initial setProgress, so showing the stored level does
        // not write it back or play anything.
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                TLog.d(TAG, "onProgressChanged progress=" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                TLog.i(TAG, "onStopTrackingTouch setVolumeGainLevel=" + progress);
                // The gain is written only on release, so dragging causes one write and one test
                // playback, not one per step.
                getTtsManager3().setVolumeGainLevel(progress);
                playTestVoice();
            }
        });
    }

    /**
     * 播放测试语音
     * <p>
     * 先调用 {@link ITtsManager#stopTtsPlay()} 停止当前播放，
     * 再使用{@link TtsPlayMode#INTERRUPT}立即打断当前音频并播放。
     */
    private void playTestVoice() {
        getTtsManager3().stopTtsPlay();
        ITtsManager ttsManager = getTtsManager3();
        ttsManager.playIndependentTts("欢迎使用示例导航", TtsPlayMode.INTERRUPT, null);
    }

    /**
     * Builds one immutable item per enum constant, giving 14 cells: four full rows of 4 columns
     * minus two.
     */
    private List<ChannelItem> buildChannelItems() {
        List<ChannelItem> items = new ArrayList<>();
        for (StreamChannel channel : StreamChannel.values()) {
            items.add(new ChannelItem(channel.streamType, channel.displayName, channel.desc));
        }
        return items;
    }

    private void initChannelList() {
        channelItems = buildChannelItems();
        // The manager's current stream type is the initial highlight. A value that matches no
        // constant leaves every cell unhighlighted.
        int currentStreamType = getTtsManager3().getTtsStreamType();
        channelAdapter = new StreamChannelAdapter(channelItems, currentStreamType, this::onChannelSelected);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        channelRecyclerView.setLayoutManager(layoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_16);
        // The decoration's span count must stay equal to the GridLayoutManager's 4, or the column
        // offsets computed per position will not line up.
        channelRecyclerView.addItemDecoration(new GridSpacingDecoration(4, spacing));
        channelRecyclerView.setAdapter(channelAdapter);
    }

    /**
     * The channel is applied to the manager first, then the highlight moves, then the test voice
     * plays, so the sentence is heard on the newly chosen channel.
     */
    private void onChannelSelected(int streamType) {
        if (streamType == DEFAULT_STREAM_TYPE) {
            getTtsManager3().resetStreamType();
        } else {
            getTtsManager3().setStreamType(streamType);
        }
        channelAdapter.setSelectedStreamType(streamType);
        playTestVoice();
    }

    private static class ChannelItem {
        final int streamType;
        final String displayName;
        final String desc;

        ChannelItem(int streamType, String displayName, String desc) {
            this.streamType = streamType;
            this.displayName = displayName;
            this.desc = desc;
        }
    }

    /**
     * Implemented in the fragment by the method reference this::onChannelSelected.
     */
    private interface OnStreamTypeSelectedListener {
        void onStreamTypeSelected(int streamType);
    }

    /**
     * Splits the spacing so that both outer edges and every gap between columns equal spacing.
     * With spacing 16 and 4 columns the left/right offsets are 16/4, 12/8, 8/12 and 4/16: an outer
     * edge of 16 and inner gaps of 4+12=16. Rows after the first also get spacing on top.
     */
    private static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int spacing;

        GridSpacingDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

    /**
     * 音频通道GridLayout适配器
     * <p>
     * 展示所有可选的音频通道，点击切换通道。<br>
     * 选中通道背景高亮，文字颜色随之调整。
     */
    private static class StreamChannelAdapter extends RecyclerView.Adapter<StreamChannelAdapter.ChannelViewHolder> {

        private final List<ChannelItem> items;
        /**
         * Starts as the manager's stream type and changes only through setSelectedStreamType,
         * which the fragment calls after applying a click.
         */
        private int selectedStreamType;
        private final OnStreamTypeSelectedListener listener;

        StreamChannelAdapter(List<ChannelItem> items, int currentStreamType,
                             OnStreamTypeSelectedListener listener) {
            this.items = items;
            this.selectedStreamType = currentStreamType;
            this.listener = listener;
        }

        @NonNull
        @Override
        public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tts_stream_channel, parent, false);
            return new ChannelViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
            ChannelItem item = items.get(position);
            holder.channelNameView.setText(item.displayName);
            holder.channelDescView.setText(item.desc);
            // Background and both text colours are set in both branches because holders are
            // recycled and would otherwise keep a previous cell's selected look.
            boolean isSelected = (item.streamType == selectedStreamType);
            holder.itemView.setBackground(isSelected
                    ? ResourceUtils2.getDrawable(R.drawable.volume_channel_item_bg)
                    : ResourceUtils2.getDrawable(R.drawable.volume_item_unselect_bg));
            holder.channelNameView.setTextColor(isSelected
                    ? ResourceUtils2.getColor(R.color.text_main_reverse_white)
                    : ResourceUtils2.getColor(R.color.text_main_major));
            holder.channelDescView.setTextColor(isSelected
                    ? ResourceUtils2.getColor(R.color.text_main_reverse_white)
                    : ResourceUtils2.getColor(R.color.text_main_minor));
            holder.itemView.setOnClickListener(v -> onItemClick(item, v));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Rebinds only the old and the new selected rows instead of the whole grid. When the same
         * type is chosen again, that single row is notified once.
         */
        public void setSelectedStreamType(int streamType) {
            int oldSelected = selectedStreamType;
            selectedStreamType = streamType;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).streamType == oldSelected || items.get(i).streamType == streamType) {
                    notifyItemChanged(i);
                }
            }
        }

        /**
         * The adapter does not move the highlight itself. It only reports the stream type, and the
         * listener decides and calls back into setSelectedStreamType.
         */
        private void onItemClick(ChannelItem item, View view) {
            if (listener != null) {
                listener.onStreamTypeSelected(item.streamType);
            }
        }

        /**
         * Caches the two text views so binding does not repeat findViewById.
         */
        static class ChannelViewHolder extends RecyclerView.ViewHolder {

            TextView channelNameView;
            TextView channelDescView;

            ChannelViewHolder(@NonNull View itemView) {
                super(itemView);
                channelNameView = itemView.findViewById(R.id.tv_channel_name);
                channelDescView = itemView.findViewById(R.id.tv_channel_desc);
            }

        }
    }
}
