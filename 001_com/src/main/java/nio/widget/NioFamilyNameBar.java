/*
 * Shows a vertical popup bar with a header letter above a scrollable list of names, fetched from a
 * FamilyListener for a given index, and reports taps as the matching value from that listener's
 * parallel index list. setText fills the list, sizes it to at most four and a half rows, picks
 * rounded backgrounds and starts a two-second timer. Any touch restarts the timer. When it fires,
 * the bar fades out over half a second and is then set to GONE with alpha restored. The five
 * background drawables are static, so preloadBackground on any instance recolors the drawables
 * every instance is handed.
 */
package nio.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nio.internal.R;

import java.util.ArrayList;
import java.util.List;

public class NioFamilyNameBar extends LinearLayout {
	
	/**
	 * Milliseconds of inactivity before the fade starts; every touch, tap and setText call
	 * restarts the count.
	 */
	private static final int DIALOG_CLOSE_DELAY = 2000;
	private static final int DIALOG_ANIMATION_DURATION = 500;
	
	private int mColorAccent;
	private int mColorNameText;
	
	private ListView mList;
	/**
	 * The adapter's backing list; setText clears and refills it in place, then notifies the
	 * adapter.
	 */
	private ArrayList mNameList = new ArrayList();
	/**
	 * Parallel to mNameList: list position i is reported as mFamilyIndexs.get(i).
	 */
	private List<Integer> mFamilyIndexs;
	private ArrayAdapter arrayAdapter;
	private FamilyListener mFamilyListener;
	private Context mContext;
	private Handler mHandler;
	private OnFamilyNameClickListener mListener;
	private ObjectAnimator mDismissAnimator;
	
	/**
	 * Index 0 is a fully rounded header used when there are no names, 1 a header rounded on top
	 * only, 2 square, and 3 and 4 rounded at the bottom only.
	 */
	private static final GradientDrawable[] mBackground = new GradientDrawable[] {
		new GradientDrawable(),
		new GradientDrawable(),
		new GradientDrawable(),
		new GradientDrawable(),
		new GradientDrawable(),
	};
	
	private TextView mAlphabetView;
	private String mAlphabet;
	
	public static interface OnFamilyNameClickListener {
		public void onNameClick(int index);
	}
	
	static {
		mBackground[0].setGradientType(GradientDrawable.RECTANGLE);
		mBackground[1].setGradientType(GradientDrawable.RECTANGLE);
		mBackground[2].setGradientType(GradientDrawable.RECTANGLE);
		mBackground[3].setGradientType(GradientDrawable.RECTANGLE);
		mBackground[4].setGradientType(GradientDrawable.RECTANGLE);
	}
	
	public static interface FamilyListener {
		public List<String> getFamilyNames(int index);
		public List<Integer> getFamilyNameIndexs(int index);
	}
	
	private Runnable mDismissCallback = new Runnable() {
		
		@Override
		public void run() {
			dissmissDialog();
		}
	};
	
	public NioFamilyNameBar(Context context) {
		this(context, null);
	}
	
	public NioFamilyNameBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public NioFamilyNameBar(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}
	
	public NioFamilyNameBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		
		// LinearLayout skips its own drawing by default; this clears that flag.
		setWillNotDraw(false);
		
        TypedArray a = context.obtainStyledAttributes(attrs,
        		R.styleable.NioFamilyNameBar, defStyleAttr, 0);
        
        // Styleable index 0 is the header color and index 1 the list color; each falls back to a
        // resource color when unset.
        mColorAccent = a.getColor(0, getResources()
        		.getColor(R.color.nio_sidebar_family_name_title_back));
        mColorNameText = a.getColor(1, getResources()
				.getColor(R.color.nio_sidebar_family_name_text_back));
        a.recycle();
		
        mContext = context;
		this.setOrientation(LinearLayout.VERTICAL);
		
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with this as root, so the header and list become children of the bar.
		inflater.inflate(R.layout.nio_family_name_list_view, this);
		
		mAlphabetView = (TextView) findViewById(R.id.nio_family_name_alphabet);
		mList = (ListView) findViewById(R.id.nio_family_name_list);
		arrayAdapter = new ArrayAdapter(context, R.layout.nio_family_name_list_item, mNameList);
		mList.setAdapter(arrayAdapter);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				dimissDelay();
				
