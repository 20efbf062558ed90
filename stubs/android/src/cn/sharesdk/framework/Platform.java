package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (not served by any registry): names the platform a share goes to
 * (null: the user picks a target app in the system's chooser). Nothing goes over the network.
 */
public class Platform {

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The fields of one share (title, text, url, ...) by name, as OnekeyShare collects them. */
    public static class ShareParams extends HashMap<String, Object> {
    }
}
