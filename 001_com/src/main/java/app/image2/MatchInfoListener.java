/*
 * Callback interface that receives an HDMatchInfoSignal whenever the match info changes.
 */
package app.image2;

import com.tencent.navicommon.service.adapter.bean.HDMatchInfoSignal;

public interface MatchInfoListener {
    void onMatchInfoChanged(HDMatchInfoSignal jceStruct);
}
