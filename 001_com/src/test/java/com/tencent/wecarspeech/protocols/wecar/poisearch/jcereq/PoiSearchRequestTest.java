/*
 * Builds a server reply by hand the way the network layer would deliver it: a province CityInfo
 * holding two ResultCity entries is wrapped in a search response, JCE-encoded into the package's
 * business buffer next to an encoded empty Header, and handed to PoiSearchRequest.parseRespond.
 * The assertions check that the province's cities come out as NaviSearchCity entries in the same
 * order, with their names and ids.
 */
package com.tencent.wecarspeech.protocols.wecar.poisearch.jcereq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.wecar.jcepoisearch.poiquery.CityInfo;
import com.tencent.wecar.jcepoisearch.poiquery.Info;
import com.tencent.wecar.jcepoisearch.poiquery.ResultCity;
import com.tencent.wecar.jcepoisearch.poiquery.SCQueryPOIALLRsp;
import com.tencent.wecar.jcepoisearch.sosomap.Header;
import com.tencent.wecar.jcepoisearch.sosomap.Package;
import com.tencent.wecar.jcepoisearch.wecarsearch.WecarPoiSearchResp;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchCity;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.PoiResultPage;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.SearchParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;

/**
 * A spoken search for a place name that the server answers with a list of cities (reply type 8),
 * as the voice navigation parser hands it to PoiSearchRequest.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PoiSearchRequestTest {

    /**
     * Serializes a struct through its own writeTo into a fresh JceOutputStream, so the header and
     * body bytes are in the same JCE form the parser reads back.
     */
    static byte[] encode(JceStruct struct) {
        JceOutputStream os = new JceOutputStream();
        struct.writeTo(os);
        return os.toByteArray();
    }

    @Test
    public void cityListReplyGivesTheCitiesOfTheProvince() {
        CityInfo province = new CityInfo();
        province.cname = "江苏省";
        province.cities = new ArrayList<>();
        // The first argument is the id that the test later reads back as districtID (320500 for
        // the second city), and the second is the name.
        province.cities.add(new ResultCity(320100, "南京市", (short) 120, 0));
        province.cities.add(new ResultCity(320500, "苏州市", (short) 80, 0));

        SCQueryPOIALLRsp searchResp = new SCQueryPOIALLRsp();
        searchResp.tInfo = new Info();
        // Setting the response type here is what selects the city-list branch of the parser.
        searchResp.tInfo.type = 8;
        searchResp.tResult = new ArrayList<>();
        searchResp.tResult.add(province);
        WecarPoiSearchResp resp = new WecarPoiSearchResp();
        resp.searchResp = searchResp;

        Package reply = new Package();
        reply.eCmd = 504;
        // An empty Header is still encoded, so the package carries a readable head beside the
        // business buffer.
        reply.head = encode(new Header());
        reply.busiBuff = encode(resp);

        PoiSearchRequest request = new PoiSearchRequest();
        // The request gets a default SearchParam before parsing, and the test sets no search
        // fields.
        request.mSearchParam = new SearchParam();
        PoiResultPage page = request.parseRespond(reply);

        assertNotNull(page);
        assertNotNull(page.mSearchCityList);
        assertEquals(2, page.mSearchCityList.size());
        assertEquals("南京市", ((NaviSearchCity) page.mSearchCityList.get(0)).cityName);
        // The second entry's districtID equals the id given to the second ResultCity, which shows
        // that order is kept and the id is carried over.
        assertEquals(320500, ((NaviSearchCity) page.mSearchCityList.get(1)).districtID);
    }
}
