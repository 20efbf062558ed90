/*
 * Shows a message dialog from the my_tips_dialog layout, with an optional mark image, a title, a
 * scrollable message, and an OK and a cancel button separated by a divider. Each constructor runs
 * initView once to find the views and make cancel dismiss by default. The show overloads then fill
 * the texts, hide the title, cancel button or divider when asked, attach click handlers and
 * display the dialog. The static factories create a dialog with the my_tips_dialog style, choose
 * fixed button labels, call one overload and return the dialog already showing.
 */
package cn.dranevex.fso.crediteasemanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.ActivitUtils;
import cn.dranevex.fso.crediteasemanager.util.DensityUtil;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;

public class MyTipsDialog extends Dialog {
	private Button cancelButton, okButton;
	private TextView titleTextView, infoTextView;
	private ImageView markImageView;
	private Context context;
	/**
	 * This is the divider between the two buttons, and it is hidden whenever the cancel button is
	 * hidden.
	 */
	private View lineView;

	public MyTipsDialog(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public MyTipsDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		initView();
	}

	/**
	 * This must run before any show overload, because every overload uses the views found here.
	 */
	private void initView() {
		setContentView(R.layout.my_tips_dialog);
		markImageView = (ImageView) findViewById(R.id.mark_image);
		titleTextView = (TextView) findViewById(R.id.titleTextView);
		infoTextView = (TextView) findViewById(R.id.infoTextView);
		okButton = (Button) findViewById(R.id.okButton);
		lineView = findViewById(R.id.lineView);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		// The scrolling movement method lets long message text scroll inside its TextView rather
		// than being cut off.
		infoTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

		// This default closes the dialog; only the six-argument show replaces it, and then closing
		// on cancel becomes the caller's job.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Outside touches never close the dialog, so it closes only through a button handler or
		// the back key, unless cancelable is also turned off.
		this.setCanceledOnTouchOutside(false);

	}

	/**
	 * The OK listener does not dismiss by itself, so it must call dismiss if the dialog should
	 * close.
	 */
	public void show(String title, String info, String okBtn,
			String cancelBtnMssage, View.OnClickListener ohOkBtnClick) {

		// No show overload ever makes the title, cancel button or divider visible again, so views
		// hidden by one call on an instance stay hidden on later calls.
		if (StringUtils.isBlank(title)) {
			titleTextView.setVisibility(View.GONE);
		}

		if (StringUtils.isBlank(cancelBtnMssage)) {
			cancelButton.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
		}

		// Setting text on a hidden view is harmless, so the texts are set whatever was hidden
		// above.
		titleTextView.setText(title);
		infoTextView.setText(info);
		okButton.setText(okBtn);
		cancelButton.setText(cancelBtnMssage);
		okButton.setOnClickListener(ohOkBtnClick);
		this.show();
	}
	/**
	 * In this one-button form the cancel button and divider are always hidden, whatever the
	 * inputs.
	 */
	public void show(String title, String info, String okBtn, View.OnClickListener ohOkBtnClick) {
		
		if (StringUtils.isBlank(title)) {
			titleTextView.setVisibility(View.GONE);
		}
		
		
			lineView.setVisibility(View.GONE);
		
		
		
		titleTextView.setText(title);
		infoTextView.setText(info);
		okButton.setText(okBtn);
		cancelButton.setVisibility(View.GONE);
		okButton.setOnClickListener(ohOkBtnClick);
		this.show();
	}

	/**
	 * Because ohCancelBtnClick replaces the default dismiss, that handler must close the dialog
	 * itself if it should close.
	 */
	public void show(String title, String info, String okBtn,
			String cancelBtnMssage, View.OnClickListener ohOkBtnClick,
			View.OnClickListener ohCancelBtnClick) {

		if (StringUtils.isBlank(title)) {
			titleTextView.setVisibility(View.GONE);
		}

		if (StringUtils.isBlank(cancelBtnMssage)) {
			cancelButton.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
		}

		titleTextView.setText(title);
		infoTextView.setText(info);

		okButton.setText(okBtn);
		cancelButton.setText(cancelBtnMssage);

		cancelButton.setOnClickListener(ohCancelBtnClick);
		okButton.setOnClickListener(ohOkBtnClick);
		this.show();
	}

	/**
	 * When showMarkImageView is true, the image is shown, the OK button gets fixed fill and text
	 * colors, and the title gets 30 dp of top padding converted by DensityUtil.dip2px.
	 */
	public void show(String title, String info, String okBtn,
			View.OnClickListener ohOkBtnClick, boolean showMarkImageView) {

		if (StringUtils.isBlank(title)) {
			titleTextView.setVisibility(View.GONE);
		}

		if (showMarkImageView) {
			markImageView.setVisibility(View.VISIBLE);
			okButton.setBackgroundColor(Color.parseColor("#528ecb"));
			okButton.setTextColor(Color.parseColor("#FFFFFF"));
			titleTextView.setPadding(0, DensityUtil.dip2px(30), 0, 0);
		}
		
		lineView.setVisibility(View.GONE);
		
		titleTextView.setText(title);
		infoTextView.setText(info);
		
		okButton.setText(okBtn);
		cancelButton.setVisibility(View.GONE);
		okButton.setOnClickListener(ohOkBtnClick);
		this.show();
	}

	// /////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////less function //////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////

