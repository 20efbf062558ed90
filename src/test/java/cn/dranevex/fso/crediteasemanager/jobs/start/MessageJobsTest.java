/*
 * Drives the message centre from the home screen. messages() logs in through the start chain and
 * taps the home ticker. list() finds the ListView of whichever pager page is current and waits
 * until it has rows. The first test checks the order and count of the notices, then switches to
 * the activity-message tab and taps a row. The second switches to the comment-reply tab, deletes a
 * reply through its confirm dialog and checks that the backend store no longer holds it.
 */
package cn.dranevex.fso.crediteasemanager.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.AppointmentActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.MessageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The message centre, opened from the home ticker: notices, activity messages, replies to my comments. */
public class MessageJobsTest extends StartFlow {

    private MessageActivity messages() {
        MainActivity main = home();
        // Tapping the ticker title starts the message screen, and follow hands back that started
        // screen, so the cast fails if a different screen opens.
        main.findViewById(R.id.viewppager_item_title_textview).performClick();
        return (MessageActivity) follow(main);
    }

    /** The list of the page the pager shows, once its rows have come. */
    private static ListView list(MessageActivity messages) {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) messages.mViewPager.getAdapter();
        // The list belongs to the current page's fragment, so its view must already exist when
        // this runs.
        ListView list = pages.getItem(messages.mViewPager.getCurrentItem()).getView().findViewById(R.id.message_list_xListView);
        // The list's adapter is a HeaderViewListAdapter, whose own count includes header and
        // footer rows, so the wait counts the wrapped adapter to see real data rows.
        idleUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);
        settle();
        return list;
    }

    @Test
    public void noticesListNewestFirstAndActivityMessagesOpenTheirTarget() {
        MessageActivity messages = messages();
        ListView notices = list(messages);
        String rows = texts(notices);
        // Newest first means the compliance notice row comes before the holiday notice row in the
        // joined row texts.
        assertTrue(rows, rows.indexOf("合规提示\n请勿向客户承诺收益") < rows.indexOf("假期安排\n清明节放假安排"));
        // The count is taken on the wrapped adapter, so the four are notices only, without header
        // or footer rows.
        assertEquals(4, ((HeaderViewListAdapter) notices.getAdapter()).getWrappedAdapter().getCount());

        messages.mDynamicRd.performClick();
        ListView dynamic = list(messages);
        rows = texts(dynamic);
        assertTrue(rows, rows.contains("您有一条新的产品预约") && !rows.contains("客户完成开户"));
        // ListView positions count the wrapping adapter's header rows too, and the tap must start
        // the appointment screen.
        dynamic.performItemClick(null, 1, 0);
        assertEquals(AppointmentActivity.class.getName(),
                shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void repliesToMyCommentsShowWithTheirReplyAndDelete() {
        MessageActivity messages = messages();
        messages.mCommentRd.performClick();
        ListView replies = list(messages);
        String rows = texts(replies);
        // my comment with the reply it got (seed-products.json); another adviser's comment is not mine
        assertTrue(rows, rows.contains("已推荐给客户") && rows.contains("感谢推荐") && !rows.contains("收益稳定吗？"));

        own(replies).getView(0, null, replies).findViewById(R.id.message_list_item_comment_delete_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        // The deletion answers later, so the wait ends only when the list has no rows left; after
        // that, comment 2 must be gone from the store.
        idleUntil(() -> own(replies).getCount() == 0);
        assertNull(backend.store().find("comments", "id", 2));
    }
}
