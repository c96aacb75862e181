/*
 * Declares track recording: starting and stopping a recording, adding or removing ITrackListener
 * instances, reading a track file into points, and writing points to bytes.
 */
package com.tencent.tsdm.trackservice;

import androidx.annotation.Keep;

import com.tencent.pangu.trackservice.ITrackListener;
import com.tencent.pangu.trackservice.RecordLocationPoint;
import com.tencent.pangu.trackservice.RecordTrackParam;

import java.util.List;

@Keep
public interface TrackService {

    /**
     * Returns void, so any track it yields does not come through the return value.
     */
    void getRecordTrack();

    List<RecordLocationPoint> readTrFile(String trFilePath);

    void registerTrackListener(ITrackListener iTrackListener);

    void startRecordTrack(RecordTrackParam recordTrackParam);

    void stopRecordTrack(boolean isAutoTrace);

    void unRegisterTrackListener(ITrackListener iTrackListener);

    byte[] writeTrackPointsToMemory(List<RecordLocationPoint> list);
}
