/*
 * Mutable holder for an unpacked Chunk: a manifest, arrays of layers and nodes, and two flags,
 * filled by Chunk.fillBundle. Accessors read or replace the references directly.
 */
package schema;

public class Bundle2 {
    public Layers manifest = null;
    /**
     * When filled by Chunk.fillBundle, the array length equals the source vector length, so an
     * absent vector becomes an empty array, not null.
     */
    public Attachment[] layers = null;
    public boolean hidden = false;
    public boolean locked = false;
    public Section[] nodes = null;

    public boolean isLocked() {
        return locked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public Section[] getNodes() {
        return nodes;
    }

    public Attachment[] getLayers() {
        return layers;
    }

    public Layers getManifest() {
        return manifest;
    }

    public void setLocked(boolean z) {
        locked = z;
    }

    public void setHidden(boolean z) {
        hidden = z;
    }

    public void setNodes(Section[] sectionArr) {
        nodes = sectionArr;
    }

    public void setLayers(Attachment[] attachmentArr) {
        layers = attachmentArr;
    }

    public void setManifest(Layers layers) {
        manifest = layers;
    }
}
