/*
 * Keeps the app's page fragments on one FragmentManager back stack, shown either in a default
 * container or in a float container, and resizes the shown card to match the top page. addFragment
 * pushes a page and names its back-stack entry after the fragment tag, and the tag-based lookups
 * and pops depend on those names. popBack, tryPopBackToTag and the popBackTo variants remove
 * pages. Before each change they stop the outgoing page and tell FragmentAnimationHelper which
 * fragments are leaving and arriving. After any back-stack change, a listener registered in the
 * constructor picks the top fragment (float container first), applies its CardWidthType through
 * showCard, notifies both listener interfaces and records it in mShownFragment. During a switch
 * animation, showCard first applies a full-screen card and posts the target size to run once the
 * animation time has passed.
 */
package com.tencent.navibiz.main;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.animation.FragmentAnimationHelper;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.utils.ExceptionUtils;
import com.tencent.navicommon.utils.UIHandler;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;

import app.device3.ScreenAdapter2;
import search.SearchPageBackStack;
import app.util.AppUtils2;

/**
 * fragment 栈管理器
 */
public class FragmentStackManager {

    /**
     * Also used as the throttle key passed to AppUtils2.isThrottlePassed in onBackPressed.
     */
    private static final String TAG = "FragmentStackManager";
    /**
     * Static, but each constructor overwrites it through initCardMargins, which sets it to 0; it
     * is used as container padding only when the card type asks for default edge space.
     */
    public static int CARD_PADDING_PX;
    /**
     * Static and rewritten by every constructor from the card_margin_default dimension; it is
     * added to each of the four margins when default edge space is on.
     */
    public static int CARD_MARGIN_PX;
    /**
     * 当前显示的fragment
     */
    public BaseNewFragment mShownFragment;
    /**
     * The -1 starting values are replaced in the constructor by initCardMargins, with either the
     * screen config's margins or 0; setCardHeightAndWidth adds them to every container margin.
     */
    public int mMarginTop = -1; // 外层容器的 marginTop
    public int mMarginLeft = -1; // 外层容器的 marginLeft
    public int mMarginRight = -1; // 外层容器的 marginRight
    public int mMarginBottom = -1; // 外层容器的 marginBottom
    /**
     * Holds the back stack whose entry names are the fragment tags used by every lookup here.
     */
    public FragmentManager mFragmentManager;
    public int mDefaultContainerId;
    public int mFloatContainerId;
    /**
     * Outer view of the default container; its visibility is switched here, and it is resized
     * whenever the float container holds no fragment.
     */
    public FrameLayout mContainerView;
    /**
     * Resized instead of mContainerView while a fragment sits in the float container (see
     * getCurrentContainerType).
     */
    public FrameLayout mFloatContainerView;
    /**
     * Kept in a field so release can remove the same listener instance.
     */
    public FragmentManager.OnBackStackChangedListener mBackStackChangedListener;
    public OnFragmentSwitchListener mFragmentSwitchListener;
    public OnFragmentStackChangeListener mStackChangeListener;
    /**
     * Runs the delayed card resizes that showCard posts.
     */
    public Handler mainHandler = new UIHandler();
    /**
     * The last delayed resize posted by showCard; it is removed before each new showCard so only
     * the newest target width is applied.
     */
    public Runnable mPendingRunnable = null;
    /**
     * Tag of the top fragment, recorded before each pop by saveCurrentTag and never cleared.
     */
    public String mSavedTag;

    /**
     * Fields are assigned before initCardMargins because it reads the context of mContainerView;
     * the listener is registered last.
     */
    public FragmentStackManager(@NonNull FragmentManager fragmentManager,
        int defaultContainerId,
        int floatContainerId,
        FrameLayout containerView,
        FrameLayout floatContainerView,
        OnFragmentSwitchListener switchLister) {
        mFragmentManager = fragmentManager;
        mDefaultContainerId = defaultContainerId;
        mFloatContainerId = floatContainerId;
        mContainerView = containerView;
        mFloatContainerView = floatContainerView;
        mFragmentSwitchListener = switchLister;
        initCardMargins();
        TLog.d(TAG, "CARD_PADDING_PX=" + CARD_PADDING_PX + ", CARD_MARGIN_PX=" + CARD_MARGIN_PX);
        // Runs after every push or pop. The float container is checked first because it overlays
        // the default one; when it is empty, the default container's fragment becomes the top and
        // the default container is shown again.
        mBackStackChangedListener = () -> {
            Fragment fragment = mFragmentManager.findFragmentById(floatContainerId);
            if (fragment == null) {
                fragment = mFragmentManager.findFragmentById(defaultContainerId);
                mContainerView.setVisibility(View.VISIBLE);
                TLog.d(TAG, "findFragmentById(floatId) = null"
                        + ",fragment " + fragment);
            }
            if (fragment instanceof BaseNewFragment) {
                BaseNewFragment newFragment = (BaseNewFragment) fragment;
                TLog.i(TAG, "onBackStackChanged new added >> "
                        + ", fragmentTag=" + newFragment.getFragmentTag());
                // Runs while mShownFragment still holds the previous page, so
                // isEmptyFragmentShowing inside showCard also looks at the page being left.
                showCard(newFragment, newFragment.getCardWidthType());
                if (mFragmentSwitchListener != null) {
                    // oldFragment is null on the first push, because mShownFragment starts unset.
                    mFragmentSwitchListener.onFragmentSwitched(mShownFragment, newFragment);
                }
                newFragment.onFragmentResume();
                // The previous page is captured before mShownFragment is overwritten, so the stack
                // listener receives both pages.
                BaseNewFragment oldFragment = mShownFragment;
                mShownFragment = newFragment;
                if(mStackChangeListener!=null){
                    mStackChangeListener.onFragmentStackChanged(oldFragment, newFragment);
                }
            } else {
                TLog.e(TAG, "onBackStackChanged fragment is null");
            }
        };
        mFragmentManager.addOnBackStackChangedListener(mBackStackChangedListener);
    }

