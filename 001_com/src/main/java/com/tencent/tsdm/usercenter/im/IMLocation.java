/*
 * Serializable record of one user's name, id and position. Latitude and longitude are floats, so
 * they keep only about seven significant digits.
 */
package com.tencent.tsdm.usercenter.im;

import java.io.Serializable;

public class IMLocation implements Serializable {

    private static final long serialVersionUID = 1L;

    public String userName;
    public String userId;
    public float latitude;
    public float longitude;

    @Override
    public String toString() {
        return "IMLocation{" +
                "userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
