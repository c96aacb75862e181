/*
 * Plain holder of an open id, access and refresh tokens with their expiry times, and a union id,
 * all starting empty or at 0.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

public class UserAuth {
    public String openId = "";
    public String accessToken = "";
    public String refreshToken = "";
    public long expireAt = 0L;                         // 访问令牌过期时间
    public long refreshExpireAt = 0L;                  // 刷新令牌过期时间
    public String unionId = "";

    public UserAuth() {
    }

    /**
     * Masks both tokens. A null or empty token prints as '' and any other token as '***', so the
     * token text never reaches the output, while openId and unionId print in full.
     */
    @Override
    public String toString() {
        return "UserAuth{" +
                "openId='" + openId + '\'' +
                ", accessToken='" + (accessToken == null || accessToken.isEmpty() ? "" : "***") + '\'' +
                ", refreshToken='" + (refreshToken == null || refreshToken.isEmpty() ? "" : "***") + '\'' +
                ", expireAt='" + expireAt + '\'' +
                ", refreshExpireAt='" + refreshExpireAt + '\'' +
                ", unionId='" + unionId + '\'' +
                '}';
    }
}
