package app.host;

import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;

import java.util.List;

/**
 * App-level overlay hit listener; returning true means the hit was handled.
 */
public interface OverlayClickListener {
    /**
     * 撞点事件
     * @param overlayList 撞点结果Overlay列表
     * @param posX 屏幕X坐标
     * @param posY 屏幕Y坐标
     * @param flag 点击类型
     * @return 返回是否已经处理
     */
    boolean onOverlayClick(List<BaseOverlay> overlayList, float posX, float posY, int flag);
}
