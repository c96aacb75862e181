package com.tencent.pangu.mapbase;

import java.util.ArrayList;

/**
 * Details of a route explanation: texts, pictures, tags and the road line it is about.
 */
public class RouteExplainDetail {
    public String title;
    public String content;
    public String icon;
    public int sceneType;
    public String picUrl;
    public ArrayList<String> extraInfo;
    public ArrayList<String> tags;
    public RouteExplainLine line;
}
