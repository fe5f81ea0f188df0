package com.lorrotra.citizens.model.version;

import java.io.Serializable;

/**
 * Answer of app/version, cached as UPDATE_JSON_DATA and handed to DownloadAppService as
 * DOWNLOAD_APP_KEY. isUpdate "0": an update is offered; isEnforceUpdate "1": it is forced.
 */
public class AppVersionBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String versionCode;
    private String versionName;
    private String versionInfo;
    private String url;
    private String isUpdate;
    private String isEnforceUpdate;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public String getUrl() {
        return url;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public String getIsEnforceUpdate() {
        return isEnforceUpdate;
    }
}
