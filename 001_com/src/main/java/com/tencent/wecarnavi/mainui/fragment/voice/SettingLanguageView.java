/*
 * Lists the voice packages from VoiceManager in two groups and shows a loading panel until the
 * manager reports it is initialised. loadVoiceData maps each item's id to a voice id through an
 * integer array resource, sets icons and rebuilds the group list that the adapter reads. After
 * that the view refreshes itself from VoiceManager callbacks, which are registered only while it
 * is attached to a window. Download failures show a toast. On detach the adapter stops playback
 * and is released.
 */
package com.tencent.wecarnavi.mainui.fragment.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.api.voice.VoiceDataApi;
import com.tencent.wecarnavi.navisdk.api.voice.VoiceDataCallback;
import com.tencent.wecarnavi.navisdk.api.voice.VoiceDataItem;
import com.tencent.wecarnavi.navisdk.api.voice.VoiceManager;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingLanguageView extends LinearLayout implements VoiceDataCallback, VoiceDataApi.VoiceDataListener {

    public static final String TAG = SettingLanguageView.class.getSimpleName();
    private View rootView;
    private ListView listView;
    private LanguageAdapter adapter;
    private ProgressBar loadingBar;
    private TextView loadingText;
    private View loadingView;

    private Context context;
    /**
     * This same list instance is given to the adapter in bindViews. loadVoiceData clears and
     * refills it rather than replacing it, so the adapter always reads the current groups.
     */
    private ArrayList<LanguageGroup> groups = new ArrayList<LanguageGroup>();
    /**
     * Maps a position in the language array resource to the voice id stored there; looked up by
     * item id.
     */
    private SparseIntArray languageCodes = new SparseIntArray();

    public SettingLanguageView(Context context) {
        super(context);
        init(context);
    }

    public SettingLanguageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SettingLanguageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The order matters, because applyTheme and loadVoiceData use the views and the adapter that
     * bindViews creates.
     */
    private void init(Context context) {
        this.context = context;
        bindViews();
        applyTheme();
        loadVoiceData();
    }

    private void bindViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.ca, this);
        listView = (ListView) rootView.findViewById(R.id.n_setting_language_list);
        loadingView = rootView.findViewById(R.id.n_setting_language_loading_view);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.n_setting_language_loading);
        loadingText = (TextView) rootView.findViewById(R.id.n_setting_language_loading_tv);

        adapter = new LanguageAdapter(context, groups);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added here and removed in onDetachedFromWindow, so these callbacks reach the view only
        // while it is attached.
        VoiceManager.getInstance().registerCallback((VoiceDataCallback) this);
        VoiceManager.getInstance().addVoiceDataListener((VoiceDataApi.VoiceDataListener) this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VoiceManager.getInstance().unregisterCallback((VoiceDataCallback) this);
        VoiceManager.getInstance().removeVoiceDataListener((VoiceDataApi.VoiceDataListener) this);
        if (adapter != null) {
            // Playback is stopped before the adapter is released.
            adapter.stopPlaying();
            adapter.release();
        }
    }

    public void applyTheme() {
        loadingBar.setIndeterminateDrawable(FastUiUtils.getDrawable(R.drawable.n_drawable_progress_bar));
        loadingText.setTextColor(FastUiUtils.getTextColor(R.color.n_common_main_text_color));
        adapter.notifyDataSetChanged();
    }

    public void loadVoiceData() {
        List<VoiceDataItem> mVoiceDataItemList = VoiceManager.getInstance().getVoiceDataItems();
        Logger2.info(TAG, "mVoiceDataItemList size = " + mVoiceDataItemList.size());
        // The loading panel stays visible until VoiceManager is initialised; onInitSuccess then
        // loads the data again.
        if (VoiceManager.getInstance().isInitialized()) {
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
        int[] languageArray = FastUiUtils.getResources().getIntArray(R.array.r);
        // Rebuilt on every load. Position i maps to the code at that position, so an array of
        // three codes gives keys 0, 1 and 2.
        languageCodes.clear();
        for (int i = 0; i < languageArray.length; i++) {
            languageCodes.put(i, languageArray[i]);
        }
        // The first two names label the first and second groups, in that order.
        String[] groupName = FastUiUtils.getResources().getStringArray(R.array.g);

        LanguageGroup favGroup = new LanguageGroup(groupName[0]);
        LanguageGroup audioGroup = new LanguageGroup(groupName[1]);
        for (VoiceDataItem item : mVoiceDataItemList) {
            // SparseIntArray.get returns 0 for a key it does not hold, so an item id with no array
            // entry gets voice id 0 and keeps the normal icon.
            int voiceId = languageCodes.get(item.getId());
            item.setVoiceId(voiceId);
            item.setIconRes(R.drawable.n_setting_language_ic_normal);
            // Two specific voice ids get their own icons and are also added to the first group.
            // Every item, these two included, goes into the second group, so those two appear
            // twice in the list.
            if (voiceId == 52090) {
                // 李白
                item.setIconRes(R.drawable.n_setting_language_ic_libai);
                favGroup.addItem(item);
            } else if (voiceId == 52100) {
                // 妲己
                item.setIconRes(R.drawable.n_setting_language_ic_daji);
                favGroup.addItem(item);
            }
            audioGroup.addItem(item);
        }
        // Both groups are swapped in place and the adapter is notified once at the end of the
        // load.
        groups.clear();
        groups.add(favGroup);
        groups.add(audioGroup);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInitStart() {
        Logger2.debug(TAG, "onInitStart");
    }

    @Override
    public void onInitSuccess() {
        Logger2.debug(TAG, "onInitSuccess");
        // Reloads only when the view is shown; otherwise the list stays as it was until
        // loadVoiceData is called again.
        if (isShown()) {
            loadVoiceData();
        }
    }

    @Override
    public void onUpdateAll() {
        Logger2.debug(TAG, "onUpdateAll");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUpdate(VoiceDataItem item) {
        Logger2.debug(TAG, "onUpdate : " + item.toString());
        if (adapter != null && listView != null) {
            // The row is found by using the item id as a view id, and the adapter updates that
            // single view instead of rebinding the whole list.
            View convertView = listView.findViewById(item.getId());
            adapter.updateItemView(convertView, item);
        }
    }

    @Override
    public void onPlayAudio(VoiceDataItem item) {
        Logger2.debug(TAG, "onPlayAudio : " + item.toString());
        if (adapter != null && listView != null) {
            // The play control is looked up under the item id minus 1000, an id offset from the
            // one onUpdate uses for the row.
            View convertView = listView.findViewById(item.getId() - 1000);
            adapter.updatePlayView(convertView, item);
        }
    }

    @Override
    public void onDownloadFail(VoiceDataItem item) {
        Logger2.info(TAG, "onDownloadFail : " + item.toString());
        // The toast names the failed item through the formatted string, and the list is then
        // refreshed.
        ToastUtils.show(AppContext.getContext(), FastUiUtils.getFormattedString(R.string.setting_voice_data_download_failed, new Object[] { item.getName() }));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMessage(String message) {
        Logger2.debug(TAG, "onMessage : " + message);
    }

    @Override
    public void onVoiceItemChanged(int voiceId) {
        // The refresh is posted to the UI thread, so the adapter is notified there whichever
        // thread delivered the change.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onUpdateAll();
            }
        });
    }
}
