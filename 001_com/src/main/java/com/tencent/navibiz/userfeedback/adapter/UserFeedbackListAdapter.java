/*
 * Shows a user's feedback records in a RecyclerView, one row per UserFeedbackItem. refreshData
 * replaces the item list and rebinds every row. onBindViewHolder then works out each row's title,
 * description, time, status badge, image, upload progress and supplement and delete controls from
 * the item's issue status and flags, and applies them through the UserFeedbackListVH setters. Row,
 * supplement and swipe-delete clicks all go to the single OnItemActionListener given to
 * setListener. Context and fragment are held only weakly: the fragment is the Glide lifecycle
 * owner for image loads, and status text is looked up only while the context is still reachable.
 */
package com.tencent.navibiz.userfeedback.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.tencent.navibiz.R;
import com.tencent.navibiz.userfeedback.UserFeedbackListFragment;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navibiz.userfeedback.enumpack.FeedbackIssueStatus;
import com.tencent.navicommon.widget.SwipeMenuLayout;
import com.tencent.navicommon.log.TLog;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import app.skin3.ResourceUtils2;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;

public class UserFeedbackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held weakly so the adapter does not keep the screen's context alive; once it has been
     * cleared, setIssueStatus returns early and leaves the status views as they were.
     */
    public WeakReference<Context> contextRef;
    /**
     * Serves as the Glide lifecycle owner in loadImage and in the holder's image clearing; both
     * skip their Glide calls when the reference has been cleared.
     */
    public WeakReference<UserFeedbackListFragment> fragmentRef;
    public OnItemActionListener listener;
    /**
     * A copy-on-write list, so getItemCount and onBindViewHolder read a consistent snapshot while
     * refreshData swaps the contents; within this class only refreshData changes it.
     */
    public CopyOnWriteArrayList<UserFeedbackItem> items = new CopyOnWriteArrayList<>();

    public UserFeedbackListAdapter(Context context, UserFeedbackListFragment fragment) {
        this.contextRef = new WeakReference<>(context);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Loads url into imageView with the fragment as lifecycle owner, and does nothing if the
     * fragment is gone. Both callbacks return true, which tells Glide the listener has handled the
     * result. Glide therefore neither shows an error drawable itself nor sets the loaded drawable
     * on the view.
     */
    public final void loadImage(final ImageView imageView, String url) {
        final UserFeedbackListFragment fragment = this.fragmentRef.get();
        if (fragment != null) {
            Glide.with(fragment).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    StringBuilder message = (new StringBuilder()).append("[UserFB_task] ");
                    String errorText;
                    if (e != null) {
                        errorText = e.getMessage();
                    } else {
                        errorText = "null exception";
                    }

                    // Failures are only logged, with a fixed text when Glide supplies no
                    // exception.
                    TLog.e("UserFeedbackListAdapter", message.append(errorText).toString());
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    UserFeedbackListFragment frag = UserFeedbackListAdapter.this.fragmentRef.get();
                    // The drawable is set by hand, and only while the fragment still exists and
                    // reports an active view. A result that arrives after the screen's view is
                    // gone is dropped.
                    if (frag != null && fragment.isViewActive()) {
                        imageView.setImageDrawable(resource);
                    }

                    return true;
                }
            }).into(imageView);
        }

    }

    /**
     * Replaces all items with the given ones and rebinds every row; an empty list clears the rows.
     * A null list is only logged and leaves the current rows and data untouched.
     */
    public void refreshData(CopyOnWriteArrayList<UserFeedbackItem> items) {
        if (items == null) {
            TLog.d("UserFeedbackListAdapter", "[UserFB] refreshData items is null");
        } else {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    public void setListener(UserFeedbackListAdapter.OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Passes a row tap on with the position captured at bind time; without a listener the tap does
     * nothing.
     */
    private void notifyItemClick(int position, UserFeedbackItem item, View view) {
        if (this.listener != null) {
            this.listener.onItemClick(position, item);
        }

    }

    private void notifySupplementClick(int position, UserFeedbackItem item, View view) {
        if (this.listener != null) {
            this.listener.onSupplement(position, item);
        }

    }

    /**
     * Unlike the other relays, this reads the holder's adapter position at click time, so a delete
     * after earlier rows have shifted still picks the item now shown. NO_POSITION, returned when
     * the holder no longer maps to an item, is only logged.
     */
    private void notifyDeleteClick(RecyclerView.ViewHolder viewHolder, View view) {
        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            if (this.listener != null) {
                this.listener.onDelete(viewHolder.getAdapterPosition(), this.items.get(viewHolder.getAdapterPosition()));
            }
        } else {
            TLog.e("UserFeedbackListAdapter", "Content Container Click:position=-1");
        }

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout, whatever viewType is.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_feedback_record_item, parent, false);
        return new UserFeedbackListAdapter.UserFeedbackListVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder != null) {
            UserFeedbackListAdapter.UserFeedbackListVH holder = (UserFeedbackListAdapter.UserFeedbackListVH) viewHolder;
            final UserFeedbackItem item = this.items.get(position);
            // The title depends only on the item's navigation flag, so every row shows one of two
            // fixed labels.
            if (item.isNavi()) {
                holder.setTitle("导航问题");
            } else {
                holder.setTitle("非导航问题");
            }

            holder.setDescription(item.getLastCommitContent());
            holder.setRecordTime(item.getRecordTime(), item.getIssueStatus());
            String imgPath = item.getImgPath();
            // A non-empty upload URL takes precedence over the local image path, so an item that
            // has both shows the uploaded image. If both are empty, loadImage clears the view.
            if (!TextUtils.isEmpty(item.getImageUploadUrl())) {
                imgPath = item.getImageUploadUrl();
            }

            holder.loadImage(imgPath);
            final int pos = position;
            boolean firstItem = false;
            // Only the row at position 0 hides its top spacers, which leaves no gap above the
            // first record.
            if (position == 0) {
                firstItem = true;
            }

            boolean topSpaceVisible = !firstItem;
            holder.setTopSpaceVisible(topSpaceVisible);
            // The numeric status is mapped once and then drives several parts of the row:
            // TO_BE_IMPROVED enables upload progress and swipe-delete, and PROCESSING may show the
            // supplement button.
            FeedbackIssueStatus issueStatus = FeedbackIssueStatus.getStatus(item.getIssueStatus());
            boolean isToBeImproved = issueStatus == FeedbackIssueStatus.TO_BE_IMPROVED;
            if (isToBeImproved) {
                TLog.d("UserFeedbackListAdapter", "[UserFB_task] isToBeImproved --- " + item.getRecordTime());
            }

            boolean isProcessing = issueStatus == FeedbackIssueStatus.PROCESSING;
            // The supplement button appears only for PROCESSING items that also ask for more
            // information.
            boolean supplementVisible = isProcessing && item.isNeed2Supplement();
            holder.setSupplementVisible(supplementVisible);
            String issueStatusDesc = item.getAuditDesc();

            // While supplementing, a non-empty service reply replaces the audit description as the
            // text under the status badge.
            if (supplementVisible) {
                holder.onSupplementClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserFeedbackListAdapter.this.notifySupplementClick(pos, item, view);
                    }
                });
                String serviceReply = item.getServiceReply();
                if (!TextUtils.isEmpty(serviceReply)) {
                    issueStatusDesc = serviceReply;
                }
            }

            holder.setIssueStatus(issueStatus, issueStatusDesc, supplementVisible);
            boolean uploading = item.isUploading();
            // Progress text is visible only while a TO_BE_IMPROVED item is uploading. The value is
            // written in every case, so the text is already current whenever it becomes visible.
            holder.setUploadProgressVisible(uploading && isToBeImproved);
            holder.setUploadProgress(item.getProgress());
            // The row's click listener is replaced on every bind, so a recycled holder always
            // reports its current item and bind-time position.
            holder.onClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserFeedbackListAdapter.this.notifyItemClick(pos, item, view);
                }
            });
            // Swipe-to-delete is allowed only for TO_BE_IMPROVED items that are not uploading.
            // Otherwise the delete listener is set to null, so a recycled holder cannot fire a
            // delete left over from an earlier row.
            boolean allowSwipe = isToBeImproved && !uploading;
            holder.setSwipeEnabled(allowSwipe);
            if (allowSwipe) {
                holder.onDeleteClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserFeedbackListAdapter.this.notifyDeleteClick(viewHolder, view);
                    }
                });
            } else {
                holder.onDeleteClick(null);
            }
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static WeakReference getContextRef(UserFeedbackListAdapter adapter) {
        return adapter.contextRef;
    }

    public static WeakReference getFragmentRef(UserFeedbackListAdapter adapter) {
        return adapter.fragmentRef;
    }

    /**
     * Lets the holder start an image load through the adapter, so every row load uses the same
     * fragment-bound Glide request and listener.
     */
    public static void requestImage(UserFeedbackListAdapter adapter, ImageView imageView, String url) {
        adapter.loadImage(imageView, url);
    }

    /**
     * Callbacks for the three row actions. Supplement and item clicks pass the bind-time position;
     * delete passes the position read at click time together with the item currently at that
     * index.
     */
    public interface OnItemActionListener {
        void onSupplement(int position, UserFeedbackItem item);

        void onItemClick(int position, UserFeedbackItem item);

        void onDelete(int position, UserFeedbackItem item);
    }

    /**
     * Looks up each row view once and wraps every visual change in a setter. Upload progress,
     * supplement, swipe layout, status, status description and spacer views are null-checked.
     * Container, delete container, title, content, time, divider and image views are used without
     * a check.
     */
    public class UserFeedbackListVH extends RecyclerView.ViewHolder {
        public View containerView;
        public TextView titleView;
        public TextView contentView;
        public TextView recordTimeView;
        public TextView statusView;
        public TextView statusDescView;
        public ImageView imageView;
        public ImageView dividerView;
        public View deleteContainer;
        public View topSpace;
        public View topSpaceDelete;
        public SwipeMenuLayout swipeMenuLayout;
        public TextView uploadProgressView;
        public TextView supplementView;

        public UserFeedbackListVH(@NonNull View view) {
            super(view);
            this.containerView = view.findViewById(R.id.user_fb_item_container_cl);
            this.titleView = (TextView) view.findViewById(R.id.user_fb_item_main_title_tv);
            this.contentView = (TextView) view.findViewById(R.id.user_fb_item_content_tv);
            this.recordTimeView = (TextView) view.findViewById(R.id.user_fb_item_time_fill_tv);
            this.statusView = (TextView) view.findViewById(R.id.user_fb_status_tv);
            this.statusDescView = (TextView) view.findViewById(R.id.user_fb_status_desc_tv);
            this.imageView = (ImageView) view.findViewById(R.id.user_fb_item_img_iv);
            this.dividerView = (ImageView) view.findViewById(R.id.user_fb_divider_iv);
            this.deleteContainer = view.findViewById(R.id.item_delete_container);
            this.topSpace = view.findViewById(R.id.topSpace);
            this.topSpaceDelete = view.findViewById(R.id.topSpace_del);
            this.swipeMenuLayout = (SwipeMenuLayout) view.findViewById(R.id.user_fb_item_container_sml);
            this.uploadProgressView = (TextView) view.findViewById(R.id.user_fb_upload_progress_tv);
            this.supplementView = (TextView) view.findViewById(R.id.user_fb_supplement_tv);
        }

        public void setUploadProgressVisible(boolean visible) {
            if (this.uploadProgressView != null) {
                this.uploadProgressView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

        }

        /**
         * Writes the percentage into a fixed label; for example, a progress of 42 shows as
         * 上传中：42%. The value is not clamped.
         */
        public void setUploadProgress(int progress) {
            if (this.uploadProgressView != null) {
                this.uploadProgressView.setText("上传中：" + progress + "%");
            }

        }

        public void setSupplementVisible(boolean visible) {
            if (this.supplementView != null) {
                this.supplementView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

        }

        public void setSwipeEnabled(boolean enable) {
            if (this.swipeMenuLayout != null) {
                this.swipeMenuLayout.setSwipeEnable(enable);
            }

        }

        /**
         * A null listener is ignored, so any listener set on the supplement view by an earlier
         * bind stays attached.
         */
        public void onSupplementClick(View.OnClickListener clickListener) {
            if (clickListener != null) {
                if (this.supplementView != null) {
                    this.supplementView.setOnClickListener(clickListener);
                }

            }
        }

        public void onClick(View.OnClickListener clickListener) {
            this.containerView.setOnClickListener(clickListener);
        }

        public void onDeleteClick(View.OnClickListener clickListener) {
            this.deleteContainer.setOnClickListener(clickListener);
        }

        /**
         * An empty or null title leaves the view's current text unchanged.
         */
        public void setTitle(String title) {
            if (!TextUtils.isEmpty(title)) {
                this.titleView.setText(title);
            }

        }

        /**
         * The description label is always written; when the content is empty or null, nothing
         * follows it.
         */
        public void setDescription(String content) {
            if (!TextUtils.isEmpty(content)) {
                this.contentView.setText("描述：" + content);
            } else {
                this.contentView.setText("描述：");
            }

        }

        /**
         * Chooses the badge text, background and text color by status. For any status other than
         * the four handled, the text stays empty, so the badge and the description line are hidden
         * and the divider made invisible. hasSubmitField is passed straight on to
         * showIssueStatusDesc.
         */
        public void setIssueStatus(FeedbackIssueStatus issueStatus, String issueStatusDesc, boolean hasSubmitField) {
            if (this.statusView == null) {
                TLog.d("UserFeedbackListAdapter", "[UserFB] setIssueStatus mIssueStatusTv is null");
            } else {
                if (UserFeedbackListAdapter.this.contextRef != null) {
                    String str = "";
                    Drawable statusDrawable = null;
                    Context context = UserFeedbackListAdapter.this.contextRef.get();
                    if (context == null) {
                        TLog.d("UserFeedbackListAdapter", "[UserFB] setIssueStatus context is null");
                        return;
                    }

                    // Default color; each handled status branch overwrites it.
                    int textColorId = ResourceUtils2.getColor(R.color.text_main_highlight);
                    int colorRes;
                    if (issueStatus == FeedbackIssueStatus.PROCESSING) {
                        str = context.getResources().getString(R.string.user_feedback_issue_status_processing);
                        statusDrawable = ResourceUtils2.getDrawable(R.drawable.user_fb_issue_status_bg_processing);
                        colorRes = R.color.text_main_highlight;
                        textColorId = ResourceUtils2.getColor(colorRes);
                    } else if (issueStatus == FeedbackIssueStatus.ACCEPTED) {
                        str = context.getResources().getString(R.string.user_feedback_issue_status_accepted);
                        statusDrawable = ResourceUtils2.getDrawable(R.drawable.user_fb_issue_status_bg_accepted);
                        colorRes = R.color.text_eco_success;
                        textColorId = ResourceUtils2.getColor(colorRes);
                    } else if (issueStatus == FeedbackIssueStatus.TO_BE_IMPROVED) {
                        str = context.getResources().getString(R.string.user_feedback_issue_status_to_be_improve);
                        statusDrawable = ResourceUtils2.getDrawable(R.drawable.user_fb_issue_status_bg_improved);
                        colorRes = R.color.text_eco_danger;
                        textColorId = ResourceUtils2.getColor(colorRes);
                    } else if (issueStatus == FeedbackIssueStatus.PROCESSED) {
                        str = context.getResources().getString(R.string.user_feedback_issue_status_processed);
                        statusDrawable = ResourceUtils2.getDrawable(R.drawable.user_fb_issue_status_bg_processed);
                        colorRes = R.color.text_main_minor;
                        textColorId = ResourceUtils2.getColor(colorRes);
                    }

                    // An empty label string also hides the badge for a handled status, and in that
                    // case the description line below is hidden too.
                    if (TextUtils.isEmpty(str)) {
                        this.statusView.setVisibility(View.GONE);
                        this.showIssueStatusDesc(context, issueStatus, false, issueStatusDesc, hasSubmitField);
                        this.setDividerVisible(false);
                        TLog.d("UserFeedbackListAdapter", "[UserFB] setIssueStatus str is empty");
                    } else {
                        this.statusView.setText(str);
                        this.statusView.setTextColor(textColorId);
                        this.statusView.setVisibility(View.VISIBLE);
                        this.setDividerVisible(true);
                        this.showIssueStatusDesc(context, issueStatus, true, issueStatusDesc, hasSubmitField);
                        if (statusDrawable != null) {
                            this.statusView.setBackground(statusDrawable);
                        }
                    }

                } else {
                    TLog.d("UserFeedbackListAdapter", "[UserFB] setIssueStatus mContextWeakReference is null");
                }
            }
        }

        // Records awaiting improvement carry their time in milliseconds, all others in seconds.
        public void setRecordTime(long timeInSeconds, int issueStatusType) {
            // Both readings are computed from the same value. For example, a stored 90 becomes
            // Date(90000) in the default form but Date(90) for TO_BE_IMPROVED items. The text uses
            // the device's default locale and time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String defaultFormatStr = simpleDateFormat.format(new Date(timeInSeconds * 1000L));
            String formatStr;
            if (issueStatusType == FeedbackIssueStatus.TO_BE_IMPROVED.getValue()) {
                formatStr = simpleDateFormat.format(new Date(timeInSeconds));
            } else {
                formatStr = defaultFormatStr;
            }

            this.recordTimeView.setText(formatStr);
        }

        /**
         * Chooses the secondary line under the badge. For PROCESSING, the last-reply prefix plus
         * auditDesc, in highlight color, is shown only when a supplement is requested and
         * auditDesc is non-empty; otherwise the processing tip is shown. ACCEPTED and PROCESSED
         * prefer a non-empty auditDesc over their default tip, and TO_BE_IMPROVED always shows its
         * tip.
         */
        public final void showIssueStatusDesc(Context context, FeedbackIssueStatus issueStatus, boolean visibility, String auditDesc, boolean hasSubmitField) {
            if (this.statusDescView == null) {
                TLog.d("UserFeedbackListAdapter", "[UserFB] showIssueStatusDesc mIssueStatusDescTv is null");
            } else {
                if (context == null) {
                    TLog.d("UserFeedbackListAdapter", "[UserFB] showIssueStatusDesc context is null");
                    return;
                }

                String str = "";
                int textColorId = ResourceUtils2.getColor(R.color.text_main_auxiliary);
                if (issueStatus == FeedbackIssueStatus.PROCESSING) {
                    if (!TextUtils.isEmpty(auditDesc)) {
                        if (hasSubmitField) {
                            textColorId = ResourceUtils2.getColor(R.color.text_main_highlight);
                        }

                        if (hasSubmitField) {
                            str = context.getResources().getString(R.string.user_fb_item_detail_last_reply) + auditDesc;
                        } else {
                            str = context.getResources().getString(R.string.user_feedback_issue_status_tips_processing);
                        }
                    } else {
                        str = context.getResources().getString(R.string.user_feedback_issue_status_tips_processing);
                    }
                } else if (issueStatus == FeedbackIssueStatus.ACCEPTED) {
                    str = context.getResources().getString(R.string.user_feedback_issue_status_tips_accepted);
                    if (!TextUtils.isEmpty(auditDesc)) {
                        str = auditDesc;
                    }
                } else if (issueStatus == FeedbackIssueStatus.TO_BE_IMPROVED) {
                    str = context.getResources().getString(R.string.user_feedback_issue_status_tips_to_be_improve);
                } else if (issueStatus == FeedbackIssueStatus.PROCESSED) {
                    str = context.getResources().getString(R.string.user_feedback_issue_status_tips_processed);
                    if (!TextUtils.isEmpty(auditDesc)) {
                        str = auditDesc;
                    }
                }

                // For an unhandled status no text is chosen and the old text stays, but
                // setIssueStatus passes visibility false in that case, so the line is hidden
                // anyway.
                if (!TextUtils.isEmpty(str)) {
                    this.statusDescView.setText(str);
                }

                this.statusDescView.setTextColor(textColorId);
                this.statusDescView.setVisibility(visibility ? View.VISIBLE : View.GONE);
            }
        }

        public void setDividerVisible(boolean visible) {
            // INVISIBLE keeps the divider's space when it is hidden.
            this.dividerView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        public void loadImage(String url) {
            // An empty URL skips loading; any pending request is cleared and the image emptied.
            if (!TextUtils.isEmpty(url)) {
                UserFeedbackListAdapter.requestImage(UserFeedbackListAdapter.this, this.imageView, url);
            } else {
                UserFeedbackListFragment fragment = UserFeedbackListAdapter.this.fragmentRef.get();
                if (fragment != null) {
                    Glide.with(fragment).clear(this.imageView);
                }
                this.imageView.setImageDrawable(null);
            }

        }

        /**
         * Both spacers are toggled together; either one is skipped if the layout lacks it.
         */
        public void setTopSpaceVisible(boolean isVisible) {
            if (this.topSpace != null) {
                this.topSpace.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }

            if (this.topSpaceDelete != null) {
                this.topSpaceDelete.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }

        }
    }
}
