/*
 * Keeps the recommendation cards on offer, at most one per cardType, in a singleton whose add,
 * update and remove methods are synchronized on the manager. Each card is held twice: in a
 * priority queue whose head is the highest priority, and in a permanent list kept sorted by
 * ascending priority that serves duplicate checks and position lookups. Successful adds, updates
 * and removals notify the registered change listeners. Button callbacks are kept in a separate map
 * keyed by card type. clear() empties every collection and resets the singleton, so getInstance
 * must be called again afterwards.
 */
package com.tencent.navicommon.widget.card;

import com.tencent.navicommon.log.TLog;

import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @Desc: 推荐卡片管理类
 */
public class RecommendCardManager {
    private static final String TAG = "RecommendCardManager";
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * manager; clear() sets it back to null.
     */
    private static volatile RecommendCardManager instance;

    // 推荐卡片优先队列，priority从大到小出队
    private volatile PriorityQueue<CommonRecommendCardBean> recommendCardPq =
            new PriorityQueue<>(new Comparator<CommonRecommendCardBean>() {
                                    @Override
                                    public int compare(CommonRecommendCardBean o1, CommonRecommendCardBean o2) {
                                        // Reverses the natural order so the head is the largest
                                        // priority: with o1 = 2 and o2 = 7 it returns 7 - 2 = 5,
                                        // placing the card with 7 first.
                                        return o2.priority - o1.priority;
                                    }
                                });
    // 推荐卡片临时缓存队列
    private volatile CopyOnWriteArrayList<CommonRecommendCardBean> recommendCardTempCache = new CopyOnWriteArrayList<>();
    // 推荐卡片固定缓存队列，放入该队列的推荐卡片不会出队
    private volatile CopyOnWriteArrayList<CommonRecommendCardBean> recommendCardPermanentCache = new CopyOnWriteArrayList<>();

    /**
     * Created in the constructor and set to null only by clear(), after which registration is
     * ignored.
     */
    private CopyOnWriteArrayList<RecommendCardQueueChangeListener> recommendCardChangeListeners;
    /**
     * Created lazily by the first registerRecommendCardBtnCallback call, so it is null until then
     * and again after clear().
     */
    private ConcurrentHashMap<Integer, CommendRecommendBtnCallback> recommendCardBtnCallbackMap;
    // 当前添加或更新的推荐卡片类型
    private int mCurrentAddingCardType;
    /**
     * Told about each removal; removing the pre-pay code card drops it.
     */
    private RecommendCardCardClickListener mRecommendCardCardClickListener;

    private RecommendCardManager() {
        recommendCardChangeListeners = new CopyOnWriteArrayList<>();
    }

