/*
 * Playback control bar that inflates its own layout and wires a play button, current and total
 * time labels, a 0–1000 seek bar and a full-screen button. User actions go out through
 * ControlListener. Player events come in through the VideoPlayer listener interfaces. Together
 * these keep the play button's image level in step: 0 means play, 1 means playing and 2 means
 * replay. Current time and seek bar position are derived from the total time held by
 * totalTimeView, so onVideoPrepared or updateProgress must set a duration before positions make
 * sense. One shared hideRunnable hides the panel 5000 ms after creation, after a touch ends, or
 * after it is shown. It is cancelled while a finger is down, when the panel is hidden by toggling,
 * and on detach.
 */
package com.tencent.selritra.vlcomponent.video.subview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.tencent.selritra.vlcomponent.R;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

import app.player.VideoPlayer;

/**
 * 控制面板视图
 */
public class PlayerControlView extends LinearLayout implements SeekBar.OnSeekBarChangeListener, VideoPlayer.VideoPreparedListener, VideoPlayer.PlayerOperationListener, VideoPlayer.PlayPositionListener, VideoPlayer.CompletionListener {
    public ImageView playButton;
    public TimeTextView currentTimeView;
    public TimeTextView totalTimeView;
    public AnimationSeekBar progressSeekBar;
    public View fullButton;

    // 为true时，从窗口分离后不隐藏控制面板
    public boolean keepVisible;

    public ControlListener controlListener;
    // 保持5秒后隐藏控制面板
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public PlayerControlView(Context context) {
        super(context);
        init(context);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化视图
     */
    public void init(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.selritra_component_res__layout_player_controller, this);

        initPlayButton();
        initTimeViews();
        initProgressSeekBar();
        initFullButton();
        // The panel hides itself 5 seconds after construction unless a touch or toggle reschedules
        // the hide.
        ThreadManager2.getInstance().postToMainDelayed(hideRunnable, 5 * 1000);
    }

