package listener;

/**
 * 定位启动监听
 */
public interface LocationBootListener {
}
