// Stand-in for AppUpdate's update description (com.open.hule.library.entity).
package com.open.hule.library.entity;

import java.io.Serializable;

public class AppUpdate implements Serializable {
    private String newVersionUrl;
    private boolean silentMode;
    private String newVersionCode;
    private String updateInfo;
    private int updateResourceId;
    private int forceUpdate;

    public String getNewVersionUrl() { return newVersionUrl; }
    public boolean isSilentMode() { return silentMode; }
    public String getNewVersionCode() { return newVersionCode; }
    public String getUpdateInfo() { return updateInfo; }
    public int getUpdateResourceId() { return updateResourceId; }
    public int getForceUpdate() { return forceUpdate; }

    public static class Builder {
        private final AppUpdate u = new AppUpdate();

        public Builder newVersionUrl(String url) { u.newVersionUrl = url; return this; }
        public Builder isSilentMode(boolean silent) { u.silentMode = silent; return this; }
        public Builder newVersionCode(String code) { u.newVersionCode = code; return this; }
        public Builder updateInfo(String info) { u.updateInfo = info; return this; }
        public Builder updateResourceId(int layoutId) { u.updateResourceId = layoutId; return this; }
        public Builder forceUpdate(int force) { u.forceUpdate = force; return this; }
        public AppUpdate build() { return u; }
    }
}
