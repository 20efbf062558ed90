/*
 * Pager adapter that cycles message pages endlessly: with more than one page it reports
 * Integer.MAX_VALUE pages and maps each pager position onto the lists by modulo. instantiateItem
 * writes the message into the page's title view, re-attaches that View to the container, and makes
 * the title open MessageActivity. Views are reused and destroyItem removes nothing, so one View
 * serves every pager position that maps to the same index.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Messages;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.MessageActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageViewPagerAdapter extends PagerAdapter {

    private List<View> mList;
    private Context mContext;
    private List<Messages> mMessagesList = new ArrayList<>();
    private TextView titleView;

    public MessageViewPagerAdapter(Context context, List<View> list, List<Messages> messagesList) {
        this.mList = list;
        this.mContext = context;
        // Message references are copied into this adapter's own list, so later changes to the
        // caller's list don't reach the pager.
        this.mMessagesList.addAll(messagesList);
    }

    /**
     * With zero or one page the real size is returned and nothing loops, while three views, for
     * example, report Integer.MAX_VALUE.
     */
    @Override
    public int getCount() {
        // 多于一项时返回极大值，以便循环滚动
        return mList.size() > 1 ? Integer.MAX_VALUE : mList.size();
    }

    /**
     * Pages stay attached here, and setItemView detaches and re-adds a View before each reuse.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself, so an identity comparison matches each
        // page to its view.
        return view == object;
    }

    /**
     * Example: with 3 messages, pager position 7 maps to index 1, so mList must hold a view at
     * every message index. The message list must not be empty, because a modulo by zero throws
     * ArithmeticException.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Drawable d = null;
        // 对ViewPager页号求模取出View列表中要显示的项
        position %= mMessagesList.size();
        // This call must run before setItemListener because it sets titleView. It also removes the
        // shared View before adding it, because addView throws IllegalStateException when the
        // child already has a parent.
        setItemView(container, position, d);
        // 设置监听器
        setItemListener(position);
        return mList.get(position);
    }

    private void setItemView(ViewGroup container, int position, Drawable d) {
        View v = mList.get(position);
        // This field keeps only the most recently bound title view, which the listener setup that
        // follows relies on.
        titleView = (TextView) v.findViewById(R.id.viewppager_item_title_textview);

        // A blank title shows only the content, and otherwise the text reads as title:content.
        if (StringUtils.isBlank(mMessagesList.get(position).getTitle())) {
            titleView.setText(mMessagesList.get(position).getContent());
        } else {
            titleView.setText(mMessagesList.get(position).getTitle() + ":" + mMessagesList.get(position).getContent());
        }
        titleView.setVisibility(View.VISIBLE);

        // 如果这个View已经加入到ViewPager中，先删除
        container.removeView(v);

        // 此句将v加入到ViewPager中
        container.addView(v);
    }

    private void setItemListener(int position) {
        // Every title click opens MessageActivity, whichever message the page shows.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMessageActivity();
            }
        });
    }

    private void gotoMessageActivity() {
        Intent messageActivityIntent = new Intent(mContext, MessageActivity.class);
        mContext.startActivity(messageActivityIntent);
    }
}
