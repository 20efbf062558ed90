/*
 * Wires a TabPageIndicator to a three-page ViewPager in an activity and checks that the tabs take
 * the pager's page titles, that a page change moves the selection, and that a click is reported as
 * a reselect only on the tab already selected. The adapter's pages are plain Views, so the test
 * depends only on the titles and the count.
 */
package cn.dranevex.fso.crediteasemanager.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tab indicator follows its pager, and a tap on the selected tab is reported as a reselect. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabPageIndicatorTest {

    @Test
    public void followsPagerAndReportsReselectedTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] titles = {"P2P", "保险", "创新"};
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return titles.length;
            }

            public boolean isViewFromObject(View view, Object object) {
                // Pages are the views themselves, matching what instantiateItem returns.
                return view == object;
            }

            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabPageIndicator indicator = new TabPageIndicator(activity);
        LinearLayout root = new LinearLayout(activity);
        root.addView(indicator);
        root.addView(pager);
        activity.setContentView(root);
        final List<Integer> reselected = new ArrayList<Integer>();
        indicator.setOnTabReselectedListener(new TabPageIndicator.OnTabReselectedListener() {
            public void onTabReselected(int position) {
                reselected.add(position);
            }
        });
        // Wiring builds tabs from the adapter's titles; getSelectedView(1) is the second tab's
        // view, 保险.
        indicator.setViewPager(pager);
        assertEquals("保险", ((TextView) indicator.getSelectedView(1)).getText().toString());

        // The pager's change moves the indicator's selection, so tab 2 is selected and tab 0 is
        // not.
        pager.setCurrentItem(2);
        assertEquals(2, indicator.getmSelectedTabIndex());
        assertTrue(indicator.getSelectedView(2).isSelected());
        assertFalse(indicator.getSelectedView(0).isSelected());

        // Clicking tab 2 while it is selected only reports a reselect; clicking tab 0 moves the
        // pager, so reselected holds just 2.
        indicator.getSelectedView(2).performClick();
        indicator.getSelectedView(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, indicator.getmSelectedTabIndex());
        assertEquals("[2]", reselected.toString());
    }
}
