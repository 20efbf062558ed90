package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for JPush's TagAliasCallback: answered by {@link JPushInterface#setAliasAndTags} with the result code
 * (0 = set) and the alias and tags it kept.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
