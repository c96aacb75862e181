/*
 * Holds a position steady while the device stays on one fixed Wi-Fi network, working from the GPS
 * fixes passed to onGpsLocation. Each fix first needs usable Wi-Fi, then is accepted only at low
 * speed with a suitable activity sample. Until five fixes are accepted, the first one is reported;
 * after that, every fifth fix may replace it with the most central point of the densest cluster.
 * onTimerTick gathers Wi-Fi and activity samples, and every 50 ticks sets moveFlag, which blocks
 * new fixes. The static curWlanInfo and lastWlanInfo are shared by every instance and by
 * NetworkEvent, and resetAll clears them.
 */
package c.t.m.location;

import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GpsWlanLockCore{
	
	/**
	 * Supplies Wi-Fi snapshots and combined Wi-Fi/activity samples, and starts and stops the
	 * timer.
	 */
	public final LockHost host;
	
	public Location firstLocation; 	//第一个定位结果
	/**
	 * What getFixResult reports; null until the first fix is accepted.
	 */
	public Location lastLocation;	//上次发送给上层的定位结果
	
	public long firstTime=0;			//第一个定位时间
	public long lastTime=0;				//上次定位时间
	public boolean moveFlag = false;	
	public int timeCnt = 0;			//定时器调度次数
	/**
	 * Grows and clears together with connList, so it always equals connList.size().
	 */
	public int N = 0;					//累计收到的gps数
	/**
	 * Makes onGpsLocation start the host timer only once until resetAll clears this flag.
	 */
	public boolean timerStarted;
	/**
	 * -1 right after reset, 1.0 while fewer than five fixes are held, then the coverage recorded
	 * when lastLocation last moved.
	 */
	public double coverage_last = -1;
	
	public final ArrayList<Location> connList;
	public final ArrayList<Location> detectList;

	/**
	 * One sample per tick since the last resetAll; reset() keeps these, so the 50-tick vote sees
	 * the whole session.
	 */
	public final ArrayList<WlanArInfo> wlanInfos;

	/**
	 * Static, so Wi-Fi state is shared across instances and with NetworkEvent.
	 */
	public static TxWlanInfo lastWlanInfo;
	public static TxWlanInfo curWlanInfo;
		
	
	public GpsWlanLockCore(LockHost host){
		this.connList = new ArrayList<Location>();
		this.detectList = new ArrayList<Location>(); 
		this.wlanInfos = new ArrayList<WlanArInfo>();

		this.host = host;
		
		Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore init");
	}
	
	/**
	 * Multiplies by 0.017453, which is close to pi/180.
	 */
	public final double toRadians(double degree){
		return degree*0.017453;
	}
	
	/**
	 * True only when the MAC passes the check below, the device is on a fixed Wi-Fi network, the
	 * current info is valid, and it is the same access point as the last one, or there is no last
	 * one.
	 */
	public final boolean isWlanUsable() {
		if (CheckValid(curWlanInfo) == false){
			Logger2.debug("GpsWlanLockCore", "Active Update");
			lastWlanInfo = curWlanInfo;
			// Fetches a fresh snapshot only when the current one is missing or invalid, and shifts
			// the old one into lastWlanInfo first.
			curWlanInfo = this.host.getWifiSnapshot();
		}

		// Rejects a 12-hex-digit MAC whose second hex digit has the locally administered bit set.
		if(curWlanInfo!=null && curWlanInfo.getMac()!=null && curWlanInfo.getMac().replaceAll(":", "").length() == 12 && "2367abefABEF".contains(curWlanInfo.getMac().substring(1, 2))){
			return false;
		}
		
		ApInfo t = WifiUtil.getWifiInfo();
		Logger2.debug("GpsWlanLockCore", "cached wlan: "+((t==null)?"null":t.getBssid()+","+t.getSsid()+","+t.getRssi()));

        if(!WifiUtils.isConnectedFixedWifi(AppContext.getContext())) {
            Logger2.debug("GpsWlanLockCore", "isConnectedFixedWifi is false");
            return false;
        }
		
		if (curWlanInfo == null || !curWlanInfo.checkValid()){
			return false;
		}else{
			// A change of access point counts as unusable, so roaming resets the whole lock.
			if (lastWlanInfo==null || curWlanInfo.matchesMac(lastWlanInfo)){
				return true;
			}else{
				return false;
			}
		}
	}
	
	/**
	 * Each tick records one sample, which may reset the held fixes, and every 50 ticks votes on
	 * whether the device is moving.
	 */
	public void onTimerTick() {

		WlanArInfo curArInfo = this.host.refreshWlanAndAr();
		// Overwrites the shared current info before isWlanUsable runs, so that check sees this
		// tick's data.
		curWlanInfo = curArInfo.wlanInfo;

		Logger2.debug("GpsWlanLockCore", "lastWlanInfo:"+lastWlanInfo);
		Logger2.debug("GpsWlanLockCore", "curWlanInfo:"+curWlanInfo);
		if (!isWlanUsable()) {
			Logger2.debug("GpsWlanLockCore", "MSG_ID_TIMER_ONE_S,reset loc: "+curArInfo);
			resetAll();
			return;
		}else{
			Logger2.debug("GpsWlanLockCore", "lastWlanInfo:"+lastWlanInfo);
			Logger2.debug("GpsWlanLockCore", "curWlanInfo:"+curWlanInfo);
		}

		// A confident activity of type 3 or 4 drops the held fixes, but the samples and the timer
		// stay.
		if ((curArInfo.arType == 3 || curArInfo.arType == 4)
				&& curArInfo.arConfidence >= 0.80) {
			Logger2.debug("GpsWlanLockCore", "MSG_ID_TIMER_ONE_S,reset loc: "+curArInfo);
			reset();
		}
		Logger2.debug("GpsWlanLockCore", "MSG_ID_TIMER_ONE_S,refresh wlan ar info : "+curArInfo);
		wlanInfos.add(curArInfo);
		timeCnt++;

		Logger2.debug("GpsWlanLockCore", "MSG_ID_TIMER_ONE_S,T = " + timeCnt);
		// timeCnt is incremented first, so the first vote happens at tick 50, not tick 0.
		if (timeCnt % 50 == 0) {
			Logger2.debug("GpsWlanLockCore", "MSG_ID_TIMER_ONE_S,T = " + timeCnt);
			moveFlag = false;
			int still_num = 0, move_num = 0;
			for (int i = 0; i < wlanInfos.size(); i++) {
				WlanArInfo arInfo = wlanInfos.get(i);
				// A sample counts as moving only if RSSI, activity type and confidence all pass
				// together; any other sample counts as still.
				if (arInfo.wlanInfo.getRssi() >= -70
						&& (arInfo.arType == 3 || arInfo.arType == 4)
						&& arInfo.arConfidence >= 0.8) {
					move_num++;
				} else {
					still_num++;
				}
			}
			int sum = still_num + move_num;
			Logger2.debug("GpsWlanLockCore", "MSG_ID_TIMER_ONE_S,still_num = " + still_num
					+ ", move_num=" + move_num + ",sum=" +sum);

			// Example: 50 samples with 30 moving give a ratio of 0.6, which is above 0.5, so
			// moveFlag becomes true.
			if (still_num == 0) {
				moveFlag = true;
			} else {
				double ratio = move_num / (sum*1.);
				Logger2.debug("GpsWlanLockCore", "MSG_ID_TIMER_ONE_S,move ratio = " + ratio
						+ ", move_num=" + move_num + ",sum=" +sum);
				if (ratio > 0.5) {
					moveFlag = true;
				} else {
					moveFlag = false;
				}
			}

			Logger2.debug("GpsWlanLockCore", "MSG_ID_TIMER_ONE_S,FlagMove = " + moveFlag);
		}
		// Once 300 samples build up while moving, the session is torn down.
		if(wlanInfos.size()>=300 && moveFlag ){
			resetAll();
			// Needed because resetAll calls reset(), which clears moveFlag, and the flag has to
			// keep blocking fixes.
			moveFlag = true;
		}
		// Only the tick advances lastWlanInfo, so onGpsLocation compares against the access point
		// seen at the last tick.
		lastWlanInfo = curWlanInfo;
	}

	private boolean CheckValid(TxWlanInfo wlanInfo){
		if(wlanInfo!=null && wlanInfo.checkValid()){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Drops the held fixes and the reported location, but keeps the samples, the timer and the
	 * Wi-Fi state.
	 */
	public final void reset() {
		try{
			firstTime = 0;
			lastTime = 0;
			moveFlag = false;
			N = 0;
			coverage_last = -1;
			connList.clear();
			detectList.clear();
			firstLocation = null;
			lastLocation = null;
			Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore reset");
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Full teardown: fixes, samples and shared Wi-Fi info are cleared, and the host timer is
	 * stopped; the next usable fix starts it again.
	 */
	public final void resetAll() {
		timeCnt = 0;
		reset();
		wlanInfos.clear();
		timerStarted = false;
		lastWlanInfo = null;
		curWlanInfo = null;
		this.host.stopTimer();
		Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore all reset");
	}
	
	public void Shutdown(){
		resetAll();
		Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore shutdown");
	}
	
	public int Start(){
		resetAll();
		Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore start up");
		return 0;
	}
	
	/**
	 * In navigation mode, the held fixes are discarded and no result is given.
	 */
	public Location getFixResult(){
		if(RouteMatchProxy.naviModeOn){
			reset();
			return null;
		}
		Logger2.debug("GpsWlanLockCore", "getFixResult: "+locToString(lastLocation));
	    return lastLocation;
	}

	/**
	 * Type -1 moves the current info into last and clears it; type 1 sets it; any other type does
	 * nothing.
	 */
	public static void NetworkEvent(int n_type, TxWlanInfo txInfo){
      if(n_type==-1){
        lastWlanInfo = curWlanInfo;
    	curWlanInfo =null;
    	Logger2.debug("GpsWlanLockCore","onNetworkEvent: networks not found, ");
      } else if (n_type == 1){
        curWlanInfo = txInfo;
        Logger2.debug("GpsWlanLockCore", "WIFI_CONNECTION");
      }
    }

	public void onGpsLocation(Location gps){
		// If more than 30 s have passed since the newest accepted fix, the old fixes are dropped
		// before this one is judged.
		if(connList.size()>=1){
			long diff = gps.getTime()-connList.get(connList.size()-1).getTime();
			if(diff>30*1000){
				Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore gpsWlanLockerMain,resetLock, cur gps and last gps interval : "+diff);
				reset();
			}
		}

		Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore gpsWlanLockerMain, param gps: "+locToString(gps)
				+", "+"Loc_last:"+locToString(lastLocation));

		// This sample is used only by the gate below; it is not stored into curWlanInfo.
		WlanArInfo cur = this.host.refreshWlanAndAr();
		
		Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore refresh wlan ar info: " + cur + 
				",isNaviStart:"+RouteMatchProxy.naviModeOn+",FlagMove: "+moveFlag+",");
		Logger2.debug("GpsWlanLockCore", "gpsWlanLockerMain lastWlanInfo:"+lastWlanInfo);
		Logger2.debug("GpsWlanLockCore", "gpsWlanLockerMain curWlanInfo:"+curWlanInfo);
		if (!isWlanUsable()) {
			Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore gpsWlanLockerMain,isCurWlanUseful false, to reset");
			resetAll();
			return;
		}else{
			Logger2.debug("GpsWlanLockCore", "lastWlanInfo"+lastWlanInfo);
			Logger2.debug("GpsWlanLockCore", "curWlanInfo"+curWlanInfo);
		}
		
		// 1s 定时器，用于针对所有 ar 结果进行判断
		if (timerStarted==false) {
			Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore gpsWlanLockerMain,start 1s timer");
			this.host.startTimer();
			timerStarted = true;
		}

		// A fix that fails the gate clears everything held, so N starts counting again from 0.
		if (RouteMatchProxy.naviModeOn==false
				&moveFlag==false
				&&gps.getSpeed()<=2f						//限定速度小于2m/s 及7.2km/h
				&& (cur.arType!=3 && cur.arType!=4)//汽车、自行车状态直接不进入
				&&cur.arType!=2//slow walking/running状态下直接不进入
				&&(cur.wlanInfo.getRssi()>=-60 //信号满足
						||((cur.arType==1&&cur.arConfidence>=0.8))//静止状态
				)) {
			N++;
			connList.add(gps);
			Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore, add gps to connList queue, N = " + N
					+ ", connList size: "+connList.size());
		} else {
			Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore, condition is not , to reset()");
			reset();
		}

		if (N == 1) {
			firstLocation = gps;
			lastLocation = gps;
			Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore, N == 1, Loc_last: "+lastLocation);
		}

		// With fewer than five fixes, the first fix is reported; after a rejection firstLocation
		// is null, so the result becomes null.
		if (N < 5) {
			lastLocation = firstLocation;
			coverage_last = 1.0;
			Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore, N == " + N + ", Loc_last: "+lastLocation);
		} else {

			// 每5个点聚类一次
			if (N % 5 == 0) {
				double cur_coverage = calculateCoverage(connList, lastLocation, 10.);
				Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore, calculateCoverage = " + cur_coverage
						+ ", coverage_last = " + coverage_last + ", Loc_last: " + lastLocation);
				double diff=coverage_last - cur_coverage;

				Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore, coverage_last - curCoverage = "+diff
						+", Math.min(0.1, 5.0/connList.size()) = "+Math.min(0.1, 5.0/connList.size()));

				if (coverage_last < 0
						|| diff>Math.min(0.1, 5.0/connList.size())) {
					Location location=findDensityMaxPoint(connList);
					Logger2.debug("GpsWlanLockCore", "findDensityMaxPoint, location: " + locToString(location)
						+ ", connList: " + connList.size() + ", Loc_last: " 
						+ locToString(lastLocation));

					if (location != null && lastLocation != null) {
						double dist = distanceMeters(location.getLatitude(), location.getLongitude(),
								lastLocation.getLatitude(),
								lastLocation.getLongitude());
						Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore, getDist:"+dist);
						// Moves the reported point only for a shift of more than 10 m;
						// coverage_last is kept unchanged otherwise.
						if (dist > 10) {
							lastLocation = location;
							coverage_last = cur_coverage;

							Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore, dist > 10, update Loc_last: " + lastLocation);
						} else {
							Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore, dist <= 10, Loc_last: " + lastLocation);
						}
					} else {
						Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore,location == null || Loc_last == null ");
					}

				} else {
					Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore, curCoverage < 0.1 , donnot update Loc_last");
				}
			} else {
				Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore, N == " + N + ", Loc_last: "+lastLocation);
			}
		}


		// Makes sure the reported location always carries an extras Bundle.
		if (lastLocation != null && lastLocation.getExtras() == null){
			Bundle bundle = new Bundle();
			lastLocation.setExtras(bundle);
		}
	}

	/**
	 * Groups fixes by a key built from NumberFormatter.format of latitude and longitude with
	 * argument 4, and returns the largest group; empty input gives an empty list.
	 */
	public final List<Location> findLargestCluster(List<Location> pdrs) {
		Map<String, List<Location>> clusters = new HashMap<String, List<Location>>();

		for (Location dr : pdrs) {
			String key = NumberFormatter.format(dr.getLatitude(), 4) + "_"
					+ NumberFormatter.format(dr.getLongitude(), 4);
			if (!clusters.containsKey(key)) {
				clusters.put(key, new ArrayList<Location>());
			}
			clusters.get(key).add(dr);
		}

		List<Location> maxCluster = new ArrayList<Location>();
		for (String key : clusters.keySet()) {
			List<Location> temp = clusters.get(key);
			if (maxCluster.size() < temp.size()) {
				maxCluster = temp;
			} else if (maxCluster.size() == temp.size()) {
				// On equal size, the group holding the later fix wins; otherwise HashMap iteration
				// order decides.
				if (hasNewerFix(temp, maxCluster)) {
					maxCluster = temp;
				}
			}
		}

		return maxCluster;
	}	

	public final String locToString(Location loc){
		if(loc==null) return "null";
		StringBuilder sb=new StringBuilder();
		
		sb.append(loc.getProvider()+",")
			.append(loc.getLatitude()+",")
			.append(loc.getLongitude()+",")
			.append(loc.getAltitude()+",")
			.append(loc.getAccuracy()+",")
			.append(loc.getBearing()+",")
			.append(loc.getSpeed()+",")
			.append(loc.getTime()+",");
		return sb.toString();
	}
	
	/**
	 * Fraction of fixes within the tolerance of the centre, with distances truncated to whole
	 * metres. Example: 7 of 10 within 10 m gives 0.7; a null or empty input gives 0.
	 */
	public final double calculateCoverage(ArrayList<Location> temp,
			Location gravityCenter, double dTolerableMaxMeters) {

		int m = 0;
		int num = 0;
		double coverage = 0;
		if (null == gravityCenter || null == temp || 0 == temp.size()){
		    return 0;
		}

		for (int i = 0; i < temp.size(); i++) {
			Location dr = temp.get(i);
			int dist = distanceMeters(dr.getLatitude(), dr.getLongitude(),
					gravityCenter.getLatitude(), gravityCenter.getLongitude());
			num++;
			if (dist <= dTolerableMaxMeters) {
				m++;
			}
		}

		coverage = m / (num * 1.);

		Logger2.debug("GpsWlanLockCore", "GpsWlanLockCore, calculateCoverage num = " + m + ", num_all="+num+", coverage="+coverage
				+ ", Loc_last: "+lastLocation);
		return coverage;
	}
	
	/**
	 * Averages the largest cluster and returns the real fix nearest to that mean, so the result is
	 * always one of the inputs; null or empty input gives null.
	 */
	public Location findDensityMaxPoint(List<Location> temp) {
		if(temp==null || temp.isEmpty()) return null;
		temp=findLargestCluster(temp);

		// The sums are kept in float, not double.
		float x = 0, y = 0;
		
		for (Location dr : temp) {
			x += dr.getLatitude();
			y += dr.getLongitude();
		}
		x /= temp.size();
		y /= temp.size();
		
		Location res=null;
		// Starts above any int distance, so the first fix is always taken.
		long dist = 100L*1000*1000*1000;
		for (Location dr : temp) {                                    //update the dist
			if (distanceMeters(x, y, dr.getLatitude(), dr.getLongitude()) < dist) {
				dist = distanceMeters(x, y, dr.getLatitude(), dr.getLongitude());
				res = dr;
			}
		}
		
		return res;
	}
	
	
	/**
	 * Compares the latest fix time in each list; an empty list counts as -1, and equal times
	 * return false.
	 */
	public final boolean hasNewerFix(List<Location> newFixes, List<Location> oldFixes) {
		long newFixTime = -1;
		long oldFixTime = -1;
		for (Location newFix : newFixes) {
			newFixTime = Math.max(newFix.getTime(), newFixTime);
		}
		for (Location oldFix : oldFixes) {
			oldFixTime = Math.max(oldFix.getTime(), oldFixTime);
		}

		return newFixTime > oldFixTime;
	}
	
	/**
	 * Haversine distance using radius 6378137 m, truncated to int. Example: 0.0001 degrees of
	 * latitude gives about 11.13 m, returned as 11.
	 */
	public int distanceMeters(double lat1, double lng1, double lat2, double lng2) {
			double radLat1 = toRadians(lat1);
			double radLat2 = toRadians(lat2);
			double a = radLat1 - radLat2;
			double b = toRadians(lng1) - toRadians(lng2);
			double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
					+ Math.cos(radLat1) * Math.cos(radLat2)
					* Math.pow(Math.sin(b / 2), 2)));
			s = s * 6378137.0;// 取WGS84标准参考椭球中的地球长半径(单位:m)
			return (int) s;
		}
}
