/*
 * A plain holder for five strings; each getter returns what its setter last stored, and a field is
 * null until it is set.
 */
package com.ralreno.sdkutils;

/**
 * The game's role as its JSON names it (roleid, rolename, rolelevel, serverid, servername); filled
 * by fastjson.
 */
public class SDKUserLoginInfo {
    private String roleid;
    private String rolename;
    /**
     * The level is kept as text, the same as the ids and names.
     */
    private String rolelevel;
    private String serverid;
    private String servername;

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }
}
