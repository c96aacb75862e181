/*
 * Enumerates the engine subsystems, each with a fixed integer code from 0 to 10. valueOf(int) maps
 * a code back to its constant, and value() returns the code.
 */
package com.tencent.wecarnavi.navisdk.api.main;

/**
 * 定义引擎子系统编号
 */
public enum EngineSubSystem {
	PoiSearch(0),
	RoutePlan(1),
	RoutGuide(2),
	Map(3),
	TRAFFICMAP(4),
	LIGHTNAVI(5),
	GEO(6),
	Cuise(7),
	UCenter(8),
	Download(9),
	Voice(10);

	int value = -1;
	private EngineSubSystem(int value) {
		this.value = value;
	}
	public static EngineSubSystem valueOf(int value) {
		switch (value) {
		case 0:
			return PoiSearch;
		case 1:
			return RoutePlan;
		case 2:
			return RoutGuide;
		case 3:
			return Map;
		case 4:
			return TRAFFICMAP;
		case 5:
			return LIGHTNAVI;
		case 6:
			return GEO;
		case 7:
			return Cuise;
		case 8:
			return UCenter;
		case 9:
			return Download;
		case 10:
			return Voice;
		
		default:
			// Codes outside 0 to 10 return null, so callers must check the result before using it.
			return null;
		}
	}
	
	public int value() {
		return this.value;
	}

}
