/*
 * Callback base for track recording: subclasses get the outcome of starting a recording, and both
 * on stop and in onRecordTrackInfo the recorded points with a DriveReport.
 */
package com.tencent.pangu.trackservice;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

import java.util.ArrayList;

/**
 * 轨迹录制侦听器
 */
public abstract class ITrackListener extends NativeClassBase {

    public abstract void onStartRecordTrack(ReturnMessage result);

    public abstract void onStopRecordTrack(ReturnMessage result,
            ArrayList<RecordLocationPoint> pointsList, DriveReport driveReport);

    public abstract void onRecordTrackInfo(ReturnMessage result,
            ArrayList<RecordLocationPoint> pointsList, DriveReport driveReport);

}
