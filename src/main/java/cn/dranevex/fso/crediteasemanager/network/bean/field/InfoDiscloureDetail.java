/*
 * One information disclosure document: its PDF address, its title and its date; it is Serializable
 * so it can be serialized with whatever holds it.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;

/**
 * 信息披露文件：PDF 地址、标题、日期
 */
public class InfoDiscloureDetail implements Serializable {
    private String url;
    /**
     * The document title per the class comment; the PDF address is in url.
     */
    private String file;
    /**
     * Kept as the string sent.
     */
    private String date;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
