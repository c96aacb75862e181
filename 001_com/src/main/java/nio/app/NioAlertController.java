/*
 * Builds and wires an alert dialog's window from values stored in advance. Callers, or
 * AlertParams.apply, store title, message, icons, buttons, list and custom view in fields;
 * installContent then picks a layout, sets it on the window, and setupView finds the layout's
 * views and pushes the stored values onto them. Setters called after installContent also update
 * the live views, because the view fields are non-null by then. Every button click goes through
 * one shared listener, which sends the button's stored Message and then posts a dismiss message to
 * a ButtonHandler, so the caller's callback runs before the dialog closes. The NioDialog.Style
 * passed in picks the layout, the button backgrounds and heights, and the message text appearance.
 */
package nio.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.nio.internal.R;

import java.lang.ref.WeakReference;

import nio.util.TintTypedArray;
import nio.widget.internal.NioButtonBarLayout;

public class NioAlertController {

	/**
	 * Text appearance resource for the message view. A value of 0 makes setupButtons choose a
	 * default from mDialogStyle.
	 */
	private int mMessageTextAppearance;
	/**
	 * Stays null when only the three-argument constructor runs. A null style falls into the
	 * non-Default, non-Fixed branches of every style comparison below.
	 */
	private NioDialog.Style mDialogStyle;

	/**
	 * Starts as the theme's attribute at index 0; the style constructor replaces it for each style
	 * it knows.
	 */
	private int mAlertDialogLayout;
	/**
	 * Used by selectContentView only when it is non-zero and mButtonPanelLayoutHint is 1.
	 */
	private int mButtonPanelSideLayout;
	/**
	 * A value of 0 in any of these three fields means setupButtons applies its own default style.
	 * mNegativeTextAppearance is also used for a positive button that is in warning mode.
	 */
	public int mPositiveTextAppearance;
	public int mNegativeTextAppearance;
	public int mNeutralTextAppearance;


	/**
	 * Its id is the item's position and it reports stable ids, so a ListView in a choice mode can
	 * track checked items by id.
	 */
	public static class CheckedItemAdapter extends ArrayAdapter<CharSequence> {
		public CheckedItemAdapter(Context context, int resource,
				int textViewResourceId, CharSequence[] objects) {
			super(context, resource, textViewResourceId, objects);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}
	}

	private final Context mContext;
	private final DialogInterface mDialog;
	private final Window mWindow;

	private CharSequence mTitle;
	private CharSequence mMessage;
	private ListView mListView;
	/**
	 * mView and mViewLayoutResId exclude each other: every setView overload clears the one it does
	 * not set.
	 */
	private View mView;

	private int mViewLayoutResId;

	private int mViewSpacingLeft;
	private int mViewSpacingTop;
	private int mViewSpacingRight;
	private int mViewSpacingBottom;
	/**
	 * Only the five-argument setView sets this flag; setupView then applies the four spacing
	 * values as padding on the custom frame.
	 */
	private boolean mViewSpacingSpecified = false;

	private Button mButtonPositive;
	private CharSequence mButtonPositiveText;
	private int mButtonPositiveTextId;
	private CharSequence mButtonNegativeText;
	private int mButtonNegativeTextId;
	private Button mButtonNegative;
	private CharSequence mButtonNeutralText;
	private int mButtonNeutralTextId;
	private Button mButtonNeutral;
	/**
	 * Found only when the orientation is vertical. getButton returns it instead of mButtonPositive
	 * once it is set.
	 */
	private Button mButtonPositiveVertical;
	/**
	 * A value of 0 leaves the button's text color from the layout unchanged.
	 */
	private int mButtonPositiveColor;

	private ScrollView mScrollView;

	/**
	 * mIconId and mIcon exclude each other: each setIcon overload clears the other field.
	 */
	private int mIconId = 0;
	private Drawable mIcon;

	private ImageView mIconView;
	private ImageView mSubTitleView;
	private Drawable mSubTitleDrawable;
	private int mSubTitleDrawableId;
	private TextView mTitleView;
	private TextView mMessageView;
	private CharSequence mPerformTitle;
	private TextView mPerformTitleView;
	private int mPerformTitleResId;
	private View.OnClickListener mPerformTitleListener;
	private View mCustomTitleView;

	private ImageView mBackIcon;
	private TextView mTextClose;
	private int mBackIconVisibility =-1;
	private int mTextCloseVisibility =-1;
	/**
	 * Index stored by setGloomy. determineGloomButton reacts to 1 to 4, and setupView adds the
	 * top-panel divider only when this is non-zero.
	 */
	private int mGloomy;
	private View.OnClickListener mGloomyListener;

	private ListAdapter mAdapter;

	/**
	 * A value of -1 means no item starts checked; setupView checks and selects the item only when
	 * this is above -1.
	 */
	private int mCheckedItem = -1;

	/**
	 * ButtonHandler's implicit super() binds it to the Looper of the thread that builds the
	 * controller, so click callbacks and dismissal run on that thread.
	 */
	private Handler mHandler;

	private int mListLayout;
	private int mMultiChoiceItemLayout;
	private int mSingleChoiceItemLayout;
	private int mListItemLayout;

	private boolean mForceInverseBackground;

    /**
     * A value of -1 keeps the gravity from the layout; setupContent applies any other value.
     */
    private int mMessageGravity = -1;

	private Button mButtonFloat;
	private CharSequence mButtonFloatText;
	private int mButtonFloatTextId;
	private Message mButtonFloatMessage;
	/**
	 * When true, the positive button gets warning backgrounds and the negative text appearance in
	 * every layout branch of setupButtons.
	 */
	private boolean mWarning = false;
	private int mTitleResId;
	private int mOrientation = LinearLayout.HORIZONTAL;
	private Message mButtonPositiveMessage;
	private Message mButtonNegativeMessage;
	private Message mButtonNeutralMessage;
	/**
	 * A value of 1 selects mButtonPanelSideLayout in selectContentView.
	 */
	private int mButtonPanelLayoutHint = 0;
	private int mMessageResId;
	private boolean mTopMask = false;
	private boolean mBottomMask = false;

	/**
	 * Shared click listener for the three buttons, the float button, and the back icon, close text
	 * and perform title when no listener is given for them. Message.obtain copies the stored
	 * template, so the template stays usable for the next click. Views without a stored message,
	 * such as the back icon, only trigger the dismiss.
	 */
	private final View.OnClickListener mButtonHandler = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Message m = null;
			if ((v == mButtonPositive || v == mButtonPositiveVertical) && mButtonPositiveMessage != null) {
				m = Message.obtain(mButtonPositiveMessage);
			} else if (v == mButtonNegative && mButtonNegativeMessage != null) {
				m = Message.obtain(mButtonNegativeMessage);
			} else if (v == mButtonNeutral && mButtonNeutralMessage != null) {
				m = Message.obtain(mButtonNeutralMessage);
			} else if (v == mButtonFloat && mButtonFloatMessage != null) {
				m = Message.obtain(mButtonFloatMessage);
			}
			if (m != null) {
				m.sendToTarget();
			}

