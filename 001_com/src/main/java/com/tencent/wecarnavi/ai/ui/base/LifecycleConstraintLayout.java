/*
 * Gives a ConstraintLayout its own lifecycle, created on attach and destroyed on detach, and turns
 * that lifecycle's events into overridable hooks. Events from the host lifecycle found in the view
 * tree are forwarded into the view's own owner while it is attached and visible. Visibility
 * changes pause or stop the view, and resume or start it again. A LiveData publishes each new
 * owner so that lifecycleObserver gets registered on it. A view tag then lets descendants find
 * that owner.
 */
package com.tencent.wecarnavi.ai.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import com.tencent.navicommon.log.TLog;

public class LifecycleConstraintLayout extends ConstraintLayout implements ViewLifecycleHost {
    public LifecycleConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public LifecycleConstraintLayout(@NonNull  Context context,
                                     @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LifecycleConstraintLayout(@NonNull Context context,
                                     @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs for the view's whole life: each non-null owner published through the LiveData gets
        // lifecycleObserver, which is how the own owner's events reach the hooks.
        viewLifecycleOwnerLiveData.observeForever(this::observeOwner);
    }

    public ViewLifecycleOwner viewLifecycleOwner; // created when attached to window; released when detached

    public final MutableLiveData<LifecycleOwner> viewLifecycleOwnerLiveData =
            new MutableLiveData<>();

    /**
     * Taken from the view tree on first request and cached until detach.
     */
    public ViewModelStoreOwner viewModelStoreOwner;

    private void observeOwner(LifecycleOwner owner) {
        if(owner != null) {
            owner.getLifecycle().addObserver(lifecycleObserver);
        }
    }

    // observes both this view's own lifecycle owner and the view tree's lifecycle owner
    public final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if(source == viewLifecycleOwner) { // self attached
                dispatchLifecycleEvent(event);
            } else if (isAttachedToWindow() && (getVisibility() == VISIBLE)) {
                viewLifecycleOwner.handleEvent(event);
            }
        }
    };

    private void dispatchLifecycleEvent(Lifecycle.Event event) {
        invokeLifecycleMethod(event);
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public @NonNull LifecycleOwner getViewLifecycleOwner() {
        // Non-null only between onAttachedToWindow and onDetachedFromWindow.
        if(viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the View's LifecycleOwner when " +
                    "isAttachedToWindow() is false i.e., before onAttach() or after onDetach()");
        }

        return viewLifecycleOwner;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public @NonNull LiveData<LifecycleOwner> getViewLifecycleOwnerLiveData() {
        return viewLifecycleOwnerLiveData;
    }


    @Override
    @SuppressWarnings("NullableProblems")
    public @NonNull ViewModelStoreOwner getViewModelStoreOwner() {
        if(viewModelStoreOwner == null) {
            // Throws when no ancestor in the tree has a store owner set.
            ViewModelStoreOwner vmOwner = ViewTreeViewModelStoreOwner.get(this);
            if(vmOwner == null) {
                throw new IllegalStateException("Can't access the View's ViewModelStoreOwner when " +
                        "isAttachedToWindow() is false i.e., before onAttach() or after onDetach()");
            }

            viewModelStoreOwner = vmOwner;
        }

        return viewModelStoreOwner;
    }

    public final void invokeLifecycleMethod(@NonNull Lifecycle.Event event) {
        TLog.d("LifecycleConstraintLayout", this.getClass().getSimpleName() + " invokeLifecycleMethod: " + event.name());

        // Layout-editor previews never run the hooks.
        if(this.isInEditMode()) {
            return;
        }

        // ON_CREATE and ON_DESTROY map to onAttach and onDetach, the rest to hooks of the same
        // name; any other event, such as ON_ANY, does nothing.
        switch (event) {
            case ON_CREATE:
                onAttach();
                break;

            case ON_START:
                onStart();
                break;

            case ON_RESUME:
                onResume();
                break;

            case ON_PAUSE:
                onPause();
                break;

            case ON_STOP:
                onStop();
                break;

            case ON_DESTROY:
                onDetach();
                break;

            default:
                break;
        }
    }

    /**
     * Lifecycle hooks for subclasses, called from invokeLifecycleMethod; they do nothing here.
     */
    public void onAttach() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDetach() {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A new owner is made only on the first attach or after a detach released the previous
        // one; publishing it attaches lifecycleObserver, and the tag lets descendants find it.
        ViewLifecycleOwner owner = viewLifecycleOwner;
        if (owner == null) {
            owner = new ViewLifecycleOwner();
            owner.ensureRegistry();
            viewLifecycleOwner = owner;

            viewLifecycleOwnerLiveData.setValue(viewLifecycleOwner);
            ViewTreeLifecycleTags.setViewLifecycleOwner(this, viewLifecycleOwner);
        }

        LifecycleOwner preAttach = ViewTreeLifecycleOwner.get(this);
        // With a host, the view follows it through the forwarded events.
        if(preAttach != null) {
            preAttach.getLifecycle().addObserver(lifecycleObserver);
        } else {
            // With no host, moving straight to STARTED makes the registry dispatch ON_CREATE then
            // ON_START, so onAttach and onStart both run; ON_RESUME can then only come from
            // onVisibilityAggregated.
            viewLifecycleOwner.handleEvent(Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removed from the host first so no later host event is forwarded to an owner being
        // released.
        LifecycleOwner runningOwner = ViewTreeLifecycleOwner.get(this);
        if(runningOwner != null) {
            runningOwner.getLifecycle().removeObserver(lifecycleObserver);
        }

        ViewLifecycleOwner owner = viewLifecycleOwner;
        if (owner != null) {
            // ON_DESTROY walks the registry down through ON_PAUSE and ON_STOP as needed, so a
            // resumed view gets onPause, onStop, then onDetach.
            owner.handleEvent(Lifecycle.Event.ON_DESTROY);
            viewLifecycleOwner = null;

            viewModelStoreOwner = null;

            ViewTreeLifecycleTags.setViewLifecycleOwner(this, null);
        }
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // Dereferences viewLifecycleOwner unguarded, so this relies on being called only while
        // attached. INVISIBLE maps to pause, GONE or hidden ancestors to stop.
        // Becoming visible never moves the view beyond the state of its host.
        LifecycleOwner host = ViewTreeLifecycleOwner.get(this);
        // No host counts as RESUMED; with a host only STARTED, becoming visible sends just
        // ON_START, so onResume waits for the host.
        Lifecycle.State hostState = host != null
                ? host.getLifecycle().getCurrentState() : Lifecycle.State.RESUMED;
        if(isVisible) {
            if(hostState.isAtLeast(Lifecycle.State.RESUMED)) {
                viewLifecycleOwner.handleEvent(Lifecycle.Event.ON_RESUME);
            } else if(hostState.isAtLeast(Lifecycle.State.STARTED)) {
                viewLifecycleOwner.handleEvent(Lifecycle.Event.ON_START);
            }
        } else if (this.getVisibility() == INVISIBLE) {
            // Handling ON_PAUSE sets the state to STARTED, which from CREATED would move the owner
            // up and run onStart, so it is sent only from STARTED or RESUMED.
            if(viewLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                viewLifecycleOwner.handleEvent(Lifecycle.Event.ON_PAUSE);
            }
        } else {
            // ON_STOP sets CREATED; from RESUMED the registry dispatches ON_PAUSE then ON_STOP,
            // running both hooks.
            viewLifecycleOwner.handleEvent(Lifecycle.Event.ON_STOP);
        }
    }


}
