/*
 * Describes a route path as plain data. It holds a top-level point list, a routing strategy, a
 * nested RouteDetail with its own points and links, a comment, a coordinate flag and a via marker.
 * Links hold no coordinates; each one names a run of points by a begin index and a count. Counts
 * are stored apart from their lists, and nothing here keeps a count equal to its list size.
 * Getters and setters pass references through unchanged.
 */
package com.tencent.navibiz.bean.hetermatch;

import java.util.ArrayList;
import java.util.List;

public class PathData {

    /** pnt cnt */
    private int pntCnt;
    /**
     * pntCnt is independent of pnts; setting one never updates the other.
     */
    public int getPntCnt() {
        return pntCnt;
    }
    public void setPntCnt(int pntCnt) {
        this.pntCnt = pntCnt;
    }

    /** point list */
    private List<Point> pnts;
    /**
     * Stays null until set, because no default list is assigned here.
     */
    public List<Point> getPnts() {
        return pnts;
    }
    public void setPnts(List<Point> pnts) {
        this.pnts = pnts;
    }

    /** strategy */
    private Strategy strategy;
    public Strategy getStrategy() {
        return strategy;
    }
    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    /** route detail data */
    private RouteDetail route_data;
    /**
     * The accessors are named getRouteData and setRouteData, while the field itself is named
     * route_data.
     */
    public RouteDetail getRouteData() {
        return route_data;
    }
    public void setRouteData(RouteDetail route_data) {
        this.route_data = route_data;
    }

    /** comment */
    private String comment;
    public String getComment() {
        return comment;
    }
    public void setComment(String comment) {
        this.comment = comment;
    }

    /** is gcj02 */
    private boolean isGCJ02;
    /**
     * Defaults to false. The accessor pair is isGCJ02 and setGCJ02.
     */
    public boolean isGCJ02() {
        return isGCJ02;
    }
    public void setGCJ02(boolean isGCJ02) {
        this.isGCJ02 = isGCJ02;
    }

    /** is via */
    private int isvia = 0;
    /**
     * This is an int rather than a boolean and defaults to 0. No other values are defined in this
     * code.
     */
    public int getIsvia() {
        return isvia;
    }
    public void setIsvia(int isvia) {
        this.isvia = isvia;
    }

    /** route detail object */
    public static class RouteDetail {
        /** path id */
        private long pathID;
        public long getPathID() {
            return pathID;
        }
        public void setPathID(long pathID) {
            this.pathID = pathID;
        }

        /** pnts count */
        private int pntCnt;
        /**
         * Like the top-level count, this is separate from the pnts list below it.
         */
        public int getPntCnt() {
            return pntCnt;
        }
        public void setPntCnt(int pntCnt) {
            this.pntCnt = pntCnt;
        }

        /** pnts list */
        private List<Point> pnts;
        public List<Point> getPnts() {
            return pnts;
        }
        public void setPnts(List<Point> pnts) {
            this.pnts = pnts;
        }

        /** link cnt */
        private int linkCnt;
        public int getLinkCnt() {
            return linkCnt;
        }
        public void setLinkCnt(int linkCnt) {
            this.linkCnt = linkCnt;
        }

        /** link list */
        private List<Link> links;
        /**
         * Stays null until set. Each Link points into a point list by index rather than holding
         * its own coordinates.
         */
        public List<Link> getLinks() {
            return links;
        }
        public void setLinks(List<Link> links) {
            this.links = links;
        }

        /** source type */
        private int sourceType;
        public int getSourceType() {
            return sourceType;
        }
        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        /** via point index */
        private List<Integer> viaindxlist = new ArrayList<>();
        /**
         * This is the only list in the file given an empty default, so a fresh RouteDetail returns
         * an empty list here, not null. setViaindxlist can still replace it with null.
         */
        public List<Integer> getViaindxlist() {
            return viaindxlist;
        }
        public void setViaindxlist(List<Integer> viaindxlist) {
            this.viaindxlist = viaindxlist;
        }
    }

    /** point object */
    public static class Point {
        /** longitude */
        private double x;
        public double getX() {
            return x;
        }
        public void setX(double x) {
            this.x = x;
        }

        /** latitude */
        private double y;
        /**
         * x and y are doubles, while z is stored as an int.
         */
        public double getY() {
            return y;
        }
        public void setY(double y) {
            this.y = y;
        }

        /** z */
        private int z;
        public int getZ() {
            return z;
        }
        public void setZ(int z) {
            this.z = z;
        }
    }

    /** link object */
    public static class Link {
        /** link point begin index */
        private int pntBegIdx;
        /**
         * For example, pntBegIdx 3 with pntCnt 4 covers point indices 3 through 6. Nothing here
         * checks those indices against a list's size.
         */
        public int getPntBegIdx() {
            return pntBegIdx;
        }
        public void setPntBegIdx(int pntBegIdx) {
            this.pntBegIdx = pntBegIdx;
        }

        /** link point count */
        private int pntCnt;
        public int getPntCnt() {
            return pntCnt;
        }
        public void setPntCnt(int pntCnt) {
            this.pntCnt = pntCnt;
        }

        /** road name */
        private String roadname;
        public String getRoadname() {
            return roadname;
        }
        public void setRoadname(String roadname) {
            this.roadname = roadname;
        }

        /** road class */
        private int roadclass;
        public int getRoadclass() {
            return roadclass;
        }
        public void setRoadclass(int roadclass) {
            this.roadclass = roadclass;
        }

        /** distance */
        private int len;
        /**
         * Stored as a whole int; no unit is given in this code.
         */
        public int getLen() {
            return len;
        }
        public void setLen(int len) {
            this.len = len;
        }

        /** link type */
        private int linktype;
        public int getLinktype() {
            return linktype;
        }
        public void setLinktype(int linktype) {
            this.linktype = linktype;
        }

        /** form way */
        private int formway;
        public int getFormway() {
            return formway;
        }
        public void setFormway(int formway) {
            this.formway = formway;
        }
    }

    /** strategy object */
    public static class Strategy {
        /** is avoid high speed */
        private boolean avoidhightspeed;
        /**
         * Each of the four flags defaults to false and is set on its own, so nothing stops
         * avoidhightspeed and hightspeed from both being true.
         */
        public boolean isAvoidhightspeed() {
            return avoidhightspeed;
        }
        public void setAvoidhightspeed(boolean avoidhightspeed) {
            this.avoidhightspeed = avoidhightspeed;
        }

        /** is congestion */
        private boolean congestion;
        public boolean isCongestion() {
            return congestion;
        }
        public void setCongestion(boolean congestion) {
            this.congestion = congestion;
        }

        /** is cost */
        private boolean cost;
        public boolean isCost() {
            return cost;
        }
        public void setCost(boolean cost) {
            this.cost = cost;
        }

        /** is high speed */
        private boolean hightspeed;
        public boolean isHightspeed() {
            return hightspeed;
        }
        public void setHightspeed(boolean hightspeed) {
            this.hightspeed = hightspeed;
        }
    }
}
