/*
 * Shared constant names for a preferences file and its alias key, plus the alias suffix below.
 */
package cn.dranevex.fso.crediteasemanager.jpush;

public interface JPushConstants {

    String SP_FILE = "jpush_constant.xml";

    String SP_KEY_ALIAS = "alias";

    /**
     * 广播消息的别名都在实际的alias后面添加这个字符串
     */
    String ALIAS_SUFFIX = "_broadcast";
}
