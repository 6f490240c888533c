// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformDb): the signed-in account of a platform.
package cn.sharesdk.framework;

/**
 * Kept in memory only; ShareSDK's PlatformDb persists the account on the device.
 */
public class PlatformDb {
    private String userId;
    private String userName;
    private String token;
    private long expiresTime;

    void set(String userId, String userName, String token, long expiresTime) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
        this.expiresTime = expiresTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