    /**
     * 初始化全屏按钮
     */
    public final void initFullButton() {
        fullButton = findViewById(R.id.player_full_button);
        fullButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlListener != null) {
                    controlListener.onFullScreen();
                }
            }
        });
    }

    /**
     * 初始化播放按钮
     */
    public final void initPlayButton() {
        playButton = findViewById(R.id.player_play_button);
        playButton.setImageLevel(0);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlListener == null) {
                    return;
                }
                // The image level drives the action: level 2 means replay, level 0 means play, and
                // level 1 or any other value means togglePause.
                int level = playButton.getDrawable().getLevel();
                switch (level) {
                    case 2:  //@replay
                        controlListener.onReplay();
                        break;
                    case 0:  // start
                        controlListener.onPlay();
                        break;
                    case 1:
                    default:
                        controlListener.togglePause();
                        break;
                }
            }
        });

    }

    /**
     * 初始化时间视图
     */
    public final void initTimeViews() {
        totalTimeView = findViewById(R.id.player_total_textview);
        currentTimeView = findViewById(R.id.player_current_textview);
    }

    /**
     * 初始化视频进度条(滑动条)
     */
    public final void initProgressSeekBar() {
        progressSeekBar = findViewById(R.id.player_progress_seekbar);
        // Progress is expressed in thousandths of the total duration, and every conversion below
        // divides or multiplies by 1000.
        progressSeekBar.setMax(1000);
        progressSeekBar.incrementProgressBy(10);
        Drawable thumb = getResources().getDrawable(R.drawable.selritra_component_res__player_thumb);
        progressSeekBar.setThumb(thumb);
        progressSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * 设置全屏按钮是否可见
     */
    public void setFullButtonVisible(boolean fullButtonEnable) {
        if (fullButton == null) {
            return;
        }
        fullButton.setVisibility(fullButtonEnable ? VISIBLE : GONE);
    }

    /**
     * 设置播放进度显示
     */
    public void updateProgress(
            long duration,
            long currentPosition,
            boolean isPlaying
    ) {
        totalTimeView.setTime(duration);
        updateCurrentTime(currentPosition);
        // Only levels 1 and 0 are set here, so a completed state (level 2) is overwritten by the
        // next call.
        playButton.setImageLevel(isPlaying ? 1 : 0);
    }

    /**
     * 重置player
     */
    public void resetPlayer() {
        playButton.setImageLevel(0);
        progressSeekBar.setProgress(0);
        currentTimeView.setTime(0);
    }


    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels the pending hide while the finger is down, so the panel cannot disappear
                // in the middle of a drag.
                ThreadManager2.getInstance().removeFromMain(hideRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Restarts the full 5-second countdown from the moment the gesture ends.
                ThreadManager2.getInstance().postToMainDelayed(hideRunnable, 5 * 1000);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setControlsVisible(boolean needShowTime) {
        if (progressSeekBar == null) {
            return;
        }
        progressSeekBar.setVisibility(needShowTime ? View.VISIBLE : View.INVISIBLE);
        //时间文本只在显示进度条的时候才显示
        currentTimeView.setVisibility(needShowTime ? View.VISIBLE : View.INVISIBLE);
        totalTimeView.setVisibility(needShowTime ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * 切换视频播放控制面板的可见性
     */
    public void toggleVisibility() {
        // 当处于可见状态，在5秒后隐藏
        if (getVisibility() == VISIBLE) {
            // Hides immediately and drops the pending auto-hide. In the else branch, showing the
            // panel starts a fresh 5-second countdown.
            setVisibility(GONE);
            ThreadManager2.getInstance().removeFromMain(hideRunnable);
        } else {
            setVisibility(VISIBLE);
            ThreadManager2.getInstance().postToMainDelayed(hideRunnable, 5 * 1000);
        }
    }

    /**
     * seekbar拖动时播放时间变化
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user update the label, so updates pushed by updateCurrentTime do not
        // feed back. For example, progress 250 with a total of 200000 ms shows 50000 ms.
        if (fromUser) {
            int currentTime = (int) (totalTimeView.getTimeMs() * (progress / 1000f));
            currentTimeView.setTime(currentTime);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (controlListener != null) {
            // Converts the final position to milliseconds the same way, for example progress 500
            // of a 90000 ms video gives 45000.
            int loc = (int) (totalTimeView.getTimeMs() * (seekBar.getProgress() / 1000f));
            controlListener.onSeek(loc);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unless keepVisible is set, the panel is hidden and the hide callback is removed, so it
        // does not run after detach.
        if (!keepVisible) {
            setVisibility(GONE);
            ThreadManager2.getInstance().removeFromMain(hideRunnable);
        }
    }

    @Override
    public void onStart() {
        // Level 1 marks the playing state, so the next click is sent as togglePause.
        playButton.setImageLevel(1);
    }

    @Override
    public void onPause() {
        playButton.setImageLevel(0);
    }

    @Override
    public void onStop() {
        // Stopping resets the level to 0, the progress and the current time, but leaves the total
        // time in place.
        resetPlayer();
    }

    /**
     * 更新播放位置时间
     */
    public final void updateCurrentTime(long currentTime) {
        currentTimeView.setTime(currentTime);
        // Position 50000 ms of a 200000 ms video gives 50000*1000/200000 = 250. With a total of 0,
        // float division yields NaN (cast to 0) when the position is 0 and Infinity (cast to
        // Integer.MAX_VALUE, then clamped to max) otherwise.
        progressSeekBar.setProgress(
                (int) ((float) (currentTime * 1000) / totalTimeView.getTimeMs())
        );
    }

    @Override
    public void onCompletion(VideoPlayer videoPlayer) {
        // Level 2 makes the next click call onReplay instead of onPlay.
        playButton.setImageLevel(2);   //@replay
    }

    @Override
    public void onPlayPositionChanged(VideoPlayer videoPlayer, long position) {
        updateCurrentTime(position);
    }

    @Override
    public void onVideoPrepared(VideoPlayer videoPlayer) {
        // Every later position-to-progress conversion divides by this duration.
        totalTimeView.setTime(videoPlayer.getDuration());
    }


    /**
     * 设置控制面板监听器
     */
    public void setControlListener(ControlListener controlListener) {
        this.controlListener = controlListener;
    }

    /**
     * 控制面板监听器
     */
    public interface ControlListener {
        /**
         * togglePause is sent when the button is at level 1 or any unknown level.
         */
        void onPlay();

        void onReplay();

        void togglePause();

        /**
         * loc is a target in milliseconds, computed as the seek bar fraction times the total time
         * label's value.
         */
        void onSeek(int loc);

        void onFullScreen();
    }

}
