/*
 * Carries an access token and a refresh token, each with its own expiry, as four plain text
 * properties with no checks.
 */
package com.velriro.smswclient.bean;

/**
 * AutoTokenBean<br/>
 * Tokens and their expiry times, in milliseconds since the epoch.
 */
public class AutoTokenBean extends BaseBean {
    private String token;
    /**
     * Stored as text, so it must be parsed to a long before it can be compared with
     * System.currentTimeMillis().
     */
    private String expiresIn;
    private String refreshToken;
    private String refreshTokenExpiresIn;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshTokenExpiresIn() {
        return refreshTokenExpiresIn;
    }

    public void setRefreshTokenExpiresIn(String refreshTokenExpiresIn) {
        this.refreshTokenExpiresIn = refreshTokenExpiresIn;
    }
}
