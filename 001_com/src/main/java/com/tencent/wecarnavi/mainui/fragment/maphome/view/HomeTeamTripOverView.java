/*
 * A map-home button that is visible only while a team trip is active and, when clicked, toggles
 * the map between a full route view and the normal view. The constructor sets its full-view state
 * from the shared LiteStateManager.isFullViewShown flag, registers itself as the full-view click
 * listener and sets its starting visibility from the team trip manager. While attached to a window
 * it listens to the team trip manager, so trip state changes show or hide it. Clicks are turned
 * into FastUiEvents for the presenter, so setPresenter must run before the first click.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wecarnavi.commonui.overview.RouteOverviewImageView;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.base.struct.BoundingBox;
import com.tencent.wecarnavi.navisdk.api.teamtrip.TeamTripListener;
import com.tencent.wecarnavi.navisdk.business.teamtrip.TeamTripInfo;
import com.tencent.wecarnavi.navisdk.fastui.base.FastUiEvent;
import com.tencent.wecarnavi.navisdk.fastui.lite.core.state.LiteStateManager;
import com.tencent.wecarnavi.navisdk.fastui.lite.teamtrip.presenter.TeamTripPresenter;
import com.tencent.wecarnavi.navisdk.utils.common.ClickUtils;

import java.util.List;

public class HomeTeamTripOverView extends RouteOverviewImageView implements TeamTripListener {

    private final String tag = HomeTeamTripOverView.class.getSimpleName();

    /**
     * Dereferenced without a null check in onClick, so it must be set before the view can be
     * clicked.
     */
    private TeamTripPresenter presenter;

    public HomeTeamTripOverView(Context context) {
        this(context, null);
    }

    public HomeTeamTripOverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTeamTripOverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Despite its name, this only sets the toggle state: 2 if the full view is already shown,
        // 1 otherwise, so a view created during full view starts in the matching state.
        initClickListener();

        // Also wires the click listener and hides the view at once when no team trip is active,
        // before any listener callback arrives.
        updateBackground();
    }

    public void setPresenter(TeamTripPresenter presenter) {
        this.presenter = presenter;
    }

    private void updateBackground() {
        setOnFullViewClickListener(this);

        if (NaviSdk.getTeamTripManager().isTeamTripActive()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private void initClickListener() {
        if (LiteStateManager.isFullViewShown) {
            setFullViewState(2);
        } else {
            setFullViewState(1);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, and removed on detach, so the manager does not keep
        // calling a view that is off screen.
        NaviSdk.getTeamTripManager().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NaviSdk.getTeamTripManager().removeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks that ClickUtils rejects, so rapid repeat taps do not send several events.
        if (!ClickUtils.isClickAllowed()) {
            return;
        }

        // The global flag decides the direction, not this view's own state, so the toggle follows
        // the map even if another control changed it.
        if (!LiteStateManager.isFullViewShown) {
            BoundingBox boundingBox = NaviSdk.getTeamTripManager().getBoundingBox(false);
            // Only show the full view when the bounds are valid and not a single point
            if (boundingBox != null && boundingBox.isValid() && (boundingBox.left != boundingBox.right || boundingBox.top != boundingBox.bottom)) {
                presenter.handleEvent(FastUiEvent.create(212, boundingBox));
                setFullViewState(2);
            } else {
                presenter.handleEvent(FastUiEvent.create(308));
            }
        } else {
            // Leaving full view always succeeds: event 214 is sent and the state goes back to 1.
            presenter.handleEvent(FastUiEvent.create(214));
            setFullViewState(1);
        }
    }

    @Override
    public void onTeamTripStateChanged(boolean show, int remainDist) {
        // Only the show flag is used; remainDist does not affect this view.
        if (show) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onIncidentChanged(TeamTripInfo.Incident incident, boolean isNew) {

    }

    @Override
    public void onCloudCamerasChanged(int count, List<TeamTripInfo.CloudCamera> cloudCamera) {

    }

}
