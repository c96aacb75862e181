package com.tencent.navibiz.utils.marker;

import static org.junit.Assert.assertEquals;

import com.tencent.navibiz.utils.marker.BaseMarkerGenerator.SearchType;

import org.junit.Test;

/**
 * Toilet searches get the toilet generator, and unlisted types the general search one.
 */
public class MarkerGeneratorFactoryTest {

    @Test
    public void toiletAndCommonTypesGetTheirOwnGenerators() {
        assertEquals(ToiletMarkerGenerator.class,
                MarkerGeneratorFactory.createGenerator(SearchType.TOILET).getClass());
        assertEquals(SearchMarkerGenerator.class,
                MarkerGeneratorFactory.createGenerator(SearchType.COMMON).getClass());
    }
}
