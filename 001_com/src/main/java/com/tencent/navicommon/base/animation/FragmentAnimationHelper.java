/*
 * Decides whether the current fragment switch should animate and whether the incoming page
 * occupies only the bottom area. Callers first record the direction with setIsOpenFragment and
 * take snapshots of the fragments involved through the setOpen* and setClose* methods, which turn
 * each BaseNewFragment into a FragmentAnimationDescription. hasFragmentSwitchAnimation and
 * isBottomShow then read only the two snapshots that match the recorded direction. One shared
 * instance, created when getInstance first loads the Instance holder, keeps this state, so every
 * caller sees the last switch recorded.
 */
package com.tencent.navicommon.base.animation;

import android.view.animation.Animation;

import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.taes.util.ResourceUtil;

import java.util.HashSet;
import java.util.Set;

public class FragmentAnimationHelper {

    /**
     * Snapshot of a fragment's tag, its enter and exit animation flags and whether it shows only
     * at the bottom, so later queries do not depend on the live fragment.
     */
    public static class FragmentAnimationDescription {

        private String mFragmentTag;

        /**
         * 进入时是否需要动效
         */
        private boolean mHasPageInAnimation;
        /**
         * 消失时是否需要动效
         */
        private boolean mHasPageOutAnimation;
        /**
         * 是否是仅占据底部的
         */
        private boolean mIsBottomShow;


        public FragmentAnimationDescription(String fragmentTag, boolean hasPageInAnimation, boolean hasPageOutAnimation, boolean isBottomShow) {
            this.mFragmentTag = fragmentTag;
            this.mHasPageInAnimation = hasPageInAnimation;
            this.mHasPageOutAnimation = hasPageOutAnimation;
            this.mIsBottomShow = isBottomShow;
        }

        public String getFragmentTag() {
            return mFragmentTag;
        }

        /**
         * true selects the enter flag, false the exit flag; setHasPageAnimation uses the same
         * convention.
         */
        public boolean hasPageAnimation(boolean isIn) {
            return isIn ? mHasPageInAnimation : mHasPageOutAnimation;
        }

        public boolean isIsBottomShow() {
            return mIsBottomShow;
        }

        public void setFragmentTag(String fragmentTag) {
            this.mFragmentTag = fragmentTag;
        }

        public void setHasPageAnimation(boolean isIn, boolean hasPageAnimation) {
            if (isIn) {
                this.mHasPageInAnimation = hasPageAnimation;
            } else {
                this.mHasPageOutAnimation = hasPageAnimation;
            }
        }

        public void setIsBottomShow(boolean isBottomShow) {
            this.mIsBottomShow = isBottomShow;
        }
    }

    public static class Instance {
        public static FragmentAnimationHelper instance = new FragmentAnimationHelper();
    }

    public static FragmentAnimationHelper getInstance() {
        return Instance.instance;
    }

    /**
     * Tags for which a closing switch ignores the close-new fragment's enter flag; the constructor
     * adds only "EntryFragment".
     */
    private final Set<String> mFragmentPassPolicyList = new HashSet<>();

    /**
     * Chooses which pair of descriptions the query methods read: the open pair when true, the
     * close pair when false.
     */
    private boolean mIsOpenFragment;
    private FragmentAnimationDescription mCloseNewFragmentAnimationDescription;
    private FragmentAnimationDescription mCloseOldFragmentAnimationDescription;
    private FragmentAnimationDescription mOpenOldFragmentAnimationDescription;
    private FragmentAnimationDescription mOpenNewFragmentAnimationDescription;

    private FragmentAnimationHelper() {
        mFragmentPassPolicyList.add("EntryFragment");
    }

    /**
     * A null fragment gives a null description, which hasFragmentSwitchAnimation reads as no
     * animation; a show area type of 1 is stored as bottom-only.
     */
    private FragmentAnimationDescription convertFragmentToAnimationDescription(BaseNewFragment target) {
        if (target == null) {
            return null;
        }
        return new FragmentAnimationDescription(target.getFragmentTag(), target.hasPageAnimation(true), target.hasPageAnimation(false), target.getShowAreaType() == 1);
    }

    /**
     * Ids of zero or below return null without touching resources, so callers must handle a null
     * animation.
     */
    public Animation getAnimation(int animId) {
        if (animId <= 0) {
            return null;
        }
        return ResourceUtil.loadAnimation(BaseApplication.getContext(), animId);
    }

    /**
     * Low-performance mode turns every switch animation off. When opening, the result is the new
     * fragment's enter flag. When closing, both descriptions must be set and the close-old exit
     * flag must be true; unless the close-new tag is in the pass list, its enter flag must also be
     * true. Example: close-old out=true, close-new in=false and its tag not listed gives false;
     * with its tag listed, the result is true.
     */
    public boolean hasFragmentSwitchAnimation() {
        if (BaseApplication.mLowPerformanceMode) {
            return false;
        }
        if (mIsOpenFragment) {
            if (mOpenNewFragmentAnimationDescription == null) {
                return false;
            }
            return mOpenNewFragmentAnimationDescription.hasPageAnimation(true);
        } else {
            // 是否有关闭上一个Fragment的动效
            boolean hasCloseOldFragmentAnimation = false;
            // 上一个Fragment是透传还是不透传，取决于新生成的fragment策略判定
            if (mCloseOldFragmentAnimationDescription != null && mCloseNewFragmentAnimationDescription != null) {
                if (mFragmentPassPolicyList.contains(mCloseNewFragmentAnimationDescription.getFragmentTag())) {
                    hasCloseOldFragmentAnimation = mCloseOldFragmentAnimationDescription.hasPageAnimation(false);
                } else {
                    hasCloseOldFragmentAnimation = mCloseOldFragmentAnimationDescription.hasPageAnimation(false) &&  mCloseNewFragmentAnimationDescription.hasPageAnimation(true);
                }
            }
            return hasCloseOldFragmentAnimation;
        }
    }


    /**
     * 判定要打开的fragment是否是底部的
     * @return 是否在底部
     */
    public boolean isBottomShow() {
        // Unlike hasFragmentSwitchAnimation this does not check for null, so the description for
        // the current direction must have been set from a non-null fragment first.
        if (mIsOpenFragment) {
            return mOpenNewFragmentAnimationDescription.isIsBottomShow();
        } else {
            return mCloseNewFragmentAnimationDescription.isIsBottomShow();
        }
    }

    public boolean isOpenFragment() {
        return mIsOpenFragment;
    }

    public void setCloseNewFragment(BaseNewFragment target) {
        mCloseNewFragmentAnimationDescription = convertFragmentToAnimationDescription(target);
    }

    public void setCloseOldFragment(BaseNewFragment target) {
        mCloseOldFragmentAnimationDescription = convertFragmentToAnimationDescription(target);
    }

    public void setIsOpenFragment(boolean isOpenFragment) {
        this.mIsOpenFragment = isOpenFragment;
    }

    public void setOpenNewFragment(BaseNewFragment target) {
        mOpenNewFragmentAnimationDescription = convertFragmentToAnimationDescription(target);
    }

    public void setOpenOldFragment(BaseNewFragment target) {
        mOpenOldFragmentAnimationDescription = convertFragmentToAnimationDescription(target);
    }
}