				if ( NioFamilyNameBar.this.mListener != null) {
					// Reports the mapped family index, not the list position.
					mListener.onNameClick(mFamilyIndexs.get(position));
				}
			}
		});
		
		// Uses a main-looper handler so the dismiss runs on the UI thread.
		mHandler = new Handler(context.getMainLooper());
		
		preloadBackground();
	}
	
	/**
	 * Cancels a pending dismiss and any running fade. Listeners are removed first because cancel
	 * would otherwise reach onAnimationEnd and hide the bar. Alpha returns to 1 because a cut-off
	 * fade may leave the bar partly transparent.
	 */
	private void dimissDelay() {
		mHandler.removeCallbacks(mDismissCallback);
		if (mDismissAnimator != null) {
			mDismissAnimator.removeAllListeners();
			mDismissAnimator.cancel();
			mDismissAnimator = null;
			setAlpha(1);
		}
		mHandler.postDelayed(mDismissCallback, DIALOG_CLOSE_DELAY);
	}
	
	private void dissmissDialog() {
		ObjectAnimator a = ObjectAnimator.ofFloat(NioFamilyNameBar.this, "alpha", 1f, 0f); 
		a.setDuration(DIALOG_ANIMATION_DURATION);
		a.setInterpolator(new AccelerateInterpolator());
		a.addListener(new AnimatorListenerAdapter() {
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// Hidden first, then made opaque again, so the bar is opaque when it is next
				// shown.
				NioFamilyNameBar.this.setVisibility(GONE);
				NioFamilyNameBar.this.setAlpha(1);
			}
		});
		mDismissAnimator = a;
		a.start();
	}
	
	private void preloadBackground() {
		float density = getResources().getDisplayMetrics().density;
		// 16dp in pixels, e.g. 32px at density 2.0; the radii arrays below are x/y pairs for
		// top-left, top-right, bottom-right and bottom-left.
		float r = 16f * density;
		
		mBackground[0].setCornerRadii(new float[] {r, r, r, r, r, r, r, r});
		mBackground[1].setCornerRadii(new float[] {r, r, r, r, 0, 0, 0, 0});
		mBackground[2].setCornerRadii(new float[] {0, 0, 0, 0, 0, 0, 0, 0});
		mBackground[3].setCornerRadii(new float[] {0, 0, 0, 0, r, r, r, r});
		mBackground[4].setCornerRadii(new float[] {0, 0, 0, 0, r, r, r, r});
		
		mBackground[0].setColor(mColorAccent);
		mBackground[1].setColor(mColorAccent);
		
		mBackground[2].setColor(mColorNameText);
		mBackground[3].setColor(mColorNameText);
		mBackground[4].setColor(mColorNameText);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Always returns true and restarts the timer, so every touch that reaches the bar counts
		// as handled and keeps it open.
		super.dispatchTouchEvent(ev);
		dimissDelay();
		return true;
	}
	
	public void refreshByDummyView(View view) {
		
		if ( view == null) {
			return;
		}
		
		// Copies colors from another instance; a view that is not a NioFamilyNameBar makes this
		// cast throw ClassCastException.
		NioFamilyNameBar dummy = (NioFamilyNameBar) view;
		mColorAccent = dummy.mColorAccent;
		mColorNameText = dummy.mColorNameText;
		preloadBackground();
	}

	public void setFamilyListener(FamilyListener listener) {
		mFamilyListener = listener;
	}
	
	public void setFamilyNameClickListener(OnFamilyNameClickListener listener) {
		mListener = listener;
	}
	
	public void setText(int index, String alretbat) {
		mAlphabet = alretbat;
		mAlphabetView.setText(mAlphabet);
		
		// Cleared even with no listener set, which leaves an empty list and a fully rounded
		// header.
		mNameList.clear();
		if (mFamilyListener != null) {
			List<String> names = mFamilyListener.getFamilyNames(index);
			mFamilyIndexs = mFamilyListener.getFamilyNameIndexs(index);
			if (names != null) {
				mNameList.addAll(names);
			}
		}
		
		int lines = mNameList.size();
		ViewGroup.LayoutParams lp = mList.getLayoutParams();
		// Up to four names, the list is exactly that tall, e.g. 3 rows at 40px gives 120px; zero
		// names gives height 0 and header background 0.
		if (lines <= 4 ) {
			lp.height = (lines) * mContext.getResources().getDimensionPixelSize(R.dimen.nio_family_name_height);
			mList.setLayoutParams(lp);
			mAlphabetView.setBackground(NioFamilyNameBar.mBackground[lines == 0 ? 0 : 1]);
			mList.setBackground(NioFamilyNameBar.mBackground[3]);
		} else {
			// Past four names, four and a half rows show, e.g. 180px at 40px per row, so a cut-off
			// row hints at scrolling.
			lp.height = (int) ((4.5) * mContext.getResources().getDimensionPixelSize(R.dimen.nio_family_name_height));
			mList.setLayoutParams(lp);
			mAlphabetView.setBackground(NioFamilyNameBar.mBackground[1]);
			mList.setBackground(NioFamilyNameBar.mBackground[3]);
		}
		arrayAdapter.notifyDataSetChanged();
		invalidate();
		// Scrolls back to the first name for the new letter.
		mList.setSelection(0);
		
		dimissDelay();
	}
}
