/*
 * Callback that supplies the contents of a file path as bytes.
 */
package com.tencent.mapsdk2.api.listeners.callbacks;

public interface IReadFileCallback {

    byte[] readFile(String filePath);

}
