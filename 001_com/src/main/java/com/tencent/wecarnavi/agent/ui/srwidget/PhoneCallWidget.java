/*
 * Shows a paged list of phone contacts as a voice-selectable card and turns a spoken or touched
 * choice into a PhoneContact passed to the registered select listener. onViewCreated reads the
 * contacts, intent and keyword from the arguments, then initUI builds the pager and indicator and
 * opens the first listening round for the contacts on the current page. Each page change rebuilds
 * that round, and the speech callbacks built in createTrvScene lead to selectItem,
 * handleSelectPage or closeWidget. Touch goes through onItemClick instead. A sub wakeup scene
 * holding cancel words is registered while the card is attached and removed on detach, and closing
 * reports null to the listener.
 */
package com.tencent.wecarnavi.agent.ui.srwidget;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.tai.pal.api.telephone.PhoneContact;
import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.constants.WakeUpWord;
import com.tencent.wecarnavi.agent.secondsr.ISTrvParserListener;
import com.tencent.wecarnavi.agent.secondsr.ITrvSelectListener;
import com.tencent.wecarnavi.agent.secondsr.SecondSRManager;
import com.tencent.wecarnavi.agent.secondsr.SecondSSRCallback;
import com.tencent.wecarnavi.agent.secondsr.SelectTrvCallback;
import com.tencent.wecarnavi.agent.ui.adapter.SelectWidgetPagerAdapter;
import com.tencent.wecarnavi.agent.ui.common.anim.StackTransformer;
import com.tencent.wecarnavi.agent.ui.common.baseview.BaseViewHolder;
import com.tencent.wecarnavi.agent.ui.common.baseview.ListWidgetView;
import com.tencent.wecarnavi.agent.ui.common.baseview.PageIndicator;
import com.tencent.wecarnavi.agent.ui.common.baseview.SelectSRWidgetView;
import com.tencent.wecarnavi.agent.ui.common.sr.SRViewPager;
import com.tencent.wecarnavi.agent.ui.common.util.AppActionUtil;
import com.tencent.wecarnavi.agent.ui.data.SelectSRData;
import com.tencent.wecarnavi.agent.ui.log.AppActionParam;
import com.tencent.wecarnavi.agent.ui.model.ContactModel;
import com.tencent.wecarnavi.agent.ui.model.ContactsSRData;
import com.tencent.wecarnavi.agent.ui.skin.SkinResources;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.api.skin.SkinStyleListener;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.clientsdk.interfaces.IStartResultCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.IWakeupCallback;
import com.tencent.wecarspeech.clientsdk.model.SubWakeupScene;
import com.tencent.wecarspeech.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Keep
public class PhoneCallWidget extends SelectSRWidgetView<ContactsSRData> implements AdapterView.OnItemClickListener, SkinStyleListener {
    public static final String ARGS_CONTACTS = "args_contacts";
    private String TAG = getClass().getSimpleName();
    SelectWidgetPagerAdapter<ContactModel, ContactsListWidget> mPagerAdapter;
    @BindView(R.id.view_pager)
    SRViewPager mViewPager;
    @BindView(R.id.indicator)
    PageIndicator mPageIndicator;
    /**
     * Set by fadingIndicator so the indicator fade-in runs once per card.
     */
    private boolean mHasFadingIndicator = false;
    /**
     * Receives the chosen contact, or null when the card closes. closeWidget calls it directly, so
     * it is expected to be set before any speech callback or timeout can close the card.
     */
    NaviSRWidget.PhoneItemSelectListener phoneItemSelectListener;
    /**
     * The full contact list from the arguments. Speech rounds use only the current page's slice,
     * taken with getItemSetForPage.
     */
    private List<ContactModel> contacts;
    /**
     * When this equals "make_a_phone_call", selectItem adds a confirming second speech round
     * before the contact is delivered. newInstance never sets it, so it defaults to "".
     */
    private String mIntent;
    private String mKeyword;
    /**
     * Non-null exactly while a scene is registered. registerAsrScene and unregisterAsrScene keep
     * this pairing.
     */
    private SubWakeupScene subWakeupScene;
    /**
     * Counts the re-prompts made after a listening timeout. The check tryTimes < 1 allows one
     * re-prompt, and nothing shown resets the counter, so only the first timeout in the card's
     * life gets one.
     */
    private int tryTimes;

