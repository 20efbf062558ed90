/*
 * Builds and shows a OnekeyShare share dialog from a ShareData bean. share() saves the bean in the
 * static mShareData and copies each non-empty field onto a new OnekeyShare. For several fields
 * with no value it uses the app name string or a fixed default instead. It then adds the hidden
 * platforms, attaches the customize callback and calls show(). ShareData holds every share field,
 * with strings defaulting to empty. Its initImagePath() can write a drawable resource to the share
 * SDK's cache directory as a PNG, so a local image exists when no image is given; it must run
 * before share() for share() to pick up that path.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.dranevex.fso.crediteasemanager.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 第三方分享Utils
 */
public class ShareUtils {
	/**
	 * Holds the ShareData from the most recent share() call and is replaced on each call; the
	 * title URL check below reads this field rather than the parameter.
	 */
	public static ShareData mShareData;
	/**
	 * Given to OnekeyShare so it is called per target platform; onShare leaves paramsToShare
	 * untouched, so every platform receives the same fields set in share().
	 */
	public static class ShareContentCustomizeImpl implements ShareContentCustomizeCallback {

	    @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
           
        }
	}

	/**
	 * A null shareData does nothing and shows no dialog. Each text field is tested with
	 * TextUtils.isEmpty, which treats null and "" alike, so leaving a ShareData string at its ""
	 * default means "use the fallback or skip this option".
	 */
	public static void share(Activity activity, ShareData shareData) {
		if (shareData != null) {
			mShareData = shareData;
			OnekeyShare oks = new OnekeyShare();

			// address是接收人地址，仅在信息和邮箱使用
			if (!TextUtils.isEmpty(shareData.mAddress)) {
				oks.setAddress(shareData.mAddress);
			}

			// title标题，在印象笔记、邮箱、信息、微信（包括好友、朋友圈和收藏）和人人网和QQ空间使用，否则可以不提供
			if (!TextUtils.isEmpty(shareData.mTitle)) {
				oks.setTitle(shareData.mTitle);
			} else {
				// With no title, the app_name string resource is used, so every share carries some
				// title.
				oks.setTitle(activity.getString(R.string.app_name));
			}
			// titleUrl是标题的网络链接，仅在人人网和QQ空间使用，否则可以不提供
			if (!TextUtils.isEmpty(mShareData.mTitleUrl)) {
				oks.setTitleUrl(mShareData.mTitleUrl);
			} else {
				oks.setTitleUrl("http://app.download.example/app/ydownload.html");
			}
			
			
			// text是分享文本，所有平台都需要这个字段
			if (!TextUtils.isEmpty(shareData.mText)) {
				oks.setText(shareData.mText);
			} else {
				oks.setText("这是一条分享信息");
			}

			// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
			if (!TextUtils.isEmpty(shareData.mImagePath)) {
			    oks.setImagePath(shareData.mImagePath); //确保SDcard下面存在此张图片这个路径下存在此图片(本地分享图片)
			}

			// imageUrl是图片的网络路径，新浪微博、人人网、QQ空间、
			// 微信的两个平台、Linked-In支持此参数
			if (!TextUtils.isEmpty(shareData.mImageUrl)) {
				oks.setImageUrl(shareData.mImageUrl);
			}

			// url仅在微信（包括好友和朋友圈）中使用
			if (!TextUtils.isEmpty(shareData.mUrl)) {
				oks.setUrl(shareData.mUrl);
			} else {
				oks.setUrl("http://app.download.example/app/ydownload.html");
			}

			// comment是我对这条分享的评论，仅在人人网和QQ空间使用
			if (!TextUtils.isEmpty(shareData.mComment)) {
				oks.setComment(shareData.mComment);
			} else {
				oks.setComment(activity.getString(R.string.app_name));
			}

			// site是分享此内容的网站名称，仅在QQ空间使用
			if (!TextUtils.isEmpty(shareData.mSite)) {
				oks.setSite(shareData.mSite);
			} else {
				oks.setSite(activity.getString(R.string.app_name));
			}

			// siteUrl是分享此内容的网站地址，仅在QQ空间使用
			if (!TextUtils.isEmpty(shareData.mSiteUrl)) {
				oks.setSiteUrl(shareData.mSiteUrl);
			} else {
				oks.setSiteUrl("http://app.download.example/app/ydownload.html");
			}

			// venueName是分享社区名称，仅在Foursquare使用
			if (!TextUtils.isEmpty(shareData.mVenueName)) {
				oks.setVenueName(shareData.mVenueName);
			} else {
				oks.setVenueName(activity.getString(R.string.app_name));
			}

			// venueDescription是分享社区描述，仅在Foursquare使用
			if (!TextUtils.isEmpty(shareData.mVenueDescription)) {
				oks.setVenueDescription(shareData.mVenueDescription);
			} else {
				oks.setVenueDescription(activity.getString(R.string.app_name));
			}

			// latitude是维度数据，仅在新浪微博、腾讯微博和Foursquare使用
			if ((float) shareData.mLatitude > 0) {
			    oks.setLatitude((float) shareData.mLatitude);
			} else {
			    oks.setLatitude(23.056082f);
			}

			// longitude是经度数据，仅在新浪微博、腾讯微博和Foursquare使用
			if ((float) shareData.mLongitude > 0) {
			    oks.setLongitude((float) shareData.mLongitude);
			} else {
			    oks.setLongitude(113.385710f);
			}
			
			// 是否直接分享，设置成false为选择平台后转至分享编辑页面
			oks.setSilent(shareData.mSilent);

			// 某个自定义的平台要分享时，直接进此平台无需弹窗选择平台
			if (!TextUtils.isEmpty(shareData.mPlatform)) {
				oks.setPlatform(shareData.mPlatform);
			}

			// 隐藏某个不想出现的平台
			if (shareData.hiddenPlatforms != null
					&& shareData.hiddenPlatforms.size() > 0) {
				for (int i = 0; i < shareData.hiddenPlatforms.size(); ++i) {
					oks.addHiddenPlatform(shareData.hiddenPlatforms.get(i));
				}
			}

			/*
			 * For QQ，WeChat，WeChat Moments平台，如果没有分享选项可能是因为没有安装
			 * For SinaWeibo，TencentWeibo平台，如果没有绑定微博也没有分享选项
			 */

			oks.setPromptTitle(shareData.mPromptTitle);
			
			// 去自定义不同平台的字段内容
			oks.setShareContentCustomizeCallback(new ShareContentCustomizeImpl());

			// Opens the dialog using every option set above on this OnekeyShare instance.
			oks.show(activity);
		}
	}

	/**
	 * Mutable bean of share fields, read by share(); most strings start as "" so unset fields fall
	 * back to defaults there.
	 */
	public static class ShareData {
		/**
		 * 自定义分享标题
		 * **/
		public String mPromptTitle = null;
		public int mNotificationIconResId;
		public String mNotificationTitle = "";
		public String mAddress = "";

		public String mTitle = "";
		public String mTitleUrl = "";

		public String mText = "";

		// imagePath是图片的本地路径
		public String mImagePath = "";

		// imageUrl是图片的网络路径
		public String mImageUrl = "";

		public String mUrl = "";
		public String mComment = "";

		public String mSite = "";
		public String mSiteUrl = "";

		public String mVenueName = "";
		public String mVenueDescription = "";

		public float mLatitude;
		public float mLongitude;

		public boolean mSilent;

		public String mPlatform = "";

		/**
		 * Starts as an empty mutable list so callers can add platform names directly.
		 */
		public List<String> hiddenPlatforms = new ArrayList<String>();
		
        
        /**
		 * Generate a bitmap and init the image path
		 * 
		 * @param act
		 * @param resId
		 */
		public void initImagePath(Activity act, int resId) {
			// Works only when neither an image URL nor a local path is set. If share_image.png
			// already exists it is reused untouched, so a later call with a different resId still
			// shares the first image written.
			if (StringUtils.isBlank(mImageUrl) && StringUtils.isBlank(mImagePath)) {
				try {
					String path = com.mob.tools.utils.R.getCachePath(act, null);
					mImagePath = path + "share_image.png";
					File file = new File(mImagePath);
					if (!file.exists()) {
						file.createNewFile();
						Bitmap pic = BitmapFactory.decodeResource(
								act.getResources(), resId);
						FileOutputStream fos = new FileOutputStream(file);
						// PNG is lossless, so the quality argument 100 has no effect on the
						// output.
						pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
						fos.flush();
						fos.close();
					}
				} catch (Exception t) {
					t.printStackTrace();
					mImagePath = "";
				}
			}
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			// hiddenPlatforms is not included in the text.
			builder.append("ShareData [mPromptTitle+").append(mPromptTitle).append("，")
			        .append("mNotificationIconResId=").append(mNotificationIconResId)
					.append(", mNotificationTitle=").append(mNotificationTitle)
					.append(", mAddress=").append(mAddress).append(", mTitle=")
					.append(mTitle).append(", mTitleUrl=").append(mTitleUrl)
					.append(", mText=").append(mText).append(", mImagePath=")
					.append(mImagePath).append(", mImageUrl=")
					.append(mImageUrl).append(", mUrl=").append(mUrl)
					.append(", mComment=").append(mComment).append(", mSite=")
					.append(mSite).append(", mSiteUrl=").append(mSiteUrl)
					.append(", mVenueName=").append(mVenueName)
					.append(", mVenueDescription=").append(mVenueDescription)
					.append(", mLatitude=").append(mLatitude)
					.append(", mLongitude=").append(mLongitude)
					.append(", mSilent=").append(mSilent)
					.append(", mPlatform=").append(mPlatform).append("]");
			return builder.toString();
		}
	}
}
