package truck.navi;

/**
 * 货车导航debug界面
 */
public interface TruckNaviDebugView {
}
