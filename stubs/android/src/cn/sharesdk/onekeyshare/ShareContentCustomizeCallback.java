package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's ShareContentCustomizeCallback: called by {@link OnekeyShare#show} before the share is
 * handed on, so the parameters can be changed for the platform.
 */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
