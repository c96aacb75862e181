package layoutnode;

/**
 * 用于计算节点大小
 *
 */
public interface NodeSizer {

    /**
     * 测量指定节点的大小
     *
     * @param targetNode 计算目标节点
     */
    int measure(LayoutNode targetNode);
}
