/*
 * Builds one feeds page as a vertical layout: a cover block stacks the cover image, title, loading
 * spinner and centered play button in a FrameLayout, and an attached player joins that block too.
 * Below it sits a hidden block with a faint image and a button. Every clickable child forwards to
 * the single listener given at construction. The ids set on the children depend on
 * isMttVersionAtLeast541100, so that listener can tell the cases apart. The visible layer is
 * chosen from outside through showCover, showLoading, showPlayButton and bringPlayerToFront, which
 * reorder children with bringToFront, and setDimAlpha controls a dark mask drawn over the whole
 * page.
 */
package com.tencent.mtt.video.internal.player.feeds.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.bubble.BrowserPackageUtils;
import com.tencent.mtt.video.internal.bubble.LayoutUtils;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.jce.MTT.FeedsRecommendedVideo;
import com.tencent.mtt.video.internal.player.H5VideoView;
import com.tencent.mtt.video.internal.player.ui.widget.LoadingView2;
import com.tencent.mtt.video.internal.player.ui.widget.NetworkImageView;

public class PagerVideoItem extends LinearLayout implements View.OnClickListener {

	private final static int lastItemHeight = ResourceUtils.getDimen("video_dp_266");

	/**
	 * Height shared by the cover block, the cover image and the lower block.
	 */
	private final static int coverHeight = ResourceUtils.getDimen("video_dp_202");
    NetworkImageView coverImage;
	FrameLayout coverContainer;
	LoadingView2 loadingView;
	private ImageButton playButton;
	TextView titleView;
	private Button moreButton;
    FrameLayout fakeContainer;
	NetworkImageView bottomImage;

    private Paint maskPaint = new Paint();
    private Rect maskRect = new Rect();

	
	private int position;
	/**
	 * Kept within 0..1 by setDimAlpha; it starts at 0, which draws the strongest mask until a
	 * value is set.
	 */
	private float dimAlpha;
	
	private FeedsRecommendedVideo video = null;
	private H5VideoView player = null;
	private OnClickListener clickListener = null;
	private int backgroundColor = Color.parseColor("#ff161616");
	Bitmap bitmap = null;

    /**
     * The constructor of the pager item.
     */
	public PagerVideoItem(Context context, OnClickListener clickListener) {
		super(context);
		
		setOrientation(VERTICAL);

		this.clickListener = clickListener;
		
		initViews();
		setWillNotDraw(false);
		setBackgroundColor(backgroundColor);
	}

	private void initViews() {
        coverContainer = new FrameLayout(getContext());

    	FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, coverHeight);
        addView(coverContainer, coverParams);

        {
            coverImage = new NetworkImageView(getContext());
            coverImage.setOnClickListener(this);
            // The cover reports clicks with its own id, so the shared listener can tell a tap on
            // the cover from a tap on the play button.
            coverImage.setId(R.id.feeds_cover_img);
            coverImage.setFocusable(true);
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            coverImage.setBackgroundColor(Color.parseColor("#ff161616"));

	        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
	                LayoutParams.MATCH_PARENT, coverHeight);

