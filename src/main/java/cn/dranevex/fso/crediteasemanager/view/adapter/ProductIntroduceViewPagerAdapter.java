/*
 * Supplies the pages of a looping image carousel. Each page is a caller-supplied view whose image
 * shows the big picture of the product at the same index, and tapping it opens
 * ProductIntroduceDetailActivity for that product. With two or more views the pager reports a
 * near-endless count, and instantiateItem folds each position back into the list. destroyItem
 * removes nothing, so each view stays in the container and is re-added when reused.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductIntroduce;
import cn.dranevex.fso.crediteasemanager.util.UrlUtil;
import cn.dranevex.fso.crediteasemanager.view.ProductIntroduceDetailActivity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProductIntroduceViewPagerAdapter extends PagerAdapter {

    private Context mContext;

    private List<View> mList;
    /**
     * Holds a copy of the product list, while the view list is kept by reference. Both lists must
     * be indexed alike, because one position picks from each.
     */
    private List<ProductIntroduce> mProductIntroduceList = new ArrayList<ProductIntroduce>();
    private ImageView imageView;


    public ProductIntroduceViewPagerAdapter(Context context, List<View> list, List<ProductIntroduce> paramList) {
        mContext = context;
        mList = list;
        mProductIntroduceList.addAll(paramList);
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages for two or more views lets swiping run far past the end of the
        // list. A single view is not looped.
        return mList.size() > 1 ? Integer.MAX_VALUE : mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Drawable drawable = null;
        // Folds the virtual position into the list; with 3 products, position 7 becomes 7 % 3 = 1.
        if (position >= mProductIntroduceList.size()) {
            position = position % mProductIntroduceList.size();
        }

        setItemView(container, position, drawable);
        // Must follow setItemView, which stores in the imageView field the view this listener is
        // attached to.
        setItemListener(position);
        return mList.get(position);
    }


    private void setItemView(ViewGroup container, int position, Drawable drawable) {
        View item = null;
        item = mList.get(position);
        imageView = (ImageView) item.findViewById(R.id.viewppager_item_imageview);
        // The placeholder is set first so a reused page does not show its earlier picture while
        // Picasso loads. RGB_565 uses 2 bytes per pixel rather than 4.
        imageView.setImageResource(R.drawable.bg_main_viewpager);
        imageView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mProductIntroduceList.get(position).getProductPicAndBig())) {
            Picasso.with(mContext).load(UrlUtil.transferUrl(mProductIntroduceList.get(position).getProductPicAndBig()))
                .config(Bitmap.Config.RGB_565).error(R.drawable.bg_main_viewpager).into(imageView);
        }

        // Removing before adding keeps a view that still has a parent from being added again,
        // since destroyItem never detaches it.
        container.removeView(item);
        container.addView(item);
    }

    private void setItemListener(final int position) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoProductIntroduceDetailActivity(mProductIntroduceList.get(position));
            }
        });
    }

    private void gotoProductIntroduceDetailActivity(ProductIntroduce product) {
        final Intent intent = new Intent(mContext, ProductIntroduceDetailActivity.class);
        Bundle bundle = new Bundle();
        // A null product still starts the activity, only with an empty bundle.
        if (product != null) {
            bundle.putInt("productId", product.getProductId());
            bundle.putInt("comment_count", product.getCommentCount());
        }
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

}
