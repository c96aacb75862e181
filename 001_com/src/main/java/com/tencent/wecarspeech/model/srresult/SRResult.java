/*
 * Holds one result's raw and corrected text, score, focus, operation, raw JSON and a local-result
 * flag, each exposed by a plain getter and setter; the fields are protected so subclasses can read
 * them directly.
 */
package com.tencent.wecarspeech.model.srresult;

import android.support.annotation.Keep;

import com.tencent.wecarspeech.utils.LogUtils;

@Keep
public class SRResult {

    private static final String TAG = SRResult.class.getSimpleName();

    protected String mRawText;
    protected String mScore;
    protected boolean islocalresult;
    protected String mFocus;
    protected String mOperation;
    protected String mCorrectRawText;
    protected String mRawJson;

    public String getCorrectRawText() {
        return mCorrectRawText;
    }

    public void setCorrectRawText(String mCorrectRawText) {
        this.mCorrectRawText = mCorrectRawText;
    }

    public String getRawText() {
        return mRawText;
    }

    public void setRawText(String mRawText) {
        this.mRawText = mRawText;
    }

    public String getFocus() {
        return mFocus;
    }

    public void setFocus(String mFocus) {
        this.mFocus = mFocus;
    }

    public String getOperation() {
        return mOperation;
    }

    public void setOperation(String mOperation) {
        this.mOperation = mOperation;
    }

    public String getScore() {
        return mScore;
    }

    public void setScore(String mScore) {
        this.mScore = mScore;
    }

    /**
     * Each change of the flag is logged at debug level before it is stored.
     */
    public void setLocalResult(boolean islocalresult) {
        LogUtils.d(TAG, "setLocalReulst " + islocalresult);
        this.islocalresult = islocalresult;
    }

    public boolean isLocalResult() {
        return islocalresult;
    }

    public String getRawJson() {
        return mRawJson;
    }

    public void setRawJson(String mRawJson) {
        this.mRawJson = mRawJson;
    }

    @Override
    public String toString() {
        return "SRResult [mRawText=" + mRawText + ", mFocus=" + mFocus
                + ", mOperation=" + mOperation + "]";
    }


}
