/*
 * Lets the user pick one bank account for an appointment and send it to the server. initViews
 * reads the Appointment from the arguments, requests the bank list for its product number, and
 * sets up a ListView with a non-selectable header row and an adapter over bankList. A tapped row's
 * index, less one for the header, becomes the selection. onClick sends the reservation number
 * together with the selected Bank; on success the activity returns the result code
 * SELECT_BANK_ACCOUNT and finishes.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.BankListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Appointment;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Bank;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.AppointBankListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.SendAppointBankRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约邀请信息的输入fragment 银行列表
 */
public class AppointmentBankAccountFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.appoint_bank_account_list)
    public ListView bankListView;
    /**
     * Read from the "appointment" argument; a null here makes initViews throw at getProductNo.
     */
    private Appointment mAppointment;

    /**
     * Shared by the request callback and the adapter. Items are only ever appended, never cleared,
     * so each successful request adds to the entries already present.
     */
    private List<Bank> bankList = new ArrayList<>();

    private BankListAdapter mBankListAdapter;


    @Override
    @SuppressLint("InflateParams")
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.layout_frg_appoint_bankaccount, null);

    }

    @Override
    protected void initViews() {

        mAppointment = getAppointment();

        // 请求数据
        requestBankList(mAppointment.getProductNo());

        // The header is added before setAdapter with isSelectable false; it takes list position 0,
        // so bankList index i appears at list position i + 1.
        bankListView.addHeaderView(getHeaderView(), null, false);
        mBankListAdapter = new BankListAdapter();
        bankListView.setAdapter(mBankListAdapter);

        bankListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // 减去列表头
                mBankListAdapter.setSelectedPosition(position - 1);
                // Redraws the rows so getView moves the highlight to the new selection.
                mBankListAdapter.notifyDataSetChanged();
            }
        });
    }


    private Appointment getAppointment() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return (Appointment) bundle.getSerializable("appointment");
        }
        return null;
    }

    public View getHeaderView() {
        TextView textView = new TextView(getActivity());
        textView.setText(R.string.appointment_bank_list_item_header_title_text);
        textView.setTextSize(15.0f);
        textView.setPadding(3, 30, 0, 10);
        return textView;
    }

    @Override
    public void onClick(View v) {

        // selectedPosition starts at -100, so until a row is tapped this branch shows the toast
        // asking the user to choose a card.
        if (mBankListAdapter.getSelectedPosition() >= 0) {
            // 发送给后台
            sendBankInfo(mAppointment.getReserveNo(), bankList.get(mBankListAdapter.getSelectedPosition()));
        } else {
            ToastUtils.show(getActivity().getString(R.string.appointment_bank_list_item_toast_info_text));
        }

    }


    /**
     * 请求银行卡的列表接口
     *
     * @param pCode
     */
    private void requestBankList(String pCode) {
        User user = SampleApplicationLike.getUserMediator().getUser();
        BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        try {
            httpPresenter.loadDatas(getActivity(), HTTPInterface.getBankInfoList(), new AppointBankListRequestParamMaker(),
                    null, new InvokerCallBack<String>() {

                        @Override
                        public void notifySuccess(String object) {
                            BankListBean contactList = JSON.parseObject(object, BankListBean.class);
                            // Entries are appended and the adapter refreshed; the current
                            // selection index is kept and still points to the same position in the
                            // longer list.
                            bankList.addAll(contactList.getValue());
                            mBankListAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void notifyFailed(int errCode, String errMsg) {

                        }

                    }, user.getUid(), pCode );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送银行卡的信息，
     *
     * @param reserveNo
     * @param bank
     */
    private void sendBankInfo(String reserveNo, Bank bank) {
        User user = SampleApplicationLike.getUserMediator().getUser();
        BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        try {
            // The uid, the reservation number and the Bank object are passed as the trailing
            // arguments of loadDatas.
            httpPresenter.loadDatas(getActivity(), HTTPInterface.getInnovateactivate(), new SendAppointBankRequestParamMaker(),
                    null, new InvokerCallBack<String>() {

                        @Override
                        public void notifySuccess(String object) {

                            // Only success closes the screen; on failure nothing happens, so the
                            // user stays here and can send again.
                            showSuccessInfo();
                        }

                        @Override
                        public void notifyFailed(int errCode, String errMsg) {
                        }
                    }, user.getUid(), reserveNo, bank );
        } catch( Exception e ) {
            e.printStackTrace();
        }
    }

    class BankListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        /**
         * -100 means nothing is selected: onClick treats any negative value as no selection, and
         * it matches no row position in getView.
         */
        private int selectedPosition = -100;

        public BankListAdapter() {
            mInflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {

            return bankList.size();
        }

        @Override
        public Object getItem(int position) {
            return bankList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row returns id 0; the item click listener does not use the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Bank bankItem = bankList.get(position);

            ViewHolder viewHolder = null;

            // A new row is inflated and its ViewHolder stored as the tag; recycled rows reuse that
            // holder instead of searching for the views again.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_list_item_appoint_bank, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.bankAccountView = convertView.findViewById(R.id.bank_account_view);
                viewHolder.bankAccount = (TextView) convertView.findViewById(R.id.bank_account_number_text);
                viewHolder.bankName = (TextView) convertView.findViewById(R.id.bank_name_text);
                viewHolder.bankAcccountName = (TextView) convertView.findViewById(R.id.bank_account_name_text);
                viewHolder.selectdBankIcon = (ImageView) convertView.findViewById(R.id.bank_account_select_imageview);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Recycled rows carry the previous row's state, so both branches set the icon
            // visibility and the background: the selected row shows the icon and the orange
            // background, and every other row is reset.
            if (position == getSelectedPosition()) {
                viewHolder.selectdBankIcon.setVisibility(View.VISIBLE);
                viewHolder.bankAccountView.setBackgroundResource(R.drawable.bg_orange_area);
            } else {
                viewHolder.selectdBankIcon.setVisibility(View.GONE);
                viewHolder.bankAccountView.setBackgroundResource(R.drawable.bg_transpant_area);
            }

            viewHolder.bankAccount.setText(bankItem.getAccountNo());
            viewHolder.bankName.setText(bankItem.getBankName());
            viewHolder.bankAcccountName.setText(bankItem.getAccountName());


            return convertView;
        }

        class ViewHolder {
            View bankAccountView;
            TextView bankAccount;
            TextView bankName;
            TextView bankAcccountName;
            ImageView selectdBankIcon;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }

    private void showSuccessInfo() {
        Intent intent = new Intent();
        intent.putExtra("custom_marking", "");

        // SELECT_BANK_ACCOUNT is passed as the result code, with an extra "custom_marking" set to
        // an empty string, before the activity finishes and returns to its caller.
        getActivity().setResult(Constants.IntentRequestCode.SELECT_BANK_ACCOUNT, intent);
        getActivity().finish();
    }


}
