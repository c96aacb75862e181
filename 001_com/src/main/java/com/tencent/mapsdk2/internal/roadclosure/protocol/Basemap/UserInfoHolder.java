/*
 * Mutable box for one UserInfo; value is null by default.
 */
package com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap;

public final class UserInfoHolder {
    
    public UserInfo value;

    
    public UserInfoHolder() {
    }
    
    public UserInfoHolder(UserInfo value) {
        this.value = value;
    }
}
