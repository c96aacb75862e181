/*
 * Shows search results, either POIs or cities, as swipeable pages in a ViewPager. It reports user
 * actions and lets the user turn pages and pick items by touch, by ASR commands and by voice
 * wakeup words. Data enters through refreshDataList, which builds or reuses a MultiPageAdapter by
 * reflection, appends the list and chooses the page to show. Page changes then pass through
 * onPageSelected into selectPage, which posts a loading-tip update to uiHandler, registers the
 * page with the AsrInteractor and rebuilds the wakeup scene. The field currentScreen holds the
 * last selected page and is read by data reports, visibility restore and wakeup rebuilding. A
 * presenter and an interactor should be set before voice or back input arrives, because the back,
 * command and wakeup paths call them without a null check.
 */
package com.tencent.wecarnavi.commonui.multipage;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.constants.WakeUpWord;
import com.tencent.wecarnavi.agent.listener.WordSegmentationCallback;
import com.tencent.wecarnavi.agent.secondsr.ISelectListener;
import com.tencent.wecarnavi.agent.secondsr.SelectWakeUpCallback;
import com.tencent.wecarnavi.agent.ui.entry.ClassTypeCaster;
import com.tencent.wecarnavi.agent.ui.segmentation.AsyncWordSegmentationManager;
import com.tencent.wecarnavi.agent.ui.segmentation.WordSegmentationManager;
import com.tencent.wecarnavi.asr.AsrManager;
import com.tencent.wecarnavi.commonui.multipage.adapter.MultiPageAdapter;
import com.tencent.wecarnavi.mainui.handler.MainHandler;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.business.tts.TtsManager;
import com.tencent.wecarnavi.navisdk.compositeui.map.constant.PoiExtraKeys;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrCallbackManager;
import com.tencent.wecarnavi.navisdk.fastui.base.BaseMessages;
import com.tencent.wecarnavi.navisdk.fastui.common.viewpager.SensitiveViewPager;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.model.AsrSelectionHolder.AsrSelection;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.AsrInteractor;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailView3;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListPresenter;
import com.tencent.wecarnavi.navisdk.utils.common.ClickUtils;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.utils.perf.PerfTrace;
import com.tencent.wecarspeech.ContextHolder;
import com.tencent.wecarspeech.clientsdk.exceptions.DuplicatedWakeupWordException;
import com.tencent.wecarspeech.clientsdk.interfaces.IWakeupCallback;
import com.tencent.wecarspeech.clientsdk.model.SubWakeupScene;
import com.tencent.wecarspeech.clientsdk.model.WakeUpEvent;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.Wtoken;
import com.tencent.wecarspeech.utils.MathUtil;
import com.tencent.wecarspeech.utils.StringUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * The view is its own page-change listener, item-click listener, adapter query and UI callback,
 * and the Handler.Callback given to uiHandler, so pager, adapter and handler events all land on
 * this one object and share its fields.
 */
public class MultiPageListView extends RelativeLayout implements Handler.Callback, ViewPager.OnPageChangeListener, AbsMultiPageListItem.ItemClickListener, MultiPageAdapter.QueryParams, MultiPageAdapter.PageUiCallback, ListDetailView3 {

    /**
     * Receives wakeupWords through notifyAsrTip; while it is null, tip words are built but never
     * published.
     */
    private AsrTipCallback tipCallback;
    ListPresenter presenter;
    AsrInteractor asrInteractor;
    /**
     * Sub wakeup scene built for the page on screen. It is null when none is registered, and
     * onPageScrolled treats null as the signal to rebuild.
     */
    private SubWakeupScene wakeupScene;

    /**
     * Created in every constructor before initView. Its allowListDetail flag comes from
     * readScrollable, or is true for the one-argument constructor.
     */
    final AsrCommandListener asrListener;

    /**
     * Set true when a drag starts and cleared on settling or idle, and also by
     * getPageChangeListener. The idle branch of onPageScrollStateChanged shows edge toasts or
     * resumes search only while it is still true.
     */
    boolean scrolled = false;
    /**
     * Drag direction from onPageScrolled: 1 when the pixel offset shrank since the last callback,
     * 2 when it grew, 0 when unchanged or after the pager goes idle.
     */
    int scrollState = 0;
    /**
     * Pixel offset seen by the previous onPageScrolled call, or -1 before the first one.
     */
    int lastOffset = -1;
    /**
     * Last state passed to showLoadingTips. refreshTipViews reads it to re-apply the matching icon
     * after a skin change.
     */
    int loadingState = 0;

    ViewGroup listContainer;
    SensitiveViewPager viewPager;
    TextView tipText;
    ImageView loadingIcon;
    MultiPageAdapter adapter = null;
    /**
     * Passed as the int argument of the reflective adapter constructor in refreshDataList.
     */
    int adapterStyle = 0;
    private ViewGroup inflatedView;

    /**
     * Set by tryResumeSearch when a resume starts and cleared by update messages 1 and 2. While it
     * is true, states 1, 3 and 4 leave the tip untouched and an idle drag on the last page does
     * not start a second resume.
     */
    boolean resumingSearch = false;
    Animation loadingAnimation = null;

    /**
     * Index of the last page handled by selectPage. It is -100 before any selection and -1 after
     * resetAdapter. Both negative values stop onVisibilityChanged from restoring a page, and they
     * keep onPageScrolled from rebuilding wakeup events.
     */
    int currentScreen = -100;

    private Context context;

    private boolean hasPendingSearch = false;
    /**
     * Wakeup events built for the current page. updateWakeupEvent clears and refills it, and
     * registerWakeupWords adds every entry to the scene once word segmentation ends.
     */
    private ArrayList<WakeUpEvent> wakeupEvents = new ArrayList<>();
    /**
     * Tip words for the current page. tipCallback receives this same list object, so later clears
     * and refills change what the callback holds.
     */
    private ArrayList<String> wakeupWords = new ArrayList<>();
    /**
     * Lets addAsrTipWord act only on its first call after each updateWakeupEvent rebuild.
     */
    private boolean asrTipAdded;

    /**
     * Returns this view and also clears scrolled as a side effect; refreshDataList calls it after
     * new data so that a drag begun before the refresh does not count.
     */
    public ViewPager.OnPageChangeListener getPageChangeListener() {
        scrolled = false;
        return this;
    }

    public MultiPageListView(Context context) {
        super(context);
        // No attribute set exists here, so ASR detail selection is enabled.
        asrListener = new AsrCommandListener(true);
        initView(context);
    }

