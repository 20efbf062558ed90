/*
 * Plain data holder for an app version check: a version string, an update flag, a description and
 * a download link, each read and written through a getter and setter with no checks.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

/**
 * 版本更新信息；forceUpdate 为 1 时强制更新
 */
public class Version {
    private String version;
    /**
     * Starts at 0 until a setter or parser assigns it, so an unset value never equals 1.
     */
    private int forceUpdate;
    private String description;
    private String downloadUrl;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