    public static RecommendCardManager getInstance() {
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops two racing threads from each building a manager.
        if (instance == null) {
            synchronized (RecommendCardManager.class) {
                if (instance == null) {
                    instance = new RecommendCardManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加一个推荐卡片
     */
    public synchronized void addRecommendCard(CommonRecommendCardBean recommendCardBean) {
        // Null only after clear(), in which case the card is dropped.
        if (recommendCardPq == null) {
            return;
        }
        // 判断堆栈里是否已经添加此类型数据
        if (hasAddedRecommendCard(recommendCardBean.cardType)) {
            return;
        }
        // Remembered so getCurrentAddingCardTypePosition can report where the newest card landed.
        mCurrentAddingCardType = recommendCardBean.cardType;
        // 添加到优先队列
        recommendCardPq.offer(recommendCardBean);
        // 缓存当前推荐卡片
        recommendCardPermanentCache.add(recommendCardBean);
        //根据priority从小到大排序
        sortCopyOnWriteList(recommendCardPermanentCache, new Comparator<CommonRecommendCardBean>() {
            @Override
            public int compare(CommonRecommendCardBean o1, CommonRecommendCardBean o2) {
                return o1.priority - o2.priority;
            }
        });
        // Listeners run on the calling thread while this method still holds the manager's lock.
        if(recommendCardChangeListeners!=null){
            for (RecommendCardQueueChangeListener listener : recommendCardChangeListeners) {
                listener.onRecommendCardChange();
            }
        }
    }

    /**
     * 将集合根据Comparator排序
     */
    private <T> void sortCopyOnWriteList(CopyOnWriteArrayList<T> cards, Comparator<? super T> c) {
        // CopyOnWriteArrayList.sort swaps in a new backing array, so readers already iterating
        // keep seeing the old order.
        cards.sort(c);
    }

    /**
     * Empties and nulls every collection and resets the singleton so the next getInstance builds a
     * fresh manager; mCurrentAddingCardType and the click listener are left as they are on this
     * object.
     */
    public void clear() {
        if (recommendCardPq != null) {
            recommendCardPq.clear();
            recommendCardPq = null;
        }
        // 临时缓存队列
        if (recommendCardTempCache != null) {
            recommendCardTempCache.clear();
            recommendCardTempCache = null;
        }
        // 固定缓存队列
        if (recommendCardPermanentCache != null) {
            recommendCardPermanentCache.clear();
            recommendCardPermanentCache = null;
        }
        if (recommendCardChangeListeners != null) {
            recommendCardChangeListeners.clear();
            recommendCardChangeListeners = null;
        }
        if (recommendCardBtnCallbackMap != null) {
            recommendCardBtnCallbackMap.clear();
            recommendCardBtnCallbackMap = null;
        }
        instance = null;
    }

    /**
     * 构建通用推荐卡片
     *
     * @param cardType        卡片类型
     * @param priority        卡片优先级
     * @param iconResId       图标
     * @param payBtnNameResId 支付文字
     * @param cancelBtnNameResId 关闭按钮显示文字
     * @param cardNameResId   卡片常数类型
     * @param cardTitle       title
     * @param cardContent     content
     * @param cancelBtnLocationOut 关闭按钮位置
     * @param extraInfo       推荐卡片额外信息
     * @return 返回构造好的卡片bean
     */
    public CommonRecommendCardBean generateCommonRecommendCard(int cardType, int priority, int iconResId,
                                                               int payBtnNameResId,int cancelBtnNameResId, int cardNameResId, String cardTitle, String cardContent,
                                                               int cancelBtnLocationOut, CommonRecommendCardBean.ExtraInfo extraInfo) {
        // Builds a new bean on each call without adding it; it becomes visible only after
        // addRecommendCard or updateRecommendCard.
        return new CommonRecommendCardBean(cardType, priority, iconResId,
                payBtnNameResId,cancelBtnNameResId, cardNameResId,
                cardTitle, cardContent,
                cancelBtnLocationOut, extraInfo);
    }
    
    /**
     * 构建预付费码推荐卡片
     * @param cardType 卡片类型
     * @param priority 卡片优先级
     * @param iconResId 图标
     * @param payBtnNameResId 支付文字
     * @param cancelBtnNameResId 关闭按钮显示文字
     * @param cardNameResId 卡片常数类型
     * @param cardTitle title
     * @param cardContent content
     * @param extraInfo 推荐卡片额外信息
     * @return 返回构造好的卡片bean
     */
    public CommonRecommendCardBean generatePrePayCodeRecommendCard(int cardType, int priority, int iconResId,
                                                               int payBtnNameResId,int cancelBtnNameResId, int cardNameResId, String cardTitle, String cardContent,
                                                               CommonRecommendCardBean.ExtraInfo extraInfo) {
        // Same as the general builder but always passes 0 for cancelBtnLocationOut.
        return new CommonRecommendCardBean(cardType, priority, iconResId,
                payBtnNameResId,cancelBtnNameResId, cardNameResId,
                cardTitle, cardContent,
                0, extraInfo);
    }

    /**
     * 获取推荐卡片按钮回调
     */
    public CommendRecommendBtnCallback getCardBtnCallback(int cardType) {
        // Returns null both before any callback was registered and when none is registered for
        // this type.
        if (recommendCardBtnCallbackMap == null) {
            return null;
        }
        return recommendCardBtnCallbackMap.get(cardType);
    }

    /**
     * 获取当前添加的推荐卡片所在的位置（从0开始）
     */
    public int getCurrentAddingCardTypePosition() {
        // Indexes the ascending permanent list: with cards of priorities [0, 2, 7] and the
        // priority-2 card added last, the result is 1; -1 means that type is no longer present.
        for (int i = 0; i < recommendCardPermanentCache.size(); i++) {
            if (mCurrentAddingCardType == recommendCardPermanentCache.get(i).cardType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取推荐卡片队列元素个数
     */
    public int getCurrentRecommendCardCount() {
        // Counts the priority queue, not the permanent list; after clear() it reports 0.
        return recommendCardPq == null ? 0 : recommendCardPq.size();
    }

    public RecommendCardCardClickListener getRecommendCardCardClickListener() {
        return mRecommendCardCardClickListener;
    }

    public CopyOnWriteArrayList<CommonRecommendCardBean> getRecommendCardPermanentCache() {
        // Returns the field itself, in ascending priority, not a copy; changes made through it
        // bypass the priority queue and the listeners.
        return recommendCardPermanentCache;
    }

    /**
     * 判断卡片队列里是否已放入该卡片
     *
     * @param cardType 卡片类型
     */
    public boolean hasAddedRecommendCard(int cardType) {
        // Linear scan by cardType; returns false once clear() has nulled the list.
        if (recommendCardPermanentCache != null) {
            for (CommonRecommendCardBean CommonRecommendCardBean : recommendCardPermanentCache) {
                if (CommonRecommendCardBean.cardType == cardType) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isRemainRecommendCard() {
        return getCurrentRecommendCardCount() > 0;
    }

    /**
     * 注册推荐卡片按钮回调<br/>
     * 当推荐卡片被加入到堆栈后，再调用此方法
     *
     * @param cardType 卡片类型
     * @param callback 回调
     */
    public void registerRecommendCardBtnCallback(int cardType, CommendRecommendBtnCallback callback) {
        TLog.d(TAG, "registerRecommendCardBtnCallback: " + cardType + "; callback: " + callback);
        if (recommendCardBtnCallbackMap == null) {
            recommendCardBtnCallbackMap = new ConcurrentHashMap<>();
        }
        // A registration with an already registered card type keeps the existing callback.
        if (recommendCardBtnCallbackMap.containsKey(cardType)) {
            return;
        }
        // ConcurrentHashMap rejects null values, so callback must be non-null; to replace a
        // callback, unregister the type first.
        recommendCardBtnCallbackMap.put(cardType, callback);
    }

    /**
     * 注册推荐卡片改变时的回调接口
     */
    public void registerRecommendCardChangeListener(RecommendCardQueueChangeListener listener) {
        // The contains check keeps a listener from being added twice, so it is notified once per
        // change.
        if (recommendCardChangeListeners != null && !recommendCardChangeListeners.contains(listener)) {
            recommendCardChangeListeners.add(listener);
        }
    }

    /**
     * 将指定的推荐卡片从队列里踢出
     *
     * @param cardType     卡片类型
     */
    public synchronized void removeRecommendCard(int cardType) {
        // Types not in the permanent list are ignored without notifying anyone, including the
        // click listener.
        if (!hasAddedRecommendCard(cardType)) {
            return;
        }
        if (recommendCardPq != null && recommendCardTempCache != null) {
            recommendCardTempCache.clear();
            CommonRecommendCardBean card;
            // PriorityQueue cannot remove by field, so cards are polled in priority order and each
            // non-matching one is parked in the temporary cache until the match is found.
            while (!recommendCardPq.isEmpty()) {
                card = recommendCardPq.poll();
                // 踢出所需删除的推荐卡片
                if (card != null && card.cardType == cardType) {
                    // 从固定缓存队列中删除该推荐卡片
                    if (recommendCardPermanentCache != null) {
                        for (int i = 0; i < recommendCardPermanentCache.size(); i++) {
                            if (recommendCardPermanentCache.get(i).cardType == cardType) {
                                recommendCardPermanentCache.remove(recommendCardPermanentCache.get(i));
                                if (i > 0) {
                                    // After removal, index i - 1 holds the card just before the
                                    // removed one, so with types [A, B, C] removing B makes A
                                    // current; removing the first card leaves it unchanged.
                                    mCurrentAddingCardType = recommendCardPermanentCache.get(i - 1).cardType;
                                }
                            }
                        }
                    }
                    // Stopping at the first match leaves the lower-priority cards still in the
                    // queue untouched.
                    break;
                } else {
                    recommendCardTempCache.add(card);
                }
            }
            // 将临时缓存队列中的数据，再添加到推荐卡片队列中
            if (!recommendCardTempCache.isEmpty()) {
                // Re-offering the parked cards restores the queue to everything except the removed
                // card.
                for (CommonRecommendCardBean temp : recommendCardTempCache) {
                    recommendCardPq.offer(temp);
                }
                recommendCardTempCache.clear();
            }
            //根据priority从小到大排序
            sortCopyOnWriteList(recommendCardPermanentCache, new Comparator<CommonRecommendCardBean>() {
                @Override
                public int compare(CommonRecommendCardBean o1, CommonRecommendCardBean o2) {
                    return o1.priority - o2.priority;
                }
            });
            // 通知监听器推荐卡片发生改变
            for (RecommendCardQueueChangeListener listener : recommendCardChangeListeners) {
                listener.onRecommendCardChange();
            }
        }
        // Runs whenever the type was in the permanent list, even if the queue or temporary cache
        // is already gone.
        if (mRecommendCardCardClickListener != null) {
            mRecommendCardCardClickListener.onRecommendCardRemove(cardType);
        }
        // Dropping the listener here means later removals report to nobody until
        // setRecommendCardCardClickListener is called again.
        if (cardType == RecommendCardType.RECOMMEND_CARD_PRE_PAY_CODE_TYPE) {
            mRecommendCardCardClickListener = null;
        }
    }


    public void setRecommendCardCardClickListener(RecommendCardCardClickListener recommendCardCardClickListener) {
        mRecommendCardCardClickListener = recommendCardCardClickListener;
    }

    public void unregisterRecommendCardBtnCallback(int cardType) {
        if (recommendCardBtnCallbackMap == null) {
            return;
        }
        recommendCardBtnCallbackMap.remove(cardType);
    }

    /**
     * 注销推荐卡片改变时的回调接口
     */
    public void unregisterRecommendCardChangeListener(RecommendCardQueueChangeListener listener) {
        if (recommendCardChangeListeners != null && recommendCardChangeListeners.contains(listener)) {
            recommendCardChangeListeners.remove(listener);
        }
    }

    /**
     * 当数据发生改变时，更新推荐卡片数据，
     * 如果无该卡片，直接添加
     */
    public synchronized void updateRecommendCard(CommonRecommendCardBean task) {
        if (recommendCardPq == null) {
            return;
        }
        // An unknown type is added instead; addRecommendCard re-enters this object's lock, which
        // Java allows for synchronized methods.
        if (!hasAddedRecommendCard(task.cardType)) {
            addRecommendCard(task);
            return;
        }
        // addRecommendCard stores the same bean object in both collections, and each loop stops at
        // its first match by type.
        for (CommonRecommendCardBean bean : recommendCardPermanentCache) {
            if (bean.cardType == task.cardType) {
                bean.update(task);
                break;
            }
        }
        for (CommonRecommendCardBean bean : recommendCardPq) {
            if (bean.cardType == task.cardType) {
                bean.update(task);
                break;
            }
        }
        // Marks the updated card as current so getCurrentAddingCardTypePosition points at it.
        mCurrentAddingCardType = task.cardType;
        // 通知监听器推荐卡片发生改变
        if (recommendCardChangeListeners != null) {
            for (RecommendCardQueueChangeListener listener : recommendCardChangeListeners) {
                listener.onRecommendCardChange();
            }
        }
    }

    /**
     * Carries no data, so a listener must ask the manager for the changed state.
     */
    public interface RecommendCardQueueChangeListener {
        void onRecommendCardChange();
    }

    /**
     * This class calls only onRecommendCardRemove; onRecommendCardContainerClick is not called
     * anywhere in it.
     */
    public interface RecommendCardCardClickListener {
        void onRecommendCardRemove(int cardType);

        void onRecommendCardContainerClick(int currentShowCardType);
    }
}
