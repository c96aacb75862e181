package app.memory;

/**
 * Where memory trim listeners sign up to hear of low memory.
 */
public interface MemoryTrimRegistry {
    void addListener(MemoryTrimListener listener);
}
