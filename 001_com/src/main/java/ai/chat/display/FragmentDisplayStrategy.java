/*
 * Shows the chat page by wrapping it in an AiChatHomeFragment opened through the main API manager,
 * and watches that fragment's lifecycle to learn its FragmentManager and to tear the page down.
 * show opens a new fragment only when none is held. Otherwise it pops the back stack to the chat
 * fragment tag if that tag is found. ON_CREATE captures the parent FragmentManager, binds the
 * page's observers and starts watching the view lifecycle, and ON_DESTROY clears both fields and
 * destroys the page. homeFragment and fragmentManager are the state shared between show, hide,
 * back handling and these callbacks.
 */
package ai.chat.display;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.INaviBizService;
import com.tencent.wecarnavi.ai.ui.base.LifecycleConstraintLayout;
import com.tencent.wecarnavi.ai.ui.chat.AiChatHomePage;
import com.tencent.wecarnavi.ai.ui.chat.fragment.AiChatHomeFragment;

import java.util.List;

public class FragmentDisplayStrategy implements ChatDisplayStrategy {
    public IMainApiManager mainApiManager;
    public FragmentManager fragmentManager;
    public AiChatHomeFragment homeFragment;

    public FragmentDisplayStrategy() {
        INaviBizService bizService = ServiceManager.getInstance().getNaviBizService();
        // Without the navi biz service, mainApiManager stays null and show returns without doing
        // anything.
        if (bizService != null) {
            mainApiManager = bizService.getMainApiManager();
        }
    }

    /**
     * Teardown of the page runs through the fragment lifecycle callbacks below rather than through
     * this method.
     */
    @Override
    public void release(@NonNull AiChatHomePage chatHomePage) {
        //Nothing to do
    }

    @Override
    public void show(@NonNull AiChatHomePage chatHomePage, @NonNull ViewGroup container) {
        if (mainApiManager == null) {
            return;
        }
        // Only a LifecycleConstraintLayout container supplies an outer ViewModelStoreOwner for the
        // page.
        if (container instanceof LifecycleConstraintLayout) {
            chatHomePage.setOuterViewModelStoreOwner(((LifecycleConstraintLayout) container).getViewModelStoreOwner());
        }

        if (homeFragment == null) {
            openChatFragment(chatHomePage);
        } else if (fragmentManager != null) {
            // fragmentManager is null until the held fragment reaches ON_CREATE, so a show before
            // then does nothing.
            Fragment chatHomeFragment = fragmentManager.findFragmentByTag("AIChatHomeFragment");
            if (chatHomeFragment != null) {
                homeFragment.popBackViewToTag("AIChatHomeFragment");
            }
        }
    }

    @Override
    public void hide(@NonNull AiChatHomePage chatHomePage, @NonNull ViewGroup container) {
        if (homeFragment != null && homeFragment.isAdded()) {
            homeFragment.popBackView();
        }
    }

    @Override
    public boolean handleBack(@NonNull AiChatHomePage chatHomePage) {
        // Back counts as handled only while the fragment is added, not hidden, and the topmost
        // fragment carries the chat tag.
        if (homeFragment != null && homeFragment.isAdded() && !homeFragment.isHidden()) {
            return hasTopFragment("AIChatHomeFragment");
        }
        return false;
    }

    public final boolean hasTopFragment(@NonNull String tag) {
        if (fragmentManager == null) {
            return false;
        }
        List<Fragment> allFragment = fragmentManager.getFragments();
        // Only the last entry of getFragments is checked, and only a BaseNewFragment can match. An
        // empty list or a different type gives false.
        if (!allFragment.isEmpty() && allFragment.get(allFragment.size() - 1) instanceof BaseNewFragment) {
            BaseNewFragment fragment = (BaseNewFragment) allFragment.get(allFragment.size() - 1);
            return tag.equals(fragment.getFragmentTag());
        }
        return false;
    }

    public final void openChatFragment(AiChatHomePage chatHomePage) {
        TLog.d("FragmentContainerStrategy", "openNewChatFragment");
        homeFragment = AiChatHomeFragment.newInstance(chatHomePage);
        // The observer is attached before the fragment is opened, so its lifecycle events drive
        // fragmentManager setup and page teardown.
        homeFragment.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> onOwnerLifecycle(chatHomePage, owner, event));
        mainApiManager.openFragment(homeFragment);
    }

    private void onOwnerLifecycle(AiChatHomePage chatHomePage, LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            fragmentManager = homeFragment.getParentFragmentManager();
            chatHomePage.bindObservers(owner);
            // The view lifecycle owner is delivered through LiveData and can be null between
            // views, so each non-null owner gets its own destroy observer.
            homeFragment.getViewLifecycleOwnerLiveData().observe(owner,
                    lifecycleOwner -> observeViewLifecycle(chatHomePage, lifecycleOwner));
        } else if (event == Lifecycle.Event.ON_DESTROY && owner == homeFragment) {
            TLog.d("FragmentContainerStrategy", "LifecycleOwner onDestroy");
            homeFragment = null;
            fragmentManager = null;
            chatHomePage.onDestroy();
        }
    }

    private void observeViewLifecycle(AiChatHomePage chatHomePage, LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> onViewDestroyed(chatHomePage, owner, event));
        }
    }

    private void onViewDestroyed(AiChatHomePage chatHomePage, LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            /*
             不管 AiChat 是不是在栈顶，只要栈顶 Fragment 是 NaviGuideFragment，就都把 AiChat#onDestroy() 掉。
             */
            if (hasTopFragment("NaviGuideFragment")) {
                TLog.i("FragmentContainerStrategy", "ViewLifecycleOwner onDestroyView");
                chatHomePage.onDestroy();
                // Only homeFragment is cleared here while fragmentManager stays set, so the next
                // show opens a new fragment.
                homeFragment = null;
            }
        }
    }
}
