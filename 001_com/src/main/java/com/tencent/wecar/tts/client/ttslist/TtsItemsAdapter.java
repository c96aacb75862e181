/*
 * Shows a list of speech voice models in a RecyclerView, where each row can play a demo sample,
 * download its model, become the active speaker of the speech engine, or have its downloaded file
 * deleted. All rows share the adapter's list, its current selection, and two playback flags: one
 * for the demo player and one for the engine's own speech. Downloads run on a worker thread, and
 * their callbacks are posted back to the UI thread, where they update the row's views, save the
 * record, and move the item to the top. The constructor registers an engine playing listener,
 * which stays registered until removePlayingListener is called.
 */
package com.tencent.wecar.tts.client.ttslist;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.taes.remote.api.tts.listener.IPlayingListener;
import com.tencent.wecar.tts.R;
import com.tencent.wecar.tts.client.TtsManagerInner;
import com.tencent.wecar.tts.client.login.TtsLogin;
import com.tencent.wecar.tts.client.net.DownLoadModlelCallBack;
import com.tencent.wecar.tts.client.net.HttpConnectionUtil;
import com.tencent.wecar.tts.client.ttslist.beans.TtsData;
import com.tencent.wecar.tts.client.ttslist.dao.TtsRecordDao;
import com.tencent.wecarspeech.ContextHolder;
import com.tencent.wecar.tts.larklite.utils.MemFormat;
import com.tencent.wecar.tts.larklite.utils.StorageUtils;
import com.tencent.tai.pal.util.ThreadUtils;
import com.tencent.wecar.tts.log.TtsLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class TtsItemsAdapter extends RecyclerView.Adapter<TtsItemsAdapter.TtsViewHolder> {
    public static final String TAG = "TtsItemsAdapter";

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder)
     */
    public class TtsViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvDelete;
        public final ImageView cb;
        public final TextView tvCancel;

        public final LinearLayout llDelete;
        public final TextView tvName;
        public final TextView tvStatus;
        public final ImageView ivHead;
        public final ImageView ivPlay;
        public final DownLoadingView ivDo;

        /**
         * Binds every child view once and routes each click to a handler below, each of which
         * reads the row's item through getLayoutPosition at click time.
         */
        public TtsViewHolder(View view) {
            super(view);
            tvDelete = view.findViewById(R.id.tv_delete);
            cb = view.findViewById(R.id.iv_choose);
            tvCancel = view.findViewById(R.id.tv_cancel);
            llDelete = view.findViewById(R.id.ll_delete);
            tvName = view.findViewById(R.id.tv_name);
            tvStatus = view.findViewById(R.id.tv_status);
            // The typeface comes from the adapter, which loads it in its constructor, so it exists
            // before the RecyclerView can create any holder.
            tvStatus.setTypeface(mTf);
            ivHead = view.findViewById(R.id.iv_head);
            ivPlay = view.findViewById(R.id.iv_play);
            ivPlay.setOnClickListener(this::onPlayClick);
            ivDo = view.findViewById(R.id.iv_do);
            view.setOnClickListener(this::onItemClick);
            ivDo.setOnClickListener(this::onDownloadClick);
            tvDelete.setOnClickListener(this::onDeleteClick);
            tvCancel.setOnClickListener(this::onCancelClick);
        }

        /**
         * Works as a toggle. If row 2 is playing and row 5 is tapped, playback stops and row 5
         * starts. If row 2 is tapped again, playback only stops. If nothing is playing, the tapped
         * row starts.
         */
        private void onPlayClick(View view) {
            if (mIsNetPlaying) {
                PlayerMgr.getInstance().stop();
                if (mPlayingPos != getLayoutPosition()) {
                    startPlay();
                }
            } else {
                startPlay();
            }
        }

        /**
         * Selecting only happens when a different item is tapped and that item has a local file,
         * which means it has been downloaded. The engine gets the folder that holds the file, so
         * "/a/b/model" gives "/a/b". The old selection is cleared and saved before the new one is
         * marked and saved, so that only one stored record stays chosen.
         */
        private void onItemClick(View view) {
            TtsData chosenTts = mLocalDataSet.get(getLayoutPosition());
            String localPath = chosenTts.getLocalPath();

            if (mCurrentChoseTts != chosenTts && !TextUtils.isEmpty(localPath)) {
                PlayerMgr.getInstance().stop();
                TtsManagerInner.getInstance().getITtsApi().setAppendTtsSpeakerPath(
                        localPath.substring(0, localPath.lastIndexOf(File.separator)));
                TtsManagerInner.getInstance().getITtsApi().setChooseTts(chosenTts.getModelname(), chosenTts.getNickname());

                if (mCurrentChoseTts != null) {
                    mCurrentChoseTts.setInChose(false);
                    mTtsRecordDao.update(mCurrentChoseTts);
                }
                chosenTts.setInChose(true);
                TtsLog.d(TAG, "set TtsSpeakerPath=" + localPath.substring(0, localPath.lastIndexOf(File.separator)) + ",Modelname=" + chosenTts.getModelname());
                cb.setVisibility(View.VISIBLE);
                tvStatus.setText("已选中");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.in_chose_text_color));
                mCurrentChoseTts = chosenTts;
                mTtsRecordDao.update(chosenTts);
                Map<String, Object> params = new ArrayMap<>(48);
                Date date = new Date();
                params.put("entrytype", mContext.getPackageName());
                params.put("time", date.toLocaleString());
                params.put("taskid", chosenTts.getTaskid());
            }
            // This runs whether or not the selection changed, so tapping any row also closes an
            // open delete panel and redraws the list.
            for (TtsData ttsData : mLocalDataSet) {
                ttsData.mIsShowDelete = false;
            }
            notifyDataSetChanged();
        }

        /**
         * No demo plays while the engine is speaking; mIsTtsPlaying is kept current by
         * mPlayingListener. The position is stored so onPlayClick can tell a tap on the same row
         * from a tap on another.
         */
        private void startPlay() {
            Log.d(TAG, "try startPlay net,mIsTtsPlaying =" + mIsTtsPlaying);
            if (mIsTtsPlaying) {
                return;
            }
            mPlayingPos = getLayoutPosition();
            PlayerMgr.getInstance().play(mLocalDataSet.get(mPlayingPos).getDemoWavPath(), new PlayerMgr.SimplePlayCallBack() {
                @Override
                public void onPlayStart(String url) {
                    Log.d(TAG, "onStartPlay:" + url);
                    // The flag turns true only when the player reports a start, and it turns false
                    // on stop, end or error, so onPlayClick sees real playback rather than a
                    // pending request.
                    mIsNetPlaying = true;
                }

                @Override
                public void onPlayStop() {
                    TtsLog.d(TAG, "onPlayStop");
                    mIsNetPlaying = false;
                }

                @Override
                public void onPlayEnd(MediaPlayer player) {
                    TtsLog.d(TAG, "onEndPlay");
                    mIsNetPlaying = false;
                }

                @Override
                public void onPlayError(Exception e) {
                    TtsLog.d(TAG, "onPlayError");
                    mIsNetPlaying = false;
                }
            });
        }

        /**
         * Puts the row back to its normal state, with the download control shown and the delete
         * panel hidden.
         */
        public void resetView() {
            llDelete.setVisibility(View.GONE);
            ivDo.setVisibility(View.VISIBLE);
        }

        /**
         * The bounds check skips clicks that arrive while the holder has no valid layout position,
         * which would otherwise index outside the list. Only items whose status is "FINISHED" can
         * go further.
         */
        private void onDownloadClick(View view) {
            if (getLayoutPosition() >= 0 && getLayoutPosition() <= mLocalDataSet.size() - 1) {
                TtsData chosenTts = mLocalDataSet.get(getLayoutPosition());
                TtsLog.d(TAG, "model status=" + chosenTts.getStatus());
                if (!"FINISHED".equals(chosenTts.getStatus())) {
                    Toast.makeText(ContextHolder.getContext(), "无法下载", Toast.LENGTH_SHORT).show();
                    return;

                }
                // The download view's mNotFinished flag picks the path. A row not yet downloaded
                // starts a download, while a downloaded row opens its delete panel, unless it is
                // the item currently chosen.
                if (ivDo.mNotFinished) {
                    chosenTts.mIsShowDelete = false;
                    ivDo.setVisibility(View.VISIBLE);
                    llDelete.setVisibility(View.GONE);
                    TtsLog.d(TAG, "isDownLoading=" + chosenTts.mIsDownLoading + chosenTts.getNickname());
                    // Repeated taps during a download end here, because startDownLoad sets this
                    // flag before the work begins.
                    if (chosenTts.mIsDownLoading) {
                        return;
                    }
                    // The adapter holds one shared flag, which onFinish reads when a download
                    // ends. Only a download started from the top row selects its model
                    // automatically, and the flag holds the value from the latest download click.
                    mNeedSetModel = (getLayoutPosition() == 0);
                    startDownLoad(chosenTts, ivDo, tvStatus, cb);
                } else {
                    if (chosenTts.getInChose()) {
                        Toast.makeText(ContextHolder.getContext(), "当前角色已选中", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // At most one row shows its delete panel, so every flag is cleared before this
                    // one is set.
                    for (TtsData ttsData : mLocalDataSet) {
                        ttsData.mIsShowDelete = false;
                    }
                    chosenTts.mIsShowDelete = true;
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Removes the model file and the stored record, resets the item's download and selection
         * fields, and moves the item to the end of the list. For example, deleting A from [A, B,
         * C] gives [B, C, A], which keeps downloaded items ahead of the rest.
         */
        private void onDeleteClick(View view) {
            TtsData deletedTts = mLocalDataSet.get(getLayoutPosition());
            new File(deletedTts.getLocalPath()).delete();
            mTtsRecordDao.delete(deletedTts);
            deletedTts.setLocalPath("");
            deletedTts.setProgress(0);
            deletedTts.setInChose(false);
            deletedTts.mIsShowDelete = false;
            mTtsRecordDao.delete(deletedTts);
            cb.setVisibility(View.GONE);
            mLocalDataSet.remove(getLayoutPosition());

            mLocalDataSet.add(deletedTts);
            notifyDataSetChanged();
        }

        /**
         * Updates only this row's flag and views, without redrawing the whole list.
         */
        private void onCancelClick(View view) {
            mLocalDataSet.get(getLayoutPosition()).mIsShowDelete = false;
            resetView();
        }
    }

    /**
     * Shared by the holders and the download callbacks for reading and saving an item's selection
     * and download state.
     */
    public final TtsRecordDao mTtsRecordDao;
    /**
     * The list is changed in place. Finished downloads are moved to the front and deleted items to
     * the end, so positions change after either action.
     */
    public ArrayList<TtsData> mLocalDataSet;
    /**
     * Read when a download finishes, to decide whether that model becomes the engine's speaker.
     */
    public boolean mNeedSetModel = false;
    /**
     * Position of the row whose demo was last started; -1 means none has been started yet.
     */
    public int mPlayingPos = -1;
    public final Context mContext;
    /**
     * Set on a selection change and also during binding whenever a bound item is marked chosen.
     */
    public TtsData mCurrentChoseTts = null;
    public Typeface mTf;
    public boolean mIsNetPlaying = false;
    public boolean mIsTtsPlaying = false;

    /**
     * Only the application context is stored, so after construction the adapter keeps no link to
     * the context it was given; that context is used here only to load the typeface. The listener
     * registered here stays attached until removePlayingListener is called.
     */
    public TtsItemsAdapter(ArrayList<TtsData> dataSet, Context context) {
        super();
        mLocalDataSet = dataSet;
        mContext = context.getApplicationContext();
        mTtsRecordDao = new TtsRecordDao();
        mTf = Typeface.createFromAsset(context.getAssets(), "font/din_medium.otf");
        TtsManagerInner.getInstance().getITtsApi().addPlayingListener(mPlayingListener);
    }

    /**
     * Rebuilds every part of the row from its item, because holders are reused. The status shows
     * the downloaded label once progress reaches 100, and before that it shows the model size
     * formatted in megabytes.
     */
    @Override
    public void onBindViewHolder(TtsViewHolder mViewHolder, int position) {
        mViewHolder.tvName.setText(handleName(mLocalDataSet.get(position).getNickname()));
        if (!mLocalDataSet.get(position).mIsShowDelete) {
            mViewHolder.llDelete.setVisibility(View.GONE);
            mViewHolder.ivDo.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.llDelete.setVisibility(View.VISIBLE);
            mViewHolder.ivDo.setVisibility(View.GONE);
        }
        mViewHolder.tvStatus.setText(mLocalDataSet.get(position).getProgress() >= 100 ?
                "已下载" : MemFormat
                .formatSize2StrMb(Long.valueOf(mLocalDataSet.get(position).getModelSize())));

        mViewHolder.ivDo.setProgress(mLocalDataSet.get(position).getProgress());
        mViewHolder.ivHead.setImageResource(getImage(mLocalDataSet.get(position).getVoiceType()));
        if (mLocalDataSet.get(position).getInChose()) {
            // Binding also picks up a chosen flag restored from storage, so mCurrentChoseTts is
            // correct before the user taps anything.
            mCurrentChoseTts = mLocalDataSet.get(position);
        }
        mViewHolder.cb.setVisibility(mLocalDataSet.get(position).getInChose() ? View.VISIBLE : View.GONE);
        // The selected label and colour need both a finished download and the chosen flag. In
        // every other case only the colour is reset, and the text set above stays.
        if (mLocalDataSet.get(position).getProgress() >= 100 && mLocalDataSet.get(position).getInChose()) {
            mViewHolder.tvStatus.setText("已选中");
            mViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.in_chose_text_color));
        } else {
            mViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.not_in_chose_text_color));
        }
    }

    /**
     * Unregisters the listener added by the constructor; call it when the list goes away, so the
     * engine no longer calls into this adapter.
     */
    public void removePlayingListener() {
        if (mPlayingListener != null) {
            TtsManagerInner.getInstance().getITtsApi().removePlayingListener(mPlayingListener);
        }
    }

    /**
     * Maps voice types 0 to 3 to avatar drawables. Any other value gets the same avatar as type 0.
     */
    private int getImage(int type) {
        switch (type) {
            case 0:
                return R.drawable.girl_avatar;
            case 1:
                return R.drawable.avatar;
            case 2:
                return R.drawable.women_avatar;
            case 3:
                return R.drawable.men_avatar;
            default:
                return R.drawable.girl_avatar;
        }
    }

    /**
     * Names longer than 18 characters are cut to their first 16 characters plus "...". A
     * 20-character name therefore shows as 19 characters, and names of 17 or 18 characters are
     * left whole. A null or empty name shows as blank.
     */
    private String handleName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (name.length() > 18) {
            return name.substring(0, 16) + "...";
        }
        return name;
    }

    @Override
    public TtsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false leaves attaching the view to the RecyclerView, while the parent's layout
        // params still apply.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.tts_row_item, viewGroup, false);

        return new TtsViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return mLocalDataSet.size();
    }

    /**
     * Returns true only when an active network exists and reports that it is connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * The network check runs on the calling UI thread. The item is marked as downloading before
     * the worker starts, so taps during the storage check are rejected as well. The passed views
     * are those of the holder that started the download, and every callback updates them on the UI
     * thread.
     */
    private void startDownLoad(TtsData ttsData, DownLoadingView ivDo, TextView statusText, ImageView ivChoose) {
        if (!isNetworkConnected()) {
            Toast.makeText(mContext, "网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        ttsData.mIsDownLoading = true;
        ThreadUtils.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                // Stops before any network transfer when free internal storage is below the limit
                // that the message states as 100 MB, and clears the downloading flag so the user
                // can try again.
                if (StorageUtils.getAvailableInternalMemorySize() < 100.0F) {
                    ttsData.mIsDownLoading = false;
                    Toast.makeText(ContextHolder.getContext(), "存储空间小于100Mb", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The download uses the item's model path, with the logged-in user id after a
                // slash as the second argument.
                HttpConnectionUtil.downloadFile(ttsData.getModelPath(), "/" + TtsLogin.getUserId(), new DownLoadModlelCallBack() {
                    @Override
                    public void onError(String error) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ContextHolder.getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                                ttsData.mIsDownLoading = false;
                                ivDo.setProgress(0);
                                statusText.setText("下载失败");
                            }
                        });
                    }

                    @Override
                    public void onFinish(File file) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ttsData.mIsDownLoading = false;
                                ivDo.setProgress(100);
                                statusText.setText("已下载");
                                if (file != null) {
                                    String localPath = file.getAbsolutePath();
                                    ttsData.setLocalPath(localPath);
                                    ttsData.setProgress(100);
                                    TtsLog.d(TAG, "mNeedSetModel=" + mNeedSetModel);
                                    if (mNeedSetModel) {
                                        TtsManagerInner.getInstance().getITtsApi().setAppendTtsSpeakerPath(localPath.substring(0, localPath.lastIndexOf(File.separator)));
                                        TtsManagerInner.getInstance().getITtsApi().setChooseTts(ttsData.getModelname(), ttsData.getNickname());
                                        TtsLog.d(TAG, "set TtsSpeakerPath=" + localPath.substring(0, localPath.lastIndexOf(File.separator)) + ",Modelname=" + ttsData.getModelname());
                                        ivChoose.setVisibility(View.VISIBLE);
                                        statusText.setText("已选中");
                                        statusText.setTextColor(mContext.getResources().getColor(R.color.in_chose_text_color));
                                        // The earlier selection is cleared and saved only when it
                                        // is a different item, so reselecting the same item does
                                        // not undo its own flag.
                                        if (mCurrentChoseTts != null && mCurrentChoseTts != ttsData) {
                                            mCurrentChoseTts.setInChose(false);
                                            mTtsRecordDao.update(mCurrentChoseTts);
                                        }
                                        ttsData.setInChose(true);
                                        mCurrentChoseTts = ttsData;
                                    }
                                    // After saving, the item moves to the front. If C finishes in
                                    // [A, B, C], the list becomes [C, A, B], and the full redraw
                                    // shows the new order.
                                    mTtsRecordDao.insertOrUpdate(ttsData);
                                    mLocalDataSet.remove(ttsData);
                                    mLocalDataSet.add(0, ttsData);
                                    notifyDataSetChanged();
                                    TtsLog.d(TAG, "下载完成=" + localPath);
                                } else {
                                    TtsLog.d(TAG, "file = null");
                                }
                            }
                        });
                    }

                    @Override
                    public void onStart(long currentByte, long totalByte, float progress) {
                    }

                    @Override
                    public void onProgress(long currentByte, long totalByte, float progress) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ivDo.setProgress((int) progress);
                                statusText.setText(MemFormat.formatSize2StrMb(Long.valueOf(currentByte)) + "/" + MemFormat.formatSize2StrMb(Long.valueOf(totalByte)));
                            }
                        });
                    }
                });
            }
        });
    }

    // Stops the demo playback when the TTS engine starts speaking
    public IPlayingListener mPlayingListener = isPlaying -> {
        // Stops only a demo that is actually playing. Engine speech that ends leaves the demo
        // player alone.
        if (isPlaying && mIsNetPlaying) {
            PlayerMgr.getInstance().stop();
        }
        // Recorded for every change, so startPlay refuses to start a demo while the engine is
        // speaking.
        mIsTtsPlaying = isPlaying;
        Log.d(TAG, "tts onPlayingChanged,mIsTtsPlaying =" + mIsTtsPlaying);
    };
}
