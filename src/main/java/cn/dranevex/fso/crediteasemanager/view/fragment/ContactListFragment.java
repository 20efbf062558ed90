/*
 * Shows the current user's contacts under three filter tabs (all, level, invest type), whose
 * choices live in a ContactFilterManager. A tab click goes through onClick and setChecked to open
 * or toggle a MyListPopupWindow. Picking a left or right row stores the choice, sets mListType and
 * calls onRefresh. requestData sends the manager's values for mListType, and the reply flows
 * through onRequestSuccess and updateView into the inherited updateList and the active tab's count
 * label. On first resume, getClientCount fills all three count labels and then starts the list
 * refresh.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.ContactCountBean;
import cn.dranevex.fso.crediteasemanager.network.bean.ContactListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.ContactListWithTypeBean;
import cn.dranevex.fso.crediteasemanager.network.bean.IContactListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Contact;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactFilter;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactFilterManager;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.ContactCountParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.ContactListFilterRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.ContactMarkUpdateRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.DoubleUtils;
import cn.dranevex.fso.crediteasemanager.util.PermissionUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.DraneVexBaseActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.ContactFilterLeftListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.ContactFilterRightListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.ContactListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;
import cn.dranevex.fso.crediteasemanager.widget.MyCheckedImageView;
import cn.dranevex.fso.crediteasemanager.widget.MyListPopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表主界面
 */
