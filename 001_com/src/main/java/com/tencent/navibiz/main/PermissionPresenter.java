/*
 * Requests the app's permissions through a caller-supplied PermissionRequester and reflects the
 * outcome in the permission notice of a NoticeGroupHolder. Foreground location is always
 * requested, background location from Android 11 (API level R) on, and camera only when the
 * location mode is 2.
 */
package com.tencent.navibiz.main;

import android.os.Build;

import androidx.annotation.NonNull;

import com.tencent.navibiz.R;
import com.tencent.navibiz.widget.NoticeView;

import app.location2.LocationController;
import app.util.PermissionHelper;
import app.util.PermissionRequest;
import app.views.NoticeGroupHolder;

import java.util.ArrayList;
import java.util.List;

public class PermissionPresenter {
    private final NoticeGroupHolder view;
    private final PermissionRequester requester;

    public PermissionPresenter(@NonNull NoticeGroupHolder view, @NonNull PermissionRequester requester) {
        this.view = view;
        this.requester = requester;
    }

    public void requestPermissions() {
        List<PermissionRequest> permissionArray = new ArrayList<>();
        permissionArray.add(PermissionHelper.foregroundLocation);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissionArray.add(PermissionHelper.backgroundLocation);
        }
        if (LocationController.getInstance().getLocationMode() == 2) {
            permissionArray.add(PermissionHelper.cameraPermission);
        }

        // The list is copied into an exactly sized array because the requester takes an array.
        PermissionRequest[] permissions = new PermissionRequest[permissionArray.size()];
        permissionArray.toArray(permissions);
        requester.requestPermission(permissions, new PermissionHelper.PermissionListener() {
            @Override
            public void onGranted() {
                // The grant path fetches the notice with false and hides it if one exists, while
                // the denial path fetches with true.
                NoticeView noticeView = view != null ? view.getPermissionNotice(false) : null;
                if (noticeView != null) {
                    noticeView.hide();
                }
            }

            @Override
            public void onDenied(String notice) {
                // On denial the notice shows the supplied text in up to three lines, with the
                // yellow warning icon and gradient style 2. Its action and close buttons are
                // hidden.
                NoticeView noticeView = view != null ? view.getPermissionNotice(true) : null;
                if (noticeView != null) {
                    noticeView.setPositiveActionBtnVisible(false);
                    noticeView.setCloseBtnVisible(false);
                    noticeView.setIcon(R.drawable.ic_tips_yellow_warning);
                    noticeView.setGradientStyle(2);
                    noticeView.setTipContent(notice);
                    noticeView.setContentTipMaxLine(3);
                    noticeView.show();
                }
            }
        });
    }

    /**
     * Implemented by the caller to run the actual request. The presenter only builds the array and
     * supplies the listener that handles the result.
     */
    public interface PermissionRequester {
        void requestPermission(PermissionRequest[] permissionRequests, PermissionHelper.PermissionListener permissionListener);
    }
}
