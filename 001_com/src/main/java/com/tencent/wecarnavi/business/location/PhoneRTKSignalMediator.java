/*
 * Registers a location listener with the signal manager after the base setup. All three of its
 * callbacks have empty bodies, so the GNSS, GSV and NMEA signals delivered here reach nothing
 * further.
 */
package com.tencent.wecarnavi.business.location;

import android.content.Context;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.wecarnavi.business.location.listener.ILocationListener;

public class PhoneRTKSignalMediator extends BaseSignalMediator {

	protected ILocationListener mLocationListener = new ILocationListener() {

		@Override
		public void onLocationChanged(LocationSignal locationSignal) {

		}

		@Override
		public void onGsvInfoChanged(GsvSignal gsvSignal) {
		}

		@Override
		public void onNmeaMsgChanged(GsvSignal gsvSignal) {

		}
	};

	@Override
	public void init(Context context, ConfigProvider configProvider, ISignalManager signalManager) {
		super.init(context, configProvider, signalManager);
		// Registration runs after super.init, so the base setup is done before any signal can
		// arrive.
		signalManager.registerGnssSignalListener(mLocationListener);
	}

	private static final String TAG = "PhoneRTKSignalMediator";
}
