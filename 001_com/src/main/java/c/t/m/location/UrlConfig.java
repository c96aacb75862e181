/*
 * Keeps each service endpoint as a public static string with a built-in default, and lets callers
 * replace one at a time by name through setUrl. Names are matched exactly and case-sensitively,
 * and an unknown name changes nothing. A few keys write a fixed value instead of the given url.
 * Because the fields are public, they can also be assigned directly, which is the only way to
 * change the fields that have no setUrl key.
 */
package c.t.m.location;

public class UrlConfig {

    /**
     * Replaced by the elewayurl, elewaydataurl and indoorroadurl keys; although elewayHighwayUrl
     * and elewayDataUrl share elewayHost's host, each field changes independently.
     */
    public static String elewayHighwayUrl="https://eleway.geo.example/highway";

    public static String elewayDataUrl= "https://eleway.geo.example/data";

    public static String indoorRoadUrl= "https://indoorroad.geo.example";

    /**
     * Set by the key lid, while lidHost uses lid_host; changing one does not update the other.
     */
    public static String lidUrl= "https://lid.geo.example/lid";
    /**
     * Every Host field holds a scheme and host with no path. Each of these is set by its name in
     * snake case plus _host, for example lbs_trpc_host for lbsTrpcHost or cs_host for csHost.
     */
    public static String corssdkHost = "https://corssdk.geo.example";
    public static String lhpHost = "https://lhp.geo.example";
    public static String yunxiHost = "https://yunxi.geo.example";
    public static String mtHost = "https://mt.geo.example";
    public static String h5gwHost = "https://h5gw.geo.example";
    public static String lstestHost = "https://lstest.geo.example";
    public static String regionlbsHost = "https://regionlbs.geo.example";
    public static String elewayHost = "https://eleway.geo.example";
    public static String rttgpsreportHost = "https://rttgpsreport.geo.example";
    public static String nlpHost = "https://nlp.geo.example";
    public static String lbsTrpcHost = "https://lbs-trpc.geo.example";
    public static String lbsspHost = "https://lbssp.geo.example";
    public static String apisHost = "https://apis.geo.example";
    public static String lidHost= "https://lid.geo.example";
    public static String csHost= "https://cs.geo.example";
    public static String navlocHost= "https://navloc.geo.example";

    /**
     * Set by atfCheck and atfCheckTest, which, like offlineLoc and uploadRsa, are camel case, so
     * an all-lowercase name does not match.
     */
    public static String atfCheckUrl= "https://lbs.geo.example/check";

    public static String atfCheckTestUrl= "https://lbs.geo.example/check_test";
    /**
     * Replaced by the keys locyunkong, gpsfornavi, publickey and uploadRsa respectively; these key
     * names do not follow the field names.
     */
    public static String cloudControlUrl= "https://cc.geo.example/";
    public static String gpsReportUrl= "https://rttgpsreport.geo.example/report";
    public static String publicKeyUrl= "https://cs.geo.example/key";
    public static String uploadRsaUrl= "https://cs.geo.example/atta";

    /**
     * Replaced by the analytics and analyticstr keys.
     */
    public static String analyticsUrl= "https://analytics.geo.example/";
    public static String analyticsTrUrl= "https://analytics.geo.example/tr";

    /**
     * Replaced by the offlineLoc, altserver, gloctrack and nlplocation keys in that order.
     */
    public static String offlineLocUrl= "https://ld.geo.example/cell";
    public static String altitudeUrl= "https://altitude.geo.example";
    public static String gpsTrackUrl= "https://gltr.geo.example";
    public static String nlpLocationUrl= "https://nlp.geo.example/";

    /**
     * Of this group only lbs6RsaUrl, prepublishLocUrl, prepublishRsaUrl, lbssUrl, posmtUrl and
     * corssdkKeyUrl take the caller's url; the key for prepublishLocUrl is prepublish, and the key
     * for corssdkKeyUrl is corssdk, not corssdk_host.
     */
    public static String lbs6Host= "https://lbs6.geo.example";
    public static String lbs6RsaUrl= "https://lbs6.geo.example/k";
    public static String lbsLocUrl= "https://lbs.geo.example/loc";
    public static String lbs6LocUrl= "https://lbs6.geo.example/loc";
    public static String prepublishLocUrl= "https://lbs-trpc.geo.example/loc";
    public static String prepublishRsaUrl= "https://lbs-trpc.geo.example/k";
    public static String lbssUrl= "https://lbssp.geo.example/lbsi";
    public static String posmtUrl= "https://mt.geo.example/key";
    public static String corssdkKeyUrl= "https://corssdk.geo.example/key";

    /**
     * Replaced by regeo, offlinenav, cosspeedmodel, cosnavimodel, cosplugin and ueindoorurl in
     * order.
     */
    public static String regeoUrl= "https://apis.geo.example/ws/geocoder/v1/";
    public static String offlineNavHost= "https://offlinenav.geo.example";
    public static String cosSpeedModelUrl= "https://models.cloud.example/speedModel/1.2/";

