/*
 * Holds a frame index together with the owner it belongs to.
 */
package app.image3;

public class FrameRef {
    public interface FrameOwner {

    }
    public FrameOwner owner;
    public int index;
    public FrameRef(FrameOwner owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
