/*
 * Listener through which the speech recorder reports processed audio buffers, stops and resumes.
 */
package com.tencent.wecarintraspeech.server.recorder;

public interface IVRRecorderCallback {

    void onStop(int reason);

    void onResume();

    void onDataProcessed(int id, byte[] buffer, int length, int lossPackageIndex, String packageAlignInfo);
}
