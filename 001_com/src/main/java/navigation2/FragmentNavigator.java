/*
 * Opens and pops fragments through the main context and watches fragment creation to tidy map
 * markers. The constructor gets the main and map API managers from the service registry. The
 * context is used as the view for openFragment and popBackToTag when it is an ICommonView. When it
 * is a FragmentActivity, lifecycle callbacks are also registered on its support fragment manager,
 * and unregisterCallbacks removes them. openFragment adds the "Via" overlay id to the arguments
 * when one exists.
 */
package navigation2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.ICommonView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.navicommon.service.navibiz.INaviBizService;
import com.tencent.pangu.searchbiz.PoiInfo;

/**
 *
 * Fragment 导航
 */
public class FragmentNavigator {
    /**
     * Stays null unless the context is a FragmentActivity, which is why unregisterCallbacks checks
     * it.
     */
    public FragmentManager fragmentManager;
    public IMapApiManager mapApiManager;
    public ICommonView commonView;
    @Nullable
    public IMainApiManager mainApiManager;

    public FragmentNavigator() {
        INaviBizService naviBizService = ServiceManager.getInstance().getNaviBizService();
        if (naviBizService != null) {
            mainApiManager = naviBizService.getMainApiManager();
            mapApiManager = naviBizService.getMapApiManager();
            if (mainApiManager.getContext() instanceof ICommonView) {
                commonView = (ICommonView) mainApiManager.getContext();
            }
            if (mainApiManager.getContext() instanceof FragmentActivity) {
                FragmentActivity context = (FragmentActivity) mainApiManager.getContext();
                fragmentManager = context.getSupportFragmentManager();
                // Passing false means only fragments of this manager are observed, not fragments
                // in child managers.
                fragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallbacks, false);
            }
        }
    }

    public void unregisterCallbacks() {
        if(fragmentManager != null) {
            fragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    // fragment life cycle callback
    public final FragmentManager.FragmentLifecycleCallbacks lifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {

        @Override
        public void onFragmentPreCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
            // This runs before the fragment is created. Only a BaseNewFragment whose tag is
            // "RouteListFragment" clears the "Via" marker layer.
            if (f instanceof BaseNewFragment) {
                String fragmentTag = ((BaseNewFragment) f).getFragmentTag();
                if ("RouteListFragment".equals(fragmentTag)) { // chat into route list
                    TLog.d("FragmentManagerHelper", "Chat UI 进入路线页，清除AI 算路途径点marker");
                    mapApiManager.removeMarkersLayer("Via");
                }
            }
        }
    };


    public void showPoiDetail(PoiInfo targetPoiInfo) {
        Bundle fragmentArgs = new Bundle();
        // The receiving fragment must read the PoiInfo under this same "poiInfo" key.
        fragmentArgs.putParcelable("poiInfo", targetPoiInfo);
        openFragment("PoiDetailFragment", fragmentArgs);
    }


    public void openFragment(String fragmentTag, @NonNull Bundle fragmentArgs) {
        // When the context was not an ICommonView, the call does nothing.
        if (commonView != null) {
            String overlayId = mapApiManager.getOverlayId("Via");
            // The key is added only for a non-empty id, so with no "Via" overlay the receiver sees
            // "viaOverlayId" absent.
            if (!TextUtils.isEmpty(overlayId)) {
                fragmentArgs.putString("viaOverlayId", overlayId);
            }
            commonView.openFragment(fragmentTag, fragmentArgs);
        }
    }

    public void popBackToTag(String fragmentTag, Bundle extras) {
        if (commonView != null) {
            commonView.popBackViewToTag(fragmentTag, extras);
        }
    }

}