public class ContactListFragment extends XListFragment<ContactWithID> implements View.OnClickListener,
		MyListPopupWindow.OnLeftListItemClcikListener, MyListPopupWindow.OnRightListItemClcikListener,
		PopupWindow.OnDismissListener, ContactListAdapter.UpdateClientMarkStateInterface,
		ContactListAdapter.CallAndSendSmsInterface {
	/**********************
	 * View
	 **************************/
	@Bind(R.id.id_filetr_view)
	public View mFilterView;
	@Bind(R.id.contact_tab_all)
	public View mTabAll;
	@Bind(R.id.contact_tab_contact_level)
	public View mTabLevel;
	@Bind(R.id.contact_tab_contact_type)
	public View mTabInvestType;

	@Bind(R.id.widget_filter_custom_name_id)
	public TextView mCustomNameView;
	@Bind(R.id.widget_filter_custom_num_id)
	public TextView mCustomNumTextView;
	@Bind(R.id.widget_filter_custom_arrow)
	public MyCheckedImageView mCustomArrow;

	@Bind(R.id.contact_tab_contact_level_name_id)
	public TextView mTabLevelNameView;
	@Bind(R.id.contact_tab_contact_level_number_id)
	public TextView mTabLevelNumView;
	@Bind(R.id.contact_tab_contact_level_arrow)
	public MyCheckedImageView mTabLevelArrow;

	@Bind(R.id.contact_tab_contact_level_type_id)
	public TextView mTabInvestTypeNameView;
	@Bind(R.id.contact_tab_contact_type_number_id)
	public TextView mTabInvestTypeNumView;
	@Bind(R.id.contact_tab_contact_type_arrow)
	public MyCheckedImageView mTabInvestTypeArrow;
	@Bind(R.id.contact_list_xListView)
	public XListView mListView;

	@Bind(R.id.contact_empty_panel)
	public View mEmptyPanle;

	/************************** popup 选择项的adapter **************************/
	private MyListPopupWindow popupwindow;
	/**
	 * Rebuilt only when the ALL popup opens; rightListItemClcik uses its count as the offset of
	 * right-list positions in that tab.
	 */
	private ContactFilterLeftListAdapter leftAdapter;
	private ContactFilterRightListAdapter rightAdapter;
	private ContactFilterManager mContactFilterManager;
	/**
	 * The filter whose values feed getParams and whose count label onRequestSuccess updates; it
	 * changes only when a popup row is chosen or in onResume's first-display branch.
	 */
	private ContactFilterManager.ContactFilterType mListType;
	/**
	 * The tab whose popup was opened last; onDismiss unchecks its arrow, and setChecked compares
	 * it with the new click to decide between toggling and replacing the popup.
	 */
	private ContactFilterManager.ContactFilterType mLastClickListType;
	/**
	 * The tab just clicked; row clicks apply their choice to this type and then copy it into
	 * mListType.
	 */
	private ContactFilterManager.ContactFilterType mClickListType;

	/************************** adapter **************************/
	private ContactListAdapter mContactListAdapter;
	/**
	 * Static, so the list shown last can be read through getStaticListDatas without a fragment
	 * reference; updateListView replaces its contents on each update.
	 */
	private static List<ContactWithID> sDatas = new ArrayList<>();

	/************************ 控制信息 ************************/

	String peopleCount;

	@Override
	protected int getRootViewResId() {
		return R.layout.layout_frg_contact_list;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Contacts are filtered as PERSONAL; the manager keeps the selected position and filter
		// values per tab type.
		mContactFilterManager = new ContactFilterManager(
				ContactFilter.ContactType.PERSONAL);
		// setSelectContact is a static setting on ContactListAdapter, so it is reset to false here
		// for this list.
		ContactListAdapter.setSelectContact(false);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Closes any open filter popup whenever the fragment is hidden or shown, so it does not
		// linger when the fragment is switched away.
		dismissPopupWindow();
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		// A blank count label is taken to mean the counts were never loaded; only then is the ALL
		// tab selected and the count request sent, so coming back later keeps the chosen filter.
		String numStr = mCustomNumTextView.getText().toString();
		if (StringUtils.isBlank(numStr)) {
			mLastClickListType = mListType = ContactFilterManager.ContactFilterType.ALL;
			mTabAll.setSelected(true);
			getClientCount();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		mContactListAdapter.closeAllItems();
		super.onPause();
	}

	@Override
	protected XListAdapter<ContactWithID> newAdapterInstance() {
		// Keeps a typed reference so onPause can call closeAllItems; this fragment is passed in as
		// the handler for mark updates and call or SMS requests.
		mContactListAdapter = new ContactListAdapter(getActivity(), this, false);
		return mContactListAdapter;
	}

	@Override
	protected XListView getListView() {
		return mListView;
	}

	/**
	 * Left empty: the empty panel is toggled in updateListView instead.
	 */
	@Override
	protected void resetShowEmpty() {

	}

	/************************************** private method **********************************************/

	/**
	 * 初始化popupWindow 的列表页面
	 * 
	 * @param type
	 */
	private void initmPopupWindowView(ContactFilterManager.ContactFilterType type) {
		// For ALL, position indexes the left list followed by the open-time right list, so 0 to
		// leftCount-1 are left rows and larger values are right rows.
		int position = mContactFilterManager.getSelectedPosition(type);
		List<Integer> list = mContactFilterManager
				.getFilterStringList(type);

		if (type == ContactFilterManager.ContactFilterType.ALL) {

			rightAdapter =
					new ContactFilterRightListAdapter(getActivity(),
							mContactFilterManager.getFilterOpenTimeList());
			leftAdapter = new ContactFilterLeftListAdapter(getActivity(), list);
			// 选中项位于右侧列表
			if (position >= leftAdapter.getCount()) {
				// Example: with 4 left rows and stored position 6, left row 1 is marked and right
				// row 6 - 4 = 2 is selected.
				leftAdapter.setSelectedPosition(1);
				rightAdapter.setSelectedPosition(position
						- leftAdapter.getCount());
			} else {
				leftAdapter.setSelectedPosition(position);
			}

		} else {
			// Non-ALL tabs get a single right-hand list built from that tab's filter strings;
			// leftAdapter is not reassigned here.
			rightAdapter =
					new ContactFilterRightListAdapter(getActivity(), list);
			rightAdapter.setSelectedPosition(position);
		}

		popupwindow = new MyListPopupWindow(getActivity(), leftAdapter,
				rightAdapter);
		// The fragment handles both list clicks and the dismissal, which unchecks the arrow of
		// mLastClickListType.
		popupwindow.setOnLeftListItemClcikListener(this);
		popupwindow.setOnRightListItemClcikListener(this);
		popupwindow.setOnDismissListener(this);

		if (type == ContactFilterManager.ContactFilterType.ALL) {
			// Both lists are shown when the saved choice is in the right list; otherwise the left
			// list is shown and setRightListViewHint is applied to the right one.
			if (position >= leftAdapter.getCount()) {
				popupwindow.setLeftListViewVisiable();
				popupwindow.setRightListViewVisiable();
			} else {
				popupwindow.setLeftListViewVisiable();
				popupwindow.setRightListViewHint();
			}
		}

		// Not focusable and not outside-touchable, which lets taps on the tabs reach onClick while
		// the popup is open; setChecked relies on that to toggle or switch it.
		popupwindow.setFocusable(false);
		popupwindow.setOutsideTouchable(false);
		// Anchored below mFilterView with a 1 px vertical offset.
		popupwindow.showAsDropDown(mFilterView, 0, 1);

	}

	@Override
	@OnClick({ R.id.contact_tab_all, R.id.contact_tab_contact_level,
			R.id.contact_tab_contact_type })
	public synchronized void onClick(View v) {

		switch (v.getId()) {
		case R.id.contact_tab_all:
		case R.id.contact_tab_contact_level:
		case R.id.contact_tab_contact_type:
			if (!DoubleUtils.isFastDoubleClick()) {
				setChecked(v.getId());
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void updateListView(List<ContactWithID> datas) {
		// sDatas is refilled first so getStaticListDatas matches what the adapter shows; an empty
		// result shows the empty panel.
		sDatas.clear();
		sDatas.addAll(datas);
		mAdapter.setDatas(datas);
		mAdapter.notifyDataSetChanged();
		if (datas == null || datas.isEmpty()) {
			mEmptyPanle.setVisibility(View.VISIBLE);
		} else {
			mEmptyPanle.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			// Refreshes only when the contact-detail request comes back with an Intent, whatever
			// the resultCode.
			if (requestCode == Constants.RequestCode.CHECK_CONTACT_DETAIL_INFO.ordinal()) {
				onRefresh();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void requestData(int startPage, int pageSize) throws Exception {
		// Success parses and renders the page, with any exception printed and swallowed; failure
		// logs the message and calls stopLoad.
		InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
			@Override
			public void notifySuccess(String result) {
				try {
					onRequestSuccess(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void notifyFailed(int errorCode, String errorMessage) {
				DebugUtil.logD(errorMessage);
				stopLoad();
			}
		};
		// 发送网路请求
		HttpPresenter.getInstance().setShowLoading(true)
				.setShowPromptDialog(true)
				.loadDatas(getActivity(), HTTPInterface.getFilterListNewUrl(),
						new ContactListFilterRequestParamMaker(), null,
						callBack, getParams(startPage, pageSize));
	}

	/**
	 * 组装联系人筛选列表的请求参数
	 */
	private Object[] getParams(int startPage, int pageSize) {
		// Needs a current user; getUid supplies the first parameter.
		User user = SampleApplicationLike.getUserMediator()
				.getUser();

		// Positional parameters: uid, then the star, invalid, invest-status, user-level, invest
		// and open-time values for mListType, then startPage, pageSize, a null and the string
		// "false".
		Object[] datas =
				new Object[] {
						user.getUid(),
						mContactFilterManager
								.getIsStarValue(mListType),
						mContactFilterManager.getIsInvalidValue(mListType),
						mContactFilterManager
								.getClientInvestStatusValue(mListType),

						mContactFilterManager
								.getClientUserLevelValue(mListType),
						mContactFilterManager.getInvestValue(mListType),
						mContactFilterManager
								.getClientOpenTimeValue(mListType), startPage,
						pageSize, null, "false"};

		return datas;

	}

	private void onRequestSuccess(String result) throws Exception {
		// If parsing yields null, updateView does nothing and no count label changes.
		ContactListBean bean = JSON.parseObject(result, ContactListBean.class);
		updateView(bean);
		if (bean != null) {
			// Only the active tab's label is updated, with the page total or 0 when there is no
			// page; e.g. a LEVEL reply whose page reports dataCount 37 sets mTabLevelNumView to
			// "37人".
			switch (mListType) {
			case ALL:
				resetAllTypeContactNumView(bean != null && bean.getPage()!=null ? bean
						.getPage().getDataCount() : 0);
				break;
			case LEVEL:

				resetLevelTypeContactNumView(bean != null && bean.getPage()!=null ? bean
						.getPage().getDataCount() : 0);

				break;
			case INVEST_TYPE:
				resetInvestTypeContactNumView(bean != null && bean.getPage()!=null ? bean
						.getPage().getDataCount() : 0);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 获取总人数
	 */
	private void getClientCount() {
		User user = SampleApplicationLike.getUserMediator()
				.getUser();
		// The count request carries only the uid and the same "false" flag as the list request.
		Object[] params = new Object[] { user.getUid(), "false" };

		InvokerCallBack<String> callback = new InvokerCallBack<String>() {

			@Override
			public void notifySuccess(String result) {
				ContactCountBean bean = JSONObject.parseObject(result,
						ContactCountBean.class);
				resetContactCountView(bean);
				// onRefresh runs on both success and failure, so the list request always follows
				// the count request rather than running beside it.
				onRefresh();
			}

			@Override
			public void notifyFailed(int errorCode, String errorMessage) {
				DebugUtil.logD(errorMessage);
				stopLoad();
				onRefresh();
			}
		};
		try {
			HttpPresenter.getInstance().setShowLoading(true)
					.setShowPromptDialog(true)
					.loadDatas(getActivity(),
							HTTPInterface.getFilterClientCountNewUrl(),
							new ContactCountParamMaker(), null, callback,
							params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resetContactCountView(ContactCountBean bean) {
		if (bean == null) {
			return;
		}

		// peopleCount stays null when the total is 0 or less; a total of 12 gives "12".
		peopleCount =
				bean != null && bean.getValue().getAllCount() > 0 ? String
						.valueOf(bean.getValue().getAllCount()) : null;
		// One reply fills all three labels: total, class count and invest count.
		resetAllTypeContactNumView(bean.getValue().getAllCount());
		resetLevelTypeContactNumView(bean.getValue().getClassCount());
		resetInvestTypeContactNumView(bean.getValue().getInvestCount());
	}

	private void resetAllTypeContactNumView(int count) {
		// Labels read as the number followed by 人, e.g. 5 becomes "5人".
		mCustomNumTextView.setText(count + "人");
	}

	private void resetLevelTypeContactNumView(int count) {
		mTabLevelNumView.setText(count + "人");
	}

	private void resetInvestTypeContactNumView(int count) {
		mTabInvestTypeNumView.setText(count + "人");
	}

	private void updateView(IContactListBean bean) {
		List<ContactWithID> datas = null;
		Page page = null;

		if (bean != null) {
			try {
				if (bean != null) {
					page = bean.getPage();
					// ContactListBean carries the list directly; ContactListWithTypeBean nests it
					// under getValue().getList().
					if (bean instanceof ContactListBean) {
						datas = ((ContactListBean) bean).getValue();
					} else if (bean instanceof ContactListWithTypeBean) {
						datas = ((ContactListWithTypeBean) bean).getValue()
								.getList();
					}
				}
				DebugUtil.logD(page == null ? "page is NULL" : page.toString());
				// updateList receives the page even when datas is null; exceptions from it are
				// logged, not rethrown.
				updateList(page, datas);
			} catch (Exception e) {
				DebugUtil.logE(e);
			}
		}
	}

	/********************************* provider interface **********************************/

	public static List<ContactWithID> getStaticListDatas() {
		// Returns the live static list, not a copy, so callers see each later update's contents.
		return sDatas;
	}

	/********************************* TIP方法 **********************************/

	/**
	 * 设置被选中的类型的圆角
	 * 
	 * @param resId
	 */
	private void setChecked(int resId) {

		try {
			// Set before the popup opens so its row clicks know which tab they belong to.
			mClickListType = getListType(resId);

			getArrowView(mClickListType).setChecked(true);

			// On a tab switch the old popup is dismissed while mLastClickListType still names the
			// old tab, so onDismiss unchecks the old arrow; the new popup is built after a 70 ms
			// pause on this thread.
			if (mLastClickListType != mClickListType) {
				dismissPopupWindow();
				Thread.sleep(70);
				initmPopupWindowView(mClickListType);
			} else {

				// Same tab again: an open popup is closed, a closed one is reopened.
				if ((popupwindow != null && popupwindow.isShowing())) {
					dismissPopupWindow();
				} else {
					initmPopupWindowView(mClickListType);
				}
			}
			// Updated only after the popup work above, which keeps onDismiss pointing at the
			// previous tab during a switch.
			mLastClickListType = mClickListType;

		} catch (Exception e) {
			DebugUtil.logE(e);
		}

	}

	/**
	 * 隐藏pop 弹出的泡泡
	 */
	private void dismissPopupWindow() {
		if ((popupwindow != null && popupwindow.isShowing())) {
			popupwindow.dismiss();
		}
	}

	/**
	 * 重置Tab状态
	 * 
	 * @param type
	 */
	private void resetTabAppearance(ContactFilterManager.ContactFilterType type) {
		// Does nothing once the fragment has no activity.
		Activity activity = getActivity();
		if (activity != null) {
			// The tab views are cast to RelativeLayout, so the layout must declare them as such.
			RelativeLayout checkedView =
					(RelativeLayout) getTab(type);

			if (checkedView != null) {
				// Exactly one tab ends up selected.
				mTabAll.setSelected(false);
				mTabLevel.setSelected(false);
				mTabInvestType.setSelected(false);

				checkedView.setSelected(true);

			}
		}
	}

	/**
	 * 根据被点击的tabId, 返回对应的ContactFilterType
	 * 
	 * @param resId
	 * @return
	 */
	private ContactFilterManager.ContactFilterType getListType(int resId) {
		// Ids other than the three tabs give null.
		ContactFilterManager.ContactFilterType type = null;
		switch (resId) {
		case R.id.contact_tab_all:
			type = ContactFilterManager.ContactFilterType.ALL;
			break;
		case R.id.contact_tab_contact_level:
			type = ContactFilterManager.ContactFilterType.LEVEL;
			break;
		case R.id.contact_tab_contact_type:
			type = ContactFilterManager.ContactFilterType.INVEST_TYPE;
			break;

		default:
			break;
		}
		return type;
	}

	/**
	 * 返回tab
	 * 
	 * @param type
	 * @return
	 */
	private View getTab(ContactFilterManager.ContactFilterType type) {
		// Maps each filter type to its tab view; a null type returns null.
		View ret = null;
		if (type == null) {
			return ret;
		}
		switch (type) {
		case ALL:
			ret = mTabAll;
			break;
		case LEVEL:
			ret = mTabLevel;
			break;
		case INVEST_TYPE:
			ret = mTabInvestType;
			break;

		default:
			break;
		}
		return ret;
	}

	/**
	 * 根据listType 返回arrow
	 * 
	 * @param type
	 * @return
	 */
	private MyCheckedImageView getArrowView(ContactFilterManager.ContactFilterType type) {
		MyCheckedImageView ret = null;
		if (type == null) {
			return ret;
		}
		switch (type) {
		case ALL:
			ret = mCustomArrow;
			break;
		case LEVEL:
			ret = mTabLevelArrow;
			break;
		case INVEST_TYPE:
			ret = mTabInvestTypeArrow;
			break;

		default:
			break;
		}
		return ret;
	}

	@Override
	public void onDismiss() {
		// Unchecks the arrow of the tab whose popup was opened last.
		getArrowView(mLastClickListType).setChecked(false);
	}

	@Override
	public void leftListItemClcik(AdapterView<?> parent, View view,
			int position, long id) {
		// The row's text decides the action: the open-text row only reveals the right list and
		// keeps the popup open; any other row applies the left choice at its own position.
		TextView tv = (TextView) view.findViewById(R.id.contact_filter_tv);
		if (tv.getText().toString()
				.equals(getString(R.string.contact_list_fitler_open_txt))) {
			popupwindow.setRightListViewVisiable();

		} else {
			// The clicked tab becomes the active filter, its selection and rules are stored,
			// mCustomNameView shows the choice and the list reloads.
			resetTabAppearance(mClickListType);
			mListType = mClickListType;
			popupwindow.setRightListViewHint();
			mContactFilterManager.setSelectedPosition(mListType, position);
			mContactFilterManager
					.changeFilterRules(mListType, position);
			popupwindow.dismiss();
			mCustomNameView.setText(mContactFilterManager
					.getSelectedPositionDesc(mListType, position));
			onRefresh();
		}
		leftAdapter.notifyDataSetChanged();
	}

	@Override
	public void rightListItemClcik(AdapterView<?> parent, View view,
			int position, long id) {
		rightAdapter.notifyDataSetChanged();
		resetTabAppearance(mClickListType);

		mListType = mClickListType;

		// On ALL, right rows follow the left rows in the manager's position space; e.g. with 4
		// left rows, right row 2 is stored as 6, matching the split in initmPopupWindowView.
		if (mListType == ContactFilterManager.ContactFilterType.ALL) {
			mContactFilterManager.setSelectedPosition(mListType, leftAdapter.getCount() + position);
			mCustomNameView.setText(mContactFilterManager
					.getSelectedPositionDesc(mListType, leftAdapter.getCount() + position));
			mContactFilterManager
					.changeFilterRules(mListType, leftAdapter.getCount() + position);

		} else {
			// Other tabs index their single list directly and update that tab's own name label.
			mContactFilterManager.setSelectedPosition(mListType, position);

			if (mListType == ContactFilterManager.ContactFilterType.LEVEL) {
				mTabLevelNameView.setText(mContactFilterManager
						.getSelectedPositionDesc(mListType, position));
			} else {
				mTabInvestTypeNameView.setText(mContactFilterManager
						.getSelectedPositionDesc(mListType, position));
			}

			mContactFilterManager
					.changeFilterRules(mListType, position);
		}

		// The list reloads before the popup closes; closing triggers onDismiss to uncheck the
		// arrow.
		onRefresh();
		popupwindow.dismiss();

	}

	private void updateUserMarkState(Contact contact) {
		BaseHttpPresenter<String> httpPre =
				HttpPresenter.getInstance().setShowLoading(true)
						.setShowPromptDialog(true);

		User user = SampleApplicationLike.getUserMediator()
				.getUser();
		// The whole Contact is sent with the uid; success reloads the list, failure is ignored.
		Object[] params = new Object[] { user.getUid(), contact };
		InvokerCallBack<String> callBack = new InvokerCallBack<String>() {

			@Override
			public void notifySuccess(String result) {
				onRefresh();
			}

			@Override
			public void notifyFailed(int errorCode, String errorMessage) {

			}
		};

		try {
			httpPre.setShowLoading(true)
					.setShowPromptDialog(true)
					.loadDatas(getActivity(), HTTPInterface.getClientUpdateStatusUrl(),
							new ContactMarkUpdateRequestParamMaker(), null,
							callBack, params);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void updateClientMark(Contact contact) {
		updateUserMarkState(contact);
	}

	private String mCallPhone;
	private String mSendSmsPhone;

	@Override
	public void callPhone(String phone) {
		// The number is kept for showCallDialog; the host activity is cast to
		// DraneVexBaseActivity, so it must be one.
		mCallPhone = phone;
		PermissionUtils.requestPermission(getActivity(),
				3, (DraneVexBaseActivity) getActivity());
	}

	@Override
	public void sendSms(String phone) {
		// The number is kept for showSendSmsDialog; same activity cast as callPhone, passing 4
		// instead of 3.
		mSendSmsPhone = phone;
		PermissionUtils.requestPermission(getActivity(),
				4, (DraneVexBaseActivity) getActivity());
	}

	public void showCallDialog() {
		// A null or blank number shows no dialog.
		if (mCallPhone != null && !"".equals(mCallPhone.trim())) {
			SampleApplicationLike.showCallSendDialog(getActivity(),
					SampleApplicationLike.ConnectWay.PHONE, mCallPhone);
		}
	}

	public void showSendSmsDialog() {
		if (mSendSmsPhone != null && !"".equals(mSendSmsPhone.trim())) {
			SampleApplicationLike.showCallSendDialog(getActivity(),
					SampleApplicationLike.ConnectWay.SMS, mSendSmsPhone);
		}
	}

}
