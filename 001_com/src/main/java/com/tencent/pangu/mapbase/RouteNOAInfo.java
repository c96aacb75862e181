/*
 * Holds a status code, a trace id and a list of area results, with value equality over all three.
 */
package com.tencent.pangu.mapbase;

import java.util.ArrayList;

public class RouteNOAInfo {
	public int stat;
	public String traceId;
	public ArrayList<NodsArea> areaResults;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		RouteNOAInfo that = (RouteNOAInfo) o;

		if (stat != that.stat) return false;
		if (areaResults != null ? !areaResults.equals(that.areaResults) : that.areaResults != null)
			return false;
		return traceId != null ? traceId.equals(that.traceId) : that.traceId == null;
	}

	@Override
	public int hashCode() {
		// Only stat and areaResults feed the hash. Equal objects still hash alike, because
		// equality also requires matching stat and areaResults. For stat 2 and a null list the
		// hash is 62.
		int result = stat * 31;
		return result + (areaResults != null ? areaResults.hashCode() : 0);
	}
}
