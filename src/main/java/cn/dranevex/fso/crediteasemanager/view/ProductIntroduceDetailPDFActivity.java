/*
 * Shows a product-introduction PDF through the MuPDFActivity base, and adds a title bar, a comment
 * panel and a rotated text watermark around it. onCreate reads the file name, watermark text,
 * watermark count and product from the launching intent. For a product with a blank access URL it
 * then fetches the comment count from the server. The count lives in commentCount and is shown in
 * badge views that getTopView creates. Posting a comment increments the count and broadcasts it,
 * and the receiver registered in onCreate redraws the badge. Sharing first fetches a relay record
 * for the product, then opens the share sheet with it.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.DraneVexMessage;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.CommentCountBean;
import cn.dranevex.fso.crediteasemanager.network.bean.ProductIntroduceUrlBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductIntroduce;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductRelay;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.CommentSendRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.IntroduceDetailRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.BitmapUtil;
import cn.dranevex.fso.crediteasemanager.util.DeviceUtil;
import cn.dranevex.fso.crediteasemanager.util.InputTools;
import cn.dranevex.fso.crediteasemanager.util.ShareUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.artifex.mupdfdemo.MuPDFActivity;

import java.util.ArrayList;
import java.util.List;

public class ProductIntroduceDetailPDFActivity extends MuPDFActivity {
    private String pdfName;
    private String waterTextStr;
    /**
     * Number of watermark images, from the pdf_water_count extra, defaulting to 1 when absent;
     * addWaterView only places an image for the values 1 and 2.
     */
    private int waterCount;

    /**
     * Product behind this PDF, or null when the intent has no ProductIntroduce extra; getTopView,
     * getBottomView and onCreate check for null before reading it.
     */
    private ProductIntroduce mProductIntroduce;
    /**
     * Filled by getShareUrl's success callback and read by share immediately afterwards.
     */
    private ProductRelay mProductRelay;
    /**
     * These view references stay null until getTopView and getBottomView inflate their layouts, so
     * any code that touches them must run after those hooks.
     */
    public EditText commentEdit;
    public Button sendButton;
    public ImageView shareImage;
    public TextView messageNumText;
    public View commentCountView;
    public View topView;
    public View bottomView;

    /**
     * Current comment total: taken from the server reply, increased by one after a successful
     * post, and overwritten by the COMMENT_COUNT extra of each change broadcast.
     */
    private int commentCount;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {

		Intent intent=getIntent();
		// A missing water_text or pdf_name extra leaves the field null, and a missing
		// pdf_water_count falls back to one watermark.
		waterTextStr=intent.getStringExtra("water_text");
		pdfName=intent.getStringExtra("pdf_name");
		waterCount=intent.getIntExtra("pdf_water_count", 1);
		mProductIntroduce = (ProductIntroduce) intent.getSerializableExtra("ProductIntroduce");
		//设置result标志
    	setResult(Activity.RESULT_OK);
		super.onCreate(savedInstanceState);
	   //没有访问地址时请求评论数量
		if(mProductIntroduce != null){
			// Only products with a blank access URL get a count request; for the rest the count
			// stays 0 until a change broadcast arrives.
			if(StringUtils.isBlank(mProductIntroduce.getAccessUrl())){
				requestCommnetCount();
			}
		}
		//注册广播监听评论数量改变
		registerReceiver(CommentCountChangeReceiver, new IntentFilter("COMMENT_COUNT_CHANGE_BROADCAST"));
	}
	
	@Override
	public void onDestroy() {
		// Pairs with the registerReceiver call in onCreate, so change broadcasts stop reaching
		// this instance once it is destroyed.
		super.onDestroy();
		//注销广播
		unregisterReceiver(CommentCountChangeReceiver);
	}
	
	/**
	 * Handles COMMENT_COUNT_CHANGE_BROADCAST, including the one this same instance sends after
	 * posting. The current count is passed as the default, so a broadcast without the
	 * COMMENT_COUNT extra leaves the value unchanged but still redraws the badge.
	 */
	private BroadcastReceiver CommentCountChangeReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	commentCount = intent.getIntExtra("COMMENT_COUNT", commentCount);
	    	setCommnetCountView();
	    }
	};
	
	/**
	 * Announces the new count to every receiver registered for the action; this screen's own badge
	 * is updated through its receiver, not by a direct call.
	 */
	private void sendCommentChangeBroadcast(){
		Intent intent = new Intent();
        intent.setAction("COMMENT_COUNT_CHANGE_BROADCAST");
        intent.putExtra("COMMENT_COUNT", commentCount);
        sendBroadcast(intent);
	}
    
	/**
	 * Any exception while building or queuing the request is printed and otherwise ignored,
	 * leaving commentCount as it was.
	 */
	private void requestCommnetCount(){
		try {
			getCommnetCountRequest(mProductIntroduce.getProductId());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows the badge only for a positive count, and a count of 0 hides the whole count view. Each
	 * positive call installs a fresh click listener that opens CommentActivity for this product.
	 * It reads commentCountView and messageNumText, so getTopView must already have run.
	 */
	private void setCommnetCountView() {
		if(commentCount > 0){
			commentCountView.setVisibility(View.VISIBLE);
			messageNumText.setText(String.valueOf(commentCount));
			messageNumText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ProductIntroduceDetailPDFActivity.this,CommentActivity.class);
					intent.putExtra("productId", mProductIntroduce.getProductId());
					startActivity(intent);
				}
			});
		}else{
			commentCountView.setVisibility(View.GONE);
		}
    }
	
	/**
	 * Requests the comment total, sending the user id and product id as parameters. The reply's
	 * value string becomes the count: a blank value gives 0 and "12" gives 12, after which the
	 * badge is redrawn. On failure, a toast shows the message mapped from the error code.
	 */
	protected void getCommnetCountRequest(int productId) throws Exception {

		User user = SampleApplicationLike.getUserMediator().getUser();

		Object[] params = new Object[] { user.getUid(), productId};

		InvokerCallBack<String> callBack = new InvokerCallBack<String>() {

			@Override
			public void notifySuccess(String data) {
				CommentCountBean bean = JSON.parseObject(data, CommentCountBean.class);
				String value = bean.getValue();
				if(StringUtils.isBlank(value)){
					commentCount = 0;
				}else{
					commentCount = Integer.parseInt(value);
				}
				setCommnetCountView();
			}

			@Override
			public void notifyFailed(int errorCode, String data) {
				ToastUtils.show(DraneVexMessage.getMessage(errorCode));
			}
		};
		HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true).loadDatas(this, HTTPInterface.getCommentCountUrl(), new IntroduceDetailRequestParamMaker(), null, callBack, params);

	
	}

	/**
	 * Draws the watermark text into a bitmap one third of the display width by one twelfth of its
	 * height, then rotates it by -15. On a 1080 by 1920 display that is 360 by 160 pixels. Both
	 * image views sit in one vertical, centered LinearLayout, and only the filled view gets the
	 * weight-1 params. A count of 1 fills the top view, 2 fills the bottom one, and any other
	 * count leaves both empty.
	 */
	@Override
	public void addWaterView(FrameLayout layout) {
		LinearLayout.LayoutParams viewparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
		Bitmap bitmap=BitmapUtil.watermarkBitmap(null, null, waterTextStr, DeviceUtil.getDisplayWidth()/3, DeviceUtil.getDisplayHeight()/12);
		Bitmap rotatebitmap=BitmapUtil.rotateBitmap(-15, bitmap);
		ImageView waterViewTop=new ImageView(this);
		ImageView waterViewBottom=new ImageView(this);
		if(waterCount==1){
			waterViewTop.setImageBitmap(rotatebitmap);
			waterViewTop.setLayoutParams(viewparam);
		}else if(waterCount==2){
			waterViewBottom.setImageBitmap(rotatebitmap);
			waterViewBottom.setLayoutParams(viewparam);
		}
		LinearLayout linearLayout=new LinearLayout(this);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setLayoutParams(params);
		linearLayout.addView(waterViewTop);
		linearLayout.addView(waterViewBottom);
		layout.addView(linearLayout);
	}
	
	/**
	 * Inflates the title bar and keeps references to the share icon, badge container and count
	 * text for later updates. The back icon finishes the activity, and the share icon calls
	 * getShareUrl. The share icon is made visible only when getProductIsPub() returns 1; otherwise
	 * it keeps the visibility set in the layout.
	 */
	@Override
	public View getTopView() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		topView = inflater.inflate(R.layout.share_title, null);
		topView.setVisibility(View.VISIBLE);
		commentCountView = topView.findViewById(R.id.comment_count_view);
		shareImage = (ImageView) topView.findViewById(R.id.share_image);
		messageNumText = (TextView) topView.findViewById(R.id.message_num_text);
		shareImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getShareUrl();
			}
		});
		ImageView backView=(ImageView)topView.findViewById(R.id.back_iamge);
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView textView=(TextView)topView.findViewById(R.id.titlext_textview);
		textView.setVisibility(View.VISIBLE);
		textView.setText(pdfName);
		if(mProductIntroduce != null) {
			if(1 == mProductIntroduce.getProductIsPub()) {
				shareImage.setVisibility(View.VISIBLE);
			}
		}
		return topView;
	}
	
	/**
	 * Inflates the comment panel. It is visible only when the product's getIsComment() is 0 and
	 * its access URL is blank, and it is hidden when there is no product. The send button runs
	 * sendComment, which checks the text before posting.
	 */
	@Override
	public View getBottomView() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		bottomView = inflater.inflate(R.layout.panel_remark, null);
		if(mProductIntroduce != null){
			//除了网址类的只要0就显示
			if(mProductIntroduce.getIsComment() == 0 && StringUtils.isBlank(mProductIntroduce.getAccessUrl())){
				bottomView.setVisibility(View.VISIBLE);
			}else{
				bottomView.setVisibility(View.GONE);
			}
		}else{
			bottomView.setVisibility(View.GONE);
		}
		commentEdit = (EditText) bottomView.findViewById(R.id.remark_edit);
		sendButton = (Button) bottomView.findViewById(R.id.send_btn);
		sendButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				sendComment();
			}
		});
		return bottomView;
	}
	
	/**
	 * Fetches the product's relay record using the user id and product id; on success it is stored
	 * in mProductRelay and share runs straight away. A failed request shows nothing, and
	 * exceptions while queuing are only printed.
	 */
	private void getShareUrl() {
		User user = SampleApplicationLike.getUserMediator().getUser();

		Object[] params = new Object[] { user.getUid(), mProductIntroduce.getProductId() };

		InvokerCallBack<String> callBack = new InvokerCallBack<String>() {

			@Override
			public void notifySuccess(String data) {
				ProductIntroduceUrlBean introBean = JSON.parseObject(data, ProductIntroduceUrlBean.class);
				mProductRelay = introBean.getValue();
				share();
			}

			@Override
			public void notifyFailed(int errorCode, String data) {
			}
		};

		try {
			HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true).loadDatas(this, HTTPInterface.getProductRelayUrl(), new IntroduceDetailRequestParamMaker(), null, callBack, params);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Builds share data from the relay record. The same URL serves as title link, page and site
	 * link, and the text is the secondary name followed directly by the URL. The product's small
	 * picture is used when it is not blank, otherwise the app icon. Email, TencentWeibo, QZone and
	 * ShortMessage are hidden from the platform list.
	 */
	private void share() {
		ShareUtils.ShareData data = new ShareUtils.ShareData();
		data.mTitle = mProductRelay.getMane();
        data.mTitleUrl = mProductRelay.getUrl(); 
        data.mUrl = mProductRelay.getUrl();  
        data.mSiteUrl = mProductRelay.getUrl();
        data.mText = mProductRelay.getSecName() + mProductRelay.getUrl();
        data.mSilent = false;
        if (!StringUtils.isBlank(mProductIntroduce.getProductPicAndSmall())) {
        	data.mImageUrl = mProductIntroduce.getProductPicAndSmall();
        }
        else {	
            data.initImagePath(this, R.drawable.icon_app);
        }
        List<String> hiddenPlatformsList = new ArrayList<String>();
		hiddenPlatformsList.add("Email");
		hiddenPlatformsList.add("TencentWeibo");
		hiddenPlatformsList.add("QZone");
		hiddenPlatformsList.add("ShortMessage");
		data.hiddenPlatforms = hiddenPlatformsList;

		ShareUtils.share(this, data);
		
	}
	
	/**
	 * Rejects blank text, and text longer than 200 characters, with a toast: 200 characters pass
	 * and 201 do not. Valid text is sent for the current product, and exceptions while building
	 * the request are only printed.
	 */
	private void sendComment(){
		String comment = commentEdit.getText().toString();
		if(StringUtils.isBlank(comment)){
			ToastUtils.show(this, R.string.comment_not_null);
		}else if(comment.length() > 200){
			ToastUtils.show(this, R.string.comment_size_above_200);
		}else{
			try {
				sendCommentRequest(mProductIntroduce.getProductId(),commentEdit.getText().toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Posts the user id, product id and comment text. On success the local count goes up by one
	 * and is broadcast, the keyboard is hidden and the field is cleared; the badge redraw happens
	 * in the receiver. Unlike the count request, this one passes false to setShowPromptDialog.
	 */
	protected void sendCommentRequest(int productId, String comment) throws Exception {

		User user = SampleApplicationLike.getUserMediator().getUser();

		Object[] params = new Object[] { user.getUid(), productId, comment };

		InvokerCallBack<String> callBack = new InvokerCallBack<String>() {

			@Override
			public void notifySuccess(String data) {
				commentCount++;
				sendCommentChangeBroadcast();
				InputTools.HideKeyboard(commentEdit);
				commentEdit.setText("");
				ToastUtils.show(ProductIntroduceDetailPDFActivity.this,R.string.comment_send_success);
			}

			@Override
			public void notifyFailed(int errorCode, String data) {
				ToastUtils.show(DraneVexMessage.getMessage(errorCode));
			}
		};
		HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(false).loadDatas(this, HTTPInterface.getPostCommentUrl(), new CommentSendRequestParamMaker(), null, callBack, params);

	}
	
}
