/*
 * Looks up the pager, tab indicator and two arrow images by id inside source, casts each to its
 * field's type and assigns it onto the fragment. findRequiredView fails if an id is absent, so all
 * four views must exist in the layout. unbind reverses this.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.widget.TabPageIndicator;

public class AppointmentHistoryListFragment$$ViewBinder<T extends AppointmentHistoryListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.left_image, "field 'leftImage'");
        target.leftImage = finder.castView(view, R.id.left_image, "field 'leftImage'");
        view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage'");
        target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the four fields lets the fragment stop holding its views once they are
        // released.
        target.pager = null;
        target.indicator = null;
        target.leftImage = null;
        target.rightImage = null;
    }
}
