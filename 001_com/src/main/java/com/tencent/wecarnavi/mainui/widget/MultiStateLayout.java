/*
 * Shows one of several registered state views at a time inside the n_main container inflated into
 * this RelativeLayout. addState records a state id and a View class. The view is built by
 * reflection only when first needed, tagged, and added to the container filling it. showState
 * hides the current state's view (GONE, left attached) and shows the requested one, updating
 * mCurrState. removeStateView detaches and drops a built view, so the next show of that state
 * builds a new one.
 */
package com.tencent.wecarnavi.mainui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class MultiStateLayout extends RelativeLayout {
    /**
     * Also the prefix of each state view's tag, so state 3 is tagged with TAG followed by 3.
     */
    public static final String TAG = "X5_chrom_n_h5MultiStateView";
    /**
     * Initial value of mCurrState. Normally no entry is registered under it, so the first
     * showState has no previous view to hide.
     */
    public static final int INVALID_STAT_ID = -1000;


    private View mMainView;
    private ViewGroup mViewRoot;
    private int mCurrState = INVALID_STAT_ID;

    /**
     * Keyed by state id. Adding a state again replaces its entry without touching any view the old
     * entry had added.
     */
    private final SparseArray<StateView> mStateViews = new SparseArray<>();

    class StateView<T extends View> {
        final int state;
        private T view;
        final Class<T> viewClass;
        final String tag;

        StateView(int state, Class<T> viewClass) {
            this.state = state;
            this.viewClass = viewClass;
            tag = TAG + state;
        }


        /**
         * Hiding never builds a view; showing builds it if needed and attaches it before making it
         * visible.
         */
        public void show(boolean isShow, ViewGroup root) {
            LogUtils2.d(TAG, "show:" + isShow + ", state=" + state);
            int visibility = isShow ? View.VISIBLE : View.GONE;
            if (isShow) {
                view = getView(true);
                addToParent(view, root);
            }

            if (view != null) {
                view.setVisibility(visibility);
                LogUtils2.d(TAG, "setVisibility:" + visibility);
            }
        }


        /**
         * Reparents only when the view sits under a different parent and the target is non-null. A
         * view already in the target keeps its existing layout params.
         */
        private void addToParent(View view, ViewGroup parent) {
            LogUtils2.d(TAG, "addToParent:" + view);
            if (view != null) {
                ViewGroup curParent = (ViewGroup) view.getParent();
                if (curParent != parent && parent != null) {
                    if (curParent != null) {
                        curParent.removeView(view);
                    }
                    RelativeLayout.LayoutParams viewLayoutParams;
                    viewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    viewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    parent.addView(view, viewLayoutParams);
                    LogUtils2.d(TAG, "addView:" + view);
                }
            }
        }

        /**
         * viewClass needs a public constructor taking one Context. On any failure, this returns
         * null after printing the stack trace, and show() then leaves nothing visible even though
         * showState reports success.
         */
        private T createView() {
            T result = null;
            try {
                result = viewClass.getConstructor(Context.class).newInstance(getContext());
                LogUtils2.d(TAG, "newInstance:" + result);
                result.setTag(tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Builds the view on first call whatever lazy is, so getStateView(state, false) still
         * constructs it; the view is not attached until the state is shown.
         */
        public T getView(boolean lazy) {
            if (view == null) {
                view = createView();
            }
            return view;
        }
    }

    public MultiStateLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MultiStateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mMainView = inflater.inflate(2130968735, this, true);
        onFindViews(this.mMainView);
    }

    private void onFindViews(View mainView) {
        mViewRoot = mainView.findViewById(R.id.n_main);
    }

    public void onInitSkins() {

    }

    public void addState(int state, Class<? extends View> viewClass) {
        LogUtils2.d(TAG, "addState:" + state);
        StateView v = new StateView(state, viewClass);
        mStateViews.put(state, v);
    }

    /**
     * The entry stays registered and mCurrState is unchanged; only a built view is detached and
     * forgotten.
     */
    public void removeStateView(int state) {
        StateView v = mStateViews.get(state);
        if (v != null && v.view != null) {
            mViewRoot.removeView(v.view);
            v.view = null;
        }
    }

    /**
     * An unregistered state returns false and changes nothing.
     */
    public boolean showState(int state) {
        LogUtils2.d(TAG, "setState:" + state);
        boolean result = false;

        if (mStateViews.get(state) != null) {
            result = true;
        }

        // Showing the state that is already current is a no-op that still returns true, unless
        // its view was removed, in which case it is built again.
        if ((state != mCurrState || (result && mStateViews.get(state).view == null)) && result) {
            // The old view is hidden before the new one is shown, and mCurrState moves only after
            // both steps.
            showStateView(mStateViews.get(mCurrState), false);
            showStateView(mStateViews.get(state), true);
            mCurrState = state;
        }
        return result;
    }

    private void showStateView(StateView v, boolean isShow) {
        if (v != null) v.show(isShow, mViewRoot);
    }

    public int getCurrState() {
        return mCurrState;
    }

    /**
     * Returns null for an unregistered state or when reflective construction fails.
     */
    public View getStateView(int state, boolean construct) {
        StateView v = mStateViews.get(state);
        return (v != null) ? v.getView(construct) : null;
    }


}
