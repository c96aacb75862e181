/*
 * Holds a content string, a type, a route id and an rgFunctionType value. equals and hashCode use
 * all four, so equal instances land in the same hash bucket.
 */
package com.tencent.map.navigation.guidance.data;

public class RGOutputInfo {
    public String content;
    public int type;
    public String routeId;
    public int rgFunctionType;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RGOutputInfo rGOutputInfo = (RGOutputInfo) obj;
        // The two ints are compared first. The string checks that follow treat two nulls as equal
        // and a null against a non-null as different.
        if (this.type != rGOutputInfo.type || this.rgFunctionType != rGOutputInfo.rgFunctionType) {
            return false;
        }
        String routeId = this.routeId;
        if (routeId == null ? rGOutputInfo.routeId != null : !routeId.equals(rGOutputInfo.routeId)) {
            return false;
        }
        String content = this.content;
        return content != null ? content.equals(rGOutputInfo.content) : rGOutputInfo.content == null;
    }

    @Override
    public int hashCode() {
        // For example, type=1 and rgFunctionType=2 give (1*31+2)*31 = 1023 before routeId and
        // content are added.
        int typeHash = ((this.type * 31) + this.rgFunctionType) * 31;
        String routeId = this.routeId;
        int routeHash = (typeHash + (routeId != null ? routeId.hashCode() : 0)) * 31;
        String content = this.content;
        return routeHash + (content != null ? content.hashCode() : 0);
    }
}
