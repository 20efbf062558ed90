/*
 * Shows a swipeable gallery of remote images, with one prebuilt view per URL at the same index.
 * instantiateItem attaches the view for a position and has Picasso load the URL, after
 * UrlUtil.transferUrl, into that view's TouchImageView. destroyItem detaches the view again, so
 * each view sits in the container only while its page is live. Both lists are held by reference,
 * must share their order, and need at least as many URLs as views.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.UrlUtil;
import cn.dranevex.fso.crediteasemanager.widget.TouchImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * WebImageView ViewPager适配器类。
 */
public class WebImageViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<View> mList; // 指向一组View
    private List<String> mImageList; // 指向一组Image

    public WebImageViewPagerAdapter(Context context, List<View> list, List<String> imageList) {
        this.mContext = context;
        this.mList = list;
        this.mImageList = imageList;
    }

    @Override
    public int getCount() {
        // The page count follows the view list only; the image list is read with the same
        // position.
        return mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their own view.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Drawable backGroundDrawable = null;
        final int newPosition = position;
        // 设置各项视图
        setItemView(container, newPosition, backGroundDrawable);

        return mList.get(position);
    }

    /**
     * 设置各个子组件的View
     *
     * @param container        ViewPager容器
     * @param newPosition      相对于我们设置的WebImageViewList
     * @param backGroundDrawble 背景图片
     */
    private void setItemView(ViewGroup container, int newPosition, Drawable backGroundDrawble) {
        View item = mList.get(newPosition);
        // The view is attached before loading; destroyItem removes it, and this matching add and
        // remove keeps the view to one parent.
        container.addView(item);
        TouchImageView img = (TouchImageView) item.findViewById(R.id.viewppager_item_imageview);
        // Each instantiation starts a new load; on failure the default background is shown, and
        // RGB_565 keeps the bitmap at two bytes per pixel.
        Picasso.with(mContext)
                .load(UrlUtil.transferUrl(mImageList.get(newPosition)))
                .config(Bitmap.Config.RGB_565)
                .error(R.drawable.bg_main_viewpager)
                .into(img);
    }
}
