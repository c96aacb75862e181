package app.memory;

import com.facebook.common.memory.MemoryTrimType;

/**
 * Something that gives memory back when the system runs low.
 */
public interface MemoryTrimListener {
    void onTrim(MemoryTrimType trimType);
}
