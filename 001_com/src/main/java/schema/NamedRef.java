/*
 * Reads two strings at slots 4 and 6 and a nested Project table at slot 10 from a serialized
 * table; each absent field gives null.
 */
package schema;

import com.google.flatbuffers.Table;

public final class NamedRef extends Table {
    public String getName() {
        int __offset = __offset(4);
        if (__offset != 0) {
            return __string(__offset + this.bb_pos);
        }
        return null;
    }

    public String getLabel() {
        int __offset = __offset(6);
        if (__offset != 0) {
            return __string(__offset + this.bb_pos);
        }
        return null;
    }

    public Project getRef() {
        return readRef(new Project());
    }

    public Project readRef(Project project) {
        int __offset = __offset(10);
        if (__offset != 0) {
            // getRef allocates a new Project on every call; pass an existing one to readRef to
            // reuse it.
            return project.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }
}
