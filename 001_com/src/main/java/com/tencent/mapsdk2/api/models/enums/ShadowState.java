/*
 * Shadow modes by ordinal: off is 0, static directional light is 1, and dynamic moving light is 2.
 */
package com.tencent.mapsdk2.api.models.enums;

public enum ShadowState {
    Shadow_Disable,  //不开启
    Shadow_Static,   //方向光影，用于自然地图
    Shadow_Dynamic,  //移动光源，用于导航地图
    ;
}
