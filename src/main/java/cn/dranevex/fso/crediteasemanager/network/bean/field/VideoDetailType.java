/*
 * Immutable pair of a display name and a tab kind, fixed in the constructor with no setters, and
 * Serializable so it can be written out with Java serialization.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;

/**
 * 视频播放页下方的标签页：视频详情或互动留言
 */
public class VideoDetailType implements Serializable {

    private String typeName;
    private Type type;

    public VideoDetailType(String typeName, Type type) {
        this.typeName = typeName;
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        DETAIL,//视频详情
        COMMENT//互动留言
    }
}
