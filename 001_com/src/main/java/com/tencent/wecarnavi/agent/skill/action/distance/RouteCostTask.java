/*
 * Runs a RouteCostRequest in doInBackground and reports to the RouteParam's listener. The result,
 * possibly null, goes through onResult; when the task times out, a TimeoutException goes through
 * onError.
 */
package com.tencent.wecarnavi.agent.skill.action.distance;

import com.tencent.wecarnavi.navisdk.api.poisearch.PoiSearchParam;

public class RouteCostTask extends WeAsyncTask {
    RouteParam mParamRef;
    RouteCostRequest mRouteCostRequest;

    public RouteCostTask(RouteParam param) {
        mParamRef = param;

        PoiSearchParam searchParam = new PoiSearchParam();
        // A null mStart means the current location, so there is no name to fill.
        if (mParamRef.mStart != null) {
            SearchNameTask.fillSearchParam(searchParam, mParamRef.mStart.getName(),
                    null, false, 0, 24, "poi_search");
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        RouteCostResult result = null;
        if (mParamRef != null) {
            // A new request is made for each run, because RouteCostRequest keeps the current
            // request's param in a field.
            mRouteCostRequest = new RouteCostRequest();
            result = mRouteCostRequest.reqRouteCost(mParamRef);
        }

        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Nothing is reported when the param or its listener is null.
        if (mParamRef != null && mParamRef.mListener != null) {
            mParamRef.mListener.onResult((RouteCostResult) result);
        }
    }

    @Override
    protected void onTimeouted() {
        if (mParamRef != null && mParamRef.mListener != null) {
            mParamRef.mListener.onError(new TimeoutException(2));
        }
    }
}