    /**
     * Static hook shared by every instance. initDayNightSkin hands it this widget.
     */
    public static SelectSRWidgetView.DayNightModelChangeCallBack sDayNightModelChangeCallBack;

    public PhoneCallWidget(Bundle args) {
        super(args);
    }

    @Keep
    public static PhoneCallWidget newInstance(ContactsSRData data) {
        Bundle args = new Bundle();
        // putParcelableArrayList needs an ArrayList, so the contacts are copied into one. Intent
        // and keyword are not put here, so onViewCreated falls back to "" for both.
        args.putParcelableArrayList(ARGS_CONTACTS, new ArrayList<>(data.getContacts()));
        return new PhoneCallWidget(args);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be read before initUI, because the adapter, the pager height and the
        // first speech round all use contacts, mIntent and mKeyword.
        contacts = getArguments().getParcelableArrayList(ARGS_CONTACTS);
        mIntent = getArguments().getString("args_intent", "");
        mKeyword = getArguments().getString("args_keyword", "");
        initUI();
    }

    private void initUI() {
        // The adapter splits contacts into pages of ContactsListWidget. This widget is the click
        // listener, so touches reach onItemClick.
        mPagerAdapter = new SelectWidgetPagerAdapter<>(getContext(), mViewPager, ContactsListWidget.class, contacts);
        mPagerAdapter.setOnItemClickedListener(this);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setPageTransformer(true, new StackTransformer());

        //Set pager height to (number of contacts) * (height of item).
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.tp160);
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        // The height uses the total contact count, not the page size. For example, 3 contacts with
        // a 160-unit item give a pager 3 × tp160 pixels tall.
        layoutParams.height = itemHeight * contacts.size();
        mViewPager.setLayoutParams(layoutParams);

        // The page count and the first selection are set on the indicator before the select
        // listener is attached. Because of that, selectPage(0) here does not trigger the statistic
        // or the speech rebuild below.
        mPageIndicator.setPageCount(mPagerAdapter.getCount());
        mPageIndicator.selectPage(0);
        mPageIndicator.setViewPager(mViewPager);
        mPageIndicator.setOnPageSelectListener(new PageIndicator.OnPageSelectListener() {
            @Override
            public void onPageSelected(int page) {
                HashMap<String, String> map = new HashMap<>();
                map.put("page_num", String.valueOf(page + 1));
                map.put("cardID", getCardId());
                AppActionUtil.userAction(AppActionParam.SPEECH_CARD_24113, map);
                notifyDisplayPoiSetChanged(page, mPagerAdapter.getCount());
                updateWakeupEvent(false, null);
            }

            @Override
            public void onIndicatorClicked(int page) {
                HashMap<String, String> map = new HashMap<>();
                map.put("page_num", Integer.toString(page + 1));
                map.put("cardID", getCardId());
                AppActionUtil.userAction(AppActionParam.SPEECH_CARD_24115, map);
            }
        });

        // The fade is started and the indicator is hidden right away. It only becomes visible when
        // onFilterModeChange finds at least two pages and no filter.
        fadingIndicator();
        mPageIndicator.setVisibility(View.GONE);
        notifyDisplayPoiSetChanged(0, mPagerAdapter.getCount());

        // This first round passes showPrompt true together with the keyword. As a result, every
        // contact on the first page gets a spoken index word regardless of filtering.
        initAsrScene();

        // This records page 1 by hand, because the indicator listener was attached after page 0
        // was already selected.
        HashMap<String, String> map = new HashMap<>();
        map.put("page_num", "1");
        map.put("cardID", getCardId());
        AppActionUtil.userAction(AppActionParam.SPEECH_CARD_24113, map);

