/*
 * Event dispatcher that drops every posted event and reports that no handler exists. It is built
 * with no host, and each overridden method returns without using it, so it can stand in where
 * events must be accepted but not delivered.
 */
package event;

import com.tencent.selritra.core.widget.VLWidget;

public class NoOpEventDispatcher extends EventDispatcher {
    public NoOpEventDispatcher() {
        // No host is given, so the overridden methods below never reach the script engine.
        super(null);
    }

    @Override
    public void postAnimationState(VLWidget target, String nodeId, String status) {

    }

    @Override
    public void postTap(VLWidget target, String nodeId) {

    }

    @Override
    public void postLoad(VLWidget target, boolean load, int width, int height) {

    }

    @Override
    public void postItemAttach(VLWidget target, int index, VLWidget cell, int itemHash) {

    }

    @Override
    public void postItemTap(VLWidget target, int index) {

    }

    @Override
    public void postItemDetach(VLWidget target, int index, VLWidget cell) {

    }

    @Override
    public void postPageChange(VLWidget target, int index) {

    }


    @Override
    public void postScrollState(VLWidget target, int state) {
    }

    @Override
    public void postScroll(VLWidget target, float deltaX, float deltaY, double contentOffsetX, double contentOffsetY) {
    }

    @Override
    public void postEnded(VLWidget target) {
    }

    @Override
    public void postError(VLWidget target, int errorCode, String errorInfo) {
    }

    @Override
    public void postPause(VLWidget target) {

    }

    @Override
    public void postPlay(VLWidget target) {

    }

    @Override
    public void postStop(VLWidget target) {
    }

    @Override
    public void postTimeUpdate(VLWidget target, long currentTime, int duration) {
    }

    @Override
    public void postWaiting(VLWidget target) {
    }

    @Override
    public void onBindEvent(VLWidget target, String eventType) {

    }

    @Override
    public boolean hasEventProperty(VLWidget target, String eventType) {
        // Reporting false makes callers that check for a handler before dispatching skip it.
        return false;
    }
}
