package nio.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nio.internal.R;

public class NioAlertDialog extends Dialog implements DialogInterface {
    private int mWidth;
    protected Configuration mConfiguration;
    protected NioAlertController mAlert;

    /**
     * Layout hint values accepted by setButtonPanelLayoutHint.
     */
    static final int LAYOUT_HINT_NONE = 0;
    static final int LAYOUT_HINT_SIDE = 1;

    public static int resolveDialogTheme(Context context, int resid) {
        // Values at or above 0x01000000 are treated as real resource IDs and returned unchanged.
        // Anything lower, including 0, is replaced by the alertDialogTheme attribute of the
        // context's theme. If that attribute does not resolve, the result is the TypedValue
        // default, 0.
        if (resid >= 0x01000000) { // start of real resource IDs.
            return resid;
        } else {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, 
                    outValue, true);
            return outValue.resourceId;
        }
    }

    private void resolveDialogWidth(Context context) {
        // Use the theme's windowMinWidthMinor, falling back to the default dialog width
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.windowMinWidthMinor, outValue, true);

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // The dimension is converted with the application's display metrics, but the attribute
        // comes from the theme of the context that was passed in.
        if (outValue.type == TypedValue.TYPE_DIMENSION) {
            mWidth = (int) outValue.getDimension(metrics);
        } else if (outValue.type == TypedValue.TYPE_FRACTION) {
            // A fraction is taken against the screen width for both the base and the parent base,
            // so 65% on a 1080 px wide display gives a width of 702 px.
            mWidth = (int) outValue.getFraction(metrics.widthPixels, metrics.widthPixels);
        } else {
            // Used when windowMinWidthMinor is missing or is neither a dimension nor a fraction.
            mWidth = context.getResources().getDimensionPixelSize(R.dimen.nio_dialog_min_width_major_alert);
        }
    }

    public NioAlertDialog(Context context, boolean cancelable,
            OnCancelListener cancelListener) {
        super(context, resolveDialogTheme(context, 0));
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        mAlert = new NioAlertController(context, this, getWindow(), NioDialog.Style.Alert);
        // A copy of the current configuration, kept as the baseline that onConfigurationChanged
        // and show compare against.
        mConfiguration = new Configuration(context.getResources().getConfiguration());

        resolveDialogWidth(context);
    }

    public NioAlertDialog(Context context) {
        this(context, resolveDialogTheme(context, 0), true);
    }

    public NioAlertDialog(Context context, int theme) {
        this(context, theme, true);
    }

    public NioAlertDialog(Context context, int theme, boolean createThemeContextWrapper) {
        super(context, resolveDialogTheme(context, theme));
        // The controller gets the themed dialog context, not the raw context, so its views are
        // inflated with the resolved dialog theme.
        mAlert = new NioAlertController(getContext(), this, getWindow(), NioDialog.Style.Alert);
        // This is a copy, because Configuration is mutable and the resources may update their own
        // instance.
        mConfiguration = new Configuration(context.getResources().getConfiguration());

        resolveDialogWidth(context);
    }

    public Button getButton(int whichButton) {
        return mAlert.getButton(whichButton);
    }

    public ListView getListView() {
        return mAlert.getListView();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rebuild the buttons and hold a copy of the newer configuration when the UI mode changed
        if (mConfiguration.isOtherSeqNewer(newConfig)
                && ((mConfiguration.diff(newConfig) & ActivityInfo.CONFIG_UI_MODE) != 0)) {
            // The snapshot is copied so later changes to newConfig cannot alter the baseline used
            // for comparison.
            mConfiguration = new Configuration(newConfig);
            NioAlertController alert = mAlert;
            if (alert != null){
                alert.setupButtons();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // installContent runs after super.onCreate and before the width is forced, so the window
        // attributes are set on a window that already has its content.
        mAlert.installContent();

        // force the resolved dialog width
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // This overrides the width from the layout or theme with the value computed in
        // resolveDialogWidth.
        attrs.width = mWidth;
        getWindow().setAttributes(attrs);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller gets the key first. The Dialog default handling runs only when the
        // controller does not consume it.
        if (mAlert.onKeyDown(keyCode, event)) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mAlert.onKeyUp(keyCode, event)) return true;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // When the dialog gains focus, the decor view is asked for a new layout pass. Losing focus
        // does nothing.
        if (hasFocus) {
            Window window = getWindow();

            if (window != null) {
                View v = window.getDecorView();

                if (v != null) {
                    v.requestLayout();
                }
            }
        }
    }

    /**
     * Set a custom view to be the contents of the Dialog.
     *
     * @param view The view to use as the contents of the Dialog.
     */
    public void setView(View view) {
        mAlert.setView(view);
    }

    /**
     * Set a custom view to be the contents of the Dialog, specifying the
     * spacing to appear around that view.
     *
     * @param view The view to use as the contents of the Dialog.
     * @param viewSpacingLeft Spacing between the left edge of the view and
     *                        the dialog frame
     * @param viewSpacingTop Spacing between the top edge of the view and
     *                       the dialog frame
     * @param viewSpacingRight Spacing between the right edge of the view
     *                         and the dialog frame
     * @param viewSpacingBottom Spacing between the bottom edge of the view
     *                          and the dialog frame
     */
    public void setView(View view, int viewSpacingLeft, int viewSpacingTop,
            int viewSpacingRight, int viewSpacingBottom) {
        mAlert.setView(view, viewSpacingLeft, viewSpacingTop, viewSpacingRight,
                viewSpacingBottom);
    }

    /**
     * Set an icon as supplied by a resource ID.
     * @param resId
     */
    public void setIcon(int resId) {
        mAlert.setIcon(resId);
    }

    /**
     * Set the icon as a {@link Drawable}.
     *
     * @param icon a Drawable
     */
    public void setIcon(Drawable icon) {
        mAlert.setIcon(icon);
    }

    /**
     * Set the icon (using a resource ID specified by the attribute) as supplied by an android theme
     * attribute.
     * @param attrId  the android theme attribute
     */
    public void setIconAttribute(int attrId) {
        TypedValue out = new TypedValue();
        // If the attribute does not resolve, resourceId stays 0 and that value is passed to the
        // controller.
        getContext().getTheme().resolveAttribute(attrId, out, true);
        mAlert.setIcon(out.resourceId);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Calling super also sets the window title, while the controller updates the visible title
        // view.
        super.setTitle(title);
        mAlert.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        mAlert.setTitle(titleId);
    }

    /**
     * @see Builder#setCustomTitle(View)
     */
    public void setCustomTitle(View customTitleView) {
        mAlert.setCustomTitle(customTitleView);
    }

    /**
     * @see Builder#setMessage(CharSequence)
     */
    public void setMessage(CharSequence message) {
        mAlert.setMessage(message);
    }

    /**
     * @see Builder#setMessage(int)
     */
    public void setMessage(int messageId) {
        mAlert.setMessage(messageId);
    }

    public void setInverseBackgroundForced(boolean forceInverseBackground) {
        mAlert.setInverseBackgroundForced(forceInverseBackground);
    }

    /**
     * Set a message to be sent when a button is pressed.
     *
     * @param whichButton Which button to set the message for, can be one of
     * {@link DialogInterface#BUTTON_POSITIVE}, {@link DialogInterface#BUTTON_NEGATIVE}, or
     * {@link DialogInterface#BUTTON_NEUTRAL}
     * @param text The text to display in positive button.
     * @param msg The {@link Message} to be sent when clicked.
     */
    public void setButton(int whichButton, CharSequence text, Message msg) {
        // Only the message is passed, and the listener is null, so the click is reported through
        // msg alone.
        mAlert.setButton(whichButton, text, null, msg);
    }

    /**
     * Set a message to be sent when a button at whichButton is pressed.
     *
     * @param whichButton Which button, can be one of
     * {@link DialogInterface#BUTTON_POSITIVE}, {@link DialogInterface#BUTTON_NEGATIVE}, or
     * {@link DialogInterface#BUTTON_NEUTRAL}
     * @param buttonTextResId The resource id of the text to display in positive button.
     * @param msg The {@link Message} to be sent when clicked.
     */
    public void setButton(int whichButton, int buttonTextResId, Message msg) {
        // null text means the string comes from buttonTextResId.
        mAlert.setButton(whichButton, null, buttonTextResId, null, msg);
    }

    /**
     * Set a click listener for a message to be sent when a button at whichButton is pressed.
     *
     * @param whichButton Which button, can be one of
     * {@link DialogInterface#BUTTON_POSITIVE}, {@link DialogInterface#BUTTON_NEGATIVE} or
     * {@link DialogInterface#BUTTON_NEUTRAL}
     * @param text The text to display in the positive button.
     * @param listener The {@link DialogInterface.OnClickListener} to use.
     */
    public void setButton(int whichButton, CharSequence text, OnClickListener listener) {
        mAlert.setButton(whichButton, text, listener, null);
    }

    /**
     * Set a click listener for a message to be sent when a button at whichButton is pressed.
     *
     * @param whichButton Which button, can be one of
     * {@link DialogInterface#BUTTON_POSITIVE}, {@link DialogInterface#BUTTON_NEGATIVE} or
     * {@link DialogInterface#BUTTON_NEUTRAL}
     * @param buttonTextResId The resource id of the text to display in the positive button.
     * @param listener The {@link DialogInterface.OnClickListener} to use.
     */
    public void setButton(int whichButton, int buttonTextResId,
            OnClickListener listener) {
        mAlert.setButton(whichButton, null, buttonTextResId, listener, null);
    }

    /**
     * Set a message to be sent when a button at whichButton is pressed.
     *
     * @param whichButton Which button, can be one of
     * {@link DialogInterface#BUTTON_POSITIVE}, {@link DialogInterface#BUTTON_NEGATIVE}, or
     * {@link DialogInterface#BUTTON_NEUTRAL}
     * @param text The text to display in the positive button.
     * @param textColor The color of the text to display in the positive button.
     * @param msg The {@link Message} to be sent when clicked.
     */
    public void setButton(int whichButton, CharSequence text, int textColor, Message msg) {
        // 0 for the text resource ID means the given text is used as it is.
        mAlert.setButton(whichButton, text, 0, textColor, null, msg);
    }

    /**
     * Set a message to be sent when a button at whichButton is pressed.
     *
     * @param whichButton Which button, can be one of 
     * {@link DialogInterface#BUTTON_POSITIVE}, {@link DialogInterface#BUTTON_NEGATIVE}, or
     * {@link DialogInterface#BUTTON_NEUTRAL}
     * @param buttonTextResId The resource id of the text to display in positive button.
     * @param textColor The color of the text to display in positive button.
     * @param msg The {@link Message} to be sent when clicked.
     */
    public void setButton(int whichButton, int buttonTextResId,
            int textColor, Message msg) {
        mAlert.setButton(whichButton, null, buttonTextResId, textColor, null, msg);
    }

    /**
     * Set a message to be sent when a button at whichButton is pressed.
     *
     * @param whichButton Which button, can be one of
     * {@link DialogInterface#BUTTON_POSITIVE}, {@link DialogInterface#BUTTON_NEGATIVE}, or
     * {@link DialogInterface#BUTTON_NEUTRAL}
     * @param text The text to display in positive button.
     * @param listener The {@link DialogInterface.OnClickListener} to use.
     */
    public void setButton(int whichButton, CharSequence text, int textColor,
            OnClickListener listener) {
        mAlert.setButton(whichButton, text, 0, textColor, listener, null);
    }

    /**
     * Set a message to be sent when a button at whichButton is pressed.
     *
     * @param whichButton Which button, can be one of
     * {@link DialogInterface#BUTTON_POSITIVE}, {@link DialogInterface#BUTTON_NEGATIVE}, or
     * {@link DialogInterface#BUTTON_NEUTRAL}
     * @param buttonTextResId The resource id of the text to display in positive button.
     * @param listener The {@link DialogInterface.OnClickListener} to use.
     */    
    public void setButton(int whichButton, int buttonTextResId,
            int textColor, OnClickListener listener) {
        mAlert.setButton(whichButton, null, buttonTextResId, textColor, listener, null);
    }

    @Override
    public void show() {
        // The base show() runs first, so the content already exists before setupButtons touches
        // it.
        super.show();

        final Configuration currentConfig = getContext().getResources().getConfiguration();
        // The buttons are rebuilt when the UI mode or the locale changed between construction and
        // show. The snapshot is then refreshed so the same change does not trigger another
        // rebuild.
        if (((mAlert != null) && ((currentConfig.diff(mConfiguration) & ActivityInfo.CONFIG_UI_MODE) != 0)) || ((currentConfig.diff(mConfiguration) & ActivityInfo.CONFIG_LOCALE) != 0)) {
            mAlert.setupButtons();
            mConfiguration = new Configuration(currentConfig);
        }
    }

    public void setMessageTextAppearance(int id) {
        mAlert.setMessageTextAppearance(id);
    }

    public void setButtonOriention(int orientation) {
        mAlert.setButtonOrientation(orientation);
    }

    public void setButtonPanelLayoutHint(int layoutHint) {
        mAlert.setButtonPanelLayoutHint(layoutHint);
    }

    /**
     * Builder for {@link NioAlertDialog}.
     */
    public static class Builder {
        /**
         * The theme is stored unresolved. create() passes it to the dialog constructor, which
         * resolves it again.
         */
        int mTheme;
        final NioAlertController.AlertParams alertParams;

        public Builder(Context context) {
            this(context, nio.R.style.Nio_Theme_Dialog_Alert);
        }

        public Builder(Context context, int theme) {
            // Every resource lookup by the Builder, such as item arrays and icon attributes, goes
            // through this wrapper with the resolved dialog theme.
            alertParams = new NioAlertController.AlertParams(new ContextThemeWrapper(context, resolveDialogTheme(context, theme)));
            mTheme = theme;
        }

        /**
         * Returns a {@link Context} with the appropriate theme for dialogs created by this Builder.
         * Applications should use this Context for obtaining LayoutInflaters for inflating views
         * that will be used in the resulting dialogs, as it will cause views to be inflated with
         * the correct theme.
         *
         * @return A Context for built Dialogs.
         */
        public Context getContext() {
            return alertParams.mContext;
        }

        /**
         * Set the Dialog title from a resource ID
         *
         * @param titleId The resource id of the string to to use as the title
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setTitle(int titleId) {
            alertParams.mTitleResId = titleId;
            return this;
        }

        /**
         * Set the Dialog title
         *
         * @param title The title text.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setTitle(CharSequence title) {
            alertParams.mTitle = title;
            return this;
        }

        /**
         * Set the resource id of the drawable shown in the title view.
         *
         * @param drawableId The resource id of the drawable.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setTitleView(int drawableId) {
            alertParams.mSubTitleDrawableId = drawableId;
            return this;
        }

        /**
         * Set the drawable shown in the title view.
         *
         * @param drawable The {@link Drawable} to be shown in the title view.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setTitleView(Drawable drawable) {
            alertParams.mSubTitleDrawable = drawable;
            return this;
        }

        /**
         * Set the Dialog title as a custom View
         *
         * @param customTitleView A {@link View} instant to be used as the custom title view for this dialog.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setCustomTitle(View customTitleView) {
            alertParams.mCustomTitleView = customTitleView;
            return this;
        }

        /**
         * Set the message from a resource ID.
         */
        public Builder setMessage(int messageId) {
            alertParams.mMessageResId = messageId;
            return this;
        }

        /**
         * Set the message text.
         */
        public Builder setMessage(CharSequence message) {
            alertParams.mMessage = message;
            return this;
        }

        /**
         * Mark the dialog as a warning.
         *
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder warning() {
            alertParams.mWarning = true;
            return this;
        }

        /**
         * Set the resource id of the {@link Drawable} to be used in the title.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setIcon(int iconId) {
            alertParams.mIconId = iconId;
            return this;
        }

        /**
         * Set the {@link Drawable} to be used in the title
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setIcon(Drawable icon) {
            alertParams.mIcon = icon;
            return this;
        }

        /**
         * Set an icon as supplied by a theme attribute. e.g.
         * {@link android.R.attr#alertDialogIcon}.
         *
         * @param attrId ID of a theme attribute that points to a drawable resource
         */
        public Builder setIconAttribute(int attrId) {
            TypedValue out = new TypedValue();
            // The attribute is resolved against the Builder's themed context. If it does not
            // resolve, the icon ID becomes 0.
            alertParams.mContext.getTheme().resolveAttribute(attrId, out, true);
            alertParams.mIconId = out.resourceId;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         *
         * @param textId The resource id of the text to display in the positive button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(int textId, final OnClickListener listener) {
            alertParams.mPositiveButtonTextId = textId;
            alertParams.mPositiveButtonListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         *
         * @param textId The resource id of the text to display in the positive button
         * @param textColor The color of the text to display in positive button.
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(int textId, int textColor, final OnClickListener listener) {
            alertParams.mPositiveButtonTextId = textId;
            // Only the color overloads set mPositiveButtonColor. A later call to a
            // setPositiveButton overload without a color keeps the previous color.
            alertParams.mPositiveButtonColor = textColor;
            alertParams.mPositiveButtonListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog
         * is pressed.
         *
         * @param text The text to display in the positive button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(CharSequence text, final OnClickListener listener) {
            alertParams.mPositiveButtonText = text;
            alertParams.mPositiveButtonListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog
         * is pressed.
         *
         * @param text The text to display in the positive button
         * @param textColor The color of the text to display in positive button.
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(CharSequence text, int textColor, final OnClickListener listener) {
            alertParams.mPositiveButtonText = text;
            alertParams.mPositiveButtonColor = textColor;
            alertParams.mPositiveButtonListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         * 
         * @param textId The resource id of the text to display in the negative button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setNegativeButton(int textId, final OnClickListener listener) {
            alertParams.mNegativeButtonTextId = textId;
            alertParams.mNegativeButtonListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         * 
         * @param text The text to display in the negative button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setNegativeButton(CharSequence text, final OnClickListener listener) {
            alertParams.mNegativeButtonText = text;
            alertParams.mNegativeButtonListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the neutral button of the dialog is pressed.
         *
         * @param textId The resource id of the text to display in the neutral button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setNeutralButton(int textId, final OnClickListener listener) {
            alertParams.mNeutralButtonTextId = textId;
            alertParams.mNeutralButtonListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the neutral button of the dialog is pressed.
         *
         * @param text The text to display in the neutral button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setNeutralButton(CharSequence text, final OnClickListener listener) {
            alertParams.mNeutralButtonText = text;
            alertParams.mNeutralButtonListener = listener;
            return this;
        }

        /**
         * Sets whether the dialog is cancelable or not.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setCancelable(boolean cancelable) {
            alertParams.mCancelable = cancelable;
            return this;
        }

        /**
         * Sets the callback that will be called if the dialog is canceled.
         *
         * @see #setCancelable(boolean)
         *
         * @param onCancelListener The {@link OnCancelListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            alertParams.mOnCancelListener = onCancelListener;
            return this;
        }

        /**
         * Sets the callback that will be called if a key is dispatched to the dialog.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setOnKeyListener(OnKeyListener onKeyListener) {
            alertParams.mOnKeyListener = onKeyListener;
            return this;
        }

        /**
         * Set a list of items to be displayed in the dialog as the content, you will
         * be notified of the selected item via the supplied listener.
         *
         * @param itemsId the resource id of an array
         * @param listener The {@link DialogInterface.OnClickListener} to use
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setItems(int itemsId, final OnClickListener listener) {
            // The array is read right away from the themed context, so a missing resource fails
            // here, not in create().
            alertParams.mItems = alertParams.mContext.getResources().getTextArray(itemsId);
            // setItems, setAdapter, setCursor and the single-choice setters all write the same
            // listener, so the last call wins.
            alertParams.mOnClickListener = listener;
            return this;
        }

        /**
         * Set a list of items to be displayed in the dialog as the content, you will
         * be notified of the selected item via the supplied listener.
         *
         * @param items the char-sequence array
         * @param listener The {@link DialogInterface.OnClickListener} to use
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setItems(CharSequence[] items, final OnClickListener listener) {
            alertParams.mItems = items;
            alertParams.mOnClickListener = listener;
            return this;
        }

        /**
         * Set a list of items, which are supplied by the given {@link ListAdapter}, to be
         * displayed in the dialog as the content, you will be notified of the 
         * selected item via the supplied listener.
         *
         * @param adapter The {@link ListAdapter} to supply the list of items
         * @param listener The listener that will be called when an item is clicked.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setAdapter(final ListAdapter adapter, final OnClickListener listener) {
            alertParams.mAdapter = adapter;
            alertParams.mOnClickListener = listener;
            return this;
        }

        /**
         * Set a list of items, which are supplied by the given {@link Cursor}, to be
         * displayed in the dialog as the content, you will be notified of the 
         * selected item via the supplied listener.
         *
         * @param cursor The {@link Cursor} to supply the list of items
         * @param listener The listener that will be called when an item is clicked.
         * @param labelColumn The column name on the cursor containing the string to display
         *          in the label.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setCursor(final Cursor cursor, final OnClickListener listener,
                String labelColumn) {
            alertParams.mCursor = cursor;
            alertParams.mLabelColumn = labelColumn;
            alertParams.mOnClickListener = listener;
            return this;
        }

        /**
         * Set a list of multiple-choice items from an array resource, with the given
         * checked states.
         *
         * @param itemsId the resource id of an array
         * @param checkedItems specifies which items are checked.
         * @param listener notified when an item on the list is clicked.
         *        {@link DialogInterface.OnMultiChoiceClickListener}
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setMultiChoiceItems(int itemsId, boolean[] checkedItems,
                final OnMultiChoiceClickListener listener) {
            alertParams.mItems = alertParams.mContext.getResources().getTextArray(itemsId);
            alertParams.mOnCheckboxClickListener = listener;
            // The checked-state array is stored as the same reference, not a copy.
            alertParams.mCheckedItems = checkedItems;
            // The multi-choice flag is only ever set here and never cleared by the other list
            // setters.
            alertParams.mIsMultiChoice = true;
            return this;
        }

        /**
         * Set a list of multiple-choice items, with the given checked states.
         *
         * @param items the text of the items to be displayed in the list.
         * @param checkedItems specifies which items are checked.
         * @param listener notifier invoked when an item on the list is clicked.
         *        {@link DialogInterface.OnMultiChoiceClickListener}
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
                final OnMultiChoiceClickListener listener) {
            alertParams.mItems = items;
            alertParams.mOnCheckboxClickListener = listener;
            alertParams.mCheckedItems = checkedItems;
            alertParams.mIsMultiChoice = true;
            return this;
        }

        /**
         * Set a list of multiple-choice items supplied by a cursor.
         *
         * @param cursor the cursor used to provide the text items, and the checked items.
         * @param isCheckedColumn specifies the cursor column containing the boolean value for
         *        which items are checked.
         * @param labelColumn The column on the cursor containing the string to display in the item.
         * @param listener notifier invoked when an item on the list is clicked.
         *        {@link DialogInterface.OnMultiChoiceClickListener}
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setMultiChoiceItems(Cursor cursor, String isCheckedColumn, String labelColumn,
                final OnMultiChoiceClickListener listener) {
            alertParams.mCursor = cursor;
            alertParams.mOnCheckboxClickListener = listener;
            alertParams.mIsCheckedColumn = isCheckedColumn;
            alertParams.mLabelColumn = labelColumn;
            alertParams.mIsMultiChoice = true;
            return this;
        }

        /**
         * Set a list of single-choice items from an array resource.
         *
         * @param itemsId the resource id of an array i.e. R.array.foo
         * @param checkedItem specifies which item is checked.
         * @param listener notifier invoked when an item on the list is clicked
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setSingleChoiceItems(int itemsId, int checkedItem,
                final OnClickListener listener) {
            alertParams.mItems = alertParams.mContext.getResources().getTextArray(itemsId);
            alertParams.mOnClickListener = listener;
            alertParams.mCheckedItem = checkedItem;
            alertParams.mIsSingleChoice = true;
            return this;
        }

        /**
         * Set a list of single-choice items supplied by a cursor.
         *
         * @param cursor the cursor to retrieve the items from.
         * @param checkedItem specifies which item is checked.
         * @param labelColumn The column name on the cursor containing the string to display
         *          in the label.
         * @param listener notifier invoked when an item on the list is clicked
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn,
                final OnClickListener listener) {
            alertParams.mCursor = cursor;
            alertParams.mOnClickListener = listener;
            alertParams.mCheckedItem = checkedItem;
            alertParams.mLabelColumn = labelColumn;
            alertParams.mIsSingleChoice = true;
            return this;
        }

        /**
         * Set a list of single-choice items.
         *
         * @param items the items to be displayed.
         * @param checkedItem specifies which item is checked.
         * @param listener notifier invoked when an item on the list is clicked
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                final OnClickListener listener) {
            alertParams.mItems = items;
            alertParams.mOnClickListener = listener;
            alertParams.mCheckedItem = checkedItem;
            alertParams.mIsSingleChoice = true;
            return this;
        }

        /**
         * Set a list of single-choice items supplied by an adapter.
         *
         * @param adapter The {@link ListAdapter} to supply the list of items
         * @param checkedItem specifies which item is checked.
         * @param listener notifier invoked when an item on the list is clicked
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setSingleChoiceItems(ListAdapter adapter, int checkedItem,
                final OnClickListener listener) {
            alertParams.mAdapter = adapter;
            alertParams.mOnClickListener = listener;
            alertParams.mCheckedItem = checkedItem;
            alertParams.mIsSingleChoice = true;
            return this;
        }

        /**
         * Sets a listener to be invoked when an item in the list is selected.
         *
         * @param listener The listener to be invoked.
         * @see AdapterView#setOnItemSelectedListener(android.widget.AdapterView.OnItemSelectedListener)
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setOnItemSelectedListener(final AdapterView.OnItemSelectedListener listener) {
            alertParams.mOnItemSelectedListener = listener;
            return this;
        }

        /**
         * Set a custom view resource to be the contents of the Dialog.
         *
         * @param layoutResId resource identifier of a layout file that
         *         defines the view content
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setView(int layoutResId) {
            // The layout resource and the view instance exclude each other, so each setView
            // overload clears the other and resets the spacing flag.
            alertParams.mView = null;
            alertParams.mViewLayoutResId = layoutResId;
            alertParams.mViewSpacingSpecified = false;
            return this;
        }

        /**
         * Set a custom view to be the contents of the Dialog.
         *
         * @param view The view to use as the contents of the Dialog.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setView(View view) {
            alertParams.mView = view;
            alertParams.mViewLayoutResId = 0;
            alertParams.mViewSpacingSpecified = false;
            return this;
        }

        /**
         * Set a custom view to be the contents of the Dialog, specifying the
         * spacing to appear around that view.
         *
         * @param view The view to use as the contents of the Dialog.
         * @param viewSpacingLeft Spacing between the left edge of the view and
         *                        the dialog frame
         * @param viewSpacingTop Spacing between the top edge of the view and
         *                       the dialog frame
         * @param viewSpacingRight Spacing between the right edge of the view
         *                         and the dialog frame
         * @param viewSpacingBottom Spacing between the bottom edge of the view
         *                          and the dialog frame
         * @return This Builder object to allow for chaining of calls to setters
         */
        public Builder setView(View view, int viewSpacingLeft, int viewSpacingTop,
                int viewSpacingRight, int viewSpacingBottom) {
            alertParams.mView = view;
            alertParams.mViewLayoutResId = 0;
            // Spacing values take effect only together with mViewSpacingSpecified. The other
            // setView overloads turn it off again.
            alertParams.mViewSpacingSpecified = true;
            alertParams.mViewSpacingLeft = viewSpacingLeft;
            alertParams.mViewSpacingTop = viewSpacingTop;
            alertParams.mViewSpacingRight = viewSpacingRight;
            alertParams.mViewSpacingBottom = viewSpacingBottom;
            return this;
        }

        /**
         * Sets the callback that will be called when the dialog is dismissed for any reason.
         *
         * @param onDismissListener the listener to be called
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            alertParams.mOnDismissListener = onDismissListener;
            return this;
        }

        /**
         * Sets whether list item views are recycled while measuring the item text.
         *
         * @param enabled true to enable, false for disable.
         * @return This Builder object to allow for chaining of calls to set methods
         */ 
        public Builder setRecycleOnMeasureEnabled(boolean enabled) {
            alertParams.mRecycleOnMeasure = enabled;
            return this;
        }

        /**
         * Creates a {@link NioAlertDialog} with the arguments supplied to this builder.
         * It does not show the dialog; call {@link Dialog#show()} for that.
         */
        public NioAlertDialog create() {
            // Passing mTheme runs it through resolveDialogTheme again. This constructor also
            // computes the forced window width.
            final NioAlertDialog dialog = new NioAlertDialog(alertParams.mContext, mTheme, false);

            // The collected parameters are applied to the controller before any listener is
            // attached to the dialog.
            alertParams.apply(dialog.mAlert);
            dialog.setCancelable(alertParams.mCancelable);
            // A cancelable dialog is also made cancelable by touching outside. A non-cancelable
            // one keeps the Dialog default for touches outside.
            if (alertParams.mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            // The cancel and dismiss listeners are always set, so null clears any existing
            // listener.
            dialog.setOnCancelListener(alertParams.mOnCancelListener);
            dialog.setOnDismissListener(alertParams.mOnDismissListener);

            // The key listener is installed only when one was given.
            if (alertParams.mOnKeyListener != null) {
                dialog.setOnKeyListener(alertParams.mOnKeyListener);
            }

            return dialog;
        }

        public Builder neutralTextAppearance(int resId) {
            this.alertParams.mNeutralTextAppearance = resId;
            return this;
        }

        public Builder negativeTextAppearance(int resId) {
            this.alertParams.mNegativeTextAppearance = resId;
            return this;
        }

        public Builder positiveTextAppearance(int resId) {
            this.alertParams.mPositiveTextAppearance = resId;
            return this;
        }

        public Builder setButtonOrientation(int orientation) {
            this.alertParams.mButtonOrientation = orientation;
            return this;
        }


        public Builder setInverseBackgroundForced(boolean useInverseBackground) {
            this.alertParams.mForceInverseBackground = useInverseBackground;
            return this;
        }

        public Builder setMessageTextAppearance(int resId) {
            alertParams.mMessageTextAppearance = resId;
            return this;
        }

        /**
         * Creates a {@link NioAlertDialog} with the arguments supplied to the builder
         * and immediately displays the dialog. 
         * 
         * @return The {@link NioAlertDialog} created
         */
        public NioAlertDialog show() {
            // Each call builds a new dialog, so the Builder can be reused to show several dialogs.
            final NioAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
