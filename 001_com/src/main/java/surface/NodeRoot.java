/*
 * Builds or refreshes a Litho ComponentTree from a TreeSource on the DOM looper and hands it to
 * the CardSurface chosen by the picker, on the main looper. The tree lives in treeSlot. The
 * needsRefresh and updatePending flags, guarded by this object's monitor, merge repeated
 * requestUpdate calls into one queued message. UpdateHandler runs on the DOM looper: handleMessage
 * calls queryFreshUiTree, then postSurfaceUpdate, which delivers at once on the main looper and
 * otherwise posts to it. updateSurface chooses between reusing a cached tree and waiting for a
 * tree built on the DOM thread.
 */
package surface;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentTree;
import com.tencent.selritra.vnutil.tool.ThreadManager2;
import com.tencent.selritra.vnutil.tool.ValueSlot;

import java.util.concurrent.Callable;

import trace.TraceSection;

public class NodeRoot {

    public final TreeSource provider;
    public final Object owner;
    public final CardSurface.SurfacePicker surfacePicker;

    /**
     * Set only when the first tree is built in queryFreshUiTree; later refreshes keep that same
     * instance in the slot. It is read from any thread.
     */
    public final ValueSlot<ComponentTree> treeSlot=new ValueSlot<>();
    public final UpdateHandler handler=new UpdateHandler(this);

    /**
     * updatePending is true from the moment requestUpdate queues a message until queryFreshUiTree
     * clears it; needsRefresh starts true, so the first query always builds a layout.
     */
    public boolean updatePending=false;
    public boolean needsRefresh=true;

    public NodeRoot(TreeSource provider, Object owner,
                    CardSurface.SurfacePicker picker) {
        this.provider = provider;
        this.owner = owner;
        this.surfacePicker = picker;
    }

    /**
     * When this runs on the handler's own looper thread, the message is handled inline, so the
     * slot is refreshed before get; otherwise the message is only queued and get may return an
     * older tree or null.
     */
    private ComponentTree awaitTree() throws Exception {
        handler.sendUpdateMessage(true,true);
        return treeSlot.get();
    }

    /**
     * Example: three calls before the handler runs. The first sets updatePending and sends one
     * message; the next two only set needsRefresh, so one rebuild covers all three.
     */
    public synchronized void requestUpdate() {
        needsRefresh = true;
        if (updatePending) {
            return;
        }

        updatePending = true;
        handler.sendUpdateMessage(false, false);
    }

