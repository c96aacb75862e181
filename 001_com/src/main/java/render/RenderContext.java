package render;

import java.util.Map;

/**
 * What the components of one render tree share: the tree's state and the mounted outputs by id.
 */
public class RenderContext {
  public final RenderTreeState treeState = new RenderTreeState(this);
  public final Map<Long, Object> outputs;

  public RenderContext(Map<Long, Object> outputs) {
    this.outputs = outputs;
  }

  public RenderTreeState getTreeState() {
    return treeState;
  }

  public boolean containsOutput(long id) {
    return outputs.containsKey(id);
  }

  public Object fetchOutput(long id) {
    return outputs.get(id);
  }
}
