/*
 * Coordinates image requests so that animated full images wait until first-frame loads have
 * finished. submit stores each request by id: a first-frame request adds its url to firstFrameUrls
 * and cancels every pending full-image request through the listeners, while a full-image request
 * is queued in pendingFullImgs. onSuccess, onFetchFailed and onRelease look the request up, record
 * first-frame outcomes in firstFrameCache and drop it through removeRequest; when the last
 * first-frame url goes, the 200 ms timer restarts. onTimeout then asks listeners whose url is
 * cached as true to load the animated image. Once destroyed is set, submit and the four callbacks
 * only log.
 */
package zalrifen;

import android.text.TextUtils;
import android.util.LruCache;

import com.tencent.qqlive.modules.vb.image.impl.firstframe.schedule.VBImageRequestLoadType;

import image.util.FirstFrameKeys;
import dalnotro.VBDalnoTroManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DalnoTroManager implements ScheduleTimer.TimeoutCallback {
    // 等待在某个imageView中的url图片
    public Map<String, String> pendingFullImgs = new HashMap<>();
    // requestId对应的请求
    public Map<String, ImageRequest2> requests = new HashMap<>();

    /**
     * Urls of outstanding first-frame requests; a url stays while any tracked first-frame request
     * uses it, and an empty set is what lets animated loading start.
     */
    public Set<String> firstFrameUrls = new LinkedHashSet<>();
    /**
     * Maps a stripped url to true once a first-frame load succeeded or a first-frame-keyed url
     * failed; it holds at most 32 entries and evicts the least recently used.
     */
    public LruCache<String, Boolean> firstFrameCache = new LruCache<>(32);
    public List<Listener> listeners = new ArrayList<>();
    public ScheduleTimer scheduler;
    public boolean destroyed = false;

    public DalnoTroManager() {
        // Fires onTimeout on the main looper 200 ms after each restart.
        scheduler = new ScheduleTimer(200, this);
    }

    public void submit(String requestId, VBImageRequestLoadType loadType, String url) {
        if (destroyed) {
            log("call on submit when has destroyed");
            return;
        }
        ImageRequest2 request = new ImageRequest2();
        request.url = url;
        request.loadType = loadType;
        request.requestId = requestId;

        // A repeated requestId replaces the earlier request in the map.
        requests.put(requestId, request);

        log("on submit id : " + requestId + ", url : " + url + ", loadType : " + request.loadType + ", requestMapSize : " + requests.size());
        if (loadType == VBImageRequestLoadType.LOAD_FIRST_FRAME) {
            firstFrameUrls.add(url);
            // 中断正在等待加载的动图
            cancelPendingFullImgs();
        } else if (loadType == VBImageRequestLoadType.LOAD_FULL_IMG) {
            pendingFullImgs.put(requestId, url);
        }
    }

    public final void cancelPendingFullImgs() {
        // Iterating a copy after clearing the live map lets listener callbacks change
        // pendingFullImgs without disturbing this loop.
        Iterator<Map.Entry<String, String>> iterator = new HashMap<>(pendingFullImgs).entrySet().iterator();
        pendingFullImgs.clear();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String value = entry.getValue();
            String key = entry.getKey();
            iterator.remove();
            log("on submit cancel fetching anim img, id : + " + key + ", url : " + value);
            for (Listener listener: listeners) {
                listener.onCancel(key, value);
            }
        }
    }

    public void onForceCancel(String requestId) {
        if (destroyed) {
            log("call on force cancel when has destroyed");
            return;
        }
        log("on force cancel success : " + requestId);
    }

    public void onFetchFailed(String requestId, Throwable e) {
        if (destroyed) {
            log("call on fail when has destroyed");
            return;
        }
        ImageRequest2 request = requests.get(requestId);
        if (request != null) {
            log("on fetch failed id : " + requestId + ", url : " + request.url + ", cause : " + (e != null ? e.getCause(): "null"));
            // A failed url carrying the first-frame key still marks its stripped url in the cache,
            // just as a success does.
            if (FirstFrameKeys.isFirstFrameKey(request.url)) {
                firstFrameCache.put(FirstFrameKeys.stripFirstFrameSuffix(request.url), true);
            }
            // removeRequest runs while the request is still in requests; hasOtherFirstFrame skips
            // it by identity, so only other requests count.
            removeRequest(request);
            requests.remove(requestId);
        }
    }

    public void onRelease(String requestId) {
        if (destroyed) {
            log("call on release when has destroyed");
            return;
        }
        ImageRequest2 request = requests.get(requestId);
        if (request != null) {
            log("on fetch released id : " + requestId + ", url : " + request.url);
            removeRequest(request);
            requests.remove(requestId);
        }
    }

    public void onSuccess(String requestId, boolean isFull, boolean isFirstFrame) {
        if (destroyed) {
            log("call on set when has destroyed");
            return;
        }
        ImageRequest2 request = requests.get(requestId);
        if (request != null) {
            log("on fetch success id : " + requestId + ", url : " + request.url);
            // A request counts as first-frame if the caller says so or its url carries the key;
            // for example, isFirstFrame false with a keyed url still caches the stripped url.
            isFirstFrame = isFirstFrame || FirstFrameKeys.isFirstFrameKey(request.url);
            if (isFirstFrame) {
                firstFrameCache.put(FirstFrameKeys.stripFirstFrameSuffix(request.url), true);
            }
            dispatchSuccess(request, isFirstFrame);
            removeRequest(request);
            requests.remove(requestId);
        }
    }

    public final void dispatchSuccess(ImageRequest2 request, boolean isFirstFrame) {
        // Only a LOAD_FIRST_FRAME request that returned a first frame gets the suffix appended;
        // otherwise listeners receive the url as submitted.
        String url = request.loadType == VBImageRequestLoadType.LOAD_FIRST_FRAME && isFirstFrame ? FirstFrameKeys.appendFirstFrameSuffix(request.url) : request.url;
        for (Listener listener : listeners) {
            listener.onSuccess(request.requestId, url);
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public final void removeRequest(ImageRequest2 request) {
        if (request.loadType == VBImageRequestLoadType.LOAD_FIRST_FRAME) {
            // Keeps the url while another first-frame request shares it; with two requests for url
            // A, the first removal leaves A in the set, so the timer is not restarted.
            if (!hasOtherFirstFrame(request)) {
                firstFrameUrls.remove(request.url);
            }
            // Every removal that leaves the set empty restarts the timer, pushing the timeout back
            // another 200 ms.
            if (firstFrameUrls.isEmpty()) {
                // 最后一个移除，恢复动图加载
                scheduler.restart();
            }
        } else if (request.loadType == VBImageRequestLoadType.LOAD_FULL_IMG) {
            pendingFullImgs.remove(request.requestId);
        }
    }

    private boolean hasOtherFirstFrame(ImageRequest2 request) {
        // Linear scan over all tracked requests, matching load type and comparing urls by value.
        for (ImageRequest2 other : requests.values()) {
            if (other != request && other.loadType == VBImageRequestLoadType.LOAD_FIRST_FRAME
                    && TextUtils.equals(other.url, request.url)) {
                return true;
            }
        }
        return false;
    }

    public interface Listener {
        void onSuccess(String requestId, String url);
        void loadAnimatedImg();
        void onCancel(String requestId, String url);
        String getUrl();
    }

    public static class ImageRequest2 {
        public String url;
        public VBImageRequestLoadType loadType;
        public String requestId;
    }

    public void log(String msg) {
        VBDalnoTroManager.getInstance().getExecutor().log(DalnoTroUtils.TAG, msg);
    }

    // fired on main thread
    @Override
    public void onTimeout() {
        // Checked again when the timer fires, because a new first-frame submit may have arrived
        // during the delay.
        if (firstFrameUrls.isEmpty()) {
            log("---------------------on all first_frame request clear, start load animated img--------------------");
            for (Listener listener: listeners) {
                if (!TextUtils.isEmpty(listener.getUrl())) {
                    // Only listeners whose url is cached as true are told to load; a missing or
                    // evicted entry skips them.
                    Boolean isException = firstFrameCache.get(listener.getUrl());
                    if (null != isException && isException) {
                        listener.loadAnimatedImg();
                    }
                }
            }
        }
    }
}