    /**
     * Reads the first attribute of the SubGridView styleable, defaulting to true when it is
     * absent. The result becomes allowListDetail, which gates adapter query params and ASR item
     * selection.
     */
    private boolean readScrollable(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubGridView);
        return typedArray.getBoolean(0, true);
    }

    public MultiPageListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        asrListener = new AsrCommandListener(readScrollable(context, attrs));
        initView(context);
    }

    public MultiPageListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        asrListener = new AsrCommandListener(readScrollable(context, attrs));
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with attachToRoot true adds the layout's children to this RelativeLayout, and
        // the returned view is this object itself, which bindViews then searches.
        inflatedView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.n_asr_sub_grid_view, this, true);
        bindViews(inflatedView);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the scene on detach keeps wakeup words for a page that is no longer on screen
        // from firing.
        unregisterAsrScene();
    }

    private void bindViews(View view) {
        viewPager = (SensitiveViewPager) view.findViewById(R.id.n_asr_sub_grid_view_pager);
        // Registered through getPageChangeListener, so scrolled starts out false.
        viewPager.addOnPageChangeListener(this.getPageChangeListener());
        // The same listener is set on the pager and on the container, so touches anywhere in the
        // list area are fed to the pager's own touch handling.
        viewPager.setOnTouchListener(touchListener);
        listContainer = (ViewGroup) view.findViewById(R.id.n_asr_sub_grid_container);
        listContainer.setOnTouchListener(touchListener);
        tipText = (TextView) view.findViewById(R.id.n_asr_sub_grid_tip_text);
        loadingIcon = (ImageView) view.findViewById(R.id.n_asr_sub_grid_loading_icon);
        loadingIcon.setVisibility(GONE);

        // Loaded once here with a linear interpolator; showLoadingTips attaches it to loadingIcon
        // only for state 2 and detaches it for the other states.
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), com.tencent.wecarnavi.agent.R.anim.n_loading_animation);
        LinearInterpolator animationInterpolator = new LinearInterpolator();
        loadingAnimation.setInterpolator(animationInterpolator);
    }

    /**
     * @param dataList   数据集
     * @param clearOld   是否清空历史数据，否则就是resume模式
     * @param clazz      适配器的类型
     * @param dataFeature 数据特征
     */
    public void refreshDataList(ArrayList dataList, boolean clearOld, @NonNull Class<? extends MultiPageAdapter> clazz, String dataFeature) {
        // The last-page tip (state 3) is shown before any check, so even a null or empty list
        // leaves that tip in place while the adapter and pager stay untouched.
        PerfTrace.begin("");
        showLoadingTips(3);
        StringBuilder logBuilder = new StringBuilder("refreshDataList." + " adapterClazz:" + clazz.getSimpleName());

        if (dataList == null || dataList.isEmpty()) {
            LogUtils2.debug("X5_chrom_n_h5_MultiPgList", logBuilder.toString());
            PerfTrace.end("");
            return;
        }
        // False whenever adapter is null, because Class.isInstance(null) is false; a first call
        // therefore always takes the construction branch.
        boolean sameClazz = clazz.isInstance(adapter);
        logBuilder.append("\n sameClazz:" + sameClazz + ", clearOld:" + clearOld);
        // An existing adapter is reset when clearing or when switching adapter class. With
        // clearOld false but a different class, the old adapter keeps its data but the pager is
        // detached, and resetAdapter sets currentScreen to -1 in both cases.
        if(adapter != null && (clearOld || !sameClazz)) {
            logBuilder.append("\n reset invalid data!");
            resetAdapter(true, clearOld);
        }
        int screenNum = 0;
        // Reuse path: the same adapter gets more data. The touch listener is removed so that no
        // drag interferes while pages are appended, and it is restored by the delayed runnable
        // below.
        if(sameClazz && adapter != null) {
            screenNum = viewPager.getCurrentItem();
            viewPager.setOnTouchListener(null);
            logBuilder.append("\n mViewPager clear TouchListener!");
            adapter.setLogTag(dataFeature);
            if(clearOld) {
                screenNum = 0;
            } else {
                int oldPageCount = adapter.getCount();
                logBuilder.append("\n old screenNum:" + screenNum + ",oldPageCount:" + oldPageCount);
                // Resume mode advances only when the user is on the last old page. With 3 old
                // pages on item 2, 2 + 1 >= 3 gives screenNum 3, the first page of the new data;
                // on item 0, screenNum stays 0.
                if(screenNum + 1 >= oldPageCount) {
                    screenNum++;
                }
            }
        } else {
            // Adapter classes must expose a public (Context, String, int) constructor. Any
            // exception is only logged, and adapter keeps its previous value, so a failed first
            // construction leaves it null and skips the block below.
            Constructor constructor = null;
            try {
                constructor = clazz.getConstructor(new Class<?>[]{Context.class, String.class, int.class});
                if (constructor != null) {
                    adapter = (MultiPageAdapter) constructor.newInstance(this.context, dataFeature, this.adapterStyle);
                    adapter.setUiCallback(this);
                    adapter.setItemClickListener(this);
                    // Query params are given to the adapter only when ASR detail selection is
                    // allowed.
                    if(asrListener.allowListDetail) {
                        adapter.setQueryParams(this);
                    }

                    logBuilder.append("\n newInstance:" + adapter);
                }
            } catch (Exception e) {
                logBuilder.append("\n newInstance error:" + e);
                e.printStackTrace();
            }
        }
        if (adapter != null) {
            adapter.setHandler(uiHandler);
            adapter.addDataList(dataList);
            // The pager is (re)attached when the class changed or when resetAdapter detached it; a
            // reused adapter that is still attached only receives the new data.
            if(!sameClazz || viewPager.getAdapter() == null) {
                viewPager.setAdapter(adapter);
            }
            getPageChangeListener();

            // Restores the touch listener after 100 ms, but only if the pager is then on screen;
            // onVisibilityChanged sets it again when the view becomes visible.
            uiHandler.postDelayed(new Runnable() {
                public void run() {
                    if (viewPager != null && viewPager.isShown()) {
                        viewPager.setOnTouchListener(touchListener);
                    }
                }
            }, 100);
            // Only the reuse path selects a page here. A hidden view stores the page in
            // currentScreen, and onVisibilityChanged applies it when the view is shown.
            if(sameClazz) {
                logBuilder.append("\n setCurrentItem:" + screenNum);
                if(this.isShown()) {
                    viewPager.setCurrentItem(screenNum, true);
                    selectPage(screenNum, true);
                } else {
                    currentScreen = screenNum;
                    logBuilder.append("\n mViewPager is not Shown, refresh later!");
                }
            }
            Class clz = adapter.getItemClass();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("from", dataFeature);
            // isAssignableFrom is true when the item class is SearchPoi (or SearchCity below) or
            // one of its supertypes. That picks report action 1001 for POI results and 1009 for
            // city results, and other item classes send no report.
            if (clz.isAssignableFrom(SearchPoi.class)) {
                startDataReport("poiresult", "1001", params);
            } else if (clz.isAssignableFrom(SearchCity.class)) {
                startDataReport("poiresult", "1009", params);
            }
        }
        LogUtils2.debug("X5_chrom_n_h5_MultiPgList", logBuilder.toString());
        PerfTrace.end("");
    }

    @Override
    public void clearDataList() {
        resetAdapter(true, true);
    }

    /**
     * Clears adapter data only when clearData is set, detaches the pager only when withViewPager
     * is set, and always sets currentScreen to -1 so that no page restore or wakeup rebuild uses a
     * stale index.
     */
    private void resetAdapter(boolean withViewPager, boolean clearData) {
        if (clearData && adapter != null) {
            adapter.reset();
        }
        if (withViewPager) {
            viewPager.setAdapter(null);
        }
        currentScreen = -1;
    }

    public void refreshTipViews() {
        // The numeric id is passed to FastUiUtils as is, and the same id is applied to
        // listContainer below.
        FastUiUtils.setBackground(viewPager, 2131558753);
        if (adapter != null) {
            adapter.refreshSkins();
        }
        // Only states 2 and 4 get their icon re-applied here; states 1 and 3 keep whatever icon
        // they last had until showLoadingTips runs again.
        if (loadingState == 2) {
            FastUiUtils.setImage(loadingIcon, R.drawable.icon_n_asr_page_blue_load);
        } else if (loadingState == 4) {
            FastUiUtils.setImage(loadingIcon, R.drawable.icon_n_last_page);
        }
        FastUiUtils.setTextColor(tipText, R.color.n_asr_font_main);
        FastUiUtils.setBackground(listContainer, 2131558753);
    }

    @Override
    public void onPoiItemClick(Object item, int position) {
        // Reported only when ClickUtils.isClickAllowed returns true. The action defaults to 1002,
        // becomes 1010 for a SearchCity, and params stay empty when there is no presenter, but the
        // report is still sent.
        if (ClickUtils.isClickAllowed()) {
            String actionKey = "1002";
            Map<String, String> params = new HashMap<String, String>();
            if(this.presenter != null) {
                if (item instanceof Poi) {
                    params.put("city", this.presenter.getDataReportParam("city"));
                    params.put("requestid", this.presenter.getDataReportParam("requestid"));
                    params.put("uid", ((Poi) item).getPoiId());
                    params.put("pname", ((Poi) item).getName());
                    actionKey = "1002";
                } else if (item instanceof SearchCity) {
                    actionKey = "1010";
                    params.put("pname", ((SearchCity) item).cityName);
                }
                // The index is "page-item", both one-based: currentScreen 0 and position 2 give
                // "1-3".
                params.put("index", "" + ((currentScreen + 1) + "-" + (position + 1)));
            }
            startDataReport("poiresult", actionKey, params);
            if (this.presenter != null) {
                this.presenter.onMainItemClicked(item, position, false);
            }
        }
    }

    @Override
    public void onPoiItemSelected(Object item, int position) {
        // The action stays null unless the item is a Poi, and startDataReport then sends nothing.
        // The presenter is always told, with true marking a selection rather than a plain click.
        if (ClickUtils.isClickAllowed()) {
            String actionKey = null;
            Map<String, String> params = new HashMap<String, String>();
            if(this.presenter != null) {
                params.put("city", this.presenter.getDataReportParam("city"));
                params.put("requestid", this.presenter.getDataReportParam("requestid"));
                if (item instanceof Poi) {
                    params.put("uid", ((Poi) item).getPoiId());
                    params.put("pname", ((Poi) item).getName());
                    actionKey = "1020";
                }
                params.put("index", "" + ((currentScreen + 1) + "-" + (position + 1)));
            }
            startDataReport("poiresult", actionKey, params);
            if(this.presenter != null) {
                this.presenter.onMainItemClicked(item, position, true);
            }
        }
    }

    @Override
    public void onSubItemClick(Object subItem, Object mainItem, int position) {
        // Reports action 1003 only for a Poi sub item, otherwise no report is sent, and then hands
        // both the sub item and its main item to the presenter.
        if (ClickUtils.isClickAllowed()) {
            String actionKey = null;
            Map<String, String> params = new HashMap<String, String>();
            if(this.presenter != null) {
                params.put("city", this.presenter.getDataReportParam("city"));
                params.put("requestid", this.presenter.getDataReportParam("requestid"));
                if (subItem instanceof Poi) {
                    params.put("uid", ((Poi) subItem).getPoiId());
                    params.put("pname", ((Poi) subItem).getName());
                    actionKey = "1003";
                }
                params.put("index", (currentScreen + 1) + "-" + (position + 1));
            }
            startDataReport("poiresult", actionKey, params);
            if(this.presenter != null) {
                this.presenter.onSubItemClicked(subItem, mainItem, position);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Direction is tracked only during a drag. Offsets of 120 then 80 give 1, 80 then 120 give
        // 2, and equal offsets give 0.
        if (scrolled) {
            if (lastOffset > positionOffsetPixels) {
                scrollState = 1;
            } else if (lastOffset < positionOffsetPixels) {
                scrollState = 2;
            } else if (lastOffset == positionOffsetPixels) {
                scrollState = 0;
            }
        }
        lastOffset = positionOffsetPixels;
        // Keeps trying to build wakeup events on each scroll callback while no scene exists and a
        // page has been selected.
        if(wakeupScene == null && currentScreen >= 0){
            updateWakeupEvent();
        }
    }

    @Override
    public void onPageSelected(int position) {
        LogUtils2.debug("X5_chrom_n_h5_MultiPgList", "onPageSelected:" + position);
        String actionType = null;
        HashMap<String, String> params = new HashMap<String, String>();
        if(this.presenter != null){
            params.put("requestid", presenter.getDataReportParam("requestid"));
        }
        // A forward step of one page reports 1005 and a backward step reports 1004. Jumps of
        // several pages leave actionType null, so no report is sent, but the page is still
        // selected.
        if (position == currentScreen + 1) {
            actionType = "1005";
        } else if (position == currentScreen - 1) {
            actionType = "1004";
        }
        startDataReport("poiresult", actionType, params);

        selectPage(position, true);
    }

    /**
     * Central page-selection step. It computes the loading-tip state, posts it through uiHandler,
     * tells the adapter which screen is shown and, when the page changed, refreshes ASR and wakeup
     * registration. The pager must have an adapter, since its count is read first.
     */
    private void selectPage(int position, boolean isResetIdle){
        int oldScreenNum = currentScreen;
        int pageCount = viewPager.getAdapter().getCount();
        StringBuilder logBuilder = new StringBuilder("selectPage, position:" + position + " oldScreenNum:" + oldScreenNum + ", pageCount:" + pageCount + ", forceUpdate:" + isResetIdle);
        if (adapter != null) {
            // State 4 unless the previous page was the last one and the adapter reports it near
            // the end; then state 1 if more results can be resumed, else 3. With pageCount 3, only
            // oldScreenNum 2 or more can give 1 or 3.
            int state = 4;
            if (oldScreenNum >= pageCount - 1) {
                if (adapter.isNearEnd(oldScreenNum)) {
                    if (hasResumeData2()) {
                        state = 1;
                    } else {
                        state = 3;
                    }
                }
            }
            logBuilder.append(" state:" + state);
            // Removing pending what-3 messages first means only the newest tip state reaches
            // showLoadingTips.
            uiHandler.removeMessages(3);
            uiHandler.obtainMessage(3, state, 0, null).sendToTarget();
            if (isResetIdle) {
                adapter.selectScreen(position, isResetIdle);
            }
        }
        // registerScreen runs before currentScreen is updated, so it receives the old index for
        // its change check. The scene is dropped before updateWakeupEvent registers a fresh one.
        if(oldScreenNum != position) {
            asrListener.registerScreen(position, oldScreenNum, isResetIdle);
            unregisterAsrScene();
            updateWakeupEvent();
        }
        currentScreen = position;
        LogUtils2.debug("X5_chrom_n_h5_MultiPgList", logBuilder.toString());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag that moves pages goes dragging, settling, idle, and settling clears scrolled
        // first. So the idle branch acts only when a drag ends without settling, for example a
        // pull past the first or last page.
        int screenNum = viewPager.getCurrentItem();
        int pageCount = viewPager.getAdapter().getCount();
        StringBuilder logBuilder = new StringBuilder("onPageScrollStateChanged," + " screenNum:" + screenNum + ", pageCount:" + pageCount + ", state:" + state);
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING: {
                scrolled = true;
                showLoadingTips(2);
                break;
            }

            case ViewPager.SCROLL_STATE_IDLE: {
                logBuilder.append("\n mIsScrolled:" + scrolled);
                if (scrolled) {
                    showLoadingTips(3);
                    // Pulling past the last page resumes the search when the presenter allows it
                    // and no resume is running, showing the loading tip on success. Otherwise a
                    // toast shows whether there is one page or several.
                    if (screenNum == pageCount - 1) {
                        logBuilder.append("\n is the last page!");
                        if (hasResumeData2()) {
                            logBuilder.append("\n canResumeSearch!");
                            if (!resumingSearch) {
                                logBuilder.append("\n Is not ResumeSearching!");
                                if (tryResumeSearch()) {
                                    showLoadingTips(2);
                                }
                            }
                        } else {
                            if(pageCount == 1) {
                                logBuilder.append("\n only one page!");
                                showToastByResId(R.string.n_asr_one_screen_toast);
                            } else if(pageCount > 1) {
                                logBuilder.append("\n can not ResumeSearch!");
                                showToastByResId(R.string.n_asr_last_screen_toast);
                            }
                        }
                    } else if (screenNum == 0) {
                        if(adapter != null){
                            showToastByResId(R.string.n_asr_first_screen_toast);
                        }
                    }
                }
                scrolled = false;
                scrollState = 0;
                break;
            }
            case ViewPager.SCROLL_STATE_SETTLING: {
                scrolled = false;
                break;
            }
        }
    }

    private void showToastByResId(int resId){
        String text = FastUiUtils.getString(resId);
        boolean isVerticalMode = DensityUtil.getWindowMode() == 1;
        // Window mode 1 centres the toast; any other mode puts it at the bottom, centred
        // horizontally.
        int gravity = isVerticalMode ? Gravity.CENTER : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        ToastUtils.show(context, text, Toast.LENGTH_SHORT, gravity);
    }

    @Override
    public void onPageSelected3(int position, ArrayList list) {
        if(this.presenter != null){
            presenter.onScreenDisplayed(position, list);
        }
    }

    /**
     * Returns false without a presenter. On success it marks resumingSearch, which stays set until
     * update message 1 or 2 arrives.
     */
    public boolean tryResumeSearch() {
        boolean isSuccess = false;
        if(this.presenter != null){
            isSuccess = presenter.doResumeSearch();
        }
        if (isSuccess && !resumingSearch) {
            resumingSearch = true;
        }
        return isSuccess;
    }

    @Override
    public boolean hasResumeData2() {
        return this.presenter != null ? this.presenter.canResumeSearch() : false;
    }

    @Override
    public void onPageResumed(ArrayList list) {
        if(this.presenter != null){
            this.presenter.resumeMarkers(list);
        }
    }

    /**
     * Field initializers run before the constructor bodies, so uiHandler already exists when
     * initView and bindViews run.
     */
    private MainHandler uiHandler = new MainHandler(this);

    @Override
    public boolean handleMessage(Message msg) {
        LogUtils2.debug("X5_chrom_n_h5_MultiPgList", "handleMessage:" + msg.what);
        switch (msg.what) {
            case 1: {
                if(adapter != null) {
                    adapter.increasePageCount();
                }
                break;
            }
            case 2: {
                if (adapter != null) {
                    int position = msg.arg1;
                    int screenNum = viewPager.getCurrentItem();
                    // Only an instantiation of the page now on screen matters. After 100 ms that
                    // page is selected again and its wakeup words are rebuilt, so voice selection
                    // matches the items just laid out.
                    if (position == screenNum) {
                        LogUtils2.debug("X5_chrom_n_h5_MultiPgList", "Current page instantiate:" + position);
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectPage(position, true);
                                updateWakeupEvent();
                            }
                        }, 100);
                    }
                }
                break;
            }
            case 3: {
                int state = msg.arg1;
                showLoadingTips(state);
                break;
            }
            case 101: {
                // 101 and 102 do no bounds check here; every sender checks that a next or previous
                // page exists before sending.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                break;
            }
            case 102: {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                break;
            }
            default:
                break;
        }

        return true;
    }

    /**
     * State 2 shows the loading text with the spinning icon. States 1, 3 and 4 all show the
     * last-page text with a still icon, and they do nothing while resumingSearch is true, so an
     * active resume keeps its loading tip.
     */
    private void showLoadingTips(int state) {
        LogUtils2.debug("X5_chrom_n_h5_MultiPgList", "showLoadingTips state:" + state);
        loadingState = state;
        switch (state) {
            case 2: {
                tipText.setText(FastUiUtils.getString(R.string.n_asr_loading_tip));
                FastUiUtils.setImage(loadingIcon, R.drawable.icon_n_asr_page_blue_load);
                loadingIcon.setAnimation(loadingAnimation);
                loadingIcon.setVisibility(VISIBLE);
                break;
            }
            case 1:
            case 3: {
                if(!resumingSearch) {
                    String tip = FastUiUtils.formatString(R.string.n_asr_search_last_page, new Object[]{});
                    tipText.setText(tip);
                    loadingIcon.setAnimation(null);
                    FastUiUtils.setImage(loadingIcon, R.drawable.icon_n_last_page);
                    loadingIcon.setVisibility(VISIBLE);
                }
                break;
            }
            case 4: {
                if(!resumingSearch) {
                    String tip = FastUiUtils.formatString(R.string.n_asr_search_last_page, new Object[]{});
                    tipText.setText(tip);
                    loadingIcon.setAnimation(null);
                    FastUiUtils.setImage(loadingIcon, R.drawable.icon_n_last_page);
                    loadingIcon.setVisibility(VISIBLE);
                }
                break;
            }
        }
    }

    /**
     * Feeds every touch to the pager and consumes it by returning true. When the pager does not
     * handle an ACTION_UP, the last-page tip state 4 is shown.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (!viewPager.onTouchEvent(event)) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showLoadingTips(4);
                }
            }
            return true;
        }
    };

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also requires every ancestor to be visible, so it can differ from the visibility
        // argument when an ancestor changes.
        boolean isShown = changedView.isShown();
        LogUtils2.debug("X5_chrom_n_h5_MultiPgList","changedView:"+changedView+", visibility:"+visibility+", "+"isShown:"+isShown);
        // Runs only when this view itself changes. On becoming visible, it re-registers the
        // pager's current item with the interactor and, if a page was recorded, restores the page,
        // its markers, the selection and the touch listener. On becoming gone, it sends an empty
        // feedback with status 0.
        if (adapter != null && changedView == this) {
            if (visibility == View.VISIBLE && isShown) {
                updateCurrentScreen();
                if(currentScreen >= 0) {
                    viewPager.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(currentScreen);
                    adapter.resumeMarkers(currentScreen);
                    selectPage(currentScreen, true);
                    viewPager.setOnTouchListener(touchListener);
                    LogUtils2.warn("X5_chrom_n_h5_MultiPgList","set mViewPager Visible and setCurrentItem:" + currentScreen);
                }
            } else if (visibility == View.GONE && !isShown) {
                asrListener.feedbackItem(null, 0);
            }
        }
        // Runs for changes of this view or of any ancestor, so when this view itself becomes
        // visible the page is restored a second time. Any state other than visible-and-shown drops
        // the wakeup scene.
        if (adapter != null) {
            LogUtils2.debug("X5_chrom_n_h5_MultiPgList","this.getVisibility():" + this.getVisibility() + ", this.isShown():" + this.isShown());
            if (visibility == View.VISIBLE && this.isShown()) {
                updateWakeupEvent();
                if(currentScreen >= 0) {
                    viewPager.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(currentScreen);
                    selectPage(currentScreen, true);
                    viewPager.setOnTouchListener(touchListener);
                    LogUtils2.warn("X5_chrom_n_h5_MultiPgList","set mViewPager Visible and setCurrentItem:" + currentScreen);
                }
            }
            else {
                unregisterAsrScene();
            }
        }
    }

    @Override
    public void setAsrInteractor(AsrInteractor asrInteractor) {
        this.asrInteractor = asrInteractor;
    }

    public void setPresenter(ListPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public String getDestPoiName() {
        // Without an interactor there is no destination name (null) and the query type is 0.
        return this.asrInteractor != null ? this.asrInteractor.getDestPoiName() : null;
    }

    @Override
    public int getAsrQueryType() {
        return this.asrInteractor != null ? this.asrInteractor.getAsrQueryType() : 0;
    }

    @Override
    public String getAsrStringByItem(Object item) {
        // Returns header text only for items the adapter recognises as its own type; anything
        // else, including a null adapter, gives null.
        return adapter != null && adapter.isItemOfType(item) ? adapter.getHeaderText(item) : null;
    }

    @Override
    public void showSearchOptionBar(String[] titles, boolean[] isEnable) {
        // Do nothing at present method
    }

    @Override
    public void showSearchPreferenceView(List<Pair<String, List<String>>> items) {
        // 默认不处理偏好
    }

    public int getDataAsrType() {
        // Items per page of the current adapter, or -1 when there is none.
        return adapter != null ? adapter.getItemsPerPage() : -1;
    }

    public void updateCurrentScreen(){
        // Forces registration of the pager's current item, passing currentScreen as the previous
        // index.
        asrListener.registerScreen(viewPager.getCurrentItem(), currentScreen, true);
    }

    @Override
    public Class getListDataClass() {
        return adapter != null ? adapter.getItemClass() : null;
    }

    public ListPresenter getPresenter() {
        return presenter;
    }

    /**
     *
     * asr命令监听
     */
    public class AsrCommandListener implements AsrManager.AsrListener {
        /**
         * Page command ids from ASR: -1 previous, -2 next, -6 back. Any other id goes to the
         * interactor. reserveCode has no case of its own, so -3 also takes the default branch.
         */
        final int prevCode = -1;
        final int nextCode = -2;
        final int reserveCode = -3;
        final int backCode = -6;

        /**
         * Turned on by each registerScreen and off when a single voice selection starts animating,
         * so a second selection is ignored until the next page registration.
         */
        boolean isSearchActive = false;

        final boolean allowListDetail;

        AsrCommandListener(boolean allowDetail) {
            super();
            this.allowListDetail = allowDetail;
        }

        /**
         * Registers the page's header text, item count and data with the interactor and makes this
         * listener the AsrManager listener. This happens only when detail selection is allowed,
         * adapter and interactor exist, the page changed or forceUpdate is set, and the header
         * text is not empty.
         */
        void registerScreen(int position, int oldScreenNum, boolean forceUpdate) {
            isSearchActive = true;
            if(allowListDetail) {
                if (adapter != null && asrInteractor != null
                        && (forceUpdate || position != oldScreenNum)) {
                    String headerText = adapter.getPageText(position);
                    SparseArray dataList = adapter.getPageData(position);
                    int countPerPage = adapter.getItemsPerPage();
                    if (!TextUtils.isEmpty(headerText) && asrInteractor != null) {
                        asrInteractor.registerAsrOfScreen(position, headerText, countPerPage, dataList);
                        AsrManager.getInstance().setListener(this);
                    }
                }
            }
        }

        void feedbackItem(Object item, int status) {
            if (asrInteractor != null) {
                String itemName = item != null ? getAsrStringByItem(item) : null;
                asrInteractor.feedbackStatus(itemName, status, null);
            }
        }

        /**
         * Returns -1 when the command was carried out or forwarded, and 3012 when the pager cannot
         * move: previous on page 0, or next on the last page with nothing to resume. The back and
         * default branches need presenter and asrInteractor to be set.
         */
        public int handleAsrCommand(int id) {
            int rtnCode = -1;
            switch (id) {
                case prevCode: {
                    if (viewPager.getCurrentItem() > 0) {
                        uiHandler.sendEmptyMessage(102);
                    } else {
                        rtnCode = 3012;
                    }
                    break;
                }
                case nextCode: {
                    if (adapter != null) {
                        if (viewPager.getCurrentItem() + 1 < adapter.getCount()) {
                            uiHandler.sendEmptyMessage(101);
                        } else {
                            if (hasResumeData2()) {
                                if (tryResumeSearch()) {
                                    showLoadingTips(2);
                                }
                            } else {
                                rtnCode = 3012;
                            }
                        }
                    }
                    break;
                }
                case backCode : {
                    presenter.onBackPressed();
                    break;
                }
                default:
                    asrInteractor.onAsrCmdReceived(id);
                    break;
            }
            return rtnCode;
        }

        @Override
        public boolean onItemSelected(Object itemIds) {
            StringBuilder logBuilder = new StringBuilder("onItemSelected itemIds:" + itemIds);
            // Reads the "IDS" string array from a Bundle and maps it to selections on the current
            // page. It acts only while isSearchActive is true, and it returns true in every case.
            if (isSearchActive && itemIds instanceof Bundle) {
                String[] choiceList = ((Bundle) itemIds).getStringArray("IDS");
                logBuilder.append("\n ids:" + choiceList);
                if (choiceList != null && choiceList.length > 0) {
                    ArrayList asrSelectionList = adapter.getMainItems(viewPager.getCurrentItem(), choiceList);
                    // Selection needs an interactor, detail selection allowed and at least one
                    // match. When there is no match or detail selection is off, the first id is
                    // passed on as a plain command.
                    if (asrInteractor != null && asrListener.allowListDetail && asrSelectionList != null && !asrSelectionList.isEmpty()) {
                        if (asrSelectionList.size() == 1) {
                            AsrSelection asrSelection = (AsrSelection) asrSelectionList.get(0);
                            if (asrSelection != null) {
                                logBuilder.append("\n index:" + asrSelection.index);
                                View itemView = asrSelection.getView();
                                if (itemView instanceof AnimFrameLayout) {
                                    AnimFrameLayout animView = (AnimFrameLayout) itemView;
                                    View subView;
                                    boolean isSub = false;
                                    // When the match has a sub item with its own animated view,
                                    // the sub view is animated and the parent is marked selected
                                    // until the animation ends.
                                    if (asrSelection.hasSub && asrSelection.subSelection != null
                                        && (subView = asrSelection.subSelection.getView()) instanceof AnimFrameLayout) {
                                        animView = (AnimFrameLayout) subView;
                                        itemView.setSelected(true);
                                        isSub = true;
                                    }
                                    logBuilder.append("\n BgAnim start.");
                                    // Blocks further voice selections, reports status 2 for the
                                    // item, then starts the background animation; the interactor
                                    // receives the selection only when the animation ends.
                                    isSearchActive = false;
                                    feedbackItem(asrSelection, 2);
                                    animView.startBgAnim(R.color.n_asr_color_disable_text_blue);
                                    final boolean finalIsSub = isSub;
                                    animView.setAnimatorListener(new SimpleAnimatorListener() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            logBuilder.append("\n BgAnim end.");
                                            if(finalIsSub){
                                                itemView.setSelected(false);
                                            }
                                            asrInteractor.onAsrSelectItem(asrSelection);
                                        }
                                    });
                                }
                            }
                        } else {
                            // Several matches skip the animation and hand the interactor the list
                            // of their data objects.
                            ArrayList list = new ArrayList();
                            for (int i = 0; i < asrSelectionList.size(); i++) {
                                list.add(((AsrSelection) asrSelectionList.get(i)).data);
                            }
                            logBuilder.append("\n dataList:" + list);
                            asrInteractor.onAsrSelectItemList(list);
                        }
                    } else if (asrInteractor != null) {
                        asrInteractor.onAsrSelectCommand(choiceList[0]);
                    }
                }
            }
            LogUtils2.debug("X5_chrom_n_h5_MultiPgList", logBuilder.toString());
            return true;
        }

        @Override
        public boolean onListPageSelected(Object pageNum) {
            StringBuilder logBuilder = new StringBuilder("onListPageSelected params:" + pageNum);
            if (isSearchActive && pageNum instanceof Bundle) {
                // The "PAGE" value is a command id from handleAsrCommand. For a return other than
                // -1, feedback uses the string resource named by the code, and a missing name
                // gives id 0 from getIdentifier.
                int page = ((Bundle) pageNum).getInt("PAGE");
                int asrCode = handleAsrCommand(page);
                if (asrCode != -1) {
                    ArrayList<String> paramsList = new ArrayList<String>(1);
                    // The parameter is page + 1: a previous command (-1) refused on page 0 builds
                    // resource "n_asr_common_3012" with the parameter "0".
                    page++;
                    paramsList.add(String.valueOf(page));
                    String resName = "n_asr_common_" + asrCode;
                    int resId = MultiPageListView.this.context.getResources().getIdentifier(resName, "string", PackageUtils.getPackageName());
                    AsrCallbackManager.getInstance().feedback(1, resId, paramsList);
                    logBuilder.append("" + resName + "" + resId);
                }
            }
            LogUtils2.debug("X5_chrom_n_h5_MultiPgList", logBuilder.toString());
            return true;
        }

    }

    @Override
    public ArrayList getPageData(int pageNum) {
        return adapter!=null ? adapter.getPageList(pageNum):null;
    }

    @Override
    public void updateDataList(ArrayList list, boolean refresh, Class position, String i) {
        refreshDataList(list, refresh, position, i);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Message 1 only ends the resume state, message 2 also shows the last-page tip, and
        // message 3 rebuilds the wakeup words. Other ids and non-BaseMessages arguments are
        // ignored.
        if (arg instanceof BaseMessages) {
            int msgid = ((BaseMessages) arg).msgId;
            switch (msgid) {
                case 1: {
                    resumingSearch = false;
                    break;
                }
                case 2: {
                    resumingSearch = false;
                    showLoadingTips(3);
                    break;
                }
                case 3: {
                    updateWakeupEvent();
                    break;
                }
            }
        }
    }

    @Override
    public void startDataReport(String pageKey, String type, Map<String, String> params) {
        // A null or empty page key or action skips the report; click and page handlers rely on
        // this by passing a null action when no report applies.
        if (!TextUtils.isEmpty(pageKey) && !TextUtils.isEmpty(type)) {
            LogUtils2.debug("X5_chrom_n_h5_MultiPgList",
                    "DataReport page=" + pageKey + ", action=" + type + ", map=" + (params != null ? params.toString() : ""));
            NaviCore.getDataReporter().report(pageKey, type, params);
        }
    }

    public int getPageNumber() {
        return viewPager.getCurrentItem();
    }

    private void segmentCityNames(final SparseArray<Object> searchPois, final HashSet<String> selectCities, final HashMap<String, HashSet<String>> map){
        // A new segmentation manager per call. Each city's segmented words feed the alias map as
        // results arrive, and the end callback adds all collected events to the scene and
        // registers the scene with the agent.
        AsyncWordSegmentationManager manager = AsyncWordSegmentationManager.getNewInstance();
        manager.setWordSegmentationCallback(new WordSegmentationCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSingleResult(Object cityData, Wtoken segmentation) {
                collectCityWords(selectCities, map, (SearchCity) cityData, segmentation);
            }

            @Override
            public void onEnd() {
                if (wakeupEvents != null) {
                    registerWakeupWords(selectCities, map);
                    TMapAutoAgent.getInstance().registerSubWakeupScene(wakeupScene);
                }
            }
        });
        manager.startSearchCitySegmentListAsync(ClassTypeCaster.castToCityPois(searchPois));
    }

    private void segmentPoiNames(final SparseArray<Object> searchPois, final HashSet<String> selectPois, final HashMap<String, HashSet<String>> map){
        // Same flow as segmentCityNames but for POIs. Words map to POI ids, and this end callback
        // is the point where the page's scene is registered with the agent.
        AsyncWordSegmentationManager manager = AsyncWordSegmentationManager.getNewInstance();
        manager.setWordSegmentationCallback(new WordSegmentationCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSingleResult(Object data, Wtoken segmentation) {
                collectPoiWords(selectPois, map, (SearchPoi)data, segmentation);
            }

            @Override
            public void onEnd() {
                if (wakeupEvents != null) {
                    registerWakeupWords(selectPois, map);
                    TMapAutoAgent.getInstance().registerSubWakeupScene(wakeupScene);
                }
            }
        });
        manager.startSearchPoiSegmentListAsync(ClassTypeCaster.castToPois(searchPois));
    }

    private void collectCityWords(HashSet<String> selectCities, HashMap<String, HashSet<String>> map, SearchCity city, Wtoken segmentation){
        // Only words longer than one character are used. The first such word of a rebuild is
        // offered as a tip, and each word maps to the city name, which the city branch of
        // getMainItems receives as the selection id.
        for (String word : WordSegmentationManager.getWordSegment(segmentation)) {
            if (word.length() > 1) {
                addAsrTipWord(word);
                selectCities.add(word);
                addMapping(map, word, city.cityName);
            }
        }
    }

    private void collectPoiWords(HashSet<String> selectPois, HashMap<String, HashSet<String>> map, SearchPoi poi, Wtoken segmentation){
        // Title tokens can become the tip word and also select the POI; subtitle tokens only
        // select it. Both map to the POI id.
        for (String word : segmentation.title_tokens) {
            if (word.length() > 1) {
                addAsrTipWord(word);
                selectPois.add(word);
                addMapping(map, word, poi.getPoiId());
            }
        }
        for (String word : segmentation.subtitle_tokens) {
            if (word.length() > 1) {
                selectPois.add(word);
                addMapping(map, word, poi.getPoiId());
            }
        }
    }

    private void addMapping(HashMap<String, HashSet<String>> map, String key, String value){
        // Multimap insert: mapping word "ab" to p1 and then to p2 leaves {p1, p2}, which a wakeup
        // treats as ambiguous.
        if (map.containsKey(key)) {
            map.get(key).add(value);
        } else {
            HashSet<String> newSet = new HashSet<String>();
            newSet.add(value);
            map.put(key, newSet);
        }
    }

    private void selectItemsAsync(final HashSet<String> selectItems) {
        // Wakeup callbacks may arrive on any thread, so selection, which reads views and starts
        // animations, is moved to the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selectAsrItems(selectItems);
            }
        });
    }

    private void onSelectPage(@WakeUpWord.SelectPageType final String pageNum) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first word jumps to page 0, the third steps back and the fourth steps
                // forward or resumes the search; a refused move speaks the cannot-turn-page
                // prompt. The second word has no action.
                switch (pageNum) {
                    case "\u7b2c\u4e00\u9875":
                        if (viewPager.getCurrentItem() > 0) {
                            viewPager.setCurrentItem(0, true);
                        } else {
                            TtsManager.getInstance().speak(ContextHolder.getContext().getString(com.tencent.wecarnavi.agent.R.string.agent_cannot_turn_page), false);
                        }
                        break;
                    case "\u6700\u540e\u4e00\u9875":
                        break;
                    case "\u4e0a\u4e00\u9875":
                        if (viewPager.getCurrentItem() > 0) {
                            uiHandler.sendEmptyMessage(102);
                        } else {
                            TtsManager.getInstance().speak(ContextHolder.getContext().getString(com.tencent.wecarnavi.agent.R.string.agent_cannot_turn_page), false);
                        }
                        break;
                    case "\u4e0b\u4e00\u9875":
                        if (adapter != null) {
                            if (viewPager.getCurrentItem() + 1 < adapter.getCount()) {
                                uiHandler.sendEmptyMessage(101);
                            } else {
                                if (hasResumeData2()) {
                                    if (tryResumeSearch()) {
                                        showLoadingTips(2);
                                    }
                                } else {
                                    TtsManager.getInstance().speak(ContextHolder.getContext().getString(com.tencent.wecarnavi.agent.R.string.agent_cannot_turn_page), false);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private SearchPoi findPoiById(String poiId){
        // Searches only the page now on screen, and only when its first entry is a SearchPoi. It
        // returns null when no item has the id.
        int screenNum = viewPager.getCurrentItem();
        SparseArray data = adapter.getPageData(screenNum);
        if(data.get(0) instanceof SearchPoi){
            for(int i = 0; i < data.size(); i++){
                SearchPoi poi = (SearchPoi)data.get(i);
                if(poi.getPoiId().equals(poiId)){
                    return poi;
                }
            }
        }
        return null;
    }

    private String findPoiIdByAlias(SearchPoi poi, String alias){
        // Returns the id of the first sub POI whose alias equals the spoken word, or null for a
        // null POI, no sub list or no match.
        if(poi != null){
            if(poi.getSubPoiList() != null){
                for(Poi subPoi : poi.getSubPoiList()){
                    if(alias.equals(subPoi.getAlias())){
                        return subPoi.getPoiId();
                    }
                }
            }
        }
        return null;
    }

    private void registerWakeupWords(final HashSet<String> choiceList, final HashMap<String, HashSet<String>> aliasMap) {

        // One wakeup event per collected word, all sharing aliasMap, which these callbacks read
        // and change.
        for (final String keyword : choiceList) {
            WakeUpEvent event = TMapAutoAgent.getInstance().generateSingleWakeUpWordEvent(keyword, new IWakeupCallback() {
                @Override
                public void onWakeup(long offset, final String word, String wakeupId) {
                    LogUtils2.info("Agent", "onWakeup " + word + " " + wakeupId);
                    if (aliasMap.containsKey(word)) {
                        // Several POIs share the word, so the selection prompt is spoken with the
                        // word, and every matching id is still passed on for selection.
                        if(aliasMap.get(word).size() > 1){
                            String tip = ContextHolder.getContext().getString(R.string.agent_selection_asr_tip);
                            TtsManager.getInstance().speak(String.format(tip,word), false);
                        } else {
                            // With a single owner, the mapping is moved from the parent POI id to
                            // the matching sub POI id when the word is a sub POI alias, so this
                            // and later wakeups select the sub item.
                            String originId = aliasMap.get(word).iterator().next();
                            SearchPoi originPoi = findPoiById(originId);
                            String poiId = findPoiIdByAlias(originPoi, word);
                            if(poiId != null) {
                                aliasMap.get(word).remove(originId);
                                aliasMap.get(word).add(poiId);
                            }
                        }
                        selectItemsAsync(aliasMap.get(word));
                    }
                }
            });
            wakeupEvents.add(event);
        }

        // Adds every event collected for the page, including page-turn and index events built
        // earlier, to the scene; a word that is already present only prints its exception.
        for(WakeUpEvent event : wakeupEvents) {
            if (wakeupScene != null) {
                try {
                    wakeupScene.addWakeupEvent(event);
                } catch (DuplicatedWakeupWordException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void registerAsrScene() {
        LogUtils2.info("Agent", "registerAsrScene");
        // No scene is built without a map scene id, and wakeupScene then stays null, so
        // updateWakeupEvent skips its whole body.
        if (TextUtils.isEmpty(TMapAutoAgent.getInstance().getMapSceneId())) {
            LogUtils2.error("Agent", "MapSceneId is empty");
        } else {
            String baseSenceId = TMapAutoAgent.getInstance().getMapSceneId();
            wakeupScene = new SubWakeupScene(baseSenceId, false);
            LogUtils2.info("Agent", " new mAsrWakeupScene:" + baseSenceId);
            final HashSet<String> keyWordList = new HashSet<>();
            keyWordList.add("");
            // Fixed events added to every new scene: one goes back through handleBackWakeup, and
            // two forward commands -4 and -5 to the interactor on the UI thread.
            wakeupScene.addWakeupEvent(TMapAutoAgent.getInstance().generateWakeUpEvent("", keyWordList, new IWakeupCallback() {
                @Override
                public void onWakeup(long l, String s, String s1) {
                    LogUtils2.info("Agent", "onWakeup " + s1);
                    handleBackWakeup();
                }
            }));
            wakeupScene.addWakeupEvent(TMapAutoAgent.getInstance().generateSingleWakeUpWordEvent("", new IWakeupCallback() {
                @Override
                public void onWakeup(long l, String s, String s1) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            asrInteractor.onAsrCmdReceived(-4);
                        }
                    });
                }
            }));
            wakeupScene.addWakeupEvent(TMapAutoAgent.getInstance().generateSingleWakeUpWordEvent("", new IWakeupCallback() {
                @Override
                public void onWakeup(long l, String s, String s1) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            asrInteractor.onAsrCmdReceived(-5);
                        }
                    });
                }
            }));
        }
    }

    private void unregisterAsrScene() {
        // Unregisters by scene id and clears the field, so a repeated call does nothing and the
        // next scroll callback may rebuild.
        if (wakeupScene != null) {
            String sceneName = wakeupScene.getSceneId();
            LogUtils2.info("Agent", "unregisterAsrScene:" + sceneName);
            TMapAutoAgent.getInstance().unregisterSubWakeupScene(sceneName);
            wakeupScene = null;
        }
    }

    private void handleBackWakeup(){
        // On the UI thread the presenter handles back first, then the scene for this page is
        // dropped.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.onBackPressed();
                unregisterAsrScene();
            }
        });
    }

    //唤醒语音更新
    private void updateWakeupEvent(){
        // Rebuilds all voice words for the page on screen. It replaces the scene, collects
        // page-turn, index, alias and road-search events into wakeupEvents, and resets tip words;
        // scene registration with the agent waits for async word segmentation. A missing adapter
        // or an empty page leaves everything as it was.
        LogUtils2.info("Agent", "updateWakeupEvent");

        int pageNum = viewPager.getCurrentItem();
        if(adapter == null){
            return;
        }
        final SparseArray pageItems = adapter.getPageData(pageNum);

        //空页不更新
        if(pageItems == null || pageItems.size() == 0){
            return;
        }

        // A fresh scene is built on every call, so events never carry over between pages.
        if (wakeupScene != null) {
            LogUtils2.info("Agent", "mAsrWakeupScene != null, unregisterAsrScene first");
            unregisterAsrScene();
        }

        registerAsrScene();

        if(wakeupScene != null) {


            // The old events are removed from the new scene by id before the list is cleared.
            for(WakeUpEvent event : wakeupEvents){
                if(event != null){
                   wakeupScene.removeWakeupEvent(event.getEventId());
                }
            }
            wakeupEvents.clear();

            // Lets the first segmented word of this rebuild become a tip again.
            asrTipAdded = false;

            //翻页唤醒
            IWakeupCallback asrRegisterPageCallback = new IWakeupCallback() {
                @Override
                public void onWakeup(long time, String wakeupWord, String wakeupId) {
                    LogUtils2.info("Agent", "onWakeup " + wakeupWord);
                    onSelectPage(wakeupWord);
                }
            };

            // Each page-select word gets its own event, and all of them share one callback that
            // passes the spoken word to onSelectPage.
            for (String wakeupWord : WakeUpWord.PAGE_SELECT) {
                WakeUpEvent event = TMapAutoAgent.getInstance().generateSingleWakeUpWordEvent(wakeupWord, asrRegisterPageCallback);
                wakeupEvents.add(event);
            }

            // The tip list starts with a fixed entry. On the first page it gets a page word only
            // when more results can be resumed; on later pages it gets a different page word.
            wakeupWords.clear();
            wakeupWords.add("");

            //翻页提示词
            if (viewPager.getCurrentItem() == 0) {
                if (hasResumeData2()) {
                    wakeupWords.add(WakeUpWord.PAGE_SELECT[1]);
                }
            } else {
                wakeupWords.add(WakeUpWord.PAGE_SELECT[2]);
            }

            ISelectListener listener = new ISelectListener() {
                @Override
                public void onSelected(int index) {
                    // Maps a spoken index to the item's selection id, the city name for city pages
                    // and the POI id otherwise; an index at or past the page size does nothing.
                    if (index < pageItems.size()) {
                        HashSet<String> ids = new HashSet<String>();
                        //选中操作分城市和别的
                        if (pageItems.get(0) instanceof SearchCity) {
                            ids.add(((SearchCity) pageItems.get(index)).cityName);
                        } else if (pageItems.get(0) instanceof SearchPoi) {
                            ids.add(((SearchPoi) pageItems.get(index)).getPoiId());
                        }
                        selectItemsAsync(ids);
                    }
                }
            };
            // Each MULTI_SELECT word selects the item at its own array index, so the page must
            // hold that many items for the later words to act.
            wakeupWords.add(WakeUpWord.MULTI_SELECT[0]);
            //多选内容
            for(int i = 0; i < WakeUpWord.MULTI_SELECT.length; i++){
                WakeUpEvent event = TMapAutoAgent.getInstance().generateSingleWakeUpWordEvent(WakeUpWord.MULTI_SELECT[i], new SelectWakeUpCallback(i,listener));
                wakeupEvents.add(event);
            }

            // A fixed event always selects index 0, and on pages with more than one item another
            // selects the last index, for example 5 for six items.
            WakeUpEvent event = TMapAutoAgent.getInstance().generateSingleWakeUpWordEvent("", new SelectWakeUpCallback(0,listener));
            wakeupEvents.add(event);

            if(pageItems.size() > 1) {
                WakeUpEvent eventL = TMapAutoAgent.getInstance().generateSingleWakeUpWordEvent("", new SelectWakeUpCallback(pageItems.size() - 1, listener));
                wakeupEvents.add(eventL);
                String[] wordMulti = new String[] {"",""};
                wakeupWords.add(wordMulti[MathUtil.randInt(2)]);
            } else {
                wakeupWords.add("");
            }

            // Words to register with their target ids; both are filled by sub-POI aliases and
            // route types first and by async segmentation later.
            final HashSet<String> selectItems = new HashSet<String>();

            /**
             * 二跳搜索结果组的别名集合
             * key: 别名
             * value: 对应的POI的ID的集合（可能出现多个的POI用同一个别名）
             */
            final HashMap<String, HashSet<String>> map = new HashMap<String, HashSet<String>>();

            ArrayList<SearchPoi> subList = new ArrayList<>();

            // POI pages collect the first two sub-POI aliases of each item, and two route POI
            // types add fixed words mapped to that POI. Every POI is kept for the road-search pass
            // below.
            if(pageItems.get(0) instanceof SearchPoi) {
                for (int i = 0; i < pageItems.size(); i++) {
                    SearchPoi poi = (SearchPoi) pageItems.get(i);
                    collectSubPoiAliases(poi, selectItems, map, i);
                    if (poi.getRoutePoiType() == 191010) {
                        selectItems.add("");
                        selectItems.add("");
                        addMapping(map, "", poi.getPoiId());
                        addMapping(map, "", poi.getPoiId());
                    } else if (poi.getRoutePoiType() == 191011) {
                        selectItems.add("");
                        selectItems.add("");
                        addMapping(map, "", poi.getPoiId());
                        addMapping(map, "", poi.getPoiId());
                    }
                    subList.add(poi);
                }
                // Only POI and city pages start segmentation, and only its end callback registers
                // the scene with the agent, so pages of other item types never register one.
                segmentPoiNames(pageItems, selectItems, map);
            } else if(pageItems.get(0) instanceof SearchCity) {
                segmentCityNames(pageItems, selectItems, map);
            }
            // Road-search POIs in pass states 0, 1 or 2 get two events that select that item and
            // one randomly chosen tip word; other states add nothing. These events reach the scene
            // only if they are in wakeupEvents when segmentation ends.
            if(subList.size() > 0) {
                for(int i = 0; i < subList.size(); i++) {
                    Bundle extras = subList.get(i).getExtra();
                    if (extras != null && extras.getString("pass_poi_type_key", "pass_poi_type_normal").equals("pass_poi_type_road_search")) {
                        int state = extras.getInt(PoiExtraKeys.PASS_POI_STATE_KEY, 3);
                        switch (state) {
                            case 0:
                                wakeupEvents.add(TMapAutoAgent.getInstance().generateSingleWakeUpWordEvent("", new SelectWakeUpCallback(i,listener)));
                                wakeupEvents.add(TMapAutoAgent.getInstance().generateSingleWakeUpWordEvent("", new SelectWakeUpCallback(i,listener)));
                                String[] tripWord = new String[] {"",""};
                                wakeupWords.add(tripWord[MathUtil.randInt(2)]);
                                break;
                            case 1:
                                wakeupEvents.add(TMapAutoAgent.getInstance().generateSingleWakeUpWordEvent("", new SelectWakeUpCallback(i,listener)));
                                wakeupEvents.add(TMapAutoAgent.getInstance().generateSingleWakeUpWordEvent("", new SelectWakeUpCallback(i,listener)));
                                String[] tripWord1 = new String[] {"",""};
                                wakeupWords.add(tripWord1[MathUtil.randInt(2)]);
                                break;
                            case 2:
                                wakeupEvents.add(TMapAutoAgent.getInstance().generateSingleWakeUpWordEvent("", new SelectWakeUpCallback(i,listener)));
                                wakeupEvents.add(TMapAutoAgent.getInstance().generateSingleWakeUpWordEvent("", new SelectWakeUpCallback(i,listener)));
                                String[] tripWord2 = new String[] {"",""};
                                wakeupWords.add(tripWord2[MathUtil.randInt(2)]);
                                break;
                        }
                    }
                }
            }
        }
    }

    private void collectSubPoiAliases(SearchPoi searchPoi, HashSet<String> selectItems, HashMap<String, HashSet<String>> map, int position) {
        if (searchPoi.getSubPoiList() != null) {
            // At most the first two sub POIs are read, and aliases of two or more characters map
            // to the parent POI id. Only the first item's first alias, when Chinese and at most
            // four characters, becomes a tip word.
            for (int i = 0; i < searchPoi.getSubPoiList().size() && i < 2; ++i) {
                SearchPoi sub = (SearchPoi) searchPoi.getSubPoiList().get(i);
                if(!TextUtils.isEmpty(sub.getAlias()) && sub.getAlias().length() > 1) {
                    selectItems.add(sub.getAlias());
                    addMapping(map, sub.getAlias(), searchPoi.getPoiId());
                    if (position == 0 && i == 0 && sub.getAlias().length() <= 4 && StringUtils.isChineseByReg(sub.getAlias())) {
                        wakeupWords.add(sub.getAlias());
                    }
                }
            }
        }
    }

    public interface AsrTipCallback {
        void onTipWordsUpdated(ArrayList<String> words);
    }

    public void setAsrTip(AsrTipCallback callback) {
        this.tipCallback = callback;
    }

    private void notifyAsrTip() {
        // Passes the live wakeupWords list, not a copy.
        if (tipCallback != null) {
            tipCallback.onTipWordsUpdated(wakeupWords);
        }
    }

    private void addAsrTipWord(String word) {
        // Acts only once per rebuild. The word is added when it is Chinese and four characters or
        // fewer, and tips are published either way, so tips reach the callback only after the
        // first segmented word.
        if (!asrTipAdded) {
            asrTipAdded = true;
            if (word.length() <= 4 && StringUtils.isChineseByReg(word)) {
                wakeupWords.add(word);
            }
            notifyAsrTip();
        }
    }

    /**
     * Voice-wakeup counterpart of onItemSelected. It skips the isSearchActive check and feedback,
     * and it drops the wakeup scene when the selection animation ends. A null or empty id set does
     * nothing.
     */
    private void selectAsrItems(HashSet<String> choiceList) {
        if(choiceList == null || choiceList.isEmpty()){
            return;
        }

        String[] ids = choiceList.toArray(new String[choiceList.size()]);
        // Matches the ids against the page now on screen; the adapter must be set, as this call
        // has no null check.
        final ArrayList asrSelectionList = adapter.getMainItems(viewPager.getCurrentItem(), ids);
        if (asrInteractor != null && asrListener.allowListDetail && asrSelectionList != null && !asrSelectionList.isEmpty()) {
            if (asrSelectionList.size() == 1) {
                AsrSelection asrSelection = (AsrSelection) asrSelectionList.get(0);
                if (asrSelection != null) {
                    View itemView = asrSelection.getView();
                    if (itemView instanceof AnimFrameLayout) {
                        AnimFrameLayout animView = (AnimFrameLayout) itemView;
                        final View finalItemView = itemView;
                        View subView;
                        boolean isSub = false;
                        if (asrSelection.hasSub && asrSelection.subSelection != null
                                && (subView = asrSelection.subSelection.getView()) instanceof AnimFrameLayout) {
                            animView = (AnimFrameLayout) subView;
                            itemView.setSelected(true);
                            isSub = true;
                        }
                        animView.startBgAnim(R.color.n_asr_color_disable_text_blue);
                        final boolean finalIsSub = isSub;
                        animView.setAnimatorListener(new SimpleAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (finalIsSub) {
                                    finalItemView.setSelected(false);
                                }
                                // Dropping the scene before the interactor acts stops further
                                // wakeup words for this page while the selection is handled.
                                unregisterAsrScene();
                                asrInteractor.onAsrSelectItem(asrSelection);
                            }

                        });
                    }
                }
            } else {
                ArrayList list = new ArrayList();
                for (int j = 0; j < asrSelectionList.size(); j++) {
                    list.add(((AsrSelection) asrSelectionList.get(j)).data);
                }
                asrInteractor.onAsrSelectItemList(list);
            }
        }
    }

}
