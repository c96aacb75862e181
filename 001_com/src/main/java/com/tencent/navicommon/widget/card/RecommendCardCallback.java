/*
 * An interface with no methods, so implementing it adds no behavior.
 */
package com.tencent.navicommon.widget.card;

public interface RecommendCardCallback {

}
