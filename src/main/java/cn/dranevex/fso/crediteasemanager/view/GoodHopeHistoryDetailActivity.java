/*
 * Shows one history record passed in the launching Intent under "goodhope_history_detail". The
 * screen has header text fields, a salesperson block with an optional call button, and either a
 * list of communications or an empty panel. onCreate sets up the layout and title bar, reads the
 * record into goodHope, and calls initViews only when it is present. initViews reads goodHope and
 * writes into the @Bind fields, so it must run after both are set.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Communication;
import cn.dranevex.fso.crediteasemanager.network.bean.field.GoodHope;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.TextViewUtils;

import java.util.List;

public class GoodHopeHistoryDetailActivity extends DraneVexBaseActivity {

    @Bind(R.id.update_time)
    public TextView updateTime;
    @Bind(R.id.type)
    public TextView type;
    @Bind(R.id.name)
    public TextView name;
    @Bind(R.id.status)
    public TextView status;
    @Bind(R.id.sale_layout)
    public View saleLayout;
    @Bind(R.id.sale_name)
    public TextView saleName;
    @Bind(R.id.sale_phone)
    public TextView salePhone;
    @Bind(R.id.phone_img)
    public ImageView phoneImg;
    @Bind(R.id.country)
    public TextView country;
    @Bind(R.id.create_date)
    public TextView createDate;
    @Bind(R.id.communication_list)
    public ListView communicationList;
    @Bind(R.id.empty_panel)
    public View emptyPanel;

    /**
     * Set once in onCreate from the Intent extra; initViews dereferences it without a null check,
     * so it is only called after the check in onCreate.
     */
    private GoodHope goodHope;

    /**
     * The base class uses this root layout; the activity's own content layout is swapped in later
     * by resetContentView in onCreate.
     */
    public GoodHopeHistoryDetailActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_goodhope_history_detail);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(R.string.haowangjiao_history_detail_title);
        showTitleBar();
        //接收数据
        goodHope = (GoodHope) getIntent().getSerializableExtra("goodhope_history_detail");

        // When the extra is absent, only a toast is shown and the views keep their layout
        // defaults; the activity stays open rather than finishing.
        if (goodHope == null) {
            Toast.makeText(this, "历史信息不能为空", Toast.LENGTH_SHORT).show();
        } else {
            initViews();
        }
    }

    private void initViews() {
        String updateDate = goodHope.getUpdateDate();
        // A null or blank date is passed as "" so the formatted string never shows the text
        // "null"; country and create date below follow the same pattern.
        updateTime.setText(getString(R.string.haowangjiao_history_update_time, StringUtils.isBlank(updateDate) ? "" : updateDate));
        // Type 1 selects the first type label and shows the sales block; any other value,
        // including 0, selects the second label and hides it.
        if (goodHope.getType() == 1) {
            type.setText(getString(R.string.haowangjiao_type_yimin));
            saleLayout.setVisibility(View.VISIBLE);
        } else {
            type.setText(getString(R.string.haowangjiao_type_zhiye));
            saleLayout.setVisibility(View.GONE);
        }
        name.setText(goodHope.getName());
        status.setText(goodHope.getStatus());
        // The salesperson text is filled even when saleLayout is hidden. With a non-blank sale
        // name, the phone row and call icon appear only if a phone is present; a blank name shows
        // the placeholder "未分配" with no phone and no icon.
        if (!StringUtils.isBlank(goodHope.getSale())) {
            saleName.setText(getString(R.string.haowangjiao_history_sale_name, goodHope.getSale()));
            // phone is final so the click listener can capture it; the call dialog receives the
            // full number, while the text view shows the form returned by maskPhoneNumber.
            final String phone = goodHope.getPhone();
            if (!StringUtils.isBlank(phone)) {
                salePhone.setText(TextViewUtils.maskPhoneNumber(phone));
                phoneImg.setVisibility(View.VISIBLE);
                phoneImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SampleApplicationLike.showCallSendDialog(GoodHopeHistoryDetailActivity.this, SampleApplicationLike.ConnectWay.PHONE, phone);
                    }
                });
            } else {
                salePhone.setText("");
                phoneImg.setVisibility(View.GONE);
            }
        } else {
            saleName.setText(getString(R.string.haowangjiao_history_sale_name, "未分配"));
            salePhone.setText("");
            phoneImg.setVisibility(View.GONE);
        }
        String countryText = goodHope.getCountry();
        country.setText(getString(R.string.haowangjiao_history_country, StringUtils.isBlank(countryText) ? "" : countryText));
        String createDateText = goodHope.getCreateDate();
        createDate.setText(getString(R.string.haowangjiao_history_create_date, StringUtils.isBlank(createDateText) ? "" : createDateText));

        final List<Communication> communications = goodHope.getCommunications();
        // A null list and an empty list both take the else branch, which shows the empty panel in
        // place of the list.
        if (communications != null && communications.size() > 0) {
            emptyPanel.setVisibility(View.GONE);
            communicationList.setVisibility(View.VISIBLE);
            // getView reads rows from the captured communications list by position, which is the
            // same list handed to the adapter, so the row count and the data stay in step.
            communicationList.setAdapter(new ArrayAdapter<Communication>(this,
                                                                         R.layout.layout_list_item_goodhope_history_detail,
                                                                         communications) {

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Rows are recycled: only a null convertView inflates a new row, with parent
                    // supplying layout params but attachToRoot false, because the ListView adds
                    // the returned row itself.
                    if (convertView == null) {
                        final LayoutInflater inflater =
                                (LayoutInflater) getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                        convertView = inflater.inflate(R.layout.layout_list_item_goodhope_history_detail,
                                                       parent,
                                                       false);
                    }

                    final TextView dateView = (TextView) convertView.findViewById(R.id.date);
                    final TextView commentsView = (TextView) convertView.findViewById(R.id.comments);
                    String date = communications.get(position).getDate();
                    String comment = communications.get(position).getComments();
                    dateView.setText(date);
                    commentsView.setText(comment);

                    // The top divider is hidden only for the first row; the else branch must
                    // restore it, because a recycled view may last have been shown at position 0.
                    if (position == 0) {
                        convertView.findViewById(R.id.commu_list_item_top_line)
                                .setVisibility(View.GONE);
                    } else {
                        convertView.findViewById(R.id.commu_list_item_top_line)
                                .setVisibility(View.VISIBLE);
                    }
                    return convertView;
                }
            });
        } else {
            emptyPanel.setVisibility(View.VISIBLE);
            communicationList.setVisibility(View.GONE);
        }
    }

}
