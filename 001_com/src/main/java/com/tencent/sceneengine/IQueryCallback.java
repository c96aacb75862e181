/*
 * Declares a query callback: onFailed receives an int and a string, onSuccess an int and a
 * MossInfo list.
 */
package com.tencent.sceneengine;

import com.tencent.sceneengine.model.MossInfo;
import java.util.List;

public interface IQueryCallback {
    void onFailed(int arg0, String arg1);

    void onSuccess(int i, List<MossInfo> ret);
}
