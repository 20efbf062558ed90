/*
 * Holds the download address of a hot-fix patch.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

/**
 * 热修复补丁，url 为补丁下载地址
 */
public class HotFix {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
