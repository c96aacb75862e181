package com.tencent.mapsdk2.api.listeners.callbacks;

public interface ICustomMarkerCallback {
    //自定义Marker创建后的回调
    void onInit();
    //刷新信息，可以在此更新位置等信息，返回true表示已更新位置过属性
    boolean onUpdateFrame(double level);
    //每帧更新绘制
    void onDraw();
    //由于其他Marker进入屏幕引起的碰撑回调
    void onCollisionResult(int code);
    //针对3D碰撑的回调
    void onCollision3DResult(int code);
    //屏幕点击事件,返回true表示该event被拦截，不进行地图其他layer的响应
	boolean onTap(int posx, int posy);
    //OpenGL 需要进行碰撑深度测试的范围 {posx,posy , width , height}
    float[] onGetScreenAreas();
}
