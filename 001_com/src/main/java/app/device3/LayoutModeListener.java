package app.device3;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.tencent.navibiz.partner.screenadapt.AdaptReason;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;

/**
 * <p>
 * 布局模式变化监听，通过 {@link ScreenAdaptManager#addObserver} 注册。
 * 单个 View 级别可实现 {@link LayoutAware} 接口，由 {@link LayoutAwareDispatcher} 分发。
 * </p>
 */
public interface LayoutModeListener {

    /**
     * <p>
     * 布局模式发生变化时回调。
     * </p>
     *
     * @param newMode 当前目标模式
     * @param oldMode 变化前模式（首次适配时与 newMode 相同）
     * @param reason  触发原因，{@link AdaptReason#INIT} 表示首次适配
     */
    @MainThread
    void onLayoutModeChanged(@NonNull LayoutMode newMode,
                             @NonNull LayoutMode oldMode,
                             @NonNull AdaptReason reason);
}