	public static MyTipsDialog showDefaultTipsDialog(Context context,
			String promptText) {
		// The dialog is final so the anonymous listener can dismiss it; the OK button both closes
		// it and does nothing else.
		final MyTipsDialog dialog = new MyTipsDialog(context,
				R.style.my_tips_dialog);
		dialog.show("", promptText, "我知道了", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return dialog;
	}

	public static MyTipsDialog showDefaultTipsDialog(Context context,
			String promptText, View.OnClickListener ohOkBtnClick) {
		final MyTipsDialog dialog = new MyTipsDialog(context,
				R.style.my_tips_dialog);
		// The caller's listener receives the OK click directly, so this dialog stays open unless
		// that listener dismisses it.
		dialog.show("", promptText, "我知道了", ohOkBtnClick);
		return dialog;
	}

	public static MyTipsDialog showTipsDialog(Context context, String text) {
		final MyTipsDialog dialog = new MyTipsDialog(context,
				R.style.my_tips_dialog);
		dialog.show("提示", text, "确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return dialog;
	}

	public static MyTipsDialog showReloginDialog(Context context, String text,
			View.OnClickListener ohOkBtnClick) {
		final MyTipsDialog dialog = new MyTipsDialog(context,
				R.style.my_tips_dialog);
		dialog.show("", text, "确定", ohOkBtnClick);
		// Cancelable is turned off after showing, which blocks the back key; with outside touches
		// already ignored, only the caller's OK handler can close the dialog.
		dialog.setCancelable(false);
		return dialog;
	}

	public static MyTipsDialog showDeleteDialog(Context context, String text,
			View.OnClickListener ohOkBtnClick) {

		final MyTipsDialog dialog = new MyTipsDialog(context,
				R.style.my_tips_dialog);
		// This and showChangeDialog build the same two-button dialog, where cancel keeps its
		// default dismiss and OK goes straight to the caller.
		dialog.show("", text, "确定", "取消", ohOkBtnClick);
		return dialog;
	}

	public static MyTipsDialog showChangeDialog(Context context, String text,
			View.OnClickListener ohOkBtnClick) {

		final MyTipsDialog dialog = new MyTipsDialog(context,
				R.style.my_tips_dialog);
		dialog.show("", text, "确定", "取消", ohOkBtnClick);
		return dialog;
	}

	public static MyTipsDialog showExitDialog(Context context) {
		final MyTipsDialog dialog = new MyTipsDialog(context,
				R.style.my_tips_dialog);
		// Here cancel just dismisses, while OK dismisses and then calls popAllActivity on the
		// ActivitUtils screen manager.
		dialog.show("", "确认退出吗？", "确定", "取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				ActivitUtils.getScreenManager().popAllActivity();
			}
		});
		return dialog;
	}

	public static MyTipsDialog showMoneyDetailDialog(Context context,
			String info) {
		final MyTipsDialog dialog = new MyTipsDialog(context,
				R.style.my_tips_dialog);
		dialog.show("创新产品总额", info, "确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return dialog;
	}
	
	public static MyTipsDialog showEmergencyNoticeDialog(Context context,String title,
			String info) {
		final MyTipsDialog dialog = new MyTipsDialog(context,
				R.style.my_tips_dialog);
		// This is the only factory that passes true, so only this dialog shows the mark image and
		// the recolored OK button.
		dialog.show(title, info, "知道了", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		},true);
		return dialog;
	}
	
	public static MyTipsDialog showSelecltedBankInfoDialog(Context context,
			String info) {
		final MyTipsDialog dialog = new MyTipsDialog(context,
				R.style.my_tips_dialog);
		dialog.show("", info, "我知道了", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return dialog;
	}
	
	
	public static MyTipsDialog showHaowangjiaoApplyDialog(Context context,
			String info,View.OnClickListener ohOkBtnClick) {
		final MyTipsDialog dialog = new MyTipsDialog(context,
				R.style.my_tips_dialog);
		dialog.show("客户推荐成功", info, "我知道了", ohOkBtnClick);
		return dialog;
	}
	
	public static MyTipsDialog showTitelPromptDialog(Context context,String title,
			String info) {
		final MyTipsDialog dialog = new MyTipsDialog(context,
				R.style.my_tips_dialog);
		dialog.show(title, info, "确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return dialog;
	}

	/**
	 * This instance method configures and returns this dialog rather than a new one, and
	 * isForceUpdate chooses only the cancel label passed on. Both paths pass both listeners and
	 * then turn cancelable off, so the dialog closes only through a button handler.
	 */
	public MyTipsDialog showUpdateDialog(Context context,String title,
			String info,View.OnClickListener ohOkBtnClick,View.OnClickListener ohCancelBtnClick,boolean isForceUpdate) {
		if(isForceUpdate){
			show(title,info,"立即下载","",ohOkBtnClick,ohCancelBtnClick);
		}	else{
			show(title,info,"立即下载","下次再说",ohOkBtnClick,ohCancelBtnClick);
		}
		setCancelable(false);
		return this;
	}

	public static MyTipsDialog showNetworkStateSDialog(Context context,
													   String info,final View.OnClickListener ohOkBtnClick) {
		final MyTipsDialog dialog = new MyTipsDialog(context,
				R.style.my_tips_dialog);
		// The wrapper runs the caller's listener first and then dismisses the dialog, while cancel
		// keeps its default dismiss.
		dialog.show("", info,"确定","取消",new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ohOkBtnClick.onClick(v);
				dialog.dismiss();
			}
		});
		return dialog;
	}
}
