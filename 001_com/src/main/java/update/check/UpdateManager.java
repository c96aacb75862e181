/*
 * Starts an update check for the app and its plugin packages, reporting through an UpdateCallback,
 * and inherits a destroy hook for teardown.
 */
package update.check;

import android.app.Application;

import androidx.annotation.NonNull;

import java.util.List;

import component.DestroyableComponent;

public interface UpdateManager extends DestroyableComponent {
    void startCheck(@NonNull Application application, @NonNull UpdateCallback callback,
            boolean isProduction, @NonNull String channel, @NonNull String deviceId,
            @NonNull String appKey, @NonNull String userId, @NonNull List<String> pluginPkgNames);
}