			// Post a message so we dismiss after the above handlers are
			// executed
			mHandler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, mDialog)
					.sendToTarget();
		}
	};

	/**
	 * Holds the dialog only weakly, so pending messages do not keep it reachable; mDialog.get()
	 * can then return null. The dismiss case uses the strong reference carried in msg.obj instead.
	 */
	public static final class ButtonHandler extends Handler {
		// Button clicks have Message.what as the button constant (-1 to -4)
		private static final int MSG_DISMISS_DIALOG = 1;

		private WeakReference<DialogInterface> mDialog;

		public ButtonHandler(DialogInterface dialog) {
			mDialog = new WeakReference<DialogInterface>(dialog);
		}

		@Override
		public void handleMessage(Message msg) {
			// Button messages carry the listener in obj, and what is -1, -2, -3 or -4 (-4 is the
			// float button). The value 1 cannot clash with them, and for that value obj is the
			// dialog to dismiss.
			switch (msg.what) {

			case DialogInterface.BUTTON_POSITIVE:
			case DialogInterface.BUTTON_NEGATIVE:
			case DialogInterface.BUTTON_NEUTRAL:
			case -4:
				((DialogInterface.OnClickListener) msg.obj).onClick(
						mDialog.get(), msg.what);
				break;

			case MSG_DISMISS_DIALOG:
				((DialogInterface) msg.obj).dismiss();
			}
		}
	}

	/**
	 * Always true, so the single-button centering in setupButtons runs every time.
	 */
	private static boolean shouldCenterSingleButton(Context context) {
		return true;
	}

	/**
	 * Calls the three-argument constructor first so all theme layouts are loaded, then overrides
	 * only the main layout. style must be non-null, because a switch on a null enum throws
	 * NullPointerException. An unlisted style keeps the theme's layout.
	 */
	public NioAlertController(Context context, DialogInterface di, Window window, NioDialog.Style style) {
		this(context,di,window);
		mDialogStyle = style;
		switch (mDialogStyle) {
			case Fixed:
				mAlertDialogLayout = R.layout.nio_abc_dialog;
				break;
			case Medium:
				mAlertDialogLayout = R.layout.nio_abc_dialog_medium;
				break;
			case Default:
				mAlertDialogLayout = R.layout.nio_abc_dialog_default;
				break;
			case TitleWithMsg:
				mAlertDialogLayout = R.layout.nio_abc_alert_msg_dialog;
				break;
			case Alert:
				mAlertDialogLayout = R.layout.nio_abc_alert_dialog;
				break;
			default:
				break;
		}
	}

	public NioAlertController(Context context, DialogInterface di, Window window) {
		mContext = context;
		mDialog = di;
		mWindow = window;

		mHandler = new ButtonHandler(di);

		// Reads the layout resources by position in R.styleable.NioAlertDialog; 0 is returned for
		// any attribute the theme leaves unset. The array is recycled once all six values are
		// read.
		TypedArray a = context
				.obtainStyledAttributes(null, R.styleable.NioAlertDialog,
						nio.R.attr.nioAlertDialogStyle, nio.R.style.Nio_AlertDialog);

		mAlertDialogLayout = a.getResourceId(0, 0);
		mButtonPanelSideLayout = a.getResourceId(1, 0);

		mListLayout = a.getResourceId(2, 0);
		mMultiChoiceItemLayout = a.getResourceId(3, 0);
		mSingleChoiceItemLayout = a.getResourceId(4, 0);
		mListItemLayout = a.getResourceId(5, 0);
		a.recycle();
	}

	/**
	 * Depth-first search that checks children from last to first and stops at the first view
	 * reporting itself as a text editor. setupView uses the result to decide on
	 * FLAG_ALT_FOCUSABLE_IM.
	 */
	public static boolean canTextInput(View v) {
		if (v.onCheckIsTextEditor()) {
			return true;
		}

		if (!(v instanceof ViewGroup)) {
			return false;
		}

		ViewGroup vg = (ViewGroup) v;
		int i = vg.getChildCount();
		while (i > 0) {
			i--;
			v = vg.getChildAt(i);
			if (canTextInput(v)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Call this after all configuration setters, or after AlertParams.apply. setupView reads the
	 * stored fields once; later changes reach the window only through the setters' own
	 * null-checked view updates.
	 */
	public void installContent() {
		final int contentView = selectContentView();
		mWindow.setContentView(contentView);
		setupView();
	}

	/**
	 * If the side layout is 0, the main layout is used whatever the hint. If the side layout is
	 * non-zero and the hint is 1, the side layout is used. Any other hint falls back to the main
	 * layout.
	 */
	private int selectContentView() {
		if (mButtonPanelSideLayout == 0) {
			return mAlertDialogLayout;
		}
		if (mButtonPanelLayoutHint == 1) {
			return mButtonPanelSideLayout;
		}
		return mAlertDialogLayout;
	}

	/**
	 * Text and resource id are kept in separate fields. setupButtons and setupTitle apply the id
	 * after the text, so a non-zero mTitleResId wins.
	 */
	public void setTitle(CharSequence title) {
		mTitle = title;

		if (mTitleView != null) {
			mTitleView.setText(title);
		}
	}

	public void setTitle(int titleResId) {
		mTitleResId = titleResId;

		if (mTitleView != null) {
			mTitleView.setText(titleResId);
		}
	}

	/**
	 * A non-null custom title makes setupTitle skip the text title, icon, perform title, subtitle
	 * and gloomier handling.
	 */
	public void setCustomTitle(View customTitleView) {
		mCustomTitleView = customTitleView;
	}

	/**
	 * Only LinearLayout.HORIZONTAL and VERTICAL have styling branches in setupButtons; any other
	 * value leaves the buttons as the layout draws them. setupView also passes the value to the
	 * button bar.
	 */
	public void setButtonOrientation(int orientation) {
		mOrientation = orientation;
	}

	public void setButtonPanelLayoutHint(int layoutHint) {
		mButtonPanelLayoutHint = layoutHint;
	}

	/**
	 * These private setters are called by AlertParams.apply, which, as a nested class, can reach
	 * them.
	 */
	private void setWarning(boolean warning) {
		mWarning = warning;
	}

	private void setTopMasked(boolean topMasked) {
		mTopMask = topMasked;
	}

	private void setBottomMasked(boolean bottomMasked) {
		mBottomMask = bottomMasked;
	}

	private void setNegativeTextAppearance(int negativeTextAppearance) {
		mNegativeTextAppearance = negativeTextAppearance;
	}

	private void setPositiveTextAppearance(int positiveTextAppearance) {
		mPositiveTextAppearance = positiveTextAppearance;
	}

	private void setNeutralTextAppearance(int neutralTextAppearance) {
		mNeutralTextAppearance = neutralTextAppearance;
	}

	/**
	 * Applies at once as well as storing. Before installContent the views are null, so only the
	 * stored values matter, and setupTitle calls applyGloomier again once the views exist.
	 */
	public void setGloomy(int index, android.view.View.OnClickListener listener) {
		mGloomy = index;
		mGloomyListener = listener;
		applyGloomier(index, listener);
	}

	/**
	 * Any index other than 0 caps the title width to make room. A null listener falls back to
	 * mButtonHandler, so a click only dismisses. The refresh callbacks read the field mGloomy
	 * rather than this argument, so they re-apply whatever index is current when the refresh
	 * happens.
	 */
	private void applyGloomier(int index, android.view.View.OnClickListener listener) {

        if (mTitleView != null) {
            if(index != 0) {
                mTitleView.setMaxWidth(mContext.getResources().getDimensionPixelOffset(nio.R.dimen.nio_dialog_title_width));
            }
        }

		if (mTextClose != null) {
			mTextClose.setOnClickListener(listener != null ? listener : mButtonHandler);
			mTextClose.setOnRefreshListener(new View.OnRefreshListener() {
				@Override
				public void onRefresh(View v) {
					determineGloomButton(mGloomy);
				}
			});
		}
		if (mBackIcon != null) {
			mBackIcon.setOnClickListener(listener == null ? mButtonHandler : listener);
			mBackIcon.setOnRefreshListener(new View.OnRefreshListener() {
				@Override
				public void onRefresh(View v) {
					determineGloomButton(mGloomy);
				}
			});
		}
		determineGloomButton(index);
	}

	/**
	 * Cases 1 and 4 show the close text (cancel or back label) and hide the icon. Cases 2 and 3
	 * hide the text and show the icon with a back or close drawable. Every other value leaves both
	 * views as they are.
	 */
	private void determineGloomButton(int index) {
		switch (index) {
			default:
				break;
			case 1:
				if (mTextClose != null) {
					mTextClose.setText(mContext.getString(R.string.cancel));
					mTextClose.setVisibility(View.VISIBLE);
				}
				if (mBackIcon != null) {
					mBackIcon.setVisibility(View.GONE);
				}
				break;
			case 3:
				if (mTextClose != null) {
					mTextClose.setVisibility(View.GONE);
				}
				if (mBackIcon != null) {
					mBackIcon.setImageResource(nio.R.drawable.nio_icon_close);
					mBackIcon.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				if (mTextClose != null) {
					mTextClose.setVisibility(View.GONE);
				}
				if (mBackIcon != null) {
					mBackIcon.setImageResource(nio.R.drawable.nio_icon_back_selector);
					mBackIcon.setVisibility(View.VISIBLE);
				}
				break;
			case 4:
				if (mTextClose != null) {
					mTextClose.setText(R.string.nio_dialog_back);
					mTextClose.setVisibility(View.VISIBLE);
				}
				if (mBackIcon != null) {
					mBackIcon.setVisibility(View.GONE);
				}
				break;
		}
	}

	public void setMessage(CharSequence message) {
		mMessage = message;

		if (mMessageView != null) {
			mMessageView.setText(message);
		}
	}

	/**
	 * Like setTitle, the resource id is kept apart from the text. setupButtons applies the id
	 * after the text, so the id ends up shown.
	 */
	public void setMessage(int messageResId) {
		mMessageResId = messageResId;

		if (mMessageView != null) {
			mMessageView.setText(messageResId);
		}
	}

	/**
	 * Set the gravity value to message view.
	 * Set -1 to disable this function, recommend to use {@link android.view.Gravity}.
	 * @param gravity the gravity value.
	 */
	public void setMessageGravity(int gravity) {
       // The stored value is applied by setupContent only when it is not -1. The live update below
       // applies the value as given.
       this.mMessageGravity = gravity;

		if (mMessageView != null) {
			mMessageView.setGravity(gravity);
		}
	}
	
	public void setMessageTextAppearance(int messageTextAppearance) {
		this.mMessageTextAppearance = messageTextAppearance;

		if (mMessageView != null) {
			mMessageView.setTextAppearance(messageTextAppearance);
		}
	}

	/**
	 * A null listener falls back to mButtonHandler, so a click on the perform title only dismisses
	 * the dialog.
	 */
	private void applyPerformTitleClick(View.OnClickListener listener) {
		if (mPerformTitleView != null) {
			mPerformTitleView.setOnClickListener(listener != null ? listener : mButtonHandler);
		}

	}
	/**
	 * Stores the title and listener for setupTitle. This does not change visibility; only
	 * setupTitle makes the perform title view visible.
	 */
	public void setPerformTitle(CharSequence title, View.OnClickListener listener) {
		mPerformTitle = title;
		mPerformTitleListener = listener;
		if (mPerformTitleView != null) {
			mPerformTitleView.setText(title);
			applyPerformTitleClick(listener);
		}
	}

	public void setPerformTitle(int titleResId, View.OnClickListener listener) {
		mPerformTitleResId = titleResId;
		mPerformTitleListener = listener;
		if (mPerformTitleView != null) {
			mPerformTitleView.setText(titleResId);
			applyPerformTitleClick(listener);
		}
	}

	/**
	 * Clears the drawable so only the id is used. A live view is disabled and shown for a non-zero
	 * id, and hidden for 0.
	 */
	public void setSubTitleView(int resId) {
		mSubTitleDrawableId = resId;
		mSubTitleDrawable = null;

		if (mSubTitleView != null) {
			if (resId != 0) {
				mSubTitleView.setEnabled(false);
				mSubTitleView.setVisibility(View.VISIBLE);
				mSubTitleView.setImageResource(resId);
			} else {
				mSubTitleView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Clears the id so only the drawable is used. A null drawable hides a live view.
	 */
	public void setSubTitleView(Drawable icon) {
		mSubTitleDrawable = icon;
		mSubTitleDrawableId = 0;

		if (mSubTitleView != null) {
			if (icon != null) {
				mSubTitleView.setEnabled(false);
				mSubTitleView.setVisibility(View.VISIBLE);
				mSubTitleView.setImageDrawable(icon);
			} else {
				mSubTitleView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Set the view to display in that dialog.
	 */
	public void setView(int layoutResId) {
		// Clearing mView makes setupView inflate this layout instead, and spacing from an earlier
		// five-argument call is dropped.
		mView = null;
		mViewLayoutResId = layoutResId;
		mViewSpacingSpecified = false;
	}

	/**
	 * Set the view to display in that dialog.
	 */
	public void setView(View view) {
		mView = view;
		mViewLayoutResId = 0;
		mViewSpacingSpecified = false;
	}

	/**
	 * Set the view to display in that dialog, specifying the spacing to appear
	 * around that view.
	 */
	public void setView(View view, int viewSpacingLeft, int viewSpacingTop,
			int viewSpacingRight, int viewSpacingBottom) {
		// Padding takes effect only for a view object; this overload clears mViewLayoutResId.
		mView = view;
		mViewLayoutResId = 0;
		mViewSpacingSpecified = true;
		mViewSpacingLeft = viewSpacingLeft;
		mViewSpacingTop = viewSpacingTop;
		mViewSpacingRight = viewSpacingRight;
		mViewSpacingBottom = viewSpacingBottom;
	}

	/**
	 * Sets a click listener or a message to be sent when the button is clicked.
	 * You only need to pass one of {@code listener} or {@code msg}.
	 * 
	 * @param whichButton
	 *            Which button, can be one of
	 *            {@link DialogInterface#BUTTON_POSITIVE},
	 *            {@link DialogInterface#BUTTON_NEGATIVE}, or
	 *            {@link DialogInterface#BUTTON_NEUTRAL}
	 * @param text
	 *            The text to display in positive button.
	 * @param listener
	 *            The {@link DialogInterface.OnClickListener} to use.
	 * @param msg
	 *            The {@link Message} to be sent when clicked.
	 */
	public void setButton(int whichButton, CharSequence text,
	                      int textId, int textColor,
						  DialogInterface.OnClickListener listener,
						  Message msg) {

		// A listener is wrapped into a mHandler message whose what is whichButton and whose obj is
		// the listener, which ButtonHandler casts back on click. A given msg takes precedence. If
		// both are null the button can still show, and a click only dismisses.
		if (msg == null && listener != null) {
			msg = mHandler.obtainMessage(whichButton, listener);
		}

		// Only the positive button keeps a text color. -4 stores the float button used by the
		// Medium style. Any other value throws IllegalArgumentException.
		switch (whichButton) {
            case -4: {
                mButtonFloatText = text;
                mButtonFloatTextId = textId;
                mButtonFloatMessage = msg;
                break;
            }
			case DialogInterface.BUTTON_POSITIVE: {
				mButtonPositiveText = text;
				mButtonPositiveTextId = textId;
				mButtonPositiveMessage = msg;
				mButtonPositiveColor = textColor;
				break;
			}

			case DialogInterface.BUTTON_NEGATIVE:
				mButtonNegativeText = text;
				mButtonNegativeTextId = textId;
				mButtonNegativeMessage = msg;
				break;

			case DialogInterface.BUTTON_NEUTRAL:
				mButtonNeutralText = text;
				mButtonNeutralTextId = textId;
				mButtonNeutralMessage = msg;
				break;

			default:
				throw new IllegalArgumentException("Button does not exist");
		}
	}

	/**
	 * Sets a click listener or a message to be sent when the button is clicked.
	 * You only need to pass one of {@code listener} or {@code msg}.
	 * 
	 * @param whichButton
	 *            Which button, can be one of
	 *            {@link DialogInterface#BUTTON_POSITIVE},
	 *            {@link DialogInterface#BUTTON_NEGATIVE}, or
	 *            {@link DialogInterface#BUTTON_NEUTRAL}
	 * @param text
	 *            The text to display in positive button.
	 * @param listener
	 *            The {@link DialogInterface.OnClickListener} to use.
	 * @param msg
	 *            The {@link Message} to be sent when clicked.
	 */
	public void setButton(int whichButton, CharSequence text,
			DialogInterface.OnClickListener listener,
			Message msg) {
		// Delegates with textId 0 and color 0, so the text alone decides visibility and the layout
		// keeps its text color.
		setButton(whichButton, text, 0, 0, listener, msg);
	}

	/**
	 * Sets a click listener or a message to be sent when the button is clicked.
	 * You only need to pass one of {@code listener} or {@code msg}.
	 *
	 * @param whichButton
	 *            Which button, can be one of
	 *            {@link DialogInterface#BUTTON_POSITIVE},
	 *            {@link DialogInterface#BUTTON_NEGATIVE}, or
	 *            {@link DialogInterface#BUTTON_NEUTRAL}
	 * @param text
	 *            The text to display in the button.
	 * @param textResId
	 *            The resource id of the text to display in the button.
	 * @param listener
	 *            The {@link DialogInterface.OnClickListener} to use.
	 * @param msg
	 *            The {@link Message} to be sent when clicked.
	 */
	public void setButton(int whichButton, CharSequence text, int textResId,
			DialogInterface.OnClickListener listener, Message msg) {
		setButton(whichButton, text, textResId, 0, listener, msg);
	}

	/**
	 * Clears the drawable. A live view is hidden for 0, but a non-zero id does not make a hidden
	 * view visible again.
	 */
	public void setIcon(int resId) {
		mIcon = null;
		mIconId = resId;

		if (mIconView != null) {
			if (resId != 0) {
				mIconView.setImageResource(mIconId);
			} else {
				mIconView.setVisibility(View.GONE);
			}
		}
	}

	public void setIcon(Drawable icon) {
		mIcon = icon;
		mIconId = 0;

		if (mIconView != null) {
			if (icon != null) {
				mIconView.setImageDrawable(icon);
			} else {
				mIconView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Resolves the theme attribute, following references, and returns its resource id. The
	 * TypedValue starts with resourceId 0, so an attribute that does not resolve yields 0.
	 */
	public int getIconAttributeResId(int attrId) {
		TypedValue out = new TypedValue();
		mContext.getTheme().resolveAttribute(attrId, out, true);
		return out.resourceId;
	}

	public void setInverseBackgroundForced(boolean forceInverseBackground) {
		mForceInverseBackground = forceInverseBackground;
	}

	public ListView getListView() {
		return mListView;
	}

	/**
	 * The float button (-4) and any unknown value return null. Before setupButtons runs, every
	 * button is null.
	 */
	public Button getButton(int whichButton) {
		switch (whichButton) {
		case DialogInterface.BUTTON_POSITIVE:
			return  (mButtonPositiveVertical == null ?
					mButtonPositive : mButtonPositiveVertical);

		case DialogInterface.BUTTON_NEGATIVE:
			return mButtonNegative;

		case DialogInterface.BUTTON_NEUTRAL:
			return mButtonNeutral;

		default:
			return null;
		}
	}

	/**
	 * Forwards key events to the message scroll view so keys can scroll long content. Returns
	 * false before setupContent has found the scroll view.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mScrollView != null && mScrollView.executeKeyEvent(event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mScrollView != null && mScrollView.executeKeyEvent(event);
	}

	/**
	 * Assign the alert buttons to the positive, negative and neutral layouts.
	 *
	 * @return
	 *            True if at least one button is shown, otherwise false.
	 */
	public boolean setupButtons() {
		// Each button that ends up visible adds its bit to whichButtons and 1 to buttonCount. The
		// positive button is looked up at android.R.id.button2 and the negative at button1.
		int buttonCount = 0;
		int BIT_BUTTON_POSITIVE = 1;
		int BIT_BUTTON_NEGATIVE = 2;
		int BIT_BUTTON_NEUTRAL = 4;
		int whichButtons = 0;
		mButtonPositive = (Button) mWindow.findViewById(android.R.id.button2);
		if (mButtonPositive != null) {
			mButtonPositive.setOnClickListener(mButtonHandler);
			mButtonPositive.setSkipRefreshResource(true);

			// A button stays hidden when it has neither text nor id. When both are set, the id is
			// applied last and its text wins.
			if (TextUtils.isEmpty(mButtonPositiveText)
					&& mButtonPositiveTextId == 0) {
				mButtonPositive.setVisibility(View.GONE);
			} else {
				if (!TextUtils.isEmpty(mButtonPositiveText)) {
					mButtonPositive.setText(mButtonPositiveText);
				}
				if (mButtonPositiveTextId != 0) {
					mButtonPositive.setText(mButtonPositiveTextId);
				}
				mButtonPositive.setVisibility(View.VISIBLE);
				// The custom color is applied only here and in the vertical branch; a color of 0
				// keeps the layout's color.
				if (mButtonPositiveColor != 0) {
					mButtonPositive.setTextColor(mButtonPositiveColor);
				}
				buttonCount++;
				whichButtons = whichButtons | BIT_BUTTON_POSITIVE;
			}
		}


		mButtonNegative = (Button) mWindow.findViewById(android.R.id.button1);
		if (mButtonNegative != null) {
			mButtonNegative.setOnClickListener(mButtonHandler);
			mButtonNegative.setSkipRefreshResource(true);

			if (TextUtils.isEmpty(mButtonNegativeText)
					&& mButtonNegativeTextId == 0) {
				mButtonNegative.setVisibility(View.GONE);
			} else {
				if (!TextUtils.isEmpty(mButtonNegativeText)) {
					mButtonNegative.setText(mButtonNegativeText);
				}
				if (mButtonNegativeTextId != 0) {
					mButtonNegative.setText(mButtonNegativeTextId);
				}
				mButtonNegative.setVisibility(View.VISIBLE);
                buttonCount++;
                whichButtons = whichButtons | BIT_BUTTON_NEGATIVE;
			}
		}

		mButtonNeutral = (Button) mWindow.findViewById(android.R.id.button3);
		if (mButtonNeutral != null) {
			mButtonNeutral.setOnClickListener(mButtonHandler);
			mButtonNeutral.setSkipRefreshResource(true);

			if (TextUtils.isEmpty(mButtonNeutralText)
					&& mButtonNeutralTextId == 0) {
				mButtonNeutral.setVisibility(View.GONE);
			} else {
				if (!TextUtils.isEmpty(mButtonNeutralText)) {
					mButtonNeutral.setText(mButtonNeutralText);
				}
				if (mButtonNeutralTextId != 0) {
					mButtonNeutral.setText(mButtonNeutralTextId);
				}
				mButtonNeutral.setVisibility(View.VISIBLE);
                buttonCount++;
                whichButtons = whichButtons | BIT_BUTTON_NEUTRAL;
			}
		}

		// Runs after setupContent, so the message's final state is set here. An explicit
		// appearance wins; otherwise Default and Fixed get the large style and every other style,
		// including null, gets the regular one. The resource id is applied after the text, so the
		// id wins.
		mMessageView = (TextView) mWindow.findViewById(android.R.id.message);
		if (null != mMessageView) {
			if (0 != mMessageTextAppearance) {
				mMessageView.setTextAppearance(mMessageTextAppearance);
			} else {
				boolean isDefaultStyle = (mDialogStyle == NioDialog.Style.Default || mDialogStyle == NioDialog.Style.Fixed);
				if (isDefaultStyle) {
					mMessageView.setTextAppearance(nio.R.style.Nio_TextAppearance_Large_DialogMainMessage);
				} else {
					mMessageView.setTextAppearance(nio.R.style.Nio_TextAppearance_DialogMessage);
				}
			}
			if (!TextUtils.isEmpty(mMessage)) {
				mMessageView.setText(mMessage);
			}
			if (0 != mMessageResId) {
				mMessageView.setText(mMessageResId);
			}
		}

		mTitleView = (TextView) mWindow.findViewById(R.id.alertTitle);
		if (mTitleView != null) {
			if (!TextUtils.isEmpty(mTitle)) {
			    mTitleView.setText(mTitle);
			}
			if (0 != mTitleResId) {
				mTitleView.setText(mTitleResId);
			}
		}

		// Backgrounds, text appearances and heights are changed only when at least one button is
		// visible.
		if ((whichButtons & (BIT_BUTTON_POSITIVE|BIT_BUTTON_NEGATIVE|BIT_BUTTON_NEUTRAL)) != 0) {
			if (mOrientation == LinearLayout.HORIZONTAL) {
				// These flags are mutually exclusive: Alert gives the side-panel drawables,
				// TitleWithMsg and Medium the message-dialog height, and Default and Fixed the
				// centered drawables.
				boolean buttonPanelLayoutSide = mDialogStyle == NioDialog.Style.Alert;
				boolean titleWithMsg = mDialogStyle == NioDialog.Style.TitleWithMsg || mDialogStyle == NioDialog.Style.Medium;
                boolean buttonPanelType = mDialogStyle == NioDialog.Style.Default || mDialogStyle == NioDialog.Style.Fixed;
				// Only one button, or exactly the negative and positive pair, get new backgrounds.
				// Three buttons, or a pair that includes neutral, keep the layout's backgrounds.
				switch (buttonCount) {
					// When a single button is visible, the negative one is always drawn as a
					// warning and the neutral one as normal. The positive one depends on mWarning.
					// For example, style Alert with only a non-warning positive button resolves to
					// nio_dialog_button_down_radius_alert, since buttonPanelType is false and
					// buttonPanelLayoutSide is true.
					case 1:
						int resId = R.drawable.nio_dialog_button_warning_alert;
						if ((whichButtons & BIT_BUTTON_NEGATIVE) != 0) {
							mButtonNegative.setBackground(mContext.getDrawable(buttonPanelType ?
									R.drawable.nio_dialog_button_warning_center:buttonPanelLayoutSide ?
										resId:R.drawable.nio_dialog_button_warning));
							if (0 != mNegativeTextAppearance) {
								mButtonNegative.setTextAppearance(mNegativeTextAppearance);
							} else {
								mButtonNegative.setTextAppearance(nio.R.style.Nio_TextAppearance_Button_Negative);
							}
						} else if ((whichButtons & BIT_BUTTON_NEUTRAL) != 0) {
							mButtonNeutral.setBackground(mContext.getDrawable(buttonPanelType ?
									R.drawable.nio_dialog_button_center :
									buttonPanelLayoutSide ? R.drawable.nio_dialog_button_alert :
										R.drawable.nio_dialog_button));
							if (0 != mNeutralTextAppearance) {
								mButtonNeutral.setTextAppearance(mNeutralTextAppearance);
							} else {
								mButtonNeutral.setTextAppearance(nio.R.style.Nio_TextAppearance_Button_Normal);
							}
						} else if ((whichButtons & BIT_BUTTON_POSITIVE) != 0) {
							if (mWarning) {
								mButtonPositive.setBackground(mContext.getDrawable(buttonPanelType ?
										R.drawable.nio_dialog_button_warning_center:buttonPanelLayoutSide ?
										resId:R.drawable.nio_dialog_button_warning));
								if (0 != mNegativeTextAppearance) {
									mButtonPositive.setTextAppearance(mNegativeTextAppearance);
								} else {
									mButtonPositive.setTextAppearance(nio.R.style.Nio_TextAppearance_Button_Negative);
								}
							} else {
								mButtonPositive.setBackground(mContext.getDrawable(buttonPanelType ?
										R.drawable.nio_dialog_button_down_radius_center :buttonPanelLayoutSide ?
										R.drawable.nio_dialog_button_down_radius_alert:R.drawable.nio_dialog_button_down_radius));
								if (0 != mPositiveTextAppearance) {
									mButtonPositive.setTextAppearance(mPositiveTextAppearance);
								} else {
									mButtonPositive.setTextAppearance(nio.R.style.Nio_TextAppearance_Button_Positive);
								}
							}
						}
						break;
					case 2:
						// The negative button gets the right-radius background and the positive
						// button the left one. A non-warning positive button with no custom
						// appearance keeps the layout's text appearance.
						if ((whichButtons & BIT_BUTTON_NEGATIVE) != 0 && (whichButtons & BIT_BUTTON_POSITIVE) != 0) {
							mButtonNegative.setBackground(mContext.getDrawable(buttonPanelLayoutSide ?
									R.drawable.nio_dialog_button_right_radius_alert: buttonPanelType ?
									R.drawable.nio_dialog_button_right_radius_default:R.drawable.nio_dialog_button_right_radius));
							if (0 != mNegativeTextAppearance) {
								mButtonNegative.setTextAppearance(mNegativeTextAppearance);
							} else {
								mButtonNegative.setTextAppearance(nio.R.style.Nio_TextAppearance_Button_Normal);
							}
							if (mWarning) {
								mButtonPositive.setBackground(mContext.getDrawable(buttonPanelLayoutSide ?
										R.drawable.nio_dialog_button_left_warning_radius_alert:buttonPanelType ?
										R.drawable.nio_dialog_button_left_warning_radius_default :
										R.drawable.nio_dialog_button_left_warning_radius));
								if (0 != mNegativeTextAppearance) {
									mButtonPositive.setTextAppearance(mNegativeTextAppearance);
								} else {
									mButtonPositive.setTextAppearance(nio.R.style.Nio_TextAppearance_Button_Negative);
								}
							} else {
								mButtonPositive.setBackground(mContext.getDrawable(buttonPanelLayoutSide ?
										R.drawable.nio_dialog_button_left_radius_alert:buttonPanelType ?
										R.drawable.nio_dialog_button_left_radius_default:
                                                R.drawable.nio_dialog_button_left_radius));
								if (0 != mPositiveTextAppearance) {
									mButtonPositive.setTextAppearance(mPositiveTextAppearance);
								}
							}
						}
						break;
				}
				// Setting alert dialog buttons height according to dialog style
				final int defaultButtonHeight = R.dimen.nio_abc_dialog_button_height;
				final int alertButtonHeight = R.dimen.nio_abc_dialog_alert_button_height;
				final int titleWithMsgButtonHeight = R.dimen.nio_abc_msg_dialog_button_height;
				if(null != mButtonPositive) {
					mButtonPositive.setMinHeight(buttonPanelLayoutSide ?
							mContext.getResources().getDimensionPixelOffset(alertButtonHeight) :
							titleWithMsg ?
									mContext.getResources().getDimensionPixelOffset(titleWithMsgButtonHeight) :
									mContext.getResources().getDimensionPixelOffset(defaultButtonHeight));
				}
				if(null != mButtonNegative) {
					mButtonNegative.setMinHeight(buttonPanelLayoutSide ?
							mContext.getResources().getDimensionPixelOffset(alertButtonHeight) :
							titleWithMsg ?
									mContext.getResources().getDimensionPixelOffset(titleWithMsgButtonHeight) :
									mContext.getResources().getDimensionPixelOffset(defaultButtonHeight));
				}
				if(null != mButtonNeutral) {
					mButtonNeutral.setMinHeight(buttonPanelLayoutSide ?
							mContext.getResources().getDimensionPixelOffset(alertButtonHeight) :
							titleWithMsg ?
									mContext.getResources().getDimensionPixelOffset(titleWithMsgButtonHeight) :
									mContext.getResources().getDimensionPixelOffset(defaultButtonHeight));
				}
			} else if (mOrientation == LinearLayout.VERTICAL) {
				mButtonPositive.setVisibility(View.GONE);
				mButtonPositiveVertical = (Button) mWindow.findViewById(R.id.nio_dialog_positive_vertical);
				mButtonPositiveVertical.setSkipRefreshResource(true);
				mButtonPositiveVertical.setOnClickListener(mButtonHandler);

				if (TextUtils.isEmpty(mButtonPositiveText)
						&& mButtonPositiveTextId == 0) {
					mButtonPositiveVertical.setVisibility(View.GONE);
				} else {
					if (!TextUtils.isEmpty(mButtonPositiveText)) {
						mButtonPositiveVertical.setText(mButtonPositiveText);
					}
					if (mButtonPositiveTextId != 0) {
						mButtonPositiveVertical.setText(mButtonPositiveTextId);
					}
					mButtonPositiveVertical.setVisibility(View.VISIBLE);
					if (mButtonPositiveColor != 0) {
						mButtonPositiveVertical.setTextColor(mButtonPositiveColor);
					}
				}

				// In vertical mode, neutral and negative share one background and fall back to the
				// normal text appearance.
				mButtonNeutral.setBackground(mContext.getDrawable(R.drawable.nio_dialog_button_vertical));
				if (0 != mNeutralTextAppearance) {
					mButtonNeutral.setTextAppearance(mNeutralTextAppearance);
				} else {
					mButtonNeutral.setTextAppearance(nio.R.style.Nio_TextAppearance_Button_Normal);
				}
				mButtonNegative.setBackground(mContext.getDrawable(R.drawable.nio_dialog_button_vertical));
				if (0 != mNegativeTextAppearance) {
					mButtonNegative.setTextAppearance(mNegativeTextAppearance);
				} else {
					mButtonNegative.setTextAppearance(nio.R.style.Nio_TextAppearance_Button_Normal);
				}

				if (mWarning) {
					mButtonPositiveVertical.setBackground(mContext.getDrawable(R.drawable.nio_dialog_button_warning_vertical));
					if (0 != mNegativeTextAppearance) {
						mButtonPositiveVertical.setTextAppearance(mNegativeTextAppearance);
					} else {
						mButtonPositiveVertical.setTextAppearance(nio.R.style.Nio_TextAppearance_Button_Negative);
					}
				}else {
					mButtonPositiveVertical.setBackground(mContext.getDrawable(R.drawable.nio_dialog_button_down_radius_vertical));
					if (0 != mPositiveTextAppearance) {
						mButtonPositiveVertical.setTextAppearance(mPositiveTextAppearance);
					}
				}

				// Vertical buttons always get the default height, whatever the style.
				mButtonPositiveVertical.setMinHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.nio_abc_dialog_button_height));
				mButtonNeutral.setMinHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.nio_abc_dialog_button_height));
				mButtonNegative.setMinHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.nio_abc_dialog_button_height));
			}
		}

		// Centering applies only when whichButtons holds exactly one bit. For example,
		// whichButtons 2 (negative only) centers mButtonNegative; 3 matches none of the cases and
		// centers nothing.
		if (shouldCenterSingleButton(mContext)) {
			/*
			 * If we only have 1 button it should be centered on the layout and
			 * expand to fill 50% of the available space.
			 */
			if (whichButtons == BIT_BUTTON_POSITIVE) {
				centerButton(mButtonPositive);
			} else if (whichButtons == BIT_BUTTON_NEGATIVE) {
				centerButton(mButtonNegative);
			} else if (whichButtons == BIT_BUTTON_NEUTRAL) {
				centerButton(mButtonNeutral);
			}
		}
		return whichButtons != 0;
	}

	/**
	 * The order matters. setupContent may swap the list into place, setupButtons decides
	 * hasButtons, setupTitle finds the title views and re-applies the gloomier settings, and only
	 * then are the panels, custom view, list adapter, divider and float button set up.
	 */
	private void setupView() {
		final ViewGroup contentPanel = (ViewGroup) mWindow
				.findViewById(R.id.contentPanel);
		setupContent(contentPanel);
		final boolean hasButtons = setupButtons();

		final ViewGroup topPanel = (ViewGroup) mWindow
				.findViewById(R.id.topPanel);

		final TintTypedArray a = TintTypedArray.obtainStyledAttributes(mContext, null,
				R.styleable.NioAlertDialog, 0,
				nio.R.style.Nio_AlertDialog);

		setupTitle(topPanel);

		final View buttonPanel = (View) mWindow
				.findViewById(R.id.buttonPanel);
		// With no visible button, the whole panel is hidden and the layout's spacer, if it has
		// one, takes its place.
		if (!hasButtons) {
			buttonPanel.setVisibility(View.GONE);
			final View spacer = mWindow.findViewById(R.id.textSpacerNoButtons);
			if (spacer != null) {
				spacer.setVisibility(View.VISIBLE);
			}
		}

		// The layout must provide buttonBar as a NioButtonBarLayout; otherwise the cast fails
		// here.
		final NioButtonBarLayout nioButtonBar = (NioButtonBarLayout) mWindow.findViewById(R.id.buttonBar);
		nioButtonBar.setOrientation(mOrientation);

		final FrameLayout customPanel = (FrameLayout) mWindow
				.findViewById(R.id.customPanel);

		//check there is any customer view for dialog.
		View customView = mView != null ? mView : null;
		// A view object wins over a layout id. Inflating with customPanel as parent but
		// attachToRoot false gives the view layout params without adding it yet.
		if (customView == null) {
			if (mViewLayoutResId != 0) {
				final LayoutInflater inflater = LayoutInflater.from(mContext);
				customView = inflater
						.inflate(mViewLayoutResId, customPanel, false);
			}
		}
		final boolean hasCustomView = customView != null;
		// The flag is set unless the custom view has a text editor somewhere inside it. Without
		// the flag, a dialog holding an editor can use the input method for typing.
		if (!hasCustomView || !canTextInput(customView)) {
			mWindow.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
					WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		}

		if (hasCustomView) {
			final FrameLayout custom = (FrameLayout) mWindow
					.findViewById(R.id.custom);
			// addView throws IllegalStateException for a child that already has a parent, so a
			// reused view is detached first.
			ViewParent viewParent = customView.getParent();
			if (viewParent != null) {
				((ViewGroup)viewParent).removeView(customView);
			}
			custom.addView(customView, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			if (mViewSpacingSpecified) {
				custom.setPadding(mViewSpacingLeft, mViewSpacingTop,
						mViewSpacingRight, mViewSpacingBottom);
			}
            // With a list present, weight 0 stops the custom panel from taking a share of the
            // leftover height. This needs customPanel to have LinearLayout params.
            if(null != mListView) {
                final LinearLayout.LayoutParams customPanelParams = (LinearLayout.LayoutParams) customPanel.getLayoutParams();
                customPanelParams.weight = 0.0f;
            }
		} else {
			customPanel.setVisibility(View.GONE);
		}

		// The adapter is set only now, after the list is in the window, so any header or footer
		// added earlier through onPrepareListView is already in place.
		if (mListView != null) {
			final ListView custom = mListView;
			final ListAdapter adapter = mAdapter;
			if (null != adapter) {
				((ListView) custom).setAdapter(adapter);
				final int checkedItem = mCheckedItem;
				if (checkedItem > -1) {
					((ListView) custom).setItemChecked(checkedItem, true);
					((ListView) custom).setSelection(checkedItem);
				}
			}
		}

        // Adds an end divider under the top panel only when a style and a non-zero gloomier index
        // are set and the style is not Medium.
        if(null != mDialogStyle && mGloomy != 0) {
            if(mDialogStyle != NioDialog.Style.Medium) {
                if (topPanel instanceof LinearLayout) {
                    ((LinearLayout) topPanel).setShowDividers(LinearLayout.SHOW_DIVIDER_END);
                }
            }
        }

		//medium dialog add float button if needed.
		if(null != mDialogStyle && mDialogStyle == NioDialog.Style.Medium) {
			if(!TextUtils.isEmpty(mButtonFloatText) || mButtonFloatTextId != 0) {

				View dialogWindow = mWindow.getDecorView();
				LinearLayout parentPanel = (LinearLayout)mWindow.findViewById(R.id.parentPanel);
				dialogWindow.setBackgroundColor(Color.TRANSPARENT);
				parentPanel.setBackground(mContext.getDrawable(R.drawable.nio_dialog_background));
				mButtonFloat = new Button(mContext);
				if (!TextUtils.isEmpty(mButtonFloatText)) {
					mButtonFloat.setText(mButtonFloatText);
				}
				if (mButtonFloatTextId != 0) {
					mButtonFloat.setText(mButtonFloatTextId);
				}
				mButtonFloat.setGravity(Gravity.CENTER);
				mButtonFloat.setPadding(0,0,0,0);
				mButtonFloat.setOnClickListener(mButtonHandler);
				final int width = mContext.getResources().getDimensionPixelSize(R.dimen.nio_dialog_float_button_width);
				final int height = mContext.getResources().getDimensionPixelSize(R.dimen.nio_dialog_float_button_height);
				LinearLayout.LayoutParams floatParams = new LinearLayout.LayoutParams(width, height);
				// This margin is in raw pixels, while width and height come from dimension
				// resources.
				floatParams.topMargin = 60;
				floatParams.gravity = Gravity.CENTER_HORIZONTAL;
				ViewParent viewParent = parentPanel.getParent();
				// The button is added only when parentPanel's parent is a LinearLayout; otherwise
				// it is created but never shown.
				if (viewParent instanceof LinearLayout) {
					((LinearLayout) viewParent).addView(mButtonFloat, floatParams);
				}
			}
		}
		a.recycle();
	}

	/**
	 * With no content panel, nothing in the content is configured and mScrollView stays null, so
	 * key events are not consumed. The scroll view itself is required once the content panel
	 * exists.
	 */
	private void setupContent(ViewGroup contentPanel) {
		if (contentPanel == null) {
			return;
		}
		mScrollView = (ScrollView)mWindow.findViewById(R.id.scrollView);
		mScrollView.setTopMasked(mTopMask);
		mScrollView.setBottomMasked(mBottomMask);
		mScrollView.setFocusable(false);

		// Special case for users that only want to display a String on the dialog.
		mMessageView = (TextView) mWindow.findViewById(android.R.id.message);
		if (mMessageView == null) {
			return;
		}

        if (mMessageGravity != -1) {
            mMessageView.setGravity(mMessageGravity);
        }

		// An empty but non-null message still counts as present, so the view stays visible with
		// its text unchanged. Here the text is applied after the id, the reverse of setupButtons,
		// which runs later and decides the final text.
		if (mMessage != null || mMessageResId != 0) {
			if (mMessageResId != 0) {
				mMessageView.setText(mMessageResId);
			}

			if (!TextUtils.isEmpty(mMessage)) {
				mMessageView.setText(mMessage);
			}
			if (0 != mMessageTextAppearance) {
				mMessageView.setTextAppearance(mMessageTextAppearance);
			}
		} else {
			mMessageView.setVisibility(View.GONE);
			mScrollView.removeView(mMessageView);

			// The list takes the scroll view's index in its parent, which keeps the sibling order
			// and keeps the list out of the ScrollView.
			if (mListView != null) {
				ViewGroup scrollParent = (ViewGroup) mScrollView.getParent();
				int childIndex = scrollParent.indexOfChild(mScrollView);
				scrollParent.removeViewAt(childIndex);
				scrollParent.addView(mListView, childIndex,
						new LayoutParams(LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT));
			} else {
				contentPanel.setVisibility(View.GONE);
			}
		}
	}

    /**
     * Bit 0x01 of titleType marks that there is neither title text nor a title id. Without a
     * custom title, that bit hides the whole top panel and returns early, so icon, perform title,
     * subtitle and gloomier views are never set up.
     */
    private boolean setupTitle(ViewGroup topPanel) {
		int titleType = 0;
		if (TextUtils.isEmpty(mTitle) && mTitleResId == 0) {
			titleType = titleType | 0x01;
		}

		if (mCustomTitleView != null) {
			// Add the custom title view directly to the topPanel layout
			TextView textTitle = (TextView) mWindow.findViewById(R.id.alertTitle);
			if (textTitle != null) {
				textTitle.setVisibility(View.GONE);
			}

			LayoutParams lp = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			ViewGroup currentParent = (ViewGroup) mCustomTitleView.getParent();
			if (currentParent != null) {
				currentParent.removeView(mCustomTitleView);
			}
			// Index 0 places the custom title before the other children of the top panel, and a
			// previous parent is removed first so addView does not throw.
			topPanel.addView(mCustomTitleView, 0, lp);
		} else {
			final boolean hasTextTitle = titleType != 1;
			if (!hasTextTitle) {
				topPanel.setVisibility(View.GONE);
				return false;
			}
			// Handle text titles
			mTitleView = (TextView) mWindow.findViewById(R.id.alertTitle);
			if (!TextUtils.isEmpty(mTitle)) {
				mTitleView.setText(mTitle);
			}

			if (0 != mTitleResId) {
				mTitleView.setText(mTitleResId);
			}

			// A non-zero icon id wins over the drawable. Showing either one caps the title width;
			// with neither, the icon is hidden.
			mIconView = (ImageView) mWindow.findViewById(android.R.id.icon);
			if (mIconView != null) {
				if (mIconId != 0) {
					mIconView.setImageResource(mIconId);
					if(mTitleView != null) {
						mTitleView.setMaxWidth(mContext.getResources().getDimensionPixelOffset(nio.R.dimen.nio_dialog_title_width));
					}
				} else if (mIcon != null) {
					mIconView.setImageDrawable(mIcon);
					if(mTitleView != null) {
						mTitleView.setMaxWidth(mContext.getResources().getDimensionPixelOffset(nio.R.dimen.nio_dialog_title_width));
					}
				} else {
					mIconView.setVisibility(View.GONE);
				}
			}
			// The default click on the back icon and close text is mButtonHandler; applyGloomier
			// below may replace it with the caller's listener.
			mBackIcon = (ImageView)mWindow.findViewById(R.id.nio_dialog_image_back);
			if (mBackIcon != null) {
				mBackIcon.setOnClickListener(mButtonHandler);
			}

			mTextClose = (TextView)mWindow.findViewById(R.id.nio_dialog_text_close);
			if (mTextClose != null) {
				mTextClose.setOnClickListener(mButtonHandler);
			}

			// Shown only when text or an id exists. Unlike the title, the text is applied after
			// the id, so the text wins.
			mPerformTitleView = (TextView) mWindow.findViewById(R.id.dialogPerformTitle);
			if (mPerformTitleView != null) {
				if(mPerformTitleResId != 0 || !TextUtils.isEmpty(mPerformTitle)) {
					mPerformTitleView.setVisibility(View.VISIBLE);
					if(mTitleView != null) {
						mTitleView.setMaxWidth(mContext.getResources().getDimensionPixelOffset(nio.R.dimen.nio_dialog_title_width));
					}
				}
				if(mPerformTitleResId != 0) {
					mPerformTitleView.setText(mPerformTitleResId);
				}
				if(!TextUtils.isEmpty(mPerformTitle)) {
					mPerformTitleView.setText(mPerformTitle);
				}

				applyPerformTitleClick(mPerformTitleListener);

			}
			// The drawable wins over the id. The view is always disabled, and its visibility is
			// left as the layout sets it.
			mSubTitleView = (ImageView) mWindow.findViewById(R.id.sub_title);
			if (mSubTitleView != null) {
				if (mSubTitleDrawable != null) {
					mSubTitleView.setImageDrawable(mSubTitleDrawable);
					if(mTitleView != null) {
						mTitleView.setMaxWidth(mContext.getResources().getDimensionPixelOffset(nio.R.dimen.nio_dialog_title_width));
					}
				} else if (mSubTitleDrawableId != 0){
					mSubTitleView.setImageResource(mSubTitleDrawableId);
					if(mTitleView != null) {
						mTitleView.setMaxWidth(mContext.getResources().getDimensionPixelOffset(nio.R.dimen.nio_dialog_title_width));
					}
				}

				mSubTitleView.setEnabled(false);
			}

			// Runs after the back icon and close text are found, so a setGloomy call made before
			// installContent takes effect here.
			applyGloomier(mGloomy, mGloomyListener);
		}
		return true;
	}

	/**
	 * The button must have LinearLayout params, or the cast throws. Weight 0.5 with centered
	 * gravity lets a lone button take half the row.
	 */
	private void centerButton(Button button) {
		android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) button
				.getLayoutParams();
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.weight = 0.5f;
		button.setLayoutParams(params);
	}

	/**
	 * Mutable holder for values gathered before the dialog exists; apply copies them into a
	 * controller. Defaults: cancelable true, checked item -1, message gravity -1, horizontal
	 * buttons.
	 */
	public static class AlertParams {

		public final Context mContext;
		public final LayoutInflater mInflater;

		public int mIconId = 0;
		public Drawable mIcon;
		public int mIconAttrId = 0;
		public CharSequence mTitle;
		public CharSequence mPerformTitle;
		public int mPerformTitleResId;
		public View.OnClickListener mPerformTitleListener;
		public View mCustomTitleView;
		public CharSequence mMessage;
        public int mMessageTextAppearance;
        public int mMessageResId;
        public int mMessageGravity = -1;
		public CharSequence mPositiveButtonText;
		public int mPositiveButtonTextId;
		public int mPositiveButtonColor;
		public DialogInterface.OnClickListener mPositiveButtonListener;
		public CharSequence mNegativeButtonText;
		public int mNegativeButtonTextId;
		public DialogInterface.OnClickListener mNegativeButtonListener;
		public CharSequence mNeutralButtonText;
		public int mNeutralButtonTextId;
		public DialogInterface.OnClickListener mNeutralButtonListener;
		public DialogInterface.OnCancelListener mOnCancelListener;
		public DialogInterface.OnDismissListener mOnDismissListener;
		public DialogInterface.OnKeyListener mOnKeyListener;
		public CharSequence[] mItems;
		public ListAdapter mAdapter;
		public DialogInterface.OnClickListener mOnClickListener;
		public DialogInterface.OnMultiChoiceClickListener mOnCheckboxClickListener;
		public Cursor mCursor;
		public String mLabelColumn;
		public String mIsCheckedColumn;
		public boolean mForceInverseBackground;
		public boolean mIsSingleChoice;
		public boolean mIsMultiChoice;
		public int mCheckedItem = -1;
		public View mView;
		public boolean mCancelable;
		public int mViewLayoutResId;
		public int mViewSpacingLeft;
		public int mViewSpacingTop;
		public int mViewSpacingRight;
		public int mViewSpacingBottom;
		public boolean mViewSpacingSpecified = false;

		public boolean[] mCheckedItems;
		public int mGloomy;
		public View.OnClickListener mGloomyListener;
		public int mButtonOrientation = LinearLayout.HORIZONTAL;
		public android.widget.AdapterView.OnItemSelectedListener mOnItemSelectedListener;
		public OnPrepareListViewListener mOnPrepareListViewListener;

		public boolean mRecycleOnMeasure = true;
        public int mSubTitleDrawableId = 0;
        public Drawable mSubTitleDrawable;
		public CharSequence mFloatButtonText;
		public int mFloatButtonTextId;
		public DialogInterface.OnClickListener mFloatButtonListener;
		public boolean mWarning = false;
		public int mTitleResId;

		public int mNegativeTextAppearance;
		public int mPositiveTextAppearance;
		public int mNeutralTextAppearance;

		public boolean mTopMask = false;

		public boolean mBottomMask = false;

		/**
		 * Interface definition for a callback to be invoked before a ListView
		 * will be bound to an adapter.
		 */
		public interface OnPrepareListViewListener {
			
			/**
			 * Called before the ListView is bound to an adapter.
			 * @param listView The ListView that will be shown in the dialog.
			 */
			void onPrepareListView(ListView listView);
		}

		/**
		 * The inflater comes from the context's system service; createListView uses it for the
		 * list and for multi-choice rows.
		 */
		public AlertParams(Context context) {
			mContext = context;
			mCancelable = true;
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * A custom title skips the title, perform title, icon, subtitle, message gravity and
		 * gloomier values entirely. Where both text and id are given, both setters run and the
		 * controller later shows the id.
		 */
		public void apply(final NioAlertController dialog) {
			if (mCustomTitleView != null) {
				dialog.setCustomTitle(mCustomTitleView);
			} else {
				if (mTitle != null) {
					dialog.setTitle(mTitle);
				}
				if (mTitleResId != 0) {
					dialog.setTitle(mTitleResId);
				}
				if (mPerformTitle != null) {
					dialog.setPerformTitle(mPerformTitle, mPerformTitleListener);
				}
				if (mPerformTitleResId != 0) {
					dialog.setPerformTitle(mPerformTitleResId, mPerformTitleListener);
				}
				// The calls run in order and each setIcon clears the other source. If mIcon and
				// mIconAttrId are both set, the theme attribute's resource ends up as the icon.
				if (mIcon != null) {
					dialog.setIcon(mIcon);
				}
				if (mIconId != 0) {
					dialog.setIcon(mIconId);
				}
				if (mIconAttrId != 0) {
					dialog.setIcon(dialog.getIconAttributeResId(mIconAttrId));
				}
				if (mSubTitleDrawable != null) {
					dialog.setSubTitleView(mSubTitleDrawable);
				}
				if (mSubTitleDrawableId != 0) {
					dialog.setSubTitleView(mSubTitleDrawableId);
				}
                if (mMessageGravity != -1) {
                    dialog.setMessageGravity(mMessageGravity);
                }
				if (mGloomy != 0) {
					dialog.setGloomy(mGloomy, mGloomyListener);
				}
			}
			if (mMessage != null) {
				dialog.setMessage(mMessage);
			}
			if (mMessageResId != 0) {
				dialog.setMessage(mMessageResId);
			}
			if (0 != mMessageTextAppearance) {
				dialog.setMessageTextAppearance(mMessageTextAppearance);
			}
			// Only the positive button passes a color; the other overloads pass color 0. The
			// id-only calls pass null text, so setupButtons decides visibility from the id.
			if (mPositiveButtonText != null) {
				dialog.setButton(DialogInterface.BUTTON_POSITIVE,
						mPositiveButtonText,0, mPositiveButtonColor, mPositiveButtonListener, null);
			}
			if (mPositiveButtonTextId != 0) {
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, null, mPositiveButtonTextId, mPositiveButtonColor,
						mPositiveButtonListener, null);
			}
			if (mNegativeButtonText != null) {
				dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
						mNegativeButtonText, mNegativeButtonListener, null);
			}
			if (mNegativeButtonTextId != 0) {
				dialog.setButton(DialogInterface.BUTTON_NEGATIVE, null, mNegativeButtonTextId,
						mNegativeButtonListener, null);
			}
			if (mNeutralButtonText != null) {
				dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
						mNeutralButtonText, mNeutralButtonListener, null);
			}
			if (mNeutralButtonTextId != 0) {
				dialog.setButton(DialogInterface.BUTTON_NEUTRAL, null, mNeutralButtonTextId,
						mNeutralButtonListener, null);
			}
			// -4 routes to the float button fields, which setupView uses only for the Medium
			// style.
			if (mFloatButtonText != null) {
				dialog.setButton(-4,
						mFloatButtonText, mFloatButtonListener, null);
			}
			if (mFloatButtonTextId != 0) {
				dialog.setButton(-4, null, mFloatButtonTextId,
						mFloatButtonListener, null);
			}

			dialog.setButtonOrientation(mButtonOrientation);

			// For a list, the client can either supply an array of items or an
			// adapter or a cursor
			if ((mItems != null) || (mCursor != null) || (mAdapter != null)) {
				createListView(dialog);
			}
			
			// A view object wins over a layout id, matching the rule in setupView.
			if (mView != null) {
				if (mViewSpacingSpecified) {
					dialog.setView(mView, mViewSpacingLeft, mViewSpacingTop,
							mViewSpacingRight, mViewSpacingBottom);
				} else {
					dialog.setView(mView);
				}
			} else if (mViewLayoutResId != 0) {
				dialog.setView(mViewLayoutResId);
			}

			// Copied unconditionally, so the defaults (false and 0) replace any value set on the
			// controller before apply.
			dialog.setWarning(mWarning);
			dialog.setTopMasked(mTopMask);
			dialog.setBottomMasked(mBottomMask);

			dialog.setNegativeTextAppearance(mNegativeTextAppearance);
			dialog.setPositiveTextAppearance(mPositiveTextAppearance);
			dialog.setNeutralTextAppearance(mNeutralTextAppearance);


		}

		/**
		 * Fixed and Default get left-aligned messages. Called after apply, this replaces any
		 * gravity that apply copied from mMessageGravity.
		 */
		public void applyDefaultStyle(final NioAlertController dialog, NioDialog.Style style) {
			boolean typefaceAndTitleAlign = style == NioDialog.Style.Fixed || style == NioDialog.Style.Default;
			if (typefaceAndTitleAlign) {
				dialog.setMessageGravity(Gravity.LEFT);
			}
		}

		/**
		 * Multi-choice builds its own adapter, from mItems or mCursor, and ignores mAdapter.
		 * Otherwise a cursor becomes a SimpleCursorAdapter mapping mLabelColumn to text1; with no
		 * cursor, mAdapter wins over a CheckedItemAdapter built from mItems.
		 */
		private void createListView(final NioAlertController dialog) {
			final ListView listView = (ListView) mInflater.inflate(
					dialog.mListLayout, null);
			ListAdapter adapter;

			if (mIsMultiChoice) {
				if (mCursor == null) {
					adapter = new ArrayAdapter<CharSequence>(mContext,
							dialog.mMultiChoiceItemLayout, android.R.id.text1, mItems) {
						@Override
						public View getView(int position, View convertView,
								ViewGroup parent) {
							View view = super.getView(position, convertView,
									parent);

							// Checks are set only to true while binding, so a false entry never
							// unchecks an item the ListView already marks as checked.
							if (mCheckedItems != null) {
								boolean isItemChecked = mCheckedItems[position];
								if (isItemChecked) {
									listView.setItemChecked(position, true);
								}
							}

							return view;
						}
					};
				} else {
					adapter = new CursorAdapter(mContext, mCursor, false) {
						private final int mLabelIndex;
						private final int mIsCheckedIndex;

						{
							// Column indexes are resolved once, when the adapter is built.
							// getColumnIndexOrThrow throws IllegalArgumentException if either
							// column is missing.
							final Cursor cursor = getCursor();
							mLabelIndex = cursor.getColumnIndexOrThrow(mLabelColumn);
							mIsCheckedIndex = cursor.getColumnIndexOrThrow(mIsCheckedColumn);
						}

						@Override
						public void bindView(View view, Context context,
								Cursor cursor) {

							CheckedTextView checkedTextView = (CheckedTextView) view
									.findViewById(android.R.id.text1);
							checkedTextView.setText(cursor
									.getString(mLabelIndex));
							// Only a stored value of exactly 1 counts as checked; any other
							// integer unchecks the row.
							listView.setItemChecked(cursor.getPosition(), cursor
									.getInt(mIsCheckedIndex) == 1);
							
						}

						@Override
						public View newView(Context context, Cursor cursor,
								ViewGroup parent) {
							return mInflater.inflate(
									dialog.mMultiChoiceItemLayout, parent,
									false);
						}

					};
				}
			} else {
				int layout = mIsSingleChoice ? dialog.mSingleChoiceItemLayout
						: dialog.mListItemLayout;
				if (mCursor == null) {
					adapter = (mAdapter != null) ? mAdapter
							: new CheckedItemAdapter(mContext, layout,
									android.R.id.text1, mItems);
				} else {
					adapter = new SimpleCursorAdapter(mContext, layout,
							mCursor, new String[] { mLabelColumn },
							new int[] { android.R.id.text1 });
				}
			}
			// Called before any adapter is attached, since setupView sets the adapter later.
			if (mOnPrepareListViewListener != null) {
				mOnPrepareListViewListener.onPrepareListView(listView);
			}

			/*
			 * Don't directly set the adapter on the ListView as we might want
			 * to add a footer/header to the ListView first.
			 */
			dialog.mAdapter = adapter;
			dialog.mCheckedItem = mCheckedItem;

			// mOnClickListener takes precedence over the checkbox listener. After it runs, a plain
			// list dismisses the dialog, while a single-choice list stays open.
			if (mOnClickListener != null) {
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						mOnClickListener.onClick(dialog.mDialog, position);
						if (!mIsSingleChoice) {
							dialog.mDialog.dismiss();
						}
					}
				});
			} else if (mOnCheckboxClickListener != null) {
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						// The ListView has already toggled the item by the time onItemClick runs,
						// so isItemChecked gives the new state, which is mirrored into
						// mCheckedItems and passed on.
						if (mCheckedItems != null) {
							mCheckedItems[position] = listView
									.isItemChecked(position);
						}
						mOnCheckboxClickListener.onClick(dialog.mDialog,
								position, listView.isItemChecked(position));
					}
				});
			}

			// Attach a given OnItemSelectedListener to the ListView
			if (mOnItemSelectedListener != null) {
				listView.setOnItemSelectedListener(mOnItemSelectedListener);
			}

			// A plain list keeps the ListView's default choice mode.
			if (mIsSingleChoice) {
				listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			} else if (mIsMultiChoice) {
				listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			}
			// setupContent swaps the stored list into the scroll view's place when there is no
			// message; setupView then attaches the adapter.
			dialog.mListView = listView;
		}
	}

}
