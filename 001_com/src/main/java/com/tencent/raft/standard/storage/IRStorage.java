package com.tencent.raft.standard.storage;

/**
 * A key-value store the SDK keeps its data in; the factory opens one store per id.
 */
public interface IRStorage {

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    void remove(String key);

    String[] allKeys();

    interface IRStorageFactory {
        IRStorage createIRStorage(String storageId);
    }
}