    /**
     * Returns early when there is no top page or the top already has the tag. The bundle is
     * delivered only when tryPopBackToTag reports a pop, and the page that is then on top receives
     * a clone of it.
     */
    public void popBackToTagWithBundle(@NonNull String fragmentTag, Bundle bundle) {
        saveCurrentTag();
        if (getCurrentFragment() == null) {
            return;
        }
        if (fragmentTag.equals(getCurrentFragment().getTag())) {
            return;
        }
        boolean result = tryPopBackToTag(fragmentTag);
        if (bundle != null && result) {
            BaseNewFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.onNewBundleReceived((Bundle) bundle.clone());
            }
        } else {
            TLog.w(TAG, "popBackToTag return, result = " + result + ",bundle = "
                    + bundle);
        }
    }

    /**
     * Cases are tried in order. A tag that is unknown to the manager but on top of
     * SearchPageBackStack pops one level. With exactly two entries, the target becomes
     * EntryFragment. A target that still cannot be found with more than one entry pops one level.
     * Otherwise everything above the target is popped. It returns false when nothing is popped,
     * for example with one entry, while the top is animating, or on an exception.
     */
    public boolean tryPopBackToTag(@NonNull String fragmentTag) {
        saveCurrentTag();
        BaseNewFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) {
            return false;
        }
        if (fragmentTag.equals(currentFragment.getTag())) {
            return false;
        }
        if (getFragmentByTag(fragmentTag) == null
                && fragmentTag.equals(SearchPageBackStack.peekFragmentTag())) {
            // The search stack is popped before the fragment stack, so both lose one level
            // together.
            SearchPageBackStack.popFragmentTag();
            popBack();
            return true;
        }
        int entryCount = mFragmentManager.getBackStackEntryCount();
        TLog.d(TAG, "popBackToTag entryCount =  " + entryCount + " tag = " + fragmentTag);
        // 栈中只剩两层时，强制回退到 EntryFragment
        if (entryCount == 2 && !"EntryFragment".equals(fragmentTag)) {
            TLog.d(TAG, "popBackToTag get Exception for entryCount=2, but tag does not match EntryFragment");
            fragmentTag = "EntryFragment";
        }
        // This also catches the retargeted case when no fragment is tagged EntryFragment.
        if (mFragmentManager.findFragmentByTag(fragmentTag) == null && entryCount > 1) {
            popBack();
            TLog.d(TAG, "popBackToTag entryCount = " + entryCount + ", but fragment of tag "
                    + fragmentTag + " can not find in mFragmentManager, force pop back");
            return true;
        }
        if (entryCount > 1) {
            // The pop is refused while the top runs its transition, before the top is stopped, so
            // the top is left as it was.
            if (currentFragment.isInAnimating()) {
                TLog.w(TAG, "[FATAL] popBackToTag current Fragment = " + currentFragment
                        + " is in animation is executing , please wait.");
                return false;
            }
            // Pages without a view get no stop callback, and the switch listener hears of the stop
            // before the fragment itself.
            if (isOldFragmentValid(currentFragment)) {
                TLog.d(TAG,
                        "popBackToTag will call onFragmentStop tag=" + currentFragment.getFragmentTag());
                notifyFragmentStopping(currentFragment);
                currentFragment.onFragmentStop();
            }
            TLog.d(TAG, "popBackToTag before fix isStateSaved=" + mFragmentManager.isStateSaved());
            // FragmentManager throws IllegalStateException from popBackStackImmediate once its
            // state is saved, so the saved flag is reset first through fixFragmentManagerBug.
            if (mFragmentManager.isStateSaved()) {
                fixFragmentManagerBug();
            }
            TLog.d(TAG, "popBackToTag after fix isStateSaved=" + mFragmentManager.isStateSaved());
            try {
                // Not null here, because a missing target with more than one entry already
                // returned above.
                BaseNewFragment lastBackStackFragment = (BaseNewFragment) mFragmentManager.findFragmentByTag(fragmentTag);
                FragmentAnimationHelper.getInstance().setCloseNewFragment(lastBackStackFragment);
                FragmentAnimationHelper.getInstance().setCloseOldFragment(currentFragment);
                FragmentAnimationHelper.getInstance().setIsOpenFragment(false);
                // Flag 0 keeps the named entry and pops only the entries above it. The pop runs
                // synchronously, so the back-stack listener has updated the card and
                // mShownFragment before this returns.
                mFragmentManager.popBackStackImmediate(fragmentTag, 0);
                TLog.w(TAG, "after popBackToTag count=" + mFragmentManager.getBackStackEntryCount()
                        + ",lastBackStackFragment = " + lastBackStackFragment);
                return true;
            } catch (Exception ex) {
                TLog.e(TAG, "[FATAL] popBackToTag popBackStackImmediate ERROR", ex);
                return false;
            }
        }
        TLog.d(TAG, "[FATAL] popBackToTag left only one fragment , current Fragment = " + currentFragment);
        return false;
    }

    /**
     * Goes through showCard, so the full-screen pre-size and the delay apply here too when a
     * switch animation is active.
     */
    public void refreshCurrentCard() {
        BaseNewFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            CardWidthType tyep = currentFragment.getCardWidthType();
            showCard(currentFragment, tyep);
        }
    }

    /**
     * 保存当前需要被销毁的tag
     */
    public final void saveCurrentTag() {
        if (getCurrentFragment() != null) {
            mSavedTag = getCurrentFragment().getTag();
        }
    }

    /**
     * A null type leaves the layout as it is. The fragment argument, or the current page when it
     * is null, is used only for the log tag. The container's parent must use
     * ConstraintLayout.LayoutParams, otherwise the cast throws.
     */
    public final void setCardHeightAndWidth(Fragment fragment, CardWidthType cardWidthType) {
        if (cardWidthType == null) {
            return;
        }
        Fragment currentFragment = fragment;
        if (currentFragment == null) {
            currentFragment = getCurrentFragment();
        }
        String fragmentTag = "-----";
        if (currentFragment != null) {
            fragmentTag = currentFragment.getTag();
        }
        TLog.d(TAG, "setCardHeightAndWidth cardWidthType = " + cardWidthType + ",fragmentTag = "
                + fragmentTag);
        View containerView = mContainerView;
        // 2: 浮层容器
        if (getCurrentContainerType() == 2) {
            containerView = mFloatContainerView;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) containerView.getLayoutParams();
        layoutParams.width = cardWidthType.getWidth();
        layoutParams.height = cardWidthType.getHeight();
        int bottomSpace = 0;
        // The dp_132 offset is read from the default container's resources, even when the float
        // container is being sized.
        if (cardWidthType.isLeftBottomButtonSpace()) {
            bottomSpace = mContainerView.getContext().getResources()
                    .getDimensionPixelOffset(R.dimen.dp_132);
        }
        if (!cardWidthType.addDefaultCardEdgeSpace()) {
            containerView.setPadding(0, 0, 0, 0);
            // Without edge space, only the outer screen margins remain, plus the optional bottom
            // button space.
            layoutParams.topMargin = 0 + mMarginTop;
            layoutParams.rightMargin = 0 + mMarginRight;
            layoutParams.bottomMargin = 0 + mMarginBottom + bottomSpace;
            layoutParams.leftMargin = 0 + mMarginLeft;
            layoutParams.setMarginEnd(0 + mMarginRight);
            layoutParams.setMarginStart(0 + mMarginLeft);
            TLog.d(TAG, "setCardHeightAndWidth layoutParams.width = " + layoutParams.width + ",layoutParams.height = "
                    + layoutParams.height + ",  padding& margin = 0"
                    + ",fragmentTag = " + fragmentTag);
        } else {
            int px = CARD_PADDING_PX;
            containerView.setPadding(px, px, px, px);
            int cardMarginDefaultPx = CARD_MARGIN_PX;
            // Example: if CARD_MARGIN_PX were 16 and mMarginTop 10, topMargin would be 26.
            layoutParams.topMargin = cardMarginDefaultPx + mMarginTop;
            layoutParams.rightMargin = cardMarginDefaultPx + mMarginRight;
            layoutParams.bottomMargin = cardMarginDefaultPx + mMarginBottom + bottomSpace;
            layoutParams.leftMargin = cardMarginDefaultPx + mMarginLeft;
            // Start/end get the same values as left/right, so the layout is identical in
            // left-to-right and right-to-left directions.
            layoutParams.setMarginEnd(cardMarginDefaultPx + mMarginRight);
            layoutParams.setMarginStart(CARD_MARGIN_PX + mMarginLeft);
            TLog.d(TAG, "setCardHeightAndWidth layoutParams.width = " + layoutParams.width + ",layoutParams.height = "
                    + layoutParams.height + ",  padding = " + CARD_PADDING_PX + " ,margin = " + CARD_MARGIN_PX
                    + ",fragmentTag = " + fragmentTag);
        }
        // Reassigning the params is what makes the view lay out again with the new size and
        // margins.
        containerView.setLayoutParams(layoutParams);
    }

    /**
     * With an EmptyFragment on screen or no switch animation, the target size is applied at once.
     * Otherwise a full-screen card that keeps the two spacing flags is applied now, and the target
     * size follows after default_animation_fragment_during_time milliseconds.
     */
    public void showCard(Fragment fragment, CardWidthType cardType) {
        mainHandler.removeCallbacks(mPendingRunnable);
        if (isEmptyFragmentShowing() || !FragmentAnimationHelper.getInstance().hasFragmentSwitchAnimation()) {
            applyCardWidth(fragment, cardType);
            return;
        }

        CardWidthType preType = CardWidthType
                .buildFullScreenCard()
                .leftBottomButtonSpace(cardType.isLeftBottomButtonSpace())
                .addDefaultCardEdgeSpace(cardType.addDefaultCardEdgeSpace())
                .build();
        // 转场动画期间先用全屏卡片，动画结束后再应用目标宽度
        applyCardWidth(fragment, preType);
        // A weak reference keeps the posted runnable from holding the fragment alive. If the
        // fragment is collected, null is passed on, and setCardHeightAndWidth then falls back to
        // the current page, which it uses only for logging.
        WeakReference<Fragment> softFragment = new WeakReference<>(fragment);
        mPendingRunnable = () -> applyDelayedCardWidth(softFragment, cardType);

        int delayTimes = AppUtils2.getAppContext().getResources()
                .getInteger(R.integer.default_animation_fragment_during_time);
        mainHandler.postDelayed(mPendingRunnable, delayTimes);
    }

    public final void applyCardWidth(Fragment fragment, CardWidthType cardType) {
        setCardHeightAndWidth(fragment, cardType);
    }

    /**
     * Runs on mainHandler once the animation time has passed; cardType is the target size captured
     * by showCard.
     */
    private void applyDelayedCardWidth(WeakReference<Fragment> softFragment, CardWidthType cardType) {
        Fragment backFragment = softFragment.get();
        applyCardWidth(backFragment, cardType);
    }

    /**
     * Stops the current page, then replaces it in a container chosen by the rules below, or adds
     * the page when the stack is empty. The entry is named with the fragment tag. The animation
     * helper and onFragmentAdded are set before executePendingTransactions, so they are already in
     * place when the transaction and the back-stack listener run synchronously.
     */
    public void addFragment(BaseNewFragment fragment) {
        if (mFragmentManager.isDestroyed() || fragment == null) {
            TLog.w(TAG, "addFragment mFragmentManager.isDestroyed() = "
                    + mFragmentManager.isDestroyed() + ", fragment=" + fragment
                    + "");
            return;
        }
        long startTime = System.currentTimeMillis();
        BaseNewFragment currentFragment = getCurrentFragment();
        String targetTag = fragment.getFragmentTag();
        if (isOldFragmentValid(currentFragment)) {
            notifyFragmentStopping(currentFragment);
            currentFragment.onFragmentStop();
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        TLog.d(TAG, "fragment: " + (fragment != null ? fragment.getTag() : "")
                + "; old: " + currentFragment
                + "; fragment.isFloat: " + (fragment.isFloatContainer()));
        if (currentFragment != null) {
            BaseNewFragment navigateGuideFragment = getFragmentByTag("NaviGuideFragment");
            // While a NaviGuideFragment is known to the manager, every new page goes to the float
            // container. The default container is hidden only when ScreenAdapter2 reports screen
            // mode 2.
            if (navigateGuideFragment != null) {
                transaction.replace(mFloatContainerId, fragment, targetTag);
                int mode = ScreenAdapter2.getScreenMode();
                if (mode == 2) {
                    mContainerView.setVisibility(View.GONE);
                } else {
                    mContainerView.setVisibility(View.VISIBLE);
                }
            } else if (fragment.isFloatContainer()) {
                transaction.replace(mFloatContainerId, fragment, targetTag);
                mContainerView.setVisibility(View.VISIBLE);
            } else {
                mContainerView.setVisibility(View.VISIBLE);
                transaction.replace(mDefaultContainerId, fragment, targetTag);
            }
        } else {
            mContainerView.setVisibility(View.VISIBLE);
            // The first page is added rather than replaced and always lands in the default
            // container, whatever its float flag.
            transaction.add(mDefaultContainerId, fragment, targetTag);
        }
        // The tag-based methods here find pages through this entry name.
        transaction.addToBackStack(targetTag);
        // Allows committing after state save, unlike the pop methods, which reset the saved flag
        // instead.
        transaction.commitAllowingStateLoss();
        FragmentAnimationHelper.getInstance().setIsOpenFragment(true);
        FragmentAnimationHelper.getInstance().setOpenOldFragment(currentFragment);
        FragmentAnimationHelper.getInstance().setOpenNewFragment(fragment);
        if (mStackChangeListener != null) {
            mStackChangeListener.onFragmentAdded(currentFragment, fragment);
        }
        mFragmentManager.executePendingTransactions();
        long costTime = System.currentTimeMillis() - startTime;
        TLog.i(TAG, "addFragment cost=" + costTime + "ms, target tag=" + targetTag);
    }

    /**
     * The entry at count-2 is the one that becomes the top after a single pop; its fragment gets
     * the bundle before the pop happens. Example: for [EntryFragment, A, B], index 1 gives "A".
     * Failures such as a cast error are only logged.
     */
    public final void beforePopBackView(Bundle bundle) {
        int entryCount = mFragmentManager.getBackStackEntryCount();
        TLog.d(TAG, "beforePopBackView popBack entryCount =  " + entryCount);
        if (entryCount > 1) {
            try {
                String newFragTag = mFragmentManager.getBackStackEntryAt(entryCount - 2).getName();
                BaseNewFragment lastBackStackFragment = (BaseNewFragment) mFragmentManager.findFragmentByTag(newFragTag);
                if (lastBackStackFragment != null) {
                    lastBackStackFragment.beforePopBackView(bundle);
                }
                TLog.d(TAG, "beforePopBackView,lastBackStackFragment = " + lastBackStackFragment);
            } catch (Exception ex) {
                TLog.e(TAG, "beforePopBackView ERROR", ex);
            }
        }
    }

    /**
     * Calls noteStateNotSaved through reflection so that a pop can run after the state was saved.
     * getDeclaredMethod finds only methods declared on that exact class, so when the manager is a
     * subclass, one superclass level is tried. Any failure is logged and swallowed.
     */
    public final void fixFragmentManagerBug() {
        try {
            final Class<?> fragmentManagerClz = mFragmentManager.getClass();
            try {
                final Method noteStateNotSavedMethod = fragmentManagerClz.getDeclaredMethod("noteStateNotSaved");
                noteStateNotSavedMethod.setAccessible(true);
                noteStateNotSavedMethod.invoke(mFragmentManager);
            } catch (Exception e) {
                TLog.e(TAG, "fixFragmentManagerBug noteStateNotSaved Exception:" + e.toString());
                final Class<?> superClz = fragmentManagerClz.getSuperclass();
                if (superClz != null) {
                    TLog.d(TAG, "fixFragmentManagerBug has superclass");
                    Method method = superClz.getDeclaredMethod("noteStateNotSaved");
                    if (method != null) {
                        TLog.d(TAG, "fixFragmentManagerBug has method noteStateNotSaved");
                        method.setAccessible(true);
                        method.invoke(mFragmentManager);
                    } else {
                        TLog.e(TAG, "fixFragmentManagerBug no has method noteStateNotSaved");
                    }
                } else {
                    TLog.e(TAG, "fixFragmentManagerBug no has superclass");
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, "fixFragmentManagerBug Exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Whether a fragment with the tag exists below the topmost fragment.
     */
    public final boolean hasFragmentWithTagBelowTop(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        // Pages replace one another, so the pages below the top are found by the back stack's
        // entry names (the tags), not among the added fragments.
        int size = mFragmentManager.getBackStackEntryCount();
        if (size <= 1) {
            return false;
        }
        // Example: for [EntryFragment, A, B], "A" at index 1 gives true, while "B", found only at
        // the top, gives false; a duplicate tag counts if any copy sits below the top.
        for (int i = 0; i < size; ++i) {
            if (!tag.equals(mFragmentManager.getBackStackEntryAt(i).getName())) {
                continue;
            }
            if (i < size - 1) {
                return true;
            }
        }
        return false;
    }

    public int getBackStackCount() {
        return mFragmentManager.getBackStackEntryCount();
    }

    /**
     * @return 1: 默认容器, 2: 浮层容器
     */
    public int getCurrentContainerType() {
        // A fragment in the float container must be a BaseNewFragment, otherwise this cast throws.
        BaseNewFragment floatFragment = (BaseNewFragment) mFragmentManager.findFragmentById(mFloatContainerId);
        return floatFragment == null ? 1 : 2;
    }

    @Nullable
    public BaseNavibizFragment getCurrentNavibizFragment() {
        // Uses the same float-then-default lookup as getCurrentFragment. A top page that is not a
        // BaseNavibizFragment, or a failed cast, yields null.
        BaseNewFragment currentFragment = null;
        try {
            currentFragment = (BaseNewFragment) mFragmentManager.findFragmentById(mFloatContainerId);
            if (currentFragment == null) {
                currentFragment = (BaseNewFragment) mFragmentManager.findFragmentById(mDefaultContainerId);
            }
            if (currentFragment instanceof BaseNavibizFragment) {
                return (BaseNavibizFragment) currentFragment;
            }
        } catch (Exception ex) {
            TLog.e(TAG, "getCurrentNavibizFragment ==>" + ExceptionUtils.getFormattedStackTrace(ex));
        }
        return null;
    }

    /**
     * Matches fragments known to the manager, including pages replaced but still held by the back
     * stack. It returns null for an unknown tag and throws if the tagged fragment is not a
     * BaseNewFragment.
     */
    public BaseNewFragment getFragmentByTag(String fragmentTag) {
        BaseNewFragment fragment = (BaseNewFragment) mFragmentManager.findFragmentByTag(fragmentTag);
        TLog.v(TAG, "getFragmentByTag: fragmentTag=" + fragmentTag
                + ", BaseNewFragment==null?" + (fragment == null)
        );
        return fragment;
    }


    /**
     * Tag of the top page as last recorded before a pop, even if that page has since been
     * destroyed.
     */
    public String getSavedTag() {
        return mSavedTag;
    }

    /**
     * Unlike getFragmentByTag, it returns null when the tagged fragment is not a
     * BaseNavibizFragment.
     */
    public BaseNavibizFragment getNavibizFragmentByTag(String fragmentTag) {
        BaseNewFragment fragment = (BaseNewFragment) mFragmentManager.findFragmentByTag(fragmentTag);
        TLog.v(TAG, "getFragmentByTag: fragmentTag=" + fragmentTag
                + ", BaseNewFragment==null?" + (fragment == null)
        );
        if (fragment instanceof BaseNavibizFragment) {
            return (BaseNavibizFragment) fragment;
        }
        return null;
    }

    @Nullable
    public BaseNewFragment getCurrentFragment() {
        BaseNewFragment currentFragment = null;
        try {
            currentFragment = (BaseNewFragment) mFragmentManager.findFragmentById(mFloatContainerId);
            if (currentFragment == null) {
                currentFragment = (BaseNewFragment) mFragmentManager.findFragmentById(mDefaultContainerId);
            }
        } catch (Exception ex) {
            TLog.e(TAG, "getNewCurrentFragment ==>" + ExceptionUtils.getFormattedStackTrace(ex));
        }
        return currentFragment;
    }

    /**
     * Without a margin config from ScreenAdapter2, all four outer margins become 0 so the -1
     * defaults never reach the layout.
     */
    public final void initCardMargins() {
        CARD_PADDING_PX = 0;
        CARD_MARGIN_PX = mContainerView.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.card_margin_default);

        ViewConfigInfo addMarginViewConfigInfo = ScreenAdapter2.getViewConfigWithMargin();
        if (addMarginViewConfigInfo == null) {
            mMarginTop = 0;
            mMarginLeft = 0;
            mMarginRight = 0;
            mMarginBottom = 0;
            return;
        }
        mMarginTop = addMarginViewConfigInfo.containerMarginTop == 0 ? 0
                : addMarginViewConfigInfo.containerMarginTop;
        mMarginLeft = addMarginViewConfigInfo.containerMarginLeft == 0 ? 0
                : addMarginViewConfigInfo.containerMarginLeft;
        mMarginRight = addMarginViewConfigInfo.containerMarginRight == 0 ? 0
                : addMarginViewConfigInfo.containerMarginRight;
        mMarginBottom = addMarginViewConfigInfo.containerMarginBottom == 0 ? 0
                : addMarginViewConfigInfo.containerMarginBottom;
    }

    /**
     * Because the loop keeps overwriting, the last occurrence of each tag counts. Example: for
     * [EntryFragment, A, B, A], target "A" (index 3) over refer "B" (index 2) gives true. An
     * absent tag, or the same tag for both, gives false.
     */
    public boolean isFragmentAbove(String targetTag, String referTag) {
        if (null == targetTag || null == referTag) {
            return false;
        }
        int indexOfTarget = -1;
        int indexOfRefer = -1;
        int entryCount = mFragmentManager.getBackStackEntryCount();
        for (int i = 0; i < entryCount; i++) {
            String curTag = mFragmentManager.getBackStackEntryAt(i).getName();
            if (targetTag.equals(curTag)) {
                indexOfTarget = i;
            }
            if (referTag.equals(curTag)) {
                indexOfRefer = i;
            }
        }
        TLog.i(TAG, "isFragmentAbove: upperTag=" + targetTag + "(idx=" + indexOfTarget + ")"
                + ", lowerTag=" + referTag + "(idx=" + indexOfRefer + ")");
        return indexOfTarget >= 0 && indexOfRefer >= 0 && indexOfTarget > indexOfRefer;
    }

    /**
     * True when the default container holds the EmptyFragment, or, failing that, when the last
     * shown page was one. An empty default container gives false even if mShownFragment is an
     * EmptyFragment.
     */
    public final boolean isEmptyFragmentShowing() {
        Fragment fragment = mFragmentManager.findFragmentById(mDefaultContainerId);
        if (fragment == null) {
            return false;
        }
        BaseNewFragment defaultFragment = (BaseNewFragment) fragment;
        if (mShownFragment == null) {
            return "EmptyFragment".equals(defaultFragment.getFragmentTag());
        }
        return "EmptyFragment".equals(defaultFragment.getFragmentTag()) ? true
                : "EmptyFragment".equals(mShownFragment.getFragmentTag());
    }

    /**
     * Only pages that still have a view get onFragmentStop; this guards all three stop sites.
     */
    public final boolean isOldFragmentValid(BaseNewFragment oldFragment) {
        boolean isViewValid = oldFragment != null && oldFragment.getView() != null;
        TLog.d(TAG, "isOldFragmentValid oldFragment = "
                + (oldFragment != null ? oldFragment.getFragmentTag() : "null")
                + ", isViewValid=" + isViewValid);
        return isViewValid;
    }

    /**
     * Stricter than getCurrentContainerType: the fragment must also report isFloatContainer, which
     * pages forced into the float container by NaviGuideFragment may not.
     */
    public final boolean isFloatContainerTop() {
        BaseNewFragment floatFragment = (BaseNewFragment) mFragmentManager.findFragmentById(mFloatContainerId);
        return floatFragment != null && floatFragment.isFloatContainer();
    }

    public void removeOnFragmentStackChangeListener(OnFragmentStackChangeListener listener) {
        mStackChangeListener = null;
    }

    /**
     * Only one stack listener is held, so this replaces any earlier one.
     */
    public void setOnFragmentStackChangeListener(OnFragmentStackChangeListener mStackChangeListener) {
        this.mStackChangeListener = mStackChangeListener;
    }

    /**
     * A throttled or pageless press returns false. Otherwise the press counts as handled even when
     * popBack finds only one entry and does nothing. The top page gets the first chance to consume
     * it.
     */
    public boolean onBackPressed() {
        if (!AppUtils2.isThrottlePassed(TAG)) {
            return false;
        }
        TLog.d(TAG, "onBackPressed");
        BaseNewFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) {
            TLog.e(TAG, "onBackPressed fragment == null");
            return false;
        }
        boolean consume = currentFragment.onBackKeyPressed();
        TLog.d(TAG, "onBackPressed consume = " + consume);
        if (!consume) {
            popBack();
        }
        return true;
    }

    /**
     * Called right before onFragmentStop in addFragment, popBack and tryPopBackToTag.
     */
    public final void notifyFragmentStopping(@Nullable BaseNewFragment oldFragment) {
        if (mFragmentSwitchListener != null) {
            mFragmentSwitchListener.onFragmentStopping(oldFragment);
        }
    }

    /**
     * In landscape the default container is hidden only under a float-container page that is not
     * float-flagged, matching how addFragment handles NaviGuideFragment pages; portrait always
     * shows it.
     */
    public void onConfigurationChanged(boolean isLandScape) {
        TLog.d(TAG, "onConfigurationChanged: " + isFloatContainerTop());
        if (isLandScape) {
            if (getCurrentContainerType() == 1) {
                mContainerView.setVisibility(View.VISIBLE);
            } else {
                if (isFloatContainerTop()) {
                    mContainerView.setVisibility(View.VISIBLE);
                } else {
                    mContainerView.setVisibility(View.GONE);
                }
            }
        } else {
            mContainerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After this, back-stack changes no longer resize cards, notify the switch listener or update
     * mShownFragment.
     */
    public void release() {
        mFragmentSwitchListener = null;
        mShownFragment = null;
        mFragmentManager.removeOnBackStackChangedListener(mBackStackChangedListener);
    }

    /**
     * onFragmentSwitched comes from the back-stack listener with the previously shown page, which
     * is null the first time.
     */
    public interface OnFragmentSwitchListener {
        void onFragmentSwitched(
                @Nullable BaseNewFragment oldFragment,
                @NonNull BaseNewFragment newFragment
        );

        void onFragmentStopping(@NonNull BaseNewFragment oldFragment);
    }

    /**
     * onFragmentAdded fires in addFragment before the transaction executes, and
     * onFragmentStackChanged after each back-stack change. onFragmentBacked fires only after
     * popBack, and not when the popped page was an EmptyFragment.
     */
    public interface OnFragmentStackChangeListener {
        void onFragmentStackChanged(BaseNewFragment oldFragment,
                BaseNewFragment newFragment);

        void onFragmentAdded(BaseNewFragment oldFragment,
                BaseNewFragment newFragment);

        void onFragmentBacked();
    }

    /**
     * With one entry or none, nothing happens, so the root page is never popped. Otherwise the top
     * is stopped, the saved flag is reset, the animation helper learns the leaving page and the
     * page at count-2, and popBackStackImmediate runs the back-stack listener synchronously.
     * Exceptions are only logged.
     */
    public void popBack() {
        saveCurrentTag();
        int entryCount = mFragmentManager.getBackStackEntryCount();
        TLog.d(TAG, "popBack entryCount =  " + entryCount);
        if (entryCount <= 1) {
            return;
        }
        BaseNewFragment currentFragment = getCurrentFragment();
        if (isOldFragmentValid(currentFragment)) {
            TLog.d(TAG, "popBack will call onFragmentStop tag=" +
                    currentFragment.getFragmentTag()
            );
            notifyFragmentStopping(currentFragment);
            currentFragment.onFragmentStop();
        }
        TLog.d(TAG, "popBack before fix isStateSaved=" + mFragmentManager.isStateSaved());
        if (mFragmentManager.isStateSaved()) fixFragmentManagerBug();
        TLog.d(TAG, "popBack after fix isStateSaved=" + mFragmentManager.isStateSaved());
        try {
            String newFragTag = mFragmentManager.getBackStackEntryAt(entryCount - 2).getName();
            BaseNewFragment lastBackStackFragment = (BaseNewFragment) mFragmentManager.findFragmentByTag(newFragTag);
            FragmentAnimationHelper.getInstance().setCloseNewFragment(lastBackStackFragment);
            FragmentAnimationHelper.getInstance().setCloseOldFragment(currentFragment);
            FragmentAnimationHelper.getInstance().setIsOpenFragment(false);
            mFragmentManager.popBackStackImmediate();
            TLog.d(TAG, "after popBack count=" + mFragmentManager.getBackStackEntryCount()
                    + ",lastBackStackFragment = " + lastBackStackFragment);
            if (mStackChangeListener != null && currentFragment != null
                    && !"EmptyFragment".equals(currentFragment.getFragmentTag())) {
                mStackChangeListener.onFragmentBacked();
            }
        } catch (Exception ex) {
            TLog.e(TAG, "popBack popBackStackImmediate ERROR", ex);
        }
    }

    /**
     * The page being revealed gets beforePopBackView before the pop and a clone of the bundle
     * afterwards. If popBack did nothing, the clone goes to the unchanged top.
     */
    public void popBackWithBundle(Bundle bundle) {
        beforePopBackView(bundle);
        popBack();

        if (bundle == null) {
            return;
        }
        BaseNewFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onNewBundleReceived((Bundle) bundle.clone());
        }
    }

    /**
     * 回退到 tag 对应的页面
     *
     * @param tag
     */
    public void popBackTo(String tag) {
        // Each pass pops one level and then tries a direct pop to the tag, until the tag is no
        // longer below the top. Example: [EntryFragment, A, B, C] with "A" gives popBack, which
        // leaves [EntryFragment, A, B], then tryPopBackToTag, which leaves [EntryFragment, A], and
        // the loop ends.
        saveCurrentTag();
        while (hasFragmentWithTagBelowTop(tag)) {
            TLog.d(TAG, "pop back to " + tag);
            popBack();
            tryPopBackToTag(tag);
        }
    }

    /**
     * Same loop as popBackTo, but every pop hands over the bundle, so intermediate pages receive
     * it too. In [EntryFragment, A, B, C] with "A", B and then A each get a clone.
     */
    public void popBackToWithBundle(String tag, Bundle bundle) {
        saveCurrentTag();
        while (hasFragmentWithTagBelowTop(tag)) {
            TLog.d(TAG, "pop back to " + tag);
            popBackWithBundle(bundle);
            popBackToTagWithBundle(tag, bundle);
        }
    }

    /**
     * Pops until the top page's hashCode equals fragmentId, and only then delivers a clone of the
     * bundle. It stops without delivering at an EntryFragment, when no page is found, or when one
     * entry remains. A negative id returns immediately.
     */
    public void popBackToLastById(int fragmentId, Bundle bundle) {
        TLog.d(TAG, "popBackToLastById fragmentId" + fragmentId);
        if (fragmentId < 0) {
            return;
        }
        saveCurrentTag();
        BaseNewFragment fragment;
        while (true) {
            fragment = getCurrentFragment();
            if (fragment == null) {
                return;
            }
            if (fragment instanceof EntryFragment) {
                TLog.d(TAG, "popBackToLastById is EntryFragment");
                return;
            }
            if (fragmentId == fragment.hashCode()) {
                break;
            }
            // Once only one entry remains, popBack no longer changes the top, so the loop ends.
            if (mFragmentManager.getBackStackEntryCount() <= 1) {
                return;
            }
            TLog.d(TAG, "popBackToLastById finish currentFragment = " + fragment);
            popBack();
        }
        if (bundle != null) {
            TLog.d(TAG, "popBackToLastById resume currentFragment = " + fragment);
            fragment.onNewBundleReceived((Bundle) bundle.clone());
        }
    }
}
