/*
 * Full-screen guide overlay for the home page. It pages through a list of function types in a
 * ViewPager and has dot indicators, prev/next arrows, a close button, a checkbox and a WeChat
 * account area. The constructor inflates the layout, wires the listeners and creates the pager
 * adapter, so setOemFunctions and setLogoImageRes work right after construction. While attached it
 * listens for account changes to update the name and avatar. While visible it is registered with
 * DisplayStateManager so it can be told to hide. Close and checkbox events go to a weakly held
 * OnHomeOemGuideClickListener.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome.oem;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.mainui.task.home.HomeTask;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.api.account.AccountInfo;
import com.tencent.wecarnavi.navisdk.api.account.AccountListener;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.display.DisplayStateManager;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.image.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 驾驶首页OEM引导页
 *
 */
public class DefaultOemGuideView extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, IHomeOemGuideView {

    private final String logTag = DefaultOemGuideView.class.getSimpleName();

    /**
     * Held weakly, so the caller must keep its own reference to the listener. Otherwise close and
     * checkbox events are dropped once the listener is collected.
     */
    private WeakReference<OnHomeOemGuideClickListener> clickListenerRef;

    private ViewGroup rootView;
    private ImageView closeButton;
    private ImageView prevButton;
    private ImageView nextButton;
    private ViewPager viewPager;
    private OemGuidePagerAdapter pagerAdapter;
    private ViewGroup dotsContainer;
    private CheckBox checkBox;

    private ViewGroup wechatContainer;
    private ImageView accountAvatar;
    private TextView accountName;

    /**
     * Used here only to size and refresh the dot row; the pager adapter is given the same list
     * reference in setOemFunctions.
     */
    private List<FunctionType> functions = new ArrayList<FunctionType>();
    /**
     * -1 means no logo has been set; any other value is reapplied to the adapter each time
     * setOemFunctions runs.
     */
    private int logoImageRes = -1;

    public DefaultOemGuideView(Context context) {
        this(context, null);
    }