	        coverContainer.addView(coverImage, imageParams);
        }

        titleView = new TextView(getContext());
        titleView.setText("");
        titleView.setBackgroundDrawable(ResourceUtils.getDrawable("video_feedsvideotitle"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen("video_dp_14"));
        titleView.setLineSpacing(ResourceUtils.getDimen("video_dp_4"), 1.0f);
        // Long titles are cut to two lines, with the ellipsis in the middle.
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		titleView.setMaxLines(2);
        titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        titleView.setTextColor(Color.parseColor("#E5FFFFFF"));
        titleView.setPadding(ResourceUtils.getDimen("video_dp_16"), 
        		ResourceUtils.getDimen("video_dp_10"), ResourceUtils.getDimen("video_dp_16"), ResourceUtils.getDimen("video_dp_10"));

        FrameLayout.LayoutParams titleLp = new FrameLayout.LayoutParams(
    			LayoutParams.MATCH_PARENT,
    			LayoutParams.WRAP_CONTENT);
        // The title sits at the top of the cover block, drawn over the image.
        titleLp.gravity = Gravity.TOP | Gravity.START;

        coverContainer.addView(titleView, titleLp);

        loadingView = new LoadingView2(getContext(), (byte) 3, (byte) 3, (byte) 1);

        FrameLayout.LayoutParams loadingLp = new FrameLayout.LayoutParams(
    			LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        loadingLp.gravity = Gravity.CENTER;

        // Starts hidden; only showLoading makes it visible.
        loadingView.setVisibility(GONE);
        coverContainer.addView(loadingView, loadingLp);

        playButton = new ImageButton(getContext());
        playButton.setId(R.id.player_btn_play_center);
		playButton.setBackgroundDrawable(null);
		playButton.setImageDrawable(ResourceUtils.getDrawable("video_feeds_video_play"));
        playButton.setOnClickListener(this);
        
        // Reuses the centered params, so the play button and the spinner share the center of the
        // cover.
        coverContainer.addView(playButton, loadingLp);

		boolean isNewVersion = BrowserPackageUtils.isMttVersionAtLeast541100(getContext());

		fakeContainer = new FrameLayout(getContext());
		LinearLayout.LayoutParams fakeParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, coverHeight);

		// The lower block sits 24dp below the cover and stays GONE unless showFakeContainer is
		// called.
		fakeParams.topMargin = LayoutUtils.dip2px(24);

		fakeContainer.setVisibility(GONE);

		addView(fakeContainer, fakeParams);

		bottomImage = new NetworkImageView(getContext());
		bottomImage.setId(isNewVersion ? R.id.feeds_bottom_image_mtt : R.id.feeds_bottom_image_all);
        bottomImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String bottomImgUrl = "http://res.example/plugin/plugin/file/tbs_bottom_recom_img.png";

		bottomImage.setImageUrl(bottomImgUrl);
		// Drawn at 20% opacity beneath the centered button.
		bottomImage.setAlpha(0.2f);

        FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		fakeContainer.addView(bottomImage, newParams);
		bottomImage.setOnClickListener(this);

		moreButton = new Button(getContext());
		moreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen("video_dp_12"));
		moreButton.setTextColor(Color.parseColor("#aaaaaa"));

		moreButton.setBackgroundDrawable(ResourceUtils.getDrawable("video_feeds_more_btn_bg"));
		moreButton.setPadding(ResourceUtils.getDimen("video_dp_20"), 
				ResourceUtils.getDimen("video_dp_4"), 
				ResourceUtils.getDimen("video_dp_20"), 
				ResourceUtils.getDimen("video_dp_4"));
		// Both the label and the id follow the version check, so the listener can branch on the
		// id; resetMoreButton later forces the newer-version id.
		moreButton.setText(isNewVersion ? ResourceUtils.getString("video_feeds_more") : ResourceUtils.getString("video_feeds_upgrade"));
		moreButton.setId(isNewVersion ? R.id.feeds_more_video_mtt : R.id.feeds_more_video_mtt_upgrade);
		moreButton.setOnClickListener(this);
		moreButton.setGravity(Gravity.CENTER);
        // A touch listener is set alongside the click listener; its behaviour lives in
        // MoreButtonTouchListener.
        moreButton.setOnTouchListener(new MoreButtonTouchListener(this));

		FrameLayout.LayoutParams tempLp = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tempLp.gravity = Gravity.CENTER;

		fakeContainer.addView(moreButton, tempLp);
	}
	public int getPosition() {
		return position;
	}
	
	public void setDimAlpha(float alpha) {
		// Out-of-range values are clamped, e.g. 1.5 becomes 1 and -0.2 becomes 0, and the page
		// redraws.
		dimAlpha = Math.min(1, Math.max(0, alpha));
		invalidate();
	}
	
	public void setPosition(int position) {
		this.position = position;
	}
	
	/**
	 * Converts lCdnValidTime in place from seconds to an absolute time in ms. For example, 600
	 * becomes now plus 600000. A value that is already an absolute time in ms is left as it is.
	 */
	public void setVideo(FeedsRecommendedVideo video) {
		if (video != null) {
			this.video = video;

			titleView.setText(this.video.video.sTitle);
			coverImage.setImageUrl(this.video.video.sImgUrl);
			// An absolute time in ms is always far larger than the current time in seconds.
			if (this.video.video.lCdnValidTime < System.currentTimeMillis() / 1000) {
				this.video.video.lCdnValidTime = System.currentTimeMillis() +  this.video.video.lCdnValidTime * 1000;
			}
		}
	}
    
    /**
     * Keeps the first player it is given; a later call with another player re-attaches the stored
     * one, not the argument. Returns false for null or when the player is already in the cover
     * block. Otherwise it calls LayoutUtils.removeFromParent and inserts the player at index 0,
     * behind the cover and buttons until bringPlayerToFront, and returns true.
     */
    public boolean attachPlayer(H5VideoView player) {
    	boolean retValue = false;
    	
    	if (player != null) {
    		if (this.player == null) {
    			this.player = player;
    		}

    		if (this.player.getParent() == coverContainer || this.player.getParent() == coverContainer) {
    			//already in, do not need to add any more
    			return retValue;
    		}

            LayoutUtils.removeFromParent(this.player);

    		coverContainer.addView(this.player, 0, new FrameLayout.LayoutParams(
    				LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT));
    		retValue = true;
    	}
    	return retValue;
    }
    
    public void showLoading() {
    	// The play button is hidden so the spinner is the only center control, then the spinner is
    	// raised above the other layers.
    	hidePlayButton();
    	loadingView.bringToFront();    	
    	loadingView.setVisibility(VISIBLE);
    }
    
    public void hideLoading(){
    	loadingView.setVisibility(GONE);
    }
    
    public void showPlayButton() {
    	hideLoading();
    	playButton.bringToFront();
		playButton.setVisibility(VISIBLE);
    }
    
    @Override
    protected void dispatchDraw(Canvas canvas) {
    	super.dispatchDraw(canvas);
        canvas.save();
        // Mask alpha runs from 220 at dimAlpha 0 down to 0 at dimAlpha 1; for example 0.5 gives
        // 110. It is drawn after the children, so it covers the cover, the player and the lower
        // block alike.
        int albedo = (int) (220f * (1f - dimAlpha));
        maskPaint.setColor(Color.argb(albedo, 0, 0, 0));
        maskRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRect(maskRect, maskPaint);
        canvas.restore();
    }
    
    public void hidePlayButton() {
		playButton.setVisibility(GONE);
	}
    
    /**
     * Raises the cover image over an attached player, then the play button over the cover.
     */
    public void showCover() {
    	coverImage.bringToFront();
    	showPlayButton();
    }
    
    public void showFakeContainer() {
    	fakeContainer.setVisibility(VISIBLE);

        Log.d("Bubble", String.format("showFakeContainer width = %s, height = %s ", getWidth(), getHeight()));
    }
    
    public H5VideoView getPlayer() {
    	return player;
    }

    public FeedsRecommendedVideo getVideo(){
    	return this.video;
	}

	/**
	 * Hides the spinner and raises the player over the cover; with no player, only the spinner is
	 * hidden.
	 */
	public void bringPlayerToFront(){
		hideLoading();
		if (player != null){
			player.bringToFront();
		}
	}

	/**
	 * Switches to the newer-version id so later clicks are handled as that case.
	 */
	public void resetMoreButton(){
		moreButton.setText("更多精彩视频");
		moreButton.setId(R.id.feeds_more_video_mtt);
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Measurement is unchanged; the height is read only for logging.
		int height = MeasureSpec.getSize(heightMeasureSpec);
    	LogUtils.d("Bubble", "PagerVideoItem onMeasure height = " + height);
    }
    
	@Override
	public void onClick(View v) {
		// With a null listener, clicks on every child are ignored.
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}

}
