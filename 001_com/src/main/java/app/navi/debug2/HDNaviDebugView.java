/*
 * Callbacks the presenter invokes on the debug panel after it stores a change or reads the
 * trigger-calculation state.
 */
package app.navi.debug2;

public interface HDNaviDebugView {
    // 刷新调试浮层显示
    void refreshDebugView();

    void toggleHDNaviDebugView();

    void enableCityLane(boolean enabled);

    void onTriggerCalcStateChanged(boolean enabled);

    void enableLaneGradual(boolean enabled);
}