    public DefaultOemGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: bindListeners needs the views found by initViews, and it creates
     * pagerAdapter, which the public setters use.
     */
    public DefaultOemGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        bindListeners();
        initData();
    }

    private void initViews(Context context) {
        // Inflated with this view as the parent, so the returned rootView is this view itself and
        // the children are attached to it directly.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.home_oem_guide_view, this);
        wechatContainer = (ViewGroup) rootView.findViewById(R.id.layout_wechat_user);
        accountAvatar = (ImageView) rootView.findViewById(R.id.imgview_wechat_head);
        accountName = (TextView) rootView.findViewById(R.id.txtview_wechat_userName);

        closeButton = (ImageView) rootView.findViewById(R.id.btn_close);
        prevButton = (ImageView) rootView.findViewById(R.id.btn_prev);
        nextButton = (ImageView) rootView.findViewById(R.id.btn_next);
        checkBox = (CheckBox) rootView.findViewById(R.id.checkbox);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        dotsContainer = (ViewGroup) rootView.findViewById(R.id.dots_container);
    }

    private void bindListeners() {
        wechatContainer.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
        closeButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        pagerAdapter = new OemGuidePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Page changes call onPageSelected, which keeps the dots in step with the current page.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void setOemFunctions(List<FunctionType> functions) {
        // The list is stored before updateDots runs, because updateDots sizes the dot row from
        // this field.
        this.functions = functions;
        pagerAdapter.setFunctions(functions);
        pagerAdapter.notifyDataSetChanged();

        // The cached logo is pushed again after the new function list reaches the adapter.
        if (-1 != logoImageRes) {
            pagerAdapter.setLogoRes(logoImageRes);
        }

        updateDots();
    }

    @Override
    public void setTask(HomeTask task) {
    }

    @Override
    public void refreshAccount() {
        loadWXAccount();
    }

    private void initData() {
    }

    @Override
    public void setLogoImageRes(int logoRes) {
        this.logoImageRes = logoRes;
        if (null != pagerAdapter) {
            pagerAdapter.setLogoRes(logoRes);
        }
    }

    @Override
    public void setOnHomeOemGuideClickListener(OnHomeOemGuideClickListener listener) {
        clickListenerRef = new WeakReference<OnHomeOemGuideClickListener>(listener);
    }

    /**
     * Consumes every touch, so taps on empty parts of the overlay do not reach the views beneath
     * it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Close hides the overlay before notifying the listener. The listener is called only if it
        // has not been collected.
        if (view.getId() == R.id.btn_close) {
            setVisibility(View.GONE);
            if (null != clickListenerRef) {
                OnHomeOemGuideClickListener listener = clickListenerRef.get();
                if (null != listener) {
                    listener.onCloseClicked();
                }
            }
        } else if (view.getId() == R.id.layout_wechat_user) {
            // Starts a fragment through FastUiUtils with FRAG_FROM naming this guide's WeChat area
            // as the source.
            Bundle args = new Bundle();
            args.putString("FRAG_FROM", "DefaultOemGuideClickWechat");
            FastUiUtils.startFragment(args);
        } else if (view.getId() == R.id.btn_prev) {
            if (null != viewPager) {
                int curItem = viewPager.getCurrentItem();
                // Prev and next are clamped, so nothing happens at page 0 or at the last page
                // (getCount() - 1).
                if (curItem > 0) {
                    viewPager.setCurrentItem(curItem - 1, true);
                }
            }
        } else if (view.getId() == R.id.btn_next) {
            if (null != viewPager && null != pagerAdapter) {
                int curItem = viewPager.getCurrentItem();
                if (curItem < pagerAdapter.getCount() - 1) {
                    viewPager.setCurrentItem(curItem + 1, true);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (null != clickListenerRef) {
            OnHomeOemGuideClickListener listener = clickListenerRef.get();
            if (null != listener) {
                listener.onCheckChanged(isChecked);
            }
        }
    }

    /**
     * Added on attach and removed on detach. A failed login leaves the current account display
     * unchanged.
     */
    private AccountListener wxAccountListener = new AccountListener() {

        @Override
        public void onLoginFailed(String msg) {
        }

        @Override
        public void onAccountInfo(AccountInfo accountInfo) {
            showAccountInfo(accountInfo);
        }

        @Override
        public void onLogout() {
            showDefaultAccount();
        }
    };

    private void showDefaultAccount() {
        accountName.setText(FastUiUtils.getString(R.string.wechat_user));
        FastUiUtils.setImage(accountAvatar, R.drawable.defalt_bottom_bar_portrait);
    }

    /**
     * Only non-empty fields overwrite the display, so a missing nickname or avatar URL keeps what
     * was shown before. A null accountInfo changes nothing.
     */
    private void showAccountInfo(AccountInfo accountInfo) {
        if (null != accountInfo) {
            final String nickName = accountInfo.getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                accountName.setText(nickName);
            }

            String url = accountInfo.getAvatarUrl();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().load(url, accountAvatar, 2130838341, false);
            }
        }
    }

    /**
     * Reads the login state directly from NaviCore instead of waiting for a listener callback, so
     * refreshAccount can resync the display at any time.
     */
    private void loadWXAccount() {
        LogUtils2.info(logTag, "updateWXAccount");
        if (NaviCore.getInstance().isWXLogin()) {
            AccountInfo info = NaviCore.getInstance().getAccountInfo();
            showAccountInfo(info);
        } else {
            showDefaultAccount();
        }
    }

    /**
     * Does nothing when the list is null or empty, which leaves any old dots in place. Dot views
     * are rebuilt only when their count differs from the list size, and each call then marks the
     * dot at the current page as selected. Example: 3 functions on page 1 give dots 0 and 2 the
     * normal drawable and dot 1 the selected one.
     */
    private void updateDots() {
        if (null != functions && functions.size() != 0) {
            int curItem = 0;
            if (null != viewPager && null != pagerAdapter) {
                curItem = viewPager.getCurrentItem();
            }

            LogUtils2.info(logTag, "updateDots:" + functions.size() + ", curItem:" + curItem);
            if (dotsContainer.getChildCount() != functions.size()) {
                dotsContainer.removeAllViews();
                for (int i = 0; i < functions.size(); i++) {
                    View v = new View(getContext());
                    int size = FastUiUtils.getDimensionPixelSize(R.dimen.dot_size);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                    lp.rightMargin = FastUiUtils.getDimensionPixelSize(R.dimen.dot_spacing);
                    lp.leftMargin = FastUiUtils.getDimensionPixelSize(R.dimen.dot_spacing);
                    v.setLayoutParams(lp);
                    dotsContainer.addView(v);
                }
            }

            for (int i = 0; i < dotsContainer.getChildCount(); i++) {
                if (i == curItem) {
                    dotsContainer.getChildAt(i).setBackground(FastUiUtils.getDrawable(R.drawable.selected_dot));
                } else {
                    dotsContainer.getChildAt(i).setBackground(FastUiUtils.getDrawable(R.drawable.normal_dot));
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        updateDots();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Hiding fires onVisibilityChanged, which in turn unregisters this view from
     * DisplayStateManager.
     */
    @Override
    public void onDisplayHidden() {
        setVisibility(View.GONE);
    }

    @Override
    public boolean isDisplayed() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Each visibility change re-checks the DisplayStateManager registration, so only a visible
     * guide stays registered.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        registerVisibilityListener();
    }

    /**
     * Registration and account listening follow window attachment; onDetachedFromWindow undoes
     * both, so no callbacks reach a detached view.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerVisibilityListener();
        NaviCore.getInstance().addAccountListener(wxAccountListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DisplayStateManager.getInstance().unregister(this);
        NaviCore.getInstance().removeAccountListener(wxAccountListener);
    }

    private void registerVisibilityListener() {
        if (getVisibility() == View.VISIBLE) {
            DisplayStateManager.getInstance().register(this);
        } else {
            DisplayStateManager.getInstance().unregister(this);
        }
    }
}
