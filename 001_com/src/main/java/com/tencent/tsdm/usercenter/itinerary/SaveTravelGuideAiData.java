/*
 * Models the result of saving an AI-generated travel guide and lets it move between Android
 * components as a Parcelable. parseJson reads a JSON response into the top-level flag, guide id,
 * id list, guide list and card list. The POI index and the routes are not touched by parseJson;
 * they are only carried through parceling and toString. Every nested type follows one pattern: a
 * no-argument constructor for building by hand, a Parcel constructor that reads fields in exactly
 * the order writeToParcel writes them, and a CREATOR that the framework and the enclosing types
 * use to rebuild instances. Routes nest points of interest, which nest locations, addresses, rich
 * info, segments, notes, basic routes and marker images, so one parcel write walks the whole tree.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Top-level container. Its parcel layout is a byte flag, the guide id, the id list, two typed
 * lists, the hand-written POI map and then the routes, and the Parcel constructor further down
 * must read them back in that same order.
 */
public class SaveTravelGuideAiData implements Parcelable {
    /**
     * Set from check_result by parseJson and parceled as a single byte, 1 for true and 0 for
     * false.
     */
    public boolean checkResult = false;
    /**
     * Replaced by parseJson from travel_guide_id on each call with a non-null json, falling back
     * to an empty string when the key is missing.
     */
    public String travelGuideId = "";
    /**
     * parseJson appends each non-empty entry of travel_guide_ids here without clearing first, so
     * repeated calls keep the earlier entries.
     */
    public ArrayList<String> travelGuideIds = new ArrayList<>();

    /**
     * Gets one TravelGuideInfo for each JSON object in travel_guides; array elements that are not
     * objects are skipped.
     */
    public ArrayList<TravelGuideInfo> travelGuides = new ArrayList<>();

    /**
     * Gets one card for each object in the cards array, kept in array order and appended after any
     * existing cards.
     */
    public ArrayList<TravelGuideAiCard> cards = new ArrayList<>();

    /**
     * Keyed by POI id. Parcel has no helper for a HashMap of parcelables here, so writeToParcel
     * and the Parcel constructor handle it by hand as a count followed by id and PoiInfo pairs.
     */
    public HashMap<String, PoiInfo> poiIdIndex = new HashMap<>();
    /**
     * Not read by parseJson; its contents only pass through parceling and toString.
     */
    public ArrayList<Route> routes = new ArrayList<>();

    /**
     * An ordered list of points of interest whose parcel form is nothing but that typed list.
     */
    public static class Route implements Parcelable {
        public ArrayList<PointOfInterest> pois = new ArrayList<>();

        public Route() {}

        public Route(Parcel in) {
            // createTypedArrayList rebuilds each element through PointOfInterest.CREATOR; if
            // writeTypedList was handed a null list, this returns null rather than an empty list.
            pois = in.createTypedArrayList(PointOfInterest.CREATOR);
        }

