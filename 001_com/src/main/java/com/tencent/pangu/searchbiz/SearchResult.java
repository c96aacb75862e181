/*
 * Empty base type; SearchPoiPopularityResult extends it and SearchResultCallback delivers it.
 */
package com.tencent.pangu.searchbiz;

public class SearchResult {

}
