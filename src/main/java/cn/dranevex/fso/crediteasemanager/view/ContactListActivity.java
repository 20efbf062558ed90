/*
 * Shows the contact list screen: a title bar with an add icon and a search view, the list itself
 * hosted as a fragment, and a popup for creating contacts. onCreate builds the layout and title
 * bar, then the fragment, then the search view, whose clicks are delivered to that fragment. The
 * add icon opens a popup whose two entries start either the manual contact editor or the
 * phone-contact import screen. The back key asks for confirmation instead of leaving directly.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.util.ShadeImageUtil;
import cn.dranevex.fso.crediteasemanager.view.fragment.ContactListFragment;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

public class ContactListActivity extends DraneVexBaseActivity {

    private View mTitleSearchView;
    private ContactListFragment mFragment;

    public ContactListActivity() {
        super();
        // Assigned in the constructor, so the root layout id is already set before onCreate runs.
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @SuppressLint("InflateParams")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);

        resetContentView(R.layout.activity_home);

        setTitleBarType(TitleBarType.TITLE_RIGHT_IMAGE);
        setRightSettingIcon(R.drawable.add_imge);
        setRightClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				// Records an analytics event for the add tap before the popup is shown.
				UMengStatisticalUtil.onEvent(ContactListActivity.this, "kehutianjia");
				
				showCreationDialog(ContactListActivity.this, v);
			}
		});
        
        setTitle(R.string.home_title_contact);

        showTitleBar();

		try {
			// The fragment must be created before the search view is wired below, because it
			// becomes that view's click listener.
			mFragment = new ContactListFragment();
			showFragment(this, mFragment, R.id.home_container_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        // The search layout is inflated without a parent and added to the title bar's custom slot,
        // which is made visible first.
        View searchView = getLayoutInflater().inflate(R.layout.layout_action_search, null);
        ViewGroup v= (ViewGroup) getTitleBarView().findViewById(R.id.title_right_custom_view);
        v.setVisibility(View.VISIBLE);
        v.addView(searchView);
        mTitleSearchView = searchView.findViewById(R.id.title_search_view);
        mTitleSearchView.setOnClickListener(mFragment);
        
        ShadeImageUtil.shadeDialog(this, R.drawable.indicitaor_contact_list, 
        		"IS_SHOW_CONTACT_FILTER_SHADE");
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed: it shows the exit confirmation and returns true, so the activity is
		// not finished here; every other key gets the default handling.
		boolean result = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			MyTipsDialog.showExitDialog(this);
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}
    
    /**
     * 新建客户弹出框
     */
    private static void showCreationDialog(final Activity activity, View anchorView){
    	
    	// Builds the add-contact popup under the title bar icon; each of its two entries starts an
    	// activity and then dismisses the popup.
    	View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_contact_create_pop_up, null);
    	final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	
    	// A non-null background lets the PopupWindow react to outside touches and the back key by
    	// dismissing itself.
    	popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
    	popupWindow.setAnimationStyle(R.style.dialog_pop_anim_down);
    	
    	int xy[] = new int[2];
    	anchorView.getLocationOnScreen(xy);
    	int height = activity.getResources().getDimensionPixelOffset(R.dimen.title_height);
    	
    	// Raises the popup by half the title bar height; with a title height of 96 px, offY is
    	// -48, so it overlaps the lower half of the bar.
    	int offY = -(height / 2);
    	popupWindow.showAsDropDown(anchorView, 0, offY);
    	// Focus and outside-touch are set after the window is shown, so update() is needed for
    	// them to apply to the visible popup.
    	popupWindow.setFocusable(true);
    	popupWindow.setOutsideTouchable(true);
    	popupWindow.update();
    	
    	view.findViewById(R.id.contact_create_pop_manual_id).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(activity, ContactEditActivity.class);
				// The edit mode travels as the enum ordinal, so ContactEditActivity must read it
				// back against the same ContactEditType order.
				intent.putExtra("ContactEditType", Constants.ContactEditType.ADD.ordinal());
				activity.startActivity(intent);
				
				popupWindow.dismiss();
			}
		});
    	
    	view.findViewById(R.id.contact_create_pop_import_id).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				activity.startActivity(new Intent(activity, ContactInPhoneActivity.class));
				popupWindow.dismiss();
			}
		});
    	
    }
}
