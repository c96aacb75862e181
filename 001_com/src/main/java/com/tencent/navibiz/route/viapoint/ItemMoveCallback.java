package com.tencent.navibiz.route.viapoint;

/**
 * Description: itemTouchHelper的回调接口
 */
public interface ItemMoveCallback {
    // 移动回调
    void onItemMove(int fromPosition, int toPosition);
    // 获取上次的移动处
    int getLastMovedPosition();
}
