/*
 * Shows car logo entries in a list where each row either downloads its logo resource or makes it
 * the chosen logo. The owner fills the list with setData and supplies two listeners: the chosen
 * listener learns of a new selection, and the download listener starts fetching a resource and
 * reports back through an IXResCallback. A tap on a row's action text passes a throttle, then
 * either selects an already downloaded logo or shows progress and starts a download. A successful
 * result moves the fetched files into the game IP directory and selects the logo. A pool thread
 * waits five seconds for a result and, if none came, rechecks the resource on disk before
 * resetting the row.
 */
package com.tencent.navibiz.setting.locator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.ItemLocatorListBinding;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.service.reshub.IXRes;
import com.tencent.navicommon.service.reshub.IXResCallback;
import com.tencent.navicommon.service.reshub.IXResLoadError;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.taes.util.ThreadPool;

import app.util.AppUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.skin3.ResourceUtils2;

import app.navi.adapter.NaviInitializer;

public class LocatorListAdapter extends RecyclerView.Adapter<LocatorListAdapter.LocatorViewHolder> {
    /**
     * Owned by the adapter. setData copies the given elements into this list, so later changes to
     * the caller's list are not seen.
     */
    public List<CarLogoConfigInfo.CarLogoInfo> data = new ArrayList<>();
    /**
     * Updated by chooseLogo. Rows take their chosen look from each item's isChosen flag, not from
     * this index.
     */
    public int chosenIndex = 0;
    /**
     * May be null; chooseLogo then still redraws the list but reports nothing.
     */
    public ItemChosenListener<CarLogoConfigInfo.CarLogoInfo> chosenListener;
    /**
     * Must be set before a tap on an undownloaded row, otherwise onLogoClicked logs an error and
     * does nothing.
     */
    public ItemDownloadListener<CarLogoConfigInfo.CarLogoInfo> downloadListener;

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LocatorViewHolder holder, int position) {
        // The holder reads the item from data itself, so a position outside the list just leaves
        // the row as it was.
        holder.bindData(position);
    }

    @NonNull
    @Override
    public LocatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, because RecyclerView attaches the row itself.
        ItemLocatorListBinding binding=ItemLocatorListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new  LocatorViewHolder(binding);
    }


    public interface ItemChosenListener<T> {
        /**
         * item被选中了
         *
         * @param data
         * @param position
         */
        void onItemChosen(T data, int position);
    }

    public interface ItemDownloadListener<T> {
        /**
         * item要进行下载
         *
         * @param data
         */
        void onItemDownload(T data, IXResCallback callback);
    }

    public void setData(List<CarLogoConfigInfo.CarLogoInfo> d) {
        // A null list clears all rows. Every row is redrawn because no per-item diff is computed.
        data.clear();
        if (d != null) {
            data.addAll(d);
        }
        notifyDataSetChanged();
    }

    public void setOnItemChosenListener(ItemChosenListener<CarLogoConfigInfo.CarLogoInfo> chosenListener) {
        this.chosenListener = chosenListener;
    }

    public void setOnItemDownloadListener(ItemDownloadListener<CarLogoConfigInfo.CarLogoInfo> downloadListener) {
        this.downloadListener = downloadListener;
    }

    public class LocatorViewHolder extends RecyclerView.ViewHolder  {
        public ImageView logoImage;
        public TextView nameText;
        public TextView sizeText;
        public View selectMark;
        public ProgressBar progressBar;
        public TextView progressText;
        public TextView actionText;
        /**
         * True from startDownloadUi until the row is rebound or updateState runs. It keeps
         * repeated taps from restarting the progress display.
         */
        public boolean downloading = false;
        /**
         * Highest progress shown so far. It starts at -1 so the first call with 0 is drawn. It is
         * set back to -1 when the row is bound or a download starts.
         */
        public  int lastProgress=-1;
        public LocatorViewHolder(@NonNull ItemLocatorListBinding binding) {
            super(binding.getRoot());
            logoImage =binding.carImage;
            nameText = binding.carNameText;
            sizeText = binding.carLogoSizeText;
            selectMark = binding.selectBorderView;
            progressBar = binding.downloadProgressBar;
            progressText = binding.downloadProgressText;
            actionText =binding.chooseText;

        }

        public void bindData(int position) {
            // Guards stale positions, such as one captured before setData shrank the list.
            if (position < 0 || position >= data.size()) {
                return;
            }
            // Holders are reused across items, so download state and progress left by another item
            // are cleared before this one is drawn.
            downloading = false;
            lastProgress = -1;
            setViewVisibility(View.GONE, progressText);
            setViewVisibility(View.GONE, progressBar);
            actionText.setVisibility(View.VISIBLE);
            CarLogoConfigInfo.CarLogoInfo carLogoInfo =data.get(position);
            nameText.setText(carLogoInfo.getShowName());
            sizeText.setText(carLogoInfo.getResSize());

            // Both branches draw the chosen state. For an undownloaded item, the download label
            // and the unselected color then replace the action text set by setChosenState,
            // whatever its chosen flag.
            if (carLogoInfo.isDownloaded()) {
                //已经下载
                setChosenState(carLogoInfo.isChosen());
            } else {
                setChosenState(carLogoInfo.isChosen());
                setActionTextColor(false);
                actionText.setText("下载");
            }
            //设置图片
            bindLogoImage(logoImage, carLogoInfo);
            //执行下载或选中
            actionText.setOnClickListener(v -> onLogoClicked(carLogoInfo, position, v));
            updateAccessibility(carLogoInfo, position);
        }

        /**
         * Gives the action text a spoken label, download or choose followed by the logo's name,
         * matching what a tap on it will do.
         */
        public final void updateAccessibility(CarLogoConfigInfo.CarLogoInfo carLogoData, int position) {
            actionText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            if (!carLogoData.isDownloaded()) {
                actionText.setContentDescription("下载" + carLogoData.getShowName());
            } else {
                actionText.setContentDescription("选择" + carLogoData.getShowName());
            }
        }

        /**
         * 选中当前车标
         */
        public void chooseLogo(CarLogoConfigInfo.CarLogoInfo carLogoData, int position) {
            // Tapping the logo already in use skips the listener and the redraw.
            if (carLogoData.isChosen()) {
                return;
            }
            int lastSelectIndex = chosenIndex;
            chosenIndex = position;

            // The listener runs before the redraw. The chosen flags it updates on the items
            // (LocatorListFragment clears them all and sets this one) are therefore what the
            // rebinding rows read.
            if (chosenListener != null) {
                chosenListener.onItemChosen(carLogoData, position);
            }
            // Rebinds every row, which also clears any row's download state through bindData.
            notifyDataSetChanged();
        }

        /**
         * 显示选中的状态
         */
        public void showChosen() {
            updateState(true);
        }

        /**
         * Hides the progress views and shows the action text again. With false it restores the
         * download label; with true, setChosenState leaves the in-use label.
         */
        public void updateState(boolean chosen) {
            downloading = false;
            setViewVisibility(View.GONE, progressText);
            setViewVisibility(View.GONE, progressBar);
            actionText.setVisibility(View.VISIBLE);
            setChosenState(chosen);
            if (!chosen) {
                actionText.setText("下载");
                setActionTextColor(false);
            }
        }

        /**
         * 下载进度条
         *
         * @param progress
         */
        public void setDownloadProgress(int progress) {
            TLog.d("LocatorListAdapter","lastP "+lastProgress);
                // Drops progress that is not above what is shown, so late or repeated callbacks
                // cannot move the bar back. For example, with lastProgress 40, a report of 35 or
                // 40 is ignored and 41 is drawn.
                if (lastProgress>=progress){
                    return;
                }
            TLog.d("LocatorListAdapter","setDownloadingStatus "+progress);
            lastProgress=progress;
            progressBar.setProgress(progress);
            progressText.setText(progress + "%");
        }

        /**
         * 显示下载进度
         */
        public void showProgress() {
            setViewVisibility(View.VISIBLE, progressText);
            setViewVisibility(View.VISIBLE, progressBar);
        }

        /**
         * Skips a null view and only calls setVisibility when the value actually changes.
         */
        public void setViewVisibility(int state, View view) {
            if (view == null) {
                return;
            }
            if (view.getVisibility() != state) {
                view.setVisibility(state);
            }
        }

        public final void bindLogoImage(ImageView image, CarLogoConfigInfo.CarLogoInfo carLogoInfo) {
            // 0: 内置资源，从drawable中加载
            if (carLogoInfo.getResFrom() == 0) {
                image.setImageResource(ResourceUtils.getResId(AppUtils2.getAppContext(), carLogoInfo.getCarLogoImageRes(), "drawable"));
            } else {
                image.setImageBitmap(AppUtils2.loadBitmapFromCloudRes(carLogoInfo.getCarLogoImageRes()));
            }
        }

        public final void setChosenState(boolean chosen) {
            // The border and the action text change together here, so their selected states stay
            // in step.
            selectMark.setSelected(chosen);
            setActionSelected(chosen);
        }

        public void startDownloadUi() {
            // A second tap during a download keeps the current progress instead of starting again
            // at 0.
            if (downloading) {
                TLog.d("LocatorListAdapter", "当前item处于downloadingState，不再更新UI显示进度");
                return;
            }
            downloading = true;
            // INVISIBLE rather than GONE keeps the action text's space in the layout while the
            // progress views show.
            actionText.setVisibility(View.INVISIBLE);
            showProgress();
            // Reset before drawing 0, because setDownloadProgress ignores any value not above
            // lastProgress.
            lastProgress = -1;
            setDownloadProgress(0);
        }

        public final void setActionSelected(boolean isSelected) {
            actionText.setSelected(isSelected);
            setActionTextColor(isSelected);
            if (isSelected) {
                actionText.setText("使用中");
            } else {
                actionText.setText("选择TA");
            }
        }
        public final void setActionTextColor(boolean isSelected) {
            if (isSelected) {
                actionText.setTextColor(ResourceUtils2.getColor(R.color.text_main_auxiliary));
            } else {
                actionText.setTextColor(ResourceUtils2.getColor(R.color.btn_minor_text_color));
            }
        }
        private void onLogoClicked(CarLogoConfigInfo.CarLogoInfo carLogoData, int position, View v) {
            // Taps that come too soon after the previous one are ignored, through the shared
            // throttle keyed by this adapter's name.
            if (!AppUtils2.isThrottlePassed("LocatorListAdapter")) {
                return;
            }
                //已经下载
                if (carLogoData.isDownloaded()) {
                    TLog.d("LocatorListAdapter", "mChooseTv点击，已下载，执行选中");
                    // The row is drawn as in use at once. chooseLogo then notifies the listener
                    // and redraws the whole list.
                    showChosen();
                    chooseLogo(carLogoData, position);
                } else {
                    if (downloadListener == null) {
                        TLog.e("LocatorListAdapter", "tryLoadNewCarlogoDataForAdapter no mOnItemDownloadListener");
                        return;
                    }
                    // Released by the offline branch below or by the callback's failure or success
                    // path. The watcher thread acts only if none of these happens within 5
                    // seconds.
                    CountDownLatch countDownLatch = new CountDownLatch(1);
                    // Offline, the row keeps its look and the latch opens at once, so the watcher
                    // returns without acting. The download listener is still called and can report
                    // the lack of network, as LocatorListFragment does with a toast.
                    if (ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                        TLog.d("LocatorListAdapter", "CarLogo onItemDownload  data=" + carLogoData);
                        startDownloadUi();
                        // The item is marked downloaded only once its files are in place.
                    } else {
                        countDownLatch.countDown();
                    }
                    downloadListener.onItemDownload(carLogoData, new IXResCallback() {
                        @Override
                        public void onComplete(boolean success, @Nullable IXRes iResHub, IXResLoadError error) {
                            // A failure or a missing resource puts the row back to its
                            // not-downloaded look. That work is posted to the UI thread because
                            // the callback may arrive on another thread.
                            if (!success || iResHub == null) {
                                TLog.w("LocatorListAdapter", "IResHub RES_NAME_CAR_LOGO onComplete failed: " + error);
                                countDownLatch.countDown();
                                ThreadUtils.runOnUiThread(() -> resetToNotDownloaded());
                                return;
                            }
                            TLog.d("LocatorListAdapter", "IResHub RES_NAME_CAR_LOGO onComplete: " + iResHub.getLocalPath());
                            // Counting down first stops the 5-second watcher from also handling
                            // this item.
                            countDownLatch.countDown();
                            // The move runs on the callback's thread, not the UI thread. Only the
                            // flag and view updates are posted afterwards.
                            FileUtil.moveFilesInDirectory(new File(iResHub.getLocalPath()), NaviInitializer.getGameIpDir(AppUtils2.getAppContext()));
                            ThreadUtils.runOnUiThread(() -> {
                                carLogoData.setDownloaded(true);
                                //text设置为已选
                                showChosen();
                                chooseLogo(carLogoData, position);

                            });
                        }

                        @Override
                        public void onProgress(float percent) {
                            // The callback gives a fraction. For example, 0.456 becomes (int) 45.6
                            // = 45, so it is truncated, not rounded.
                            int progress = (int) (percent * 100);
                            TLog.d("LocatorListAdapter", "IResHub RES_NAME_CAR_LOGO onProgress: " + progress);
                            // Posted to the UI thread. setDownloadProgress then drops any value
                            // that arrives out of order.
                            ThreadUtils.runOnUiThread(() -> setDownloadProgress(progress));
                        }
                    });
                    // The watcher waits on a pool thread, so the wait never blocks the UI.
                    ThreadPool.execute(() -> {
                        try {
                            if (!countDownLatch.await(5, TimeUnit.SECONDS)) {
                                TLog.w("LocatorListAdapter", "超时未得到下载完成的回调，检查文件是否其实已经下载解压完毕");
                                // The resource name is built from the same value that
                                // LocatorListViewModel passes as the version when it starts the
                                // download.
                                String resVersion = carLogoData.getGameIpLocatorIconRes();
                                String resName = "res_car_logo_game_ip_" + resVersion;
                                IXRes xresCarLogo = ServiceManager.getInstance().getResHubService().getIXResHub().get(resName,
                                        false);

                                // A known resource whose local path exists is treated as finished:
                                // its files are moved and the logo is selected, just as on
                                // success.
                                if (xresCarLogo != null) {
                                    String pathName = xresCarLogo.getLocalPath();
                                    TLog.d("LocatorListAdapter", "recheck pathName=" + pathName);
                                    //重新检查文件是否存在，如果存在就尝试一次
                                    if (FileUtil.isExist(pathName)) {
                                        FileUtil.moveFilesInDirectory(new File(pathName),
                                                NaviInitializer.getGameIpDir(AppUtils2.getAppContext()));
                                        ThreadUtils.runOnUiThread(() -> {
                                            carLogoData.setDownloaded(true);
                                            //text设置为已选
                                            showChosen();
                                            chooseLogo(carLogoData, position);
                                        });
                                        return;
                                    }
                                }
                                // Reached when the resource is unknown or its local path does not
                                // exist. Both the row and the item's downloaded flag are reset.
                                TLog.w("LocatorListAdapter", "下载失败，reset UI和数据状态");
                                ThreadUtils.runOnUiThread(() -> {
                                    carLogoData.setDownloaded(false);
                                    resetToNotDownloaded();
                                });
                            }
                        } catch (InterruptedException e) {
                            // An interrupted wait only prints the trace and leaves the row as it
                            // is.
                            e.printStackTrace();
                        }

                    });

                }


        }
        /**
         * Same as updateState(false): it hides progress and shows the download label, but does not
         * change the item's downloaded flag.
         */
        private void resetToNotDownloaded() {
            updateState(false);
        }
    }
}
