/*
 * Provides a recording overlay. It inflates n_feedback_dialog into itself, looks up its child
 * views, and shows elapsed recording time through a self-rescheduling handler. Once a message with
 * what 17 is posted to timerHandler, each tick shows elapsedTime formatted by formatTime and posts
 * the next tick a second later. The send button stops the ticks and resets the counter. Touches on
 * the send area are consumed, and this layout never intercepts touches from its children.
 */
package com.tencent.wecarnavi.naviui.fragment.feedback;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.naviui.R;
import com.tencent.wecarnavi.navisdk.utils.task.ReceiverPermissionHandler;

public class RecordTimerView extends RelativeLayout implements IRecordTimerView {

	private Context context;
	/**
	 * 波浪动画
	 */
	private WaveformView waveformView;
	/**
	 * 录音时间
	 */
	private TextView timeTextView;
	/**
	 * 模糊图片
	 */
	private ImageView blurredImageView;
	/**
	 * 提示
	 */
	private TextView tipsTextView;
	/**
	 * 关闭按钮
	 */
	private ImageView closeImageView;

	/**
	 * 点击发送按钮
	 */
	private Button sendButton;

	/**
	 * 绑定微信按钮
	 */
	private Button bindWechatButton;

	/**
	 * 录音状态文字
	 */
	private TextView recordingTextView;

	/**
	 * 录音完成文字
	 */
	private TextView recordOkTextView;

	/**
	 * 录音完成图标
	 */
	private ImageView recordOkImageView;

	/**
	 * 发送区父容器
	 * */
	private LinearLayout sendContainer;

	/**
	 * 内容背景
	 */
	private View backgroundView;

	private IRecordTimerView.OnRecordTimerViewListener listener;

	/**
	 * Milliseconds shown by the next tick. The timer handler and the send button listener both
	 * read and write it.
	 */
	int elapsedTime = 0;

	ReceiverPermissionHandler timerHandler = new ReceiverPermissionHandler( ) {
		@Override
		public void handleMessage( final Message msg ) {
			super.handleMessage( msg );
			// Each tick shows the current value, then adds 1000, and reschedules while the new
			// value is at most 20000. Starting from 0, the display therefore runs 00:00 through
			// 00:20 in 21 updates and then stops.
			if ( msg.what == 17 ) {
				timeTextView.setText( formatTime(  elapsedTime ) );
				elapsedTime += 1000;
				if ( elapsedTime <= 20000 ) {
					timerHandler.sendEmptyMessageDelayed(  17, 1000 );
				}
			}
		}
	};

	public RecordTimerView( final Context context ) {
		this( context, null );
	}

	public RecordTimerView( final Context context, final AttributeSet attrs ) {
		this( context, attrs, 0 );
	}

	public RecordTimerView( final Context context, final AttributeSet attrs, final int defStyle ) {
		super( context, attrs, defStyle );
		this.context = context;
		final LayoutInflater layoutInflater = LayoutInflater.from( this.context );
		// Inflating with attachToRoot false and then calling addView applies this parent's layout
		// params and adds the root exactly once.
		View root = layoutInflater.inflate(  R.layout.n_feedback_dialog, this, false );
		this.addView( root );

		// These lookups search the subtree just added, so they must come after addView.
		sendContainer = (LinearLayout)  findViewById(  R.id.sendParent );
		timeTextView = (TextView) findViewById(  R.id.timeTextView );
		tipsTextView = (TextView) findViewById(  R.id.recordtimer_tips );
		recordingTextView = (TextView) findViewById(  R.id.recordingText );
		waveformView = (WaveformView) findViewById(  R.id.waveform_view );//波浪动画
		blurredImageView = (ImageView) findViewById(  R.id.blurred );
		closeImageView = (ImageView) findViewById(  R.id.btn_close );
		sendButton = (Button) findViewById( R.id.btn_send_msg );
		bindWechatButton = (Button) findViewById( R.id.btn_bind_wechat );
		recordOkImageView = (ImageView) findViewById(  R.id.recordOkIv );
		recordOkTextView = (TextView) findViewById(  R.id.recordOkTv );

		// 点击发送按钮
		sendButton.setOnClickListener( new View.OnClickListener( ) {
			@Override
			public void onClick( final View v ) {
				// Resetting before dropping pending ticks means the next start shows 00:00 again.
				elapsedTime = 0;
				timerHandler.removeMessages(  17 );
			}
		} );

		// 点击绑定微信按钮
		bindWechatButton.setOnClickListener( new OnClickListener( ) {

			@Override
			public void onClick( final View v ) {

			}
		} );

		// 点击关闭按钮
		closeImageView.setOnClickListener( new OnClickListener( ) {

			@Override
			public void onClick( final View v ) {

			}
		} );

		// Returning true consumes every touch on the send area, so the event goes no further up
		// the view hierarchy.
		sendContainer.setOnTouchListener( new View.OnTouchListener( ) {
			@Override
			public boolean onTouch( final View v, final MotionEvent event ) {
				final int action = event.getAction();
				return true;
			}
		} );
	}

	public void setBackgroundView( final View backgroundView ) {
		this.backgroundView = backgroundView;
	}

	@Override
	public boolean onInterceptTouchEvent( final MotionEvent ev ) {
		return false;
	}

	/**
	 * 将录音时间格式化
	 */
	public static String formatTime( final int ms ) {
		int second = ms / 1000;
		final int minute = second / 60;
		second = second % 60;

		String m = "00";
		if ( minute > 0 ) {
			m = String.valueOf(  minute );
			if ( m.length( ) == 1 ) {
				m = '0' + m;
			}
		}
		String s = String.valueOf(  second );
		if ( s.length( ) == 1 ) {
			s = '0' + s;
		} else if ( s.length( ) != 2 ) {
			s = "00";
		}

		return m + ":" + s;
	}

	public void setOnRecordTimerViewListener( final IRecordTimerView.OnRecordTimerViewListener l ) {
		listener = l;
	}

	/**
	 * Ignores the call if the tips view was not found in the inflated layout.
	 */
	public void setTips( final String tips ) {
		if ( tipsTextView != null ) {
			tipsTextView.setText(  tips );
		}
	}
}
