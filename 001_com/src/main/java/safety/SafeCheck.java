/*
 * Contract for a vehicle safety check: initialise with a Context, then add or remove safe-state
 * listeners.
 */
package safety;

import android.content.Context;

import androidx.annotation.NonNull;

import component.DestroyableComponent;

// 车辆安全检测
public interface SafeCheck extends DestroyableComponent {
    void init(@NonNull Context target);
    void removeListener(@NonNull SafeStateListener target);
    void addListener(@NonNull SafeStateListener target);
}