        // The argument is ignored by this class's override, which only forwards to the static
        // callback.
        initDayNightSkin(false);
    }

    private void initAsrScene() {
        updateWakeupEvent(true, mKeyword);
    }

    /**
     * Registers at most once. If the map scene id is empty it returns with subWakeupScene still
     * null, so the next updateWakeupEvent tries again.
     */
    private void registerAsrScene() {
        LogUtils2.d("Agent", "registerAsrScene");
        if (subWakeupScene == null) {
            if (TextUtils.isEmpty(TMapAutoAgent.getInstance().getMapSceneId())) {
                LogUtils2.e("Agent", "MapSceneId is empty");
                return;
            }
            subWakeupScene = new SubWakeupScene(TMapAutoAgent.getInstance().getMapSceneId(), true);

            //Words that close the widget
            HashSet<String> cancelWakeups = new HashSet<>();
            cancelWakeups.add("取消");
            cancelWakeups.add("退出");
            cancelWakeups.add("关闭");
            cancelWakeups.add("返回");
            cancelWakeups.add("不用了");
            // All five words are grouped under one event. Any of them plays the cancel prompt,
            // releases the task and closes the card through closeWidget.
            subWakeupScene.addWakeupEvent(TMapAutoAgent.getInstance().generateWakeUpEvent("退出", cancelWakeups, new IWakeupCallback() {
                @Override
                public void onWakeup(long taskId, String rephrase, String keyword) {
                    LogUtils2.d("Agent", "onWakeup " + keyword);
                    TMapAutoAgent.getInstance().playTTSAndReleaseTask(AppContext.getInstance().getString(R.string.agent_cancel_quit_word));
                    closeWidget();
                }
            }));
            TMapAutoAgent.getInstance().registerSubWakeupScene(subWakeupScene);
        }
    }

    private void unregisterAsrScene() {
        LogUtils2.d("Agent", "unregisterAsrScene");
        if (subWakeupScene != null) {
            // The field is cleared after unregistering so that a later registerAsrScene can build
            // a fresh scene.
            TMapAutoAgent.getInstance().unregisterSubWakeupScene(subWakeupScene.getSceneId());
            subWakeupScene = null;
        }
    }

    /**
     * Makes sure the cancel scene exists, then restarts listening with only the current page's
     * contacts. The item set is used as a half-open range in subList. If it were {4, 8}, the list
     * would hold contacts 4 to 7, and spoken index 0 would map to the fifth contact.
     */
    private void updateWakeupEvent(boolean showPrompt, String keyword) {
        LogUtils2.d("Agent", "updateWakeupEvent");
        if (subWakeupScene == null) {
            registerAsrScene();
        }

        int[] itemSet = getItemSetForPage(getCurrentPage());
        int start = itemSet[0];
        int end = itemSet[1];

        ArrayList<Object> list = new ArrayList<>();
        list.addAll(contacts.subList(start, end));

        // The round reuses the agent's current speech task id. Callbacks that arrive with a
        // different id update it before turning pages.
        createTrvScene(showPrompt, TMapAutoAgent.getInstance().getSrTaskId(), list, keyword);
    }

    /**
     * Builds one listening round: the page words, plus one index word per eligible item on the
     * page. numIndex maps each index word back to its position in list. The callbacks treat item
     * words, first/last words and page words as choices, and anything else as a reason to close.
     */
    private void createTrvScene(boolean showPrompt, long taskId, ArrayList<Object> list, String keyword) {
        Map<String, Set<String>> semanticsObjectMap = new HashMap<>();
        final HashMap<String, Integer> numIndex = new HashMap<>();
        // The shared page maps are copied into a new map, so adding item words below does not
        // change WakeUpWord's own maps.
        semanticsObjectMap.putAll(WakeUpWord.PAGE_WAKEUP);
        final Set<String> pageWord = new HashSet<>(Arrays.asList(WakeUpWord.PAGE_SELECT));
        // numIndex is still empty when the callback is built. The loop further down fills it
        // before startWaitSmartInput runs, so the callback sees the final mapping.
        final SelectTrvCallback callback = new SelectTrvCallback(numIndex, new ITrvSelectListener() {
            @Override
            public void onSelected(int position) {
                selectItem(position);
            }

            @Override
            public void onWakeup(long newTaskId, String word, String serviceType) {
                LogUtils2.d("Agent", "onWakeup taskId: " + newTaskId + " " + word);
                // These two fixed words pick the first or the last entry of this page's list,
                // whatever the spoken index words are.
                if ("最上面那个".equals(word)) {
                    selectItem(0);
                } else if ("最下面那个".equals(word)) {
                    selectItem(list.size() - 1);
                }
                if (pageWord.contains(word)) {
                    // A page word may arrive on a new task. The agent adopts that id and holds the
                    // task, so the follow-up round or page turn stays in the same session.
                    if (TMapAutoAgent.getInstance().getSrTaskId() != newTaskId) {
                        TMapAutoAgent.getInstance().setSrTaskId(newTaskId);
                        TMapAutoAgent.getInstance().holdTaskAndVrSprite();
                    }
                    String turnPageTTS = turnPageTTS(word);
                    // A non-null message means the page cannot move. In that case the round is
                    // restarted with the message as the spoken prompt and the same contact list.
                    if (turnPageTTS == null) {
                        handleSelectPage(word);
                    } else {
                        createTrvScene(false, newTaskId, list, turnPageTTS);
                    }
                }
            }

            @Override
            public void onTimeout(long newTaskId) {
                // The first timeout re-listens with a hint prompt. Any later timeout closes the
                // card and releases the task.
                if (tryTimes < 1) {
                    tryTimes++;
                    createTrvScene(false, newTaskId, list, AppContext.getInstance().getString(R.string.agent_poi_timeout_hint_word));
                } else {
                    handleTimeout();
                }
            }

            @Override
            public void onInterrupt(long newTaskId, int reason) {
                LogUtils2.d("Agent", "Trv onInterrupt taskId: " + newTaskId);
                closeWidget();
            }
        }, new ISTrvParserListener() {
            @Override
            public void onParsered(long newTaskId, String word) {
                LogUtils2.d("Agent", "onParsered taskId: " + newTaskId + " " + word);
                // Checks run in this order: item index words, then the first/last words, then page
                // words. Any other result closes the card, and only words in CANCEL_SET also get a
                // spoken goodbye.
                if (numIndex.containsKey(word)) {
                    selectItem(numIndex.get(word));
                } else if ("最上面那个".equals(word)) {
                    selectItem(0);
                } else if ("最下面那个".equals(word)) {
                    selectItem(list.size() - 1);
                } else if (pageWord.contains(word)) {
                    if (TMapAutoAgent.getInstance().getSrTaskId() != newTaskId) {
                        TMapAutoAgent.getInstance().setSrTaskId(newTaskId);
                        TMapAutoAgent.getInstance().holdTaskAndVrSprite();
                    }
                    String turnPageTTS = turnPageTTS(word);
                    if (turnPageTTS == null) {
                        handleSelectPage(word);
                    } else {
                        createTrvScene(false, newTaskId, list, turnPageTTS);
                    }

                } else {
                    if (WakeUpWord.CANCEL_SET.contains(word)) {
                        TMapAutoAgent.getInstance().playTTSAndReleaseTask(AppContext.getInstance().getString(R.string.agent_cancel_quit_word));
                    }
                    closeWidget();
                }
            }
        });
        ListWidgetView currentFragment = getCurrentFragment();
        List<SelectSRData.DisplayItem> displaySet;
        // Without a current page fragment there is no displayed set, so only a prompted round
        // (showPrompt true) adds item words.
        if (currentFragment == null) {
            displaySet = null;
        } else {
            displaySet = currentFragment.getDisplaySet();
        }
        // With showPrompt, every item in list gets its index word. Otherwise only items the page
        // shows as unfiltered do. For example, with 3 items where the middle one is filtered and
        // no prompt, only MULTI_SELECT[0] and MULTI_SELECT[2] are mapped, to positions 0 and 2.
        for (int i = 0; i < list.size(); i++) {
            if (showPrompt || (displaySet != null && !displaySet.get(i).filtered)) {
                Set<String> multiSelectStrings = new HashSet<>();
                multiSelectStrings.add(WakeUpWord.MULTI_SELECT[i]);
                numIndex.put(WakeUpWord.MULTI_SELECT[i], i);
                semanticsObjectMap.put(WakeUpWord.MULTI_SELECT[i], multiSelectStrings);
            }
        }
        List<String> cancelWords = new ArrayList<>();
        cancelWords.add("第一个");
        cancelWords.add("下一页");
        cancelWords.add("退出");
        LogUtils2.d("Agent", "startWaitSmartInput taskId " + taskId);
        // If the round fails to start, the task is released and the card closes, so the speech
        // sprite is not left waiting.
        TMapAutoAgent.getInstance().startWaitSmartInput(taskId, keyword, semanticsObjectMap, cancelWords, new IStartResultCallback() {
            @Override
            public void onStartFailed(int errorCode, String errorMsg) {
                LogUtils2.d("Agent", "onStartFailed code " + errorCode + " " + errorMsg);
                TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                closeWidget();
            }

            @Override
            public void onStartSuccess() {
                LogUtils2.d("Agent", "onStartSuccess");
            }
        }, callback);
    }

    private int getCount() {
        return mPagerAdapter.getCount();
    }

    /**
     * Only highlights and locks paging; unlike onItemSelected it does not pass the contact on. idx
     * is checked against the current page's items.
     */
    private boolean preSelectItem(int idx, int subIdx, boolean notifyServer) {
        // Unlike onItemSelected, this leaves this widget as the click listener, so a touch can
        // still complete the choice after a spoken pre-selection. subIdx is only logged.
        int maxNum = mPagerAdapter.getCurrentFragment(mViewPager).getAdapter().getCount();

        LogUtils2.d("Agent", "onItemSelected, idx = " + idx + ", subIdx = " + subIdx + ", max = " + maxNum + ", isTouch = " + notifyServer);
        ContactsListWidget currentFragment;
        boolean handled = false;
        if (idx >= 0 && idx < maxNum) {
            currentFragment = mPagerAdapter.getCurrentFragment(mViewPager);
            mPagerAdapter.setOnItemClickedListener(this);
            currentFragment.setSelection(idx);
            mViewPager.setScrollEnable(false);
            mPageIndicator.setSelectable(false);
            handled = true;
        }
        return handled;
    }

    private void preSelectItem(final int idx) {
        // The call is posted through ThreadUtils because it is reached from speech callbacks. The
        // -10 sub index only shows up in the log.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                preSelectItem(idx, -10, false);
            }
        });
    }

    private ContactModel getCurrentContactByIndex(int idx) {
        ContactsListWidget currentFragment = mPagerAdapter.getCurrentFragment(mViewPager);
        return (ContactModel) currentFragment.getAdapter().getItem(idx);
    }

    private void handleAsrSelectItem(final int idx) {
        // Highlights and then delivers the contact within one posted task. notifyServer is false,
        // so a spoken choice is not logged as a card-click statistic.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                preSelectItem(idx, -10, false);
                onItemSelected(idx, -1, false);
            }
        });
    }

    private void selectItem(final int idx) {
        // For the call intent, the item is highlighted first and a second round asks for
        // confirmation. Only a semantic equal to the single word in cancelWords delivers the
        // contact. Any other semantic, a cancel, a timeout or an interrupt closes the card through
        // handleTimeout.
        if ("make_a_phone_call".equals(mIntent)) {
            preSelectItem(idx);
            List<String> cancelWords = new ArrayList<>();
            cancelWords.add("打电话");
            new SecondSRManager().startSecondSR("好的", cancelWords, new SecondSSRCallback(false, new SecondSRManager.StatusListener() {
                @Override
                public void onCancel() {
                    handleTimeout();
                }
            }) {

                @Override
                public void parserSemantic(String semantic) {
                    if ("打电话".equals(semantic)) {
                        LogUtils2.d("Agent", "callback start make call");
                        PhoneCallWidget.this.handleAsrSelectItem(idx);
                    } else {
                        PhoneCallWidget.this.handleTimeout();
                    }
                }

                @Override
                public void onTimeout(long newTaskId, String word) {
                    // The base timeout handling runs first, then the card closes and releases the
                    // task.
                    super.onTimeout(newTaskId, word);
                    PhoneCallWidget.this.handleTimeout();
                }

                @Override
                public void onInterrupt(long newTaskId, int reason) {
                    PhoneCallWidget.this.handleTimeout();
                }
            });
        } else {
            // Any other intent delivers the chosen contact at once, with no confirmation round.
            handleAsrSelectItem(idx);
        }
    }

    private void fadingIndicator() {
        if (!mHasFadingIndicator) {
            // The indicator fades from alpha 0 to 1 over 200 ms. When item animations are enabled,
            // the fade waits 1000 ms so that it follows them.
            AlphaAnimation aa = new AlphaAnimation(0, 1);
            if (ListWidgetView.sItemAnimEnable) {
                aa.setStartOffset(1000);
            }
            aa.setDuration(200);
            mPageIndicator.startAnimation(aa);
            mHasFadingIndicator = true;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This is the touch path. notifyServer true makes onItemSelected log the click statistic.
        onItemSelected(position, -1, true);
    }

    @Override
    public void handleData(ContactsSRData data) {
    }

    @Override
    public int[] getItemSetForPage(int page) {
        return mPagerAdapter.getItemSetForPage(page);
    }

    @Override
    public int getCurrentPage() {
        // Returns page 0 while views are not yet bound, so callers before view creation get the
        // first page.
        return mViewPager != null ? mViewPager.getCurrentItem() : 0;
    }

    @Keep
    @Override
    public int getPageCount() {
        return mViewPager != null ? mViewPager.getAdapter().getCount() : 0;
    }

    @Override
    public void setCurrentPage(int page) {
        if (mViewPager != null) {
            // Scrolls smoothly, with no range check here. For previous/next, turnPageTTS already
            // stops the page word at either end before handleSelectPage runs.
            mViewPager.setCurrentItem(page, true);
        }
    }

    @Override
    public void onFilterModeChange(boolean filterMode) {
        if (mPageIndicator != null) {
            // The indicator shows only when there are at least two pages and no filter is on. With
            // one page, or while filtered, it stays gone.
            mPageIndicator.setVisibility((mPageIndicator.getPageCount() >= 2) & (!filterMode) ? View.VISIBLE : View.GONE);
        }

        //Disable swipe when filtered.
        mViewPager.setScrollEnable(!filterMode);
    }

    @Override
    public void handleSelectItem(final SelectSRData data) {
        LogUtils.d(TAG, data.toString());
        ContactsListWidget currentFragment = mPagerAdapter.getCurrentFragment(mViewPager);
        int idx;
        // A selected item of -20 maps to the last index on the current page, so a page of 4 items
        // gives 3. Any other value is used as the index directly.
        switch (data.getSelectedItem()) {
            case -20:
                idx = currentFragment.getAdapter().getCount() - 1;
                break;
            default:
                idx = data.getSelectedItem();
                break;
        }
        LogUtils.d(TAG, "select item idx = " + idx);
        boolean handled = onItemSelected(idx, -1, false);
        if (!handled) {
            super.handleSelectItem(data);
        }
    }

    @Override
    public ListWidgetView getCurrentFragment() {
        return mPagerAdapter.getCurrentFragment(mViewPager);
    }

    /**
     * Returns without effect for an index outside the current page. Otherwise it removes the click
     * listener and locks paging and the indicator, so the choice cannot change. It then hands a
     * PhoneContact built from the row's name and number to the listener, and releases the task
     * only when a listener exists.
     */
    private boolean onItemSelected(int idx, int subIdx, boolean notifyServer) {
        LogUtils2.d("Agent", "onItemSelected");
        ContactsListWidget currentFragment = mPagerAdapter.getCurrentFragment(mViewPager);
        if (idx >= 0 && idx < currentFragment.getAdapter().getCount()) {
            mPagerAdapter.setOnItemClickedListener(null);
            mViewPager.setScrollEnable(false);
            mPageIndicator.setSelectable(false);

            currentFragment.setSelection(idx);
            ContactModel contactModel = (ContactModel) currentFragment.getAdapter().getItem(idx);
            LogUtils.d("Agent", "select contact = " + contactModel);
            if (phoneItemSelectListener != null) {
                PhoneContact contact = new PhoneContact(contactModel.getName(), contactModel.getNumber());
                phoneItemSelectListener.onSelected(contact);
                TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
            }
            if (notifyServer) {
                HashMap<String, String> actionMap = new HashMap<>();
                actionMap.put("contact_name", contactModel.getName());
                // The key is page_num, but the value is the one-based row position, so idx 2 is
                // logged as "3".
                actionMap.put("page_num", Integer.toString(idx + 1));
                actionMap.put("cardID", getCardId());
                AppActionUtil.userAction(AppActionParam.SPEECH_CARD_24114, actionMap);
            }
        }
        return true;
    }

    @Override
    public boolean cancelPendingTask() {
        return super.cancelPendingTask();
    }

    private void cancelSRWhenClicked() {
    }

    @Override
    public void initDayNightSkin(boolean isDay) {
        // isDay is ignored, and all styling is left to the static callback.
        if (sDayNightModelChangeCallBack != null) {
            sDayNightModelChangeCallBack.onDayNightModelChange(this);
        }
    }

    /**
     * Static so that the nested page class can call it. It resets the three text colors to the
     * common color before any day/night callback applies its own.
     */
    private static void updateStyle(BaseViewHolder holder) {
        TextView seq = (TextView) holder.getView(R.id.seq);
        seq.setTextColor(FastUiUtils.getColor(R.color.navigation_common_color));
        TextView name = (TextView) holder.getView(R.id.name);
        name.setTextColor(FastUiUtils.getColor(R.color.navigation_common_color));
        TextView number = (TextView) holder.getView(R.id.number);
        number.setTextColor(FastUiUtils.getColor(R.color.navigation_common_color));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here is a no-op if initUI already registered the scene, because
        // registerAsrScene checks the field first.
        setBackground(FastUiUtils.getDrawable(R.drawable.bg_base_list_view_item));

        registerAsrScene();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the skin listener and the cancel scene here keeps wakeup events and skin
        // changes from reaching a detached card.
        NaviCore.getSkinManager().unregisterSkinStyleListener(this);
        unregisterAsrScene();
    }

    public void setPhoneItemSelectListener(NaviSRWidget.PhoneItemSelectListener phoneItemSelectListener) {
        this.phoneItemSelectListener = phoneItemSelectListener;
    }

    @Override
    public void onSkinStyleChanged(SkinStyle skinStyle) {
        // A skin change redraws the pages through the pager adapter, so rows pick up the new
        // drawables and colors.
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * One page of contact rows. The row layout and the day/night hook are static fields, so
     * changing them affects every page.
     */
    public static class ContactsListWidget extends ListWidgetView<ContactModel> {
        private String TAG = getClass().getSimpleName();
        public static ListWidgetView.DayNightModelChangeCallBack sDayNightModelChangeCallBack;
        public static int sItemLayout = R.layout.layout_contact_list_item;

        @Override
        public void initSkin(boolean isOverviewMode) {
            super.initSkin(isOverviewMode);
            // Rows are rebound after the base skin work, so renderItem applies the new skin to
            // each visible row.
            getAdapter().notifyDataSetChanged();
        }

        @Override
        public void initDayNightSkin(boolean isDay) {
            super.initDayNightSkin(isDay);
            getAdapter().notifyDataSetChanged();
        }

        @Override
        public int getItemLayoutResID(int idx) {
            // Every row uses the same layout, whatever its index.
            return sItemLayout;
        }

        @Override
        public void renderItem(int idx, ContactModel data, View rootView, BaseViewHolder viewHolder) {
            long timeStart = SystemClock.elapsedRealtime();
            viewHolder.setBackground(R.id.item, SkinResources.getInstance().getDrawable(sItemBg));
            // The sequence number is idx plus one, so row 0 shows "1". The cloud badge shows only
            // when the contact's isFromCloud is true.
            viewHolder.setText(R.id.seq, Integer.toString(idx + 1));
            viewHolder.setText(R.id.name, data.getName());
            viewHolder.setText(R.id.number, data.getNumber());
            viewHolder.getView(R.id.is_from_cloud).setVisibility(data.isFromCloud ? View.VISIBLE : View.GONE);
            updateStyle(viewHolder);

            if (sDayNightModelChangeCallBack != null) {
                // This runs after updateStyle, so the callback can override the common text colors
                // set there.
                sDayNightModelChangeCallBack.onDayNightModelChange(rootView, false);
            }

            // The time is measured with elapsedRealtime, so the logged cost is in milliseconds and
            // is not affected by wall-clock changes.
            long timeCost = SystemClock.elapsedRealtime() - timeStart;
            LogUtils.d(TAG, "ContactsListWidget, onLayout renderItem spend " + timeCost + "ms");
        }
    }


    private void handleTimeout() {
        // Closes the card first, then releases the speech task and sprite.
        closeWidget();
        TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
    }

    /**
     * Returns a prompt only when a page word cannot move the page, and null when handleSelectPage
     * may proceed. On page 0 of 3, the word for page 0 gets the formatted "already on this page"
     * text. The previous-page word gets the cannot-turn text. The next-page word returns null, so
     * the page turns.
     */
    private String turnPageTTS(@WakeUpWord.SelectPageType String word) {
        switch (word) {
            case "第一页":
                if (getCurrentPage() == 0) {
                    return String.format(AppContext.getInstance().getString(R.string.agent_is_x_page), word);
                }
                break;
            case "最后一页":
                if (getCurrentPage() == getPageCount() - 1) {
                    return String.format(AppContext.getInstance().getString(R.string.agent_is_x_page), word);
                }
                break;
            case "上一页":
                if (getCurrentPage() == 0) {
                    return AppContext.getInstance().getString(R.string.agent_can_not_turn_page);
                }
                break;
            case "下一页":
                if (getCurrentPage() == getPageCount() - 1) {
                    return AppContext.getInstance().getString(R.string.agent_can_not_turn_page);
                }
                break;
            default:
        }
        return null;
    }

    private void handleSelectPage(@WakeUpWord.SelectPageType final String word) {
        LogUtils2.d("Agent", "handleSelectPage: " + word);
        // Posted because it is reached from speech callbacks. Each case mirrors a turnPageTTS
        // check, which has already stopped moves past either end.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                switch (word) {
                    case "第一页":
                        setCurrentPage(0);
                        break;
                    case "最后一页":
                        setCurrentPage(getPageCount() - 1);
                        break;
                    case "上一页":
                        setCurrentPage(getCurrentPage() - 1);
                        break;
                    case "下一页":
                        setCurrentPage(getCurrentPage() + 1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void closeWidget() {
        LogUtils2.d("Agent", "closeWidget");
        // Closing is signalled by reporting null to the select listener from a posted task. The
        // listener's owner is what removes the card.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                phoneItemSelectListener.onSelected(null);
            }
        });
    }
}
