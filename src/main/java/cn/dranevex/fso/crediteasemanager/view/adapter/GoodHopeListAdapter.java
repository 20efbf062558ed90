/*
 * Binds each consultation history record into a reused list row through the XListAdapter holder
 * hooks: initHolder looks up the row's views once, and resetHolder rewrites them for every record
 * shown. Records of type 1 get the sales section, and with a non-blank sale they also get the
 * masked phone and a call icon; any other type shows the unassigned text and hides that section.
 * Rows whose record has contact entries open GoodHopeHistoryDetailActivity with the whole record
 * when the contact area is tapped. Each branch sets text, visibility and listeners anew, so a
 * recycled row keeps nothing from its previous record.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.bean.field.GoodHope;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.TextViewUtils;
import cn.dranevex.fso.crediteasemanager.view.GoodHopeHistoryDetailActivity;

public class GoodHopeListAdapter extends XListAdapter<GoodHope> {

    public GoodHopeListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutItemResId() {
        return R.layout.list_item_haowangjiao_history;
    }

    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {
        // The cast relies on getViewHolderInstance returning this adapter's own ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.updateTime = (TextView) convertView.findViewById(R.id.update_time);
        viewHolder.contactLayout = convertView.findViewById(R.id.contact_layout);
        viewHolder.type = (TextView) convertView.findViewById(R.id.type);
        viewHolder.name = (TextView) convertView.findViewById(R.id.name);
        viewHolder.status = (TextView) convertView.findViewById(R.id.status);
        viewHolder.communicationListImg = (ImageView) convertView.findViewById(R.id.communication_list_img);

        viewHolder.saleLayout = convertView.findViewById(R.id.sale_layout);
        viewHolder.saleName = (TextView) convertView.findViewById(R.id.sale_name);
        viewHolder.salePhone = (TextView) convertView.findViewById(R.id.sale_phone);
        viewHolder.phoneImg = (ImageView) convertView.findViewById(R.id.phone_img);

        viewHolder.country = (TextView) convertView.findViewById(R.id.country);
        viewHolder.createDate = (TextView) convertView.findViewById(R.id.create_date);
    }

    @Override
    protected void resetHolder(XListViewHolder holder, final GoodHope item) {
        // A blank update time goes into the template as "", so the label still shows its fixed
        // text with no value after it.
        String updateTime = item.getUpdateDate();
        ((ViewHolder) holder).updateTime.setText(mContext.getString(R.string.haowangjiao_history_update_time,
                StringUtils.isBlank(updateTime) ? "" : updateTime));
        // Only type 1 shows the sales section. The same check is repeated for the sale name below,
        // so other types never show a sale even when one is filled in.
        if (item.getType() == 1) {//咨询类型：1-移民，其余为置业
            ((ViewHolder) holder).type.setText(mContext.getString(R.string.haowangjiao_type_yimin));
            ((ViewHolder) holder).saleLayout.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) holder).type.setText(mContext.getString(R.string.haowangjiao_type_zhiye));
            ((ViewHolder) holder).saleLayout.setVisibility(View.GONE);
        }

        // A null or empty list hides the image and installs a listener that does nothing.
        // Replacing the listener matters because a recycled row would otherwise still open the
        // previous record's detail.
        if (item.getCommunications() != null && item.getCommunications().size() > 0) {//联系记录
            ((ViewHolder) holder).communicationListImg.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).contactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodHopeHistoryDetailActivity.class);
                    // The record itself is passed as the extra, so GoodHope must be a type Intent
                    // accepts, such as Serializable or Parcelable.
                    intent.putExtra("goodhope_history_detail", item);
                    mContext.startActivity(intent);
                }
            });
        } else {
            ((ViewHolder) holder).communicationListImg.setVisibility(View.GONE);
            ((ViewHolder) holder).contactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        ((ViewHolder) holder).name.setText(item.getName());
        ((ViewHolder) holder).status.setText(item.getStatus());
        // Sale details appear only for type 1 with a non-blank sale. For example, a type 2 record
        // with a filled sale still reads as unassigned, and its phone text and call icon are
        // cleared.
        if (StringUtils.isBlank(item.getSale()) || item.getType() != 1) {
            ((ViewHolder) holder).saleName.setText(mContext.getString(
                    R.string.haowangjiao_history_sale_name, "未分配"));
            ((ViewHolder) holder).salePhone.setText("");
            ((ViewHolder) holder).phoneImg.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).saleName.setText(mContext.getString(
                    R.string.haowangjiao_history_sale_name, item.getSale()));
            // The raw number is kept final for the click listener, while the label shows only the
            // masked form from TextViewUtils.
            final String phone = item.getPhone();
            if (!StringUtils.isBlank(phone)) {
                ((ViewHolder) holder).salePhone.setText(TextViewUtils.maskPhoneNumber(phone));
                ((ViewHolder) holder).phoneImg.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).phoneImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The call dialog receives the unmasked number, not the masked text shown
                        // on screen.
                        SampleApplicationLike.showCallSendDialog(mContext, SampleApplicationLike.ConnectWay.PHONE, phone);
                    }
                });
            } else {
                ((ViewHolder) holder).salePhone.setText("");
                ((ViewHolder) holder).phoneImg.setVisibility(View.GONE);
            }
        }

        // The country and creation date follow the same rule as the update time: a blank value is
        // formatted as "".
        String country = item.getCountry();
        ((ViewHolder) holder).country.setText(mContext.getString(R.string.haowangjiao_history_country,
                StringUtils.isBlank(country) ? "" : country));
        String createDate = item.getCreateDate();
        ((ViewHolder) holder).createDate.setText(mContext.getString(R.string.haowangjiao_history_create_date,
                StringUtils.isBlank(createDate) ? "" : createDate));
    }


    /**
     * Holds the row's views, found once in initHolder so resetHolder can update them without
     * searching the view tree again. The field groups follow the contact, sales and lead sections
     * of the layout.
     */
    private class ViewHolder implements XListViewHolder {
        private TextView updateTime;//上次更新时间
        //联系记录
        private View contactLayout;
        private TextView type;
        private TextView name;
        private TextView status;
        private ImageView communicationListImg;
        //销售
        private View saleLayout;
        private TextView saleName;
        private TextView salePhone;
        private ImageView phoneImg;
        //留资
        private TextView country;
        private TextView createDate;
    }
}
