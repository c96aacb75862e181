/*
 * Receives map camera and overlay-click callbacks and forwards them to the fragment currently on
 * top of a FragmentStackManager, which is held weakly and supplied through setFragment. An overlay
 * click first goes through the registered OverlayClickListeners, then to the current navigation
 * fragment if no listener claimed it. Camera start and finish events are reposted to the UI thread
 * before the fragment is looked up, while onCameraChange is forwarded on the calling thread.
 * Compass, cluster, road-closure and locator clicks are ignored.
 */
package app.host;

import app.diagnosis.DiagnosisManager;

import com.tencent.mapsdk2.api.listeners.camera.ICameraChangeListener;
import com.tencent.mapsdk2.api.listeners.click.ClusterTappedInfo;
import com.tencent.mapsdk2.api.listeners.click.IOverlayClickListener;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.data.RoadClosureInfo;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.main.FragmentStackManager;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.fendaren.FendaRenEventListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NaviMapEventDispatcher extends FendaRenEventListener implements ICameraChangeListener, IOverlayClickListener  {

    public UIHandler uiHandler = new UIHandler();
    /**
     * Starts as an empty reference, so every lookup returns null until setFragment supplies a
     * manager; being weak, it does not keep the manager alive.
     */
    public WeakReference<FragmentStackManager> fragmentRef = new WeakReference<>(null);
    /**
     * A copy-on-write list lets listeners be added or removed while onOverlayClick is iterating
     * it, without a ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<OverlayClickListener> overlayClickListeners = new CopyOnWriteArrayList<>();

    @Override
    public void onCompassClick(int compassState) {

    }

    @Override
    public void onClusterClick(ClusterTappedInfo clusterTappedInfo) {

    }

    @Override
    public void onRoadClosureMarkerClick(RoadClosureInfo roadClosureInfo) {

    }

    @Override
    public boolean onOverlayClick(List<BaseOverlay> overlayList, float posX, float posY, int tapType) {

        BaseNewFragment baseFragment = getBaseFragment();
        BaseNavibizFragment fragment = getNaviFragment();
        // With neither kind of current fragment, the click is reported as unhandled.
        if (fragment == null && baseFragment == null) {
            return false;
        }

        boolean handle = false;
        // Every listener is called in order, but handle keeps only the answer of the last one, so
        // an earlier true is replaced by a later false.
        for (OverlayClickListener listener : overlayClickListeners ) {
            //撞点点击事件在先, 其他点击响应在后
            handle = listener.onOverlayClick(overlayList, posX, posY, tapType);
        }


        // The navigation fragment sees the click only when no listener claimed it, and its answer
        // becomes the result. Otherwise true is returned, even when only a base fragment exists
        // and nothing handled the click.
        if (!handle && fragment != null) {
            return fragment.onOverlayClick(overlayList, posX, posY, tapType);
        }
        return true;
    }

    @Override
    public void onLocatorClick(int locatorState) {

    }

    @Override
    public void onCameraChange(int cameraState, CameraPosition cameraPosition, int reason) {

        // Forwarded on the caller's thread, unlike the start and finish events, which are posted.
        BaseNavibizFragment fragment = getNaviFragment();
        if (fragment != null) {
            fragment.onCameraChange(cameraState, cameraPosition, reason);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition, int reason) {
        // The fragment is looked up inside the posted runnable, so whichever fragment is current
        // when it runs gets the event. DiagnosisManager is notified even when no fragment exists.
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                BaseNavibizFragment fragment = getNaviFragment();
                if (fragment != null) {
                    fragment.onCameraChangeFinish(cameraPosition, reason);
                }
                DiagnosisManager.getInstance2().onCameraChanged(cameraPosition, reason);
            }
        });

    }

    @Override
    public void onCameraChangeStart(CameraPosition cameraPosition, int reason) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                BaseNavibizFragment fragment = getNaviFragment();
                if (fragment != null) {
                    fragment.onCameraChangeStart(cameraPosition, reason);
                }
            }
        });
    }

    /**
     * Replaces the reference; passing null makes all later lookups return null.
     */
    public void setFragment(FragmentStackManager fragment) {
        this.fragmentRef = new WeakReference<FragmentStackManager>(fragment);
    }

    public void addOverlayClickListener(OverlayClickListener listener) {
        // The contains check keeps each listener registered once, so it is not called twice for
        // one click.
        if (!overlayClickListeners.contains(listener)) {
            overlayClickListeners.add(listener);
        }
    }

    public void removeOverlayClickListener(OverlayClickListener listener) {
        if (overlayClickListeners.contains(listener)) {
            overlayClickListeners.remove(listener);
        }
    }

    /**
     * Null when the manager was never set or has been collected; otherwise the manager's current
     * navibiz fragment.
     */
    public final BaseNavibizFragment getNaviFragment() {

        FragmentStackManager manager = fragmentRef.get();
        if (manager == null) {
            return null;
        }

        return manager.getCurrentNavibizFragment();
    }

    public final BaseNewFragment getBaseFragment() {
        FragmentStackManager manager = fragmentRef.get();
        if (manager == null) {
            return null;
        }

        return manager.getCurrentFragment();
    }
}