    public static String cosNaviModelUrl= "https://models.cloud.example/naviModel";
    public static String cosPluginUrl= "https://models.cloud.example/modules/";
    public static String ueIndoorUrl= "https://ue.indoorloc.geo.example/";

    public static String lidSpartaUrl= "http://lid.sparta.web.example";

    /**
     * No setUrl key reaches these three.
     */
    public static String backflowHost = "https://backflow.geo.example";
    public static String cloudYawUrl = "https://yaw.geo.example";
    public static String buildingHost = "https://building.geo.example";



    /**
     * Compares each literal against name with equals, so a null name matches nothing and the call
     * returns without effect; the url is stored as given, null included.
     */
    public static void setUrl( String name, String url) {

        if ("locyunkong".equals(name)) {
            cloudControlUrl = url;
        } else if ("gpsfornavi".equals(name)) {
            gpsReportUrl = url;
        } else if ("publickey".equals(name)) {
            publicKeyUrl = url;
        } else if ("analytics".equals(name)) {
            analyticsUrl = url;
        } else if ("offlineLoc".equals(name)) {
            offlineLocUrl = url;
        } else if ("altserver".equals(name)) {
            altitudeUrl = url;
        } else if ("gloctrack".equals(name)) { // 轨迹
            gpsTrackUrl = url;
        } else if ("nlplocation".equals(name)) {
            nlpLocationUrl = url;
        } else if ("lbs6".equals(name)) { // fixed host, the passed url is ignored
            lbs6Host = "https://lbs.iot.pay.example";
        } else if ("lid".equals(name)) {
            lidUrl = url;
        } else if ("prepublish".equals(name)) {
            prepublishLocUrl = url;
        } else if ("lbss".equals(name)) {
            lbssUrl = url;
        } else if ("regeo".equals(name)) {
            regeoUrl = url;
        } else if ("offlinenav".equals(name)) {
            offlineNavHost = url;
        } else if ("posmt".equals(name)) {
            posmtUrl = url;
        } else if ("corssdk".equals(name)) {
            corssdkKeyUrl = url;
        } else if ("uploadRsa".equals(name)) {
            uploadRsaUrl = url;
        } else if ("analyticstr".equals(name)) {
            analyticsTrUrl = url;
        } else if ("lbs6rsa".equals(name)) {
            lbs6RsaUrl = url;
        } else if ("lbsloc".equals(name)) { // fixed url, the passed url is ignored
            lbsLocUrl = "https://lbs.iot.pay.example/loc";
        } else if ("prepublishrsa".equals(name)) {
            prepublishRsaUrl = url;
        } else if ("cosspeedmodel".equals(name)) {
            cosSpeedModelUrl = url;
        } else if ("cosnavimodel".equals(name)) {
            cosNaviModelUrl = url;
        } else if ("cosplugin".equals(name)) {
            cosPluginUrl = url;
        } else if ("ueindoorurl".equals(name)) {
            ueIndoorUrl = url;
        } else if ("lidsparta".equals(name)) {
            lidSpartaUrl = url;
        } else if ("lbs6loc".equals(name)) { // fixed url, the passed url is ignored
            lbs6LocUrl = "https://lbs.iot.pay.example/loc";
        } else if ("elewayurl".equals(name)) {
            elewayHighwayUrl = url;
        } else if ("indoorroadurl".equals(name)) {
            indoorRoadUrl = url;
        } else if ("elewaydataurl".equals(name)) {
            elewayDataUrl = url;
        } else if ("corssdk_host".equals(name)) {
            corssdkHost = url;
        } else if ("lhp_host".equals(name)) {
            lhpHost = url;
        } else if ("yunxi_host".equals(name)) {
            yunxiHost = url;
        } else if ("mt_host".equals(name)) {
            mtHost = url;
        } else if ("h5gw_host".equals(name)) {
            h5gwHost = url;
        } else if ("lstest_host".equals(name)) {
            lstestHost = url;
        } else if ("regionlbs_host".equals(name)) {
            regionlbsHost = url;
        } else if ("eleway_host".equals(name)) {
            elewayHost = url;
        } else if ("rttgpsreport_host".equals(name)) {
            rttgpsreportHost = url;
        } else if ("nlp_host".equals(name)) {
            nlpHost = url;
        } else if ("lbs_trpc_host".equals(name)) {
            lbsTrpcHost = url;
        } else if ("lbssp_host".equals(name)) {
            lbsspHost = url;
        } else if ("apis_host".equals(name)) {
            apisHost = url;
        } else if ("lid_host".equals(name)) {
            lidHost = url;
        } else if ("atfCheck".equals(name)) {
            atfCheckUrl = url;
        } else if ("atfCheckTest".equals(name)) {
            atfCheckTestUrl = url;
        } else if ("cs_host".equals(name)) {
            csHost = url;
        } else if ("navloc_host".equals(name)) {
            navlocHost = url;
        }
    }
}
