package layoutnode;

import com.tencent.selritra.core.widget.VLWidget;

import surface.NodeRoot;

import selritra.keypath.ForContextStack;

/**
 * 元素节点接口。
 */
public interface LayoutNode {

    /**
     * 获取父节点
     *
     * @return 父节点
     */
    LayoutNode getParent();

    /**
     * 当节点挂载时，回调。
     */
    void onAttach();

    /**
     * 当节点卸载时，回调。
     */
    void onDetach();

    /**
     * 当节点状态发生变化时，回调。
     *
     * @param oldState 旧状态
     */
    void onStateChanged(int oldState);

    /**
     * 获取样式
     *
     * @return 样式
     */
    ForContextStack getStyle();

    /**
     * 获取根节点
     *
     * @return 根节点
     */
    NodeRoot getRoot();

    /**
     * 设置根节点
     *
     * @param root 根节点
     */
    void setRoot(NodeRoot root);

    /**
     * 触发布局
     */
    void onLayout();

    /**
     * 当测量节点大小时，被回调
     *
     * @param budget            参考大小
     * @param useBudgetBoundary 是否使用给出的边界
     */
    void onMeasure(int budget, boolean useBudgetBoundary);

    /**
     * 释放节点
     */
    void release();

    /**
     * 获取视图节点
     *
     * @return 如果没有视图，返回 null
     */
    VLWidget getView();

    /**
     * Detaches this node.
     */
    void performDetachNode();

}