        public static final Creator<Route> CREATOR = new Creator<Route>() {
            @Override
            public Route createFromParcel(Parcel in) {
                return new Route(in);
            }

            @Override
            public Route[] newArray(int size) {
                return new Route[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero tells the framework the parcel holds no file descriptors, which holds for every
            // type here since they write only strings, numbers and nested parcelables.
            return 0;
        }

        @Override
        public String toString() {
            return "Route{" +
                    "pois=" + pois +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes only the list, which is why the Parcel constructor reads exactly one typed
            // list back.
            dest.writeTypedList(pois);
        }
    }

    /**
     * A single stop in a route: text fields, check-in state, commute flags and several nested
     * objects. The nested objects have no initializer, so they may be null.
     */
    public static class PointOfInterest implements Parcelable {
        public String id = "";
        public String title = "";
        public String category = "";
        public String desc = "";
        public String intro = "";
        public String extJson = "";
        public ArrayList<RouteToNext> routeToNext = new ArrayList<>();
        public int checkInStatus = 0;
        public long checkInTime = 0;

        public long positionType = 0;//用户位置标签类型

        public String actId = "";

        public String routeId = "";

        public boolean single = false; //是否单天游

        public boolean hasLine = false; //是否有移动信息（通勤信息），及是否存在pointLineId

        public boolean planStageRendezvous = false; //是否为会合点

        public String pointLineId = ""; //通勤信息绑定的点

        /**
         * location, addressInfo, richInfo, routeToNextGeneral, routeInfo, note and marker start
         * out null. writeParcelable and readParcelable carry a null through the parcel unchanged,
         * so any code reading these fields must check for null.
         */
        public Location location;
        public AddressInfo addressInfo;
        public RichInfo richInfo;
        public RouteToNextGeneral routeToNextGeneral;

        public BasicRoute routeInfo;

        public Note note;

        public MarkerImage marker;

        public PointOfInterest() {}

        /**
         * Reads fields in the exact order writeToParcel writes them. If a line is moved, added or
         * removed on one side without the matching change on the other, every later read shifts
         * and the rebuilt object holds wrong values.
         */
        public PointOfInterest(Parcel in) {
            id = in.readString();
            title = in.readString();
            category = in.readString();
            desc = in.readString();
            intro = in.readString();
            // The class loader lets readParcelable resolve the nested class whose name
            // writeParcelable stored; a null written on the other side comes back as null here.
            location = in.readParcelable(Location.class.getClassLoader());
            addressInfo = in.readParcelable(AddressInfo.class.getClassLoader());
            extJson = in.readString();
            richInfo = in.readParcelable(RichInfo.class.getClassLoader());
            routeToNextGeneral = in.readParcelable(RouteToNextGeneral.class.getClassLoader());
            // Segments are rebuilt through RouteToNext.CREATOR at the same position where
            // writeTypedList puts them below, between routeToNextGeneral and checkInStatus.
            routeToNext = in.createTypedArrayList(RouteToNext.CREATOR);
            checkInStatus = in.readInt();
            checkInTime = in.readLong();
            positionType = in.readLong();
            actId = in.readString();
            routeId = in.readString();
            routeInfo = in.readParcelable(BasicRoute.class.getClassLoader());
            // Booleans travel as bytes: any non-zero byte reads as true, which matches the 1 or 0
            // that writeToParcel writes.
            single = in.readByte() != 0;
            note = in.readParcelable(Note.class.getClassLoader());
            marker = in.readParcelable(MarkerImage.class.getClassLoader());
            // hasLine and planStageRendezvous sit after marker in the layout, not next to single,
            // so their reads must stay after the marker read.
            hasLine = in.readByte() != 0;
            planStageRendezvous = in.readByte() != 0;
            pointLineId = in.readString();
        }

        public static final Creator<PointOfInterest> CREATOR = new Creator<PointOfInterest>() {
            @Override
            public PointOfInterest createFromParcel(Parcel in) {
                return new PointOfInterest(in);
            }

            @Override
            public PointOfInterest[] newArray(int size) {
                return new PointOfInterest[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            // Prints only id, title and category, so log output leaves out nested objects,
            // check-in state and segments.
            return "PointOfInterest{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", category='" + category + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of these writes is the layout shared with the Parcel constructor above;
            // both must change together.
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(category);
            dest.writeString(desc);
            dest.writeString(intro);
            // writeParcelable stores the class name before the content and passes the same flags
            // down to the nested writeToParcel.
            dest.writeParcelable(location, flags);
            dest.writeParcelable(addressInfo, flags);
            dest.writeString(extJson);
            dest.writeParcelable(richInfo, flags);
            dest.writeParcelable(routeToNextGeneral, flags);
            // writeTypedList records the list size first and then each element, or a marker for a
            // null list, which createTypedArrayList reads back.
            dest.writeTypedList(routeToNext);
            dest.writeInt(checkInStatus);
            dest.writeLong(checkInTime);
            dest.writeLong(positionType);
            dest.writeString(actId);
            dest.writeString(routeId);
            dest.writeParcelable(routeInfo, flags);
            dest.writeByte((byte) (single ? 1 : 0));
            dest.writeParcelable(note, flags);
            dest.writeParcelable(marker, flags);
            // The last three values are written in the same order that the constructor reads them
            // at its end.
            dest.writeByte((byte) (hasLine ? 1 : 0));
            dest.writeByte((byte) (planStageRendezvous ? 1 : 0));
            dest.writeString(pointLineId);
        }
    }

    /**
     * Coordinates kept as strings and parceled as latitude then longitude.
     */
    public static class Location implements Parcelable {
        public String lat = "";
        public String lng = "";

        public Location() {

        }

        public Location(Parcel in) {
            // The order matches writeToParcel: lat first, then lng.
            lat = in.readString();
            lng = in.readString();
        }

        public static final Creator<Location> CREATOR = new Creator<Location>() {
            @Override
            public Location createFromParcel(Parcel in) {
                return new Location(in);
            }

            @Override
            public Location[] newArray(int size) {
                return new Location[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lat);
            dest.writeString(lng);
        }
    }

    /**
     * Five address strings parceled in declaration order; the constructor reads them back in the
     * same order.
     */
    public static class AddressInfo implements Parcelable {
        public String address = "";
        public String city = "";
        public String district = "";
        public String cityCode = "";
        public String nationCode = "";

        public AddressInfo() {
        }

        public AddressInfo(Parcel in) {
            address = in.readString();
            city = in.readString();
            district = in.readString();
            cityCode = in.readString();
            nationCode = in.readString();
        }

        public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
            @Override
            public AddressInfo createFromParcel(Parcel in) {
                return new AddressInfo(in);
            }

            @Override
            public AddressInfo[] newArray(int size) {
                return new AddressInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address);
            dest.writeString(city);
            dest.writeString(district);
            dest.writeString(cityCode);
            dest.writeString(nationCode);
        }
    }

    /**
     * Display details for a point of interest: a list of picture strings, ratings, price and
     * opening data, and an optional nested recommendInfo that is written last.
     */
    public static class RichInfo implements Parcelable {
        public ArrayList<String> picList = new ArrayList<>();
        public String travelTime = "";//驻留时间
        public String headPicUrl = "";
        public double starLevel = 0; //景点评分
        public double avgPrice = 0; //景点价格
        public String openDate = "";
        public String openTime = "";
        public String coType = "";
        public String categoryCode = "";

        public RecommendInfo recommendInfo; //AI推荐信息

        public RichInfo() {
        }

        public RichInfo(Parcel in) {
            // createStringArrayList pairs with writeStringList below and returns null if a null
            // list was written.
            picList = in.createStringArrayList();
            travelTime = in.readString();
            headPicUrl = in.readString();
            // starLevel and avgPrice are doubles here, unlike the float fields of the same names
            // in PoiInfoCommon, so each type must use its own read and write calls.
            starLevel = in.readDouble();
            avgPrice = in.readDouble();
            openDate = in.readString();
            openTime = in.readString();
            coType = in.readString();
            categoryCode = in.readString();
            // recommendInfo may be null; it is read last, after categoryCode, to match the writes.
            recommendInfo = in.readParcelable(RecommendInfo.class.getClassLoader());
        }

        public static final Creator<RichInfo> CREATOR = new Creator<RichInfo>() {
            @Override
            public RichInfo createFromParcel(Parcel in) {
                return new RichInfo(in);
            }

            @Override
            public RichInfo[] newArray(int size) {
                return new RichInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(picList);
            dest.writeString(travelTime);
            dest.writeString(headPicUrl);
            dest.writeDouble(starLevel);
            dest.writeDouble(avgPrice);
            dest.writeString(openDate);
            dest.writeString(openTime);
            dest.writeString(coType);
            dest.writeString(categoryCode);
            dest.writeParcelable(recommendInfo, flags);
        }
    }

    /**
     * Two int times for a move to the next stop, parceled as begin then end.
     */
    public static class RouteToNextGeneral implements Parcelable {
        public int recommendBeginTime = 0; //推荐出发时间
        public int recommendEndTime = 0; //推荐到达时间

        public RouteToNextGeneral() {
        }

        public RouteToNextGeneral(Parcel in) {
            // The begin time is read before the end time; swapping these two reads would silently
            // exchange the values, since both are ints.
            recommendBeginTime = in.readInt();
            recommendEndTime = in.readInt();
        }

        public static final Creator<RouteToNextGeneral> CREATOR = new Creator<RouteToNextGeneral>() {
            @Override
            public RouteToNextGeneral createFromParcel(Parcel in) {
                return new RouteToNextGeneral(in);
            }

            @Override
            public RouteToNextGeneral[] newArray(int size) {
                return new RouteToNextGeneral[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(recommendBeginTime);
            dest.writeInt(recommendEndTime);
        }
    }

    /**
     * Two int visit times parceled as begin then end, nested inside RichInfo.
     */
    public static class RecommendInfo implements Parcelable {
        public int recommendVisitBeginTime = 0; //推荐开始时间
        public int recommendVisitEndTime = 0; //推荐结束时间

        public RecommendInfo() {}

        public RecommendInfo(Parcel in) {
            recommendVisitBeginTime = in.readInt();
            recommendVisitEndTime = in.readInt();
        }

        public static final Creator<RecommendInfo> CREATOR = new Creator<RecommendInfo>() {
            @Override
            public RecommendInfo createFromParcel(Parcel in) {
                return new RecommendInfo(in);
            }

            @Override
            public RecommendInfo[] newArray(int size) {
                return new RecommendInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(recommendVisitBeginTime);
            dest.writeInt(recommendVisitEndTime);
        }
    }

    /**
     * One segment leading to the next stop. polyline is a list of boxed doubles, which has no
     * typed-list helper in Parcel, so both sides handle it by hand.
     */
    public static class RouteToNext implements Parcelable {
        public int mode = 0;
        public int distance = 0; // 路线距离
        public int duration = 0; //行程耗时
        public ArrayList<Double> polyline = new ArrayList<>();
        public int segRecommendBeginTime = 0; //行程能够出发时间
        public int segRecommendEndTime = 0; //行程最晚到达时间
        public String routeExt = "";
        public String cosUrl = "";
        public ArrayList<Note> note = new ArrayList<>();

        public RouteToNext() {

        }

        /**
         * polyline is read as an int count followed by that many doubles; for example, a written
         * size of 4 takes four readDouble calls before segRecommendBeginTime is read.
         */
        public RouteToNext(Parcel in) {
            mode = in.readInt();
            distance = in.readInt();
            duration = in.readInt();
            int size = in.readInt();
            // A new list replaces the field initializer's list so the loop fills an empty list.
            this.polyline = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                polyline.add(in.readDouble());
            }
            segRecommendBeginTime = in.readInt();
            segRecommendEndTime = in.readInt();
            routeExt = in.readString();
            cosUrl = in.readString();
            // Notes are read last through Note.CREATOR, matching the final writeTypedList.
            note = in.createTypedArrayList(Note.CREATOR);
        }

        public static final Creator<RouteToNext> CREATOR = new Creator<RouteToNext>() {
            @Override
            public RouteToNext createFromParcel(Parcel in) {
                return new RouteToNext(in);
            }

            @Override
            public RouteToNext[] newArray(int size) {
                return new RouteToNext[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // mode, distance and duration go first as three ints, in the same order the
            // constructor reads them.
            dest.writeInt(mode);
            dest.writeInt(distance);
            dest.writeInt(duration);
            // The size must come before the values so the reader knows how many doubles follow.
            // Each element must be non-null, because the loop unboxes it to a double.
            dest.writeInt(polyline.size());
            for (double item : polyline) {
                dest.writeDouble(item);
            }
            dest.writeInt(segRecommendBeginTime);
            dest.writeInt(segRecommendEndTime);
            dest.writeString(routeExt);
            dest.writeString(cosUrl);
            dest.writeTypedList(note);
        }
    }

    /**
     * Free text with a list of image strings, start and end times kept as strings, and a travel
     * name, parceled in declaration order.
     */
    public static class Note implements Parcelable {
        public String text = "";
        public ArrayList<String> images = new ArrayList<>();
        public String startTime = "";
        public String endTime = "";
        public String travelName = "";
        public Note () {}

        public Note(Parcel in) {
            text = in.readString();
            // createStringArrayList matches writeStringList and keeps the list's position between
            // text and startTime.
            images = in.createStringArrayList();
            startTime = in.readString();
            endTime = in.readString();
            travelName = in.readString();
        }

        public static final Creator<Note> CREATOR = new Creator<Note>() {
            @Override
            public Note createFromParcel(Parcel in) {
                return new Note(in);
            }

            @Override
            public Note[] newArray(int size) {
                return new Note[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeStringList(images);
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeString(travelName);
        }
    }

    /**
     * A stored route with track data, images, tags and statistics. It can contain routes of its
     * own type, a master route and a list of sub-routes, so parceling one route also parcels those
     * routes.
     */
    public static class BasicRoute implements Parcelable {
        public String basicRouteId = "";
        public String routeName = "";
        public float totalDistance = 0; //公里
        public String difficulty = "";
        public String cosBucket = "";
        public String trackUrl = "";
        public ArrayList<RouteLine> routeLine = new ArrayList<>();
        public Point startTrack;
        public Point endTrack;
        public long totalTime = 0;

        public float averageSpeed = 0; //km/h

        public float rise = 0;

        public String trackImg = "";
        public String routeType = "";

        public String recReason = ""; //推荐原因

        public ArrayList<String> tags = new ArrayList<>();
        public int source = 0; //路线来源
        public int status = 0; //路线状态

        public int routeTypeEnum = 0; // 路径类型
        public String advanced = "";
        public String trackImgLight = "";
        public String bizId = "";
        public BasicRoute masterRoute;
        public ArrayList<BasicRoute> subRoute = new ArrayList<>();
        public String userId = "";
        public String updateTime = "";
        public String trackImgHttp = "";
        public String trackImgLightHttp = "";
        public String routeShortName = "";

        public BasicRoute() {

        }

        public BasicRoute(Parcel in) {
            basicRouteId = in.readString();
            routeName = in.readString();
            // totalDistance, averageSpeed and rise are floats and must be read with readFloat to
            // match writeFloat; a read of the wrong width would shift every later field.
            totalDistance = in.readFloat();
            difficulty = in.readString();
            cosBucket = in.readString();
            trackUrl = in.readString();
            // Route lines come back through RouteLine.CREATOR, and the start and end points follow
            // as possibly null parcelables.
            routeLine = in.createTypedArrayList(RouteLine.CREATOR);
            startTrack = in.readParcelable(Point.class.getClassLoader());
            endTrack = in.readParcelable(Point.class.getClassLoader());
            totalTime = in.readLong();
            averageSpeed = in.readFloat();
            rise = in.readFloat();
            trackImg = in.readString();
            routeType = in.readString();
            recReason = in.readString();
            tags = in.createStringArrayList();
            source = in.readInt();
            status = in.readInt();
            routeTypeEnum = in.readInt();
            advanced = in.readString();
            trackImgLight = in.readString();
            bizId = in.readString();
            // masterRoute goes through readParcelable with this class's loader. The structure of
            // routes must be a tree without cycles, since writing follows every masterRoute and
            // subRoute reference.
            masterRoute = in.readParcelable(BasicRoute.class.getClassLoader());
            // CREATOR here resolves to BasicRoute.CREATOR, so each sub-route is rebuilt by this
            // same constructor.
            subRoute = in.createTypedArrayList(CREATOR);
            userId = in.readString();
            updateTime = in.readString();
            trackImgHttp = in.readString();
            trackImgLightHttp = in.readString();
            routeShortName = in.readString();
        }

        public static final Creator<BasicRoute> CREATOR = new Creator<BasicRoute>() {
            @Override
            public BasicRoute createFromParcel(Parcel in) {
                return new BasicRoute(in);
            }

            @Override
            public BasicRoute[] newArray(int size) {
                return new BasicRoute[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor. startTrack, endTrack and masterRoute may be
            // null and are written as null markers.
            dest.writeString(basicRouteId);
            dest.writeString(routeName);
            dest.writeFloat(totalDistance);
            dest.writeString(difficulty);
            dest.writeString(cosBucket);
            dest.writeString(trackUrl);
            dest.writeTypedList(routeLine);
            dest.writeParcelable(startTrack, flags);
            dest.writeParcelable(endTrack, flags);
            dest.writeLong(totalTime);
            dest.writeFloat(averageSpeed);
            dest.writeFloat(rise);
            dest.writeString(trackImg);
            dest.writeString(routeType);
            dest.writeString(recReason);
            dest.writeStringList(tags);
            dest.writeInt(source);
            dest.writeInt(status);
            dest.writeInt(routeTypeEnum);
            dest.writeString(advanced);
            dest.writeString(trackImgLight);
            dest.writeString(bizId);
            dest.writeParcelable(masterRoute, flags);
            // Sub-routes are written through their own writeToParcel, which can in turn write
            // their own master and sub-routes.
            dest.writeTypedList(subRoute);
            dest.writeString(userId);
            dest.writeString(updateTime);
            dest.writeString(trackImgHttp);
            dest.writeString(trackImgLightHttp);
            dest.writeString(routeShortName);
        }
    }

    /**
     * A track point with string coordinates, a name, a long city code and a long ts; BasicRoute
     * uses it for startTrack and endTrack.
     */
    public static class Point implements Parcelable {
        public String lat = "";
        public String lng = "";

        public String name = "";
        public long cityCode = 0;

        public long ts = 0;

        public Point() {

        }

        public Point(Parcel in) {
            lat = in.readString();
            lng = in.readString();
            name = in.readString();
            // cityCode and ts are read as longs to match writeLong, after the three strings.
            cityCode = in.readLong();
            ts = in.readLong();
        }

        public static final Creator<Point> CREATOR = new Creator<Point>() {
            @Override
            public Point createFromParcel(Parcel in) {
                return new Point(in);
            }

            @Override
            public Point[] newArray(int size) {
                return new Point[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lat);
            dest.writeString(lng);
            dest.writeString(name);
            dest.writeLong(cityCode);
            dest.writeLong(ts);
        }
    }

    /**
     * One polyline segment of a basic route, stored as a string together with a route id and a
     * segment index.
     */
    public static class RouteLine implements Parcelable {
        public String routeId = "";
        public String polyline = "";

        public int segIndex = 0;

        public RouteLine() {

        }

        public RouteLine(Parcel in) {
            routeId = in.readString();
            polyline = in.readString();
            // segIndex is the only int and is read last, matching writeInt at the end of
            // writeToParcel.
            segIndex = in.readInt();
        }

        public static final Creator<RouteLine> CREATOR = new Creator<RouteLine>() {
            @Override
            public RouteLine createFromParcel(Parcel in) {
                return new RouteLine(in);
            }

            @Override
            public RouteLine[] newArray(int size) {
                return new RouteLine[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(routeId);
            dest.writeString(polyline);
            dest.writeInt(segIndex);
        }
    }

    /**
     * Marker icon data for a point of interest. The nested MarkerImageInfo may be null and sits
     * between iconBrand and version in the parcel layout.
     */
    public static class MarkerImage implements Parcelable {
        public String poiId = "";
        public int brandId = 0;
        public String brandName = "";
        public String domain = "";
        public String filename = "";
        public String iconBrand = "";
        public MarkerImageInfo marker;
        public String version = "";
        public String weightedTag = "";
        public int iMapLevel = 0;

        public MarkerImage() {

        }

        public MarkerImage(Parcel in) {
            poiId = in.readString();
            // brandId is read as an int between poiId and brandName; any change here must match
            // writeToParcel.
            brandId = in.readInt();
            brandName = in.readString();
            domain = in.readString();
            filename = in.readString();
            iconBrand = in.readString();
            marker = in.readParcelable(MarkerImageInfo.class.getClassLoader());
            version = in.readString();
            weightedTag = in.readString();
            iMapLevel = in.readInt();
        }

        public static final Creator<MarkerImage> CREATOR = new Creator<MarkerImage>() {
            @Override
            public MarkerImage createFromParcel(Parcel in) {
                return new MarkerImage(in);
            }

            @Override
            public MarkerImage[] newArray(int size) {
                return new MarkerImage[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(poiId);
            dest.writeInt(brandId);
            dest.writeString(brandName);
            dest.writeString(domain);
            dest.writeString(filename);
            dest.writeString(iconBrand);
            dest.writeParcelable(marker, flags);
            dest.writeString(version);
            dest.writeString(weightedTag);
            dest.writeInt(iMapLevel);
        }
    }

    /**
     * Sixteen int fields and no other state, written and read in one fixed order. Because every
     * field is an int, swapping two lines on one side would not fail but would silently exchange
     * values.
     */
    public static class MarkerImageInfo implements Parcelable {
        public int ch = 0;
        public int cw = 0;
        public int d2h = 0;
        public int d2w = 0;
        public int d3h = 0;
        public int d3w = 0;
        public int h2h = 0;
        public int h2w = 0;
        public int h3h = 0;
        public int h3w = 0;
        public int ph = 0;
        public int pw = 0;
        public int sh = 0;
        public int subh = 0;
        public int subw = 0;
        public int sw = 0;

        public MarkerImageInfo() {

        }

        public MarkerImageInfo(Parcel in) {
            // Reads run in the same sequence as the writes in writeToParcel below.
            ch = in.readInt();
            cw = in.readInt();
            d2h = in.readInt();
            d2w = in.readInt();
            d3h = in.readInt();
            d3w = in.readInt();
            h2h = in.readInt();
            h2w = in.readInt();
            h3h = in.readInt();
            h3w = in.readInt();
            ph = in.readInt();
            pw = in.readInt();
            sh = in.readInt();
            subh = in.readInt();
            subw = in.readInt();
            sw = in.readInt();
        }

        public static final Creator<MarkerImageInfo> CREATOR = new Creator<MarkerImageInfo>() {
            @Override
            public MarkerImageInfo createFromParcel(Parcel in) {
                return new MarkerImageInfo(in);
            }

            @Override
            public MarkerImageInfo[] newArray(int size) {
                return new MarkerImageInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ch);
            dest.writeInt(cw);
            dest.writeInt(d2h);
            dest.writeInt(d2w);
            dest.writeInt(d3h);
            dest.writeInt(d3w);
            dest.writeInt(h2h);
            dest.writeInt(h2w);
            dest.writeInt(h3h);
            dest.writeInt(h3w);
            dest.writeInt(ph);
            dest.writeInt(pw);
            dest.writeInt(sh);
            dest.writeInt(subh);
            dest.writeInt(subw);
            dest.writeInt(sw);

        }
    }

    /**
     * Descriptive record for a POI and the value type of poiIdIndex. Coordinates are strings,
     * common and headPic are optional nested objects, pic is a typed list and roadLine is a string
     * list.
     */
    public static class PoiInfo implements Parcelable {
        public String markdownName = "";
        public String searchQuery = "";
        public String name = "";
        public String address = "";
        public String areaCode = "";
        public String category = "";
        public String categoryCode = "";
        public String city = "";
        public PoiInfoCommon common;
        public Pic headPic;
        public ArrayList<Pic> pic = new ArrayList<>();
        public String lng = "";
        public String lat = "";
        public String coType = "";
        public ArrayList<String> roadLine = new ArrayList<>();

        public PoiInfo() {

        }

        public PoiInfo(Parcel in) {
            markdownName = in.readString();
            searchQuery = in.readString();
            name = in.readString();
            address = in.readString();
            areaCode = in.readString();
            category = in.readString();
            categoryCode = in.readString();
            city = in.readString();
            // common and headPic may be null; readParcelable returns null when null was written.
            common = in.readParcelable(PoiInfoCommon.class.getClassLoader());
            headPic = in.readParcelable(Pic.class.getClassLoader());
            // Pictures are rebuilt through Pic.CREATOR, then the coordinates, coType and roadLine
            // follow in write order.
            pic = in.createTypedArrayList(Pic.CREATOR);
            lng = in.readString();
            lat = in.readString();
            coType = in.readString();
            roadLine = in.createStringArrayList();
        }

        public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
            @Override
            public PoiInfo createFromParcel(Parcel in) {
                return new PoiInfo(in);
            }

            @Override
            public PoiInfo[] newArray(int size) {
                return new PoiInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            // Prints nested objects through their own toString overrides, so common, headPic and
            // each pic show field values.
            return "PoiInfo{" +
                    "markdownName='" + markdownName + '\'' +
                    ", searchQuery='" + searchQuery + '\'' +
                    ", name='" + name + '\'' +
                    ", address='" + address + '\'' +
                    ", areaCode='" + areaCode + '\'' +
                    ", category='" + category + '\'' +
                    ", categoryCode='" + categoryCode + '\'' +
                    ", city='" + city + '\'' +
                    ", common=" + common +
                    ", headPic=" + headPic +
                    ", pic=" + pic +
                    ", lng='" + lng + '\'' +
                    ", lat='" + lat + '\'' +
                    ", coType='" + coType + '\'' +
                    ", roadLine=" + roadLine +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with the Parcel constructor, which reads these fifteen values in
            // this order.
            dest.writeString(markdownName);
            dest.writeString(searchQuery);
            dest.writeString(name);
            dest.writeString(address);
            dest.writeString(areaCode);
            dest.writeString(category);
            dest.writeString(categoryCode);
            dest.writeString(city);
            dest.writeParcelable(common, flags);
            dest.writeParcelable(headPic, flags);
            dest.writeTypedList(pic);
            dest.writeString(lng);
            dest.writeString(lat);
            dest.writeString(coType);
            dest.writeStringList(roadLine);
        }
    }

    /**
     * Wraps a single picture string and parcels only that string.
     */
    public static class Pic implements Parcelable {
        public String picUrl = "";

        public Pic() {

        }

        public Pic(Parcel in) {
            picUrl = in.readString();
        }

        public static final Creator<Pic> CREATOR = new Creator<Pic>() {
            @Override
            public Pic createFromParcel(Parcel in) {
                return new Pic(in);
            }

            @Override
            public Pic[] newArray(int size) {
                return new Pic[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "Pic{" +
                    "picUrl='" + picUrl + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(picUrl);
        }
    }

    /**
     * Price, opening data and rating attached to a PoiInfo. avgPrice and starLevel are floats here
     * and are written with writeFloat.
     */
    public static class PoiInfoCommon implements Parcelable {

        public float avgPrice = 0;
        public String openDate = "";
        public String openTime = "";
        public float starLevel = 0;

        public PoiInfoCommon() {

        }

        public PoiInfoCommon(Parcel in) {
            // Float, two strings, float: this is the order writeToParcel uses.
            avgPrice = in.readFloat();
            openDate = in.readString();
            openTime = in.readString();
            starLevel = in.readFloat();
        }

        public static final Creator<PoiInfoCommon> CREATOR = new Creator<PoiInfoCommon>() {
            @Override
            public PoiInfoCommon createFromParcel(Parcel in) {
                return new PoiInfoCommon(in);
            }

            @Override
            public PoiInfoCommon[] newArray(int size) {
                return new PoiInfoCommon[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "PoiInfoCommon{" +
                    "avgPrice=" + avgPrice +
                    ", openDate='" + openDate + '\'' +
                    ", openTime='" + openTime + '\'' +
                    ", starLevel=" + starLevel +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(avgPrice);
            dest.writeString(openDate);
            dest.writeString(openTime);
            dest.writeFloat(starLevel);
        }
    }

    /**
     * Pairs a plan number with a guide id. parseJson builds one of these from each object in
     * travel_guides.
     */
    public static class TravelGuideInfo implements Parcelable {
        public int plan = 0;
        public String travelGuideId = "";

        public TravelGuideInfo() {

        }

        public TravelGuideInfo(Parcel in) {
            plan = in.readInt();
            travelGuideId = in.readString();
        }

        public static final Creator<TravelGuideInfo> CREATOR = new Creator<TravelGuideInfo>() {
            @Override
            public TravelGuideInfo createFromParcel(Parcel in) {
                return new TravelGuideInfo(in);
            }

            @Override
            public TravelGuideInfo[] newArray(int size) {
                return new TravelGuideInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "TravelGuideInfo{" +
                    "plan=" + plan +
                    ", travelGuideId='" + travelGuideId + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(plan);
            dest.writeString(travelGuideId);
        }
    }

    /**
     * Card content for one plan. Its richInfo is the raw string from rich_info, not the RichInfo
     * type above.
     */
    public static class TravelGuideAiCard implements Parcelable {
        public int    plan        = 0;
        public String image       = "";
        public String title       = "";
        public String description = "";
        public String richInfo    = "";

        public TravelGuideAiCard() {

        }

        public TravelGuideAiCard(Parcel in) {
            plan = in.readInt();
            image = in.readString();
            title = in.readString();
            description = in.readString();
            richInfo = in.readString();
        }

        public static final Creator<TravelGuideAiCard> CREATOR = new Creator<TravelGuideAiCard>() {
            @Override
            public TravelGuideAiCard createFromParcel(Parcel in) {
                return new TravelGuideAiCard(in);
            }

            @Override
            public TravelGuideAiCard[] newArray(int size) {
                return new TravelGuideAiCard[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "TravelGuideAiCard{" +
                    "plan=" + plan +
                    ", image='" + image + '\'' +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", richInfo='" + richInfo + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(plan);
            dest.writeString(image);
            dest.writeString(title);
            dest.writeString(description);
            dest.writeString(richInfo);
        }
    }

    /**
     * Fills this instance from a response object and returns this for chaining; a null json
     * returns at once with nothing changed. The three lists are appended to, not cleared, so
     * calling it twice with the same input doubles the ids, guides and cards, while checkResult
     * and travelGuideId are simply replaced.
     */
    public SaveTravelGuideAiData parseJson(JSONObject json) {
        if (json == null) {
            return this;
        }

        // The lists can be null after a Parcel read that met a null list, so they are recreated
        // before any append.
        if (travelGuideIds == null) {
            travelGuideIds = new ArrayList<>();
        }

        if (travelGuides == null) {
            travelGuides = new ArrayList<>();
        }

        if (cards == null) {
            cards = new ArrayList<>();
        }

        // An exception inside stops the remaining steps, keeps whatever was already added, and the
        // method still returns this.
        try {
            // Missing keys fall back to false and an empty string.
            checkResult = json.optBoolean("check_result", false);
            travelGuideId = json.optString("travel_guide_id", "");

            // This local JSONArray shadows the list field of the same name, which is why the loop
            // appends through this.travelGuideIds.
            JSONArray travelGuideIds = json.optJSONArray("travel_guide_ids");
            if (travelGuideIds != null) {
                for (int i = 0; i < travelGuideIds.length(); i++) {
                    // Empty values are skipped; for example ["a", "", "b"] adds only a and b, in
                    // that order.
                    String travelGuideId = travelGuideIds.optString(i, "");
                    if (!travelGuideId.isEmpty()) {
                        this.travelGuideIds.add(travelGuideId);
                    }
                }
            }

            JSONArray travelGuides = json.optJSONArray("travel_guides");

            if (travelGuides != null) {
                for (int i = 0; i < travelGuides.length(); i++) {
                    // optJSONObject returns null for elements that are not objects, so those
                    // entries are skipped without error.
                    JSONObject aiGuide = travelGuides.optJSONObject(i);
                    if (aiGuide != null) {
                        TravelGuideInfo newAiGuide = new TravelGuideInfo();
                        // A missing plan becomes 0 and a missing id becomes an empty string, so an
                        // empty object still adds an entry.
                        newAiGuide.plan = aiGuide.optInt("plan", 0);
                        newAiGuide.travelGuideId = aiGuide.optString("travel_guide_id", "");

                        this.travelGuides.add(newAiGuide);
                    }
                }
            }

            // Each object in cards yields one TravelGuideAiCard; missing keys become 0 or empty
            // strings.
            JSONArray travelGuideCards = json.optJSONArray("cards");

            if (travelGuideCards != null) {
                for (int i = 0; i < travelGuideCards.length(); i++) {
                    JSONObject aiCard = travelGuideCards.optJSONObject(i);
                    if (aiCard != null) {
                        TravelGuideAiCard newAiCard = new TravelGuideAiCard();

                        newAiCard.plan = aiCard.optInt("plan", 0);
                        newAiCard.image = aiCard.optString("image", "");
                        newAiCard.title = aiCard.optString("title", "");
                        newAiCard.description = aiCard.optString("description", "");
                        newAiCard.richInfo = aiCard.optString("rich_info", "");

                        this.cards.add(newAiCard);
                    }
                }
            }
        } catch (Exception e) {
            // The failure is only printed; callers see no error and receive a partly filled
            // object.
            e.printStackTrace();
        }

        return this;
    }

    @Override
    public String toString() {
        // Prints every field, including the map and the routes. Nested values print through their
        // toString overrides where these exist, and through the default object form otherwise.
        return "SaveTravelGuideAiData{" +
                "checkResult=" + checkResult +
                ", travelGuideId='" + travelGuideId + '\'' +
                ", travelGuideIds=" + travelGuideIds +
                ", travelGuides=" + travelGuides +
                ", cards=" + cards +
                ", poiIdIndex=" + poiIdIndex +
                ", routes=" + routes +
                '}';
    }

    /**
     * All collections start empty from their initializers, ready for parseJson or manual filling.
     */
    public SaveTravelGuideAiData() {}

    // Parcelable
    public SaveTravelGuideAiData(Parcel in) {
        // Reads the layout written by writeToParcel: flag byte, id, id list, two typed lists, the
        // map as a count then pairs, then the routes.
        checkResult = in.readByte() != 0;
        travelGuideId = in.readString();
        travelGuideIds = in.createStringArrayList();
        travelGuides = in.createTypedArrayList(TravelGuideInfo.CREATOR);
        cards = in.createTypedArrayList(TravelGuideAiCard.CREATOR);

        // The count comes first; for a count of 2 the loop reads an id string, then a PoiInfo,
        // then a second id and PoiInfo.
        int poiIdIndexLength = in.readInt();
        // A new map replaces the initializer's map, so only entries from the parcel end up in it.
        poiIdIndex = new HashMap<>();
        for (int i = 0; i < poiIdIndexLength; i++) {
            // key
            String poiId = in.readString();
            // value
            PoiInfo value = in.readParcelable(PoiInfo.class.getClassLoader());
            poiIdIndex.put(poiId, value);
        }

        // Routes are read last, matching their last place in writeToParcel.
        routes = in.createTypedArrayList(Route.CREATOR);
    }

    public static final Creator<SaveTravelGuideAiData> CREATOR = new Creator<SaveTravelGuideAiData>() {
        @Override
        public SaveTravelGuideAiData createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the fields in write order.
            return new SaveTravelGuideAiData(in);
        }

        @Override
        public SaveTravelGuideAiData[] newArray(int size) {
            return new SaveTravelGuideAiData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // checkResult is stored as 1 or 0 and read back as non-zero for true.
        dest.writeByte((byte) (checkResult ? 1 : 0));
        dest.writeString(travelGuideId);
        dest.writeStringList(travelGuideIds);
        dest.writeTypedList(travelGuides);
        dest.writeTypedList(cards);

        // poiIdIndex must be non-null here, because its size is written before the entries. Entry
        // order follows HashMap iteration, which does not matter because the reader puts each pair
        // back by key.
        dest.writeInt(poiIdIndex.size());
        for (Map.Entry<String, PoiInfo> entry: poiIdIndex.entrySet()) {
            // key
            dest.writeString(entry.getKey());
            // value
            dest.writeParcelable(entry.getValue(), flags);
        }

        // Each route writes its points, and through them every nested object, so this last call
        // writes most of the parcel's size when routes are present.
        dest.writeTypedList(routes);
    }
}
