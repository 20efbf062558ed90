package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;

/**
 * Stand-in for ShareSDK's OnekeyShare (not served by any registry): collects the share's fields and hands the
 * share to the system's send intent (ACTION_SEND, text/plain: subject = title, text = text, and the url where the
 * text lacks it, address as e-mail recipient), in the system's chooser titled with the prompt title unless the share
 * is silent. Nothing goes over the network; fields that no send intent carries (site, venue, location, comment,
 * images) stay in the params for the customize callback.
 */
public class OnekeyShare {

    private final Platform.ShareParams params = new Platform.ShareParams();
    private final ArrayList<String> hiddenPlatforms = new ArrayList<String>();
    private String platform;
    private String promptTitle;
    private boolean silent;
    private ShareContentCustomizeCallback customizeCallback;

    public void setAddress(String address) { params.put("address", address); }
    public void setTitle(String title) { params.put("title", title); }
    public void setTitleUrl(String titleUrl) { params.put("titleUrl", titleUrl); }
    public void setText(String text) { params.put("text", text); }
    public void setImagePath(String imagePath) { params.put("imagePath", imagePath); }
    public void setImageUrl(String imageUrl) { params.put("imageUrl", imageUrl); }
    public void setUrl(String url) { params.put("url", url); }
    public void setComment(String comment) { params.put("comment", comment); }
    public void setSite(String site) { params.put("site", site); }
    public void setSiteUrl(String siteUrl) { params.put("siteUrl", siteUrl); }
    public void setVenueName(String venueName) { params.put("venueName", venueName); }
    public void setVenueDescription(String venueDescription) { params.put("venueDescription", venueDescription); }
    public void setLatitude(float latitude) { params.put("latitude", latitude); }
    public void setLongitude(float longitude) { params.put("longitude", longitude); }

    public void setSilent(boolean silent) { this.silent = silent; }
    public void setPlatform(String platform) { this.platform = platform; }
    public void addHiddenPlatform(String platform) { hiddenPlatforms.add(platform); }
    public void setPromptTitle(String promptTitle) { this.promptTitle = promptTitle; }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Activity activity) {
        if (platform != null && hiddenPlatforms.contains(platform)) {
            return;
        }
        if (customizeCallback != null) {
            customizeCallback.onShare(new Platform(platform), params);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        String title = (String) params.get("title");
        String text = (String) params.get("text");
        String url = (String) params.get("url");
        String address = (String) params.get("address");
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) || (text != null && text.contains(url)) ? text
                : (text == null ? url : text + "\n" + url));
        if (!TextUtils.isEmpty(address)) {
            send.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        }
        activity.startActivity(silent ? send : Intent.createChooser(send, promptTitle));
    }
}