    @AnyThread
    public final void postSurfaceUpdate(ComponentTree tree){
        // Returns false only off the main looper; in that case the same tree is re-posted to the
        // main thread.
        if(performSurfaceUpdate(tree)){
            return;
        }

        ThreadManager2.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                NodeRoot.performUpdate(NodeRoot.this, tree);
            }
        });
    }


    public final ComponentTree queryFreshUiTree(boolean commuteFlag){
        TraceSection.beginSection("VLNodeRootImpl queryFreshUiTree", owner);

        /**
         * 获取当前更新状态并重置标志
         * 读取 needsRefresh 到局部变量
         * 重置所有更新标志（为下次更新做准备）
         */
        boolean refresh;
        // The flags are read and cleared under the lock, so a requestUpdate arriving after this
        // point queues a fresh message instead of being lost.
        synchronized (this) {
            refresh=needsRefresh;
            needsRefresh=false;
            updatePending=false;
        }

        /**
         * 获取现有树或创建新树
         */
        ComponentTree tree=treeSlot.get();
        // Rebuild when forced by commuteFlag, when flagged by requestUpdate, or when no tree
        // exists yet; otherwise the stored tree is returned unchanged.
        if(commuteFlag||refresh||tree==null){
            ComponentContext component = provider.getComponent();
            Component layout=provider.getLayout(commuteFlag);
            // An existing tree stays in the slot and is given the new layout; only the first build
            // creates and stores a tree.
            if(tree!=null){
                tree.f1(layout);
            }
            else{
                tree=ComponentTree.I(component,layout).B();
                treeSlot.set(tree);
            }
        }
        TraceSection.endSection();
        return treeSlot.get();
    }

    public final boolean performSurfaceUpdate(ComponentTree tree){
        // Off the main looper nothing is touched and false is returned, so each caller decides
        // whether to re-post.
        if(!(Looper.myLooper() == Looper.getMainLooper())){
            return false;
        }

        TraceSection.beginSection("VLNodeRootImpl PerformSurfaceUpdate", owner);
        CardSurface surface = surfacePicker.pickSurface();
        // With no surface the update is dropped, but true is still returned, so postSurfaceUpdate
        // does not re-post it.
        if(surface==null){
            TraceSection.endSection();
            return true;
        }

        surface.onSurfaceUpdated(owner,tree);
        TraceSection.endSection();
        return true;
    }

    /**
     * 外部调用的更新入口方法
     * 根据参数选择不同的更新策略
     */
    @AnyThread
    public void updateSurface(boolean commuteFlag,boolean parallelUpdateFlag){
        TraceSection.beginSection("VLNodeRootImpl updateSurface", owner);

        if(parallelUpdateFlag){
            updateSurfaceDeferred(commuteFlag);
        }
        else{
            updateSurfaceCached(commuteFlag);
        }
        TraceSection.endSection();
    }

    /**
     * 延迟更新策略
     */
    @AnyThread
    public final void updateSurfaceDeferred(boolean commuteFlag){
        // With commuteFlag set, a message is queued and this returns at once; the handler delivers
        // the tree later.
        if(commuteFlag){
            handler.sendUpdateMessage(false,true);
            return;
        }

        // Blocks the caller until the DOM thread returns awaitTree's result. If the caller is not
        // on the main looper, performSurfaceUpdate returns false and this path does not deliver
        // the tree.
        performSurfaceUpdate(ThreadManager2.getInstance().callOnDomThread(new Callable<ComponentTree>() {
            @Override
            public ComponentTree call() throws Exception {
                return awaitTree();
            }
        }));
    }

    /**
     * 缓存更新策略
     */
    @AnyThread
    public final void updateSurfaceCached(boolean commuteFlag){
        ComponentTree tree = treeSlot.get();

        // An existing tree is delivered as it is, without a rebuild, even if needsRefresh is set.
        if(tree!=null){
            postSurfaceUpdate(tree);
            return;
        }

        // Send when no build is queued, or when the caller is already on the DOM looper without
        // commuteFlag. There inViewDepth is true, so the build runs inline and fills the slot
        // before awaitValue below, since a queued message could only run on this same thread.
        if(!handler.hasPendingMessage()
                || (!commuteFlag && Looper.myLooper()==handler.getLooper())){
            handler.sendUpdateMessage(!commuteFlag,false);
        }

        // With commuteFlag set, this returns without delivering; the queued message's handler
        // posts the tree.
        if(!commuteFlag){
            performSurfaceUpdate(treeSlot.awaitValue());
        }
    }

    /**
     * Bound to the DOM looper, and handles only one message type.
     */
    public static class UpdateHandler extends Handler{

        public final NodeRoot owner;

        public UpdateHandler(NodeRoot nodeRoot) {
            super(ThreadManager2.getInstance().getDomLooper());
            owner = nodeRoot;
        }

        public boolean hasPendingMessage(){
            return hasMessages(MSG_FRESH_UE);
        }

        private static final int MSG_FRESH_UE = 1;

        // Handles the message inline when already on this handler's looper and inViewDepth is set
        public void sendUpdateMessage(boolean inViewDepth, boolean commuteFlag) {
            // The boxed commuteFlag travels in obj and is unboxed in handleMessage.
            Message message = Message.obtain(this,
                    MSG_FRESH_UE,
                    commuteFlag);
            if(inViewDepth&& Looper.myLooper()==getLooper()){
                handleMessage(message);
            }
            else{
                message.sendToTarget();
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Messages of any other type are ignored.
            if (msg.what != MSG_FRESH_UE) {
                return;
            }
            boolean commuteFlag = (boolean) msg.obj;
            ComponentTree tree = queryTree(owner,commuteFlag);
            if (tree != null) {
                postUpdate(owner, tree);
            }
        }
    }


    /**
     * These static forwarders let the anonymous runnable and the nested handler reach the instance
     * methods.
     */
    public static boolean performUpdate(NodeRoot ref,ComponentTree tree){
        return ref.performSurfaceUpdate(tree);
    }

    public static void postUpdate(NodeRoot ref, ComponentTree tree){
        ref.postSurfaceUpdate(tree);
    }

    public static ComponentTree queryTree(NodeRoot ref, boolean commuteFlag){
        return ref.queryFreshUiTree(commuteFlag);
    }

}
