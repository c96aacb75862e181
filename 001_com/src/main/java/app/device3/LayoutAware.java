package app.device3;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.tencent.navibiz.partner.screenadapt.AdaptReason;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;

/**
 * <p>
 * 业务 View 实现此接口，由 {@link LayoutAwareDispatcher} 沿 View 树分发布局模式变化。
 * </p>
 */
public interface LayoutAware {

    /**
     * <p>布局模式发生变化时回调（平屏 ↔ 分屏 / 横屏 ↔ 竖屏）。</p>
     * <p>
     * <b>线程</b>：调用时处于 <b>Main Thread</b>。
     * </p>
     *
     * @param newMode 当前目标模式
     * @param oldMode 变化前模式
     * @param reason  触发原因，{@link AdaptReason#INIT} 表示首次适配
     */
    @MainThread
    void onLayoutModeChanged(@NonNull LayoutMode newMode,
                             @NonNull LayoutMode oldMode,
                             @NonNull AdaptReason reason);
}
