/*
 * Models a route line as an ordered list of links, each with an id, a name, its coordinates and a
 * status, and gives both the link and the line value equality with matching hashes. Line equality
 * delegates to ArrayList.equals and therefore to Link.equals, one element at a time.
 */
package com.tencent.pangu.mapbase;

import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

import java.util.ArrayList;
import java.util.Objects;

public class RouteExplainLine {
	public static class Link {
		public long linkId;
		public String name;
		public ArrayList<GeoCoordinateZ> coors;
		public int status;

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			Link link = (Link) o;

			if (linkId != link.linkId) return false;
			if (status != link.status) return false;
			if (name != null ? !name.equals(link.name) : link.name != null) return false;
			return coors != null ? coors.equals(link.coors) : link.coors == null;
		}

		@Override
		public int hashCode() {
			// Folds the 64-bit id into an int by XOR-ing its high and low halves. For linkId 5
			// this gives 5, while 4294967297, whose high and low halves are both 1, folds to 0.
			int result = (int) (linkId ^ (linkId >>> 32));
			result = 31 * result + (name != null ? name.hashCode() : 0);
			result = 31 * result + (coors != null ? coors.hashCode() : 0);
			result = 31 * result + status;
			return result;
		}
	}

	public ArrayList<Link> line;
	public String cloudKey;
	public int sceneType;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		RouteExplainLine that = (RouteExplainLine) o;
		return sceneType == that.sceneType &&
				Objects.equals(line, that.line) &&
				Objects.equals(cloudKey, that.cloudKey);
	}

	@Override
	public int hashCode() {
		return Objects.hash(line, cloudKey, sceneType);
	}
}
