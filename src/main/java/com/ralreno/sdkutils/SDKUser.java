package com.ralreno.sdkutils;

/**
 * The logged-in user handed to the game's native side by SDKCallback.onLoginSuccess; the game reads
 * it back through the getters.
 */
public class SDKUser {
    private String userid;
    private String username;
    private int usertype;
    private String token;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
