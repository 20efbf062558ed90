package cn.dranevex.fso.crediteasemanager.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.ContactInvestTrendActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.MessageActivity;
import cn.dranevex.fso.crediteasemanager.view.ProductIntroduceDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.fragment.ContactFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.ManagerFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.PersonalFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.ProductFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.WealthTVFragment;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The home tab (greeting, message ticker, grid) and the bottom tab bar; the emergency notice. */
public class HomeJobsTest extends StartFlow {

    /**
     * Several tab fragments can sit in the content container at once (the recreate test counts
     * two), so only the visible one is taken. It returns null when none is visible, and a caller's
     * getClass() then throws a NullPointerException.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.content_container_id && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void homeShowsGreetingTickerAndGridAndEachTabItsScreen() {
        MainActivity main = home();
        String home = texts(main.getWindow().getDecorView());
        assertTrue(home, home.contains("春季理财节，与您同行"));
        assertTrue(home, home.contains("合规提示:请勿向客户承诺收益"));
        // texts() lists views in tree order, so this also checks that these three grid labels come
        // one after another.
        assertTrue(home, home.contains("动态日历\n产品攻略\n信息披露"));
        assertEquals(ManagerFragment.class, shown(main).getClass());
        int[] tabs = {R.id.bottom_tab_contact, R.id.bottom_tab_video, R.id.bottom_tab_product,
                R.id.bottom_tab_personal, R.id.bottom_tab_manager};
        Class<?>[] screens = {ContactFragment.class, WealthTVFragment.class, ProductFragment.class,
                PersonalFragment.class, ManagerFragment.class};
        // The tab order ends on the manager tab, so the loop also checks going back to the
        // starting tab after visiting every other one.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            assertEquals(screens[i], shown(main).getClass());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void turningTheScreenKeepsOneScreenPerTab() {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.bottom_tab_contact).performClick();
        settle();
        // After a tap on the contact tab, recreate() rebuilds the activity. Exactly two container
        // fragments must remain, with none added twice, and the manager tab is the one shown.
        controller.recreate();
        settle();
        int tabs = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            tabs += fragment.getId() == R.id.content_container_id ? 1 : 0;
        }
        assertEquals(2, tabs);
        assertEquals(ManagerFragment.class, shown(controller.get()).getClass());
    }

    @Test
    public void greetingNamesTheUserWithoutServerTitleAndTickerBannerAndGridOpenTheirScreens() {
        // With no server titles, the greeting is built from the logged-in user's name.
        backend.store().rows("uiTitles").clear();
        MainActivity main = home();
        assertEquals("测试用户，您好！", text(main, R.id.hello_text));
        main.findViewById(R.id.viewppager_item_title_textview).performClick();
        // getNextStartedActivity() takes intents off in start order, so each check reads the
        // intent that the click just before it started.
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.prodect_introduce_view_pager).findViewById(R.id.viewppager_item_imageview).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductIntroduceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // the banner holds the recommended articles only
        assertEquals("1", backend.store().find("productIntroduces", "productId", detail.getIntExtra("productId", 0))
                .getString("recom"));
        // Grid position 0 is the first label, the calendar item, which opens the invest trend
        // screen.
        GridView grid = main.findViewById(R.id.gridview);
        grid.performItemClick(null, 0, 0);
        assertEquals(ContactInvestTrendActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void currentEmergencyNoticeShowsOnTheHomeTab() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONObject notice = new JSONObject();
        notice.put("id", "2");
        notice.put("title", "紧急通知");
        // The window runs from one hour before now to one hour after (3600000 ms each way), so the
        // notice is current when the home tab loads it.
        notice.put("startDate", format.format(new Date(System.currentTimeMillis() - 3600000)));
        notice.put("endDate", format.format(new Date(System.currentTimeMillis() + 3600000)));
        notice.put("emergencyNoticeContent", "今晚22点系统升级");
        backend.store().rows("emergencyNotices").add(notice);
        home();
        String dialog = dialogTexts();
        assertTrue(dialog, dialog.contains("紧急通知") && dialog.contains("今晚22点系统升级"));
    }

    @Test
    public void tickerAndBannerOfTwoKeepAPageOnEachSideAndTheBannerPictureKeepsItsQuery() {
        // Drops the seeded messages with ids 1 and 2 before the home screen loads the ticker.
        backend.store().rows("messages").removeIf(m -> m.getIntValue("messageId") <= 2);
        List<String> asked = new CopyOnWriteArrayList<>();
        // Requests under shots/ are recorded and answered with 404 and no body (length -1), so the
        // test sees the exact image URL without serving a picture.
        backend.rawHandler("shots/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        // The recommended product's picture URL carries a query string; the recorded request at
        // the end checks that it reaches the server unchanged.
        backend.store().find("productIntroduces", "recom", 1)
                .put("productPicAndBig", backend.baseUrl() + "shots/banner.png?w=640&h=320");
        MainActivity main = home();
        for (int id : new int[] {R.id.view_pager, R.id.prodect_introduce_view_pager}) {
            ViewPager pager = main.findViewById(id);
            // Page 1 lies between pages 0 and 2, so the pager must hold views on both sides at
            // once.
            pager.setCurrentItem(1);
            settle();
            // a view for the page shown and one for each side, not one view shared by both sides
            assertTrue(pager.getChildCount() >= 3);
        }
        // The image loads off the main looper, so the test waits until the handler has recorded a
        // request.
        idleUntil(() -> !asked.isEmpty());
        assertEquals("/shots/banner.png?w=640&h=320", asked.get(0));
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void appointmentAndClientCountsPutTheRedDotOnTheirGridItemsOnly() {
        MainActivity main = home();
        // An appointment count of 2 must show the red dot on the new-product item and on no other
        // item.
        main.sendBroadcast(new Intent("MESSAGE_APPOINMENT_COUNT_BROADCAST").putExtra("MESSAGE_APPOINTMENT_COUNT", 2));
        settle();
        GridView grid = main.findViewById(R.id.gridview);
        assertEquals(grid.getCount(), grid.getChildCount());
        View dotted = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            boolean appointments = text(item, R.id.info_text).equals(main.getString(R.string.main_new_product));
            assertEquals(appointments, item.findViewById(R.id.info_image).getVisibility() == View.VISIBLE);
            // dotted keeps the last item that has the dot; if no item matched, the drawable check
            // below throws a NullPointerException.
            dotted = appointments ? item : dotted;
        }
        assertNotNull(((ImageView) dotted.findViewById(R.id.info_image)).getDrawable());
        // the dot takes no room: its cell is as high as the others, so the row below leaves its label uncovered
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(dotted.getHeight(), grid.getChildAt(i).getHeight());
        }
        // the new-client count dots the calendar item as well
        main.sendBroadcast(new Intent("MESSAGE_CLIENT_COUNT_BROADCAST").putExtra("MESSAGE_CLIENT_COUNT", 1));
        settle();
        // After the client count, exactly the new-product and invest items show the dot; the label
        // goes into each failure message.
        for (int i = 0; i < grid.getChildCount(); i++) {
            String label = text(grid.getChildAt(i), R.id.info_text);
            boolean counted = label.equals(main.getString(R.string.main_new_product))
                    || label.equals(main.getString(R.string.main_invest));
            assertEquals(label, counted, grid.getChildAt(i).findViewById(R.id.info_image).getVisibility() == View.VISIBLE);
        }
    }
}
