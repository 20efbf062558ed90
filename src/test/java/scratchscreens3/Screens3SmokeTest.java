package scratchscreens3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.bean.field.WealthVedio;
import cn.dranevex.fso.crediteasemanager.view.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Screens3SmokeTest {
    private void run(Class<? extends Activity> c, Intent i) {
        try {
            if (i == null) i = new Intent();
            i.setClass(RuntimeEnvironment.getApplication(), c);
            Robolectric.buildActivity(c, i).setup();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("SMOKE OK " + c.getSimpleName());
        } catch (Throwable t) {
            System.out.println("SMOKE FAIL " + c.getSimpleName() + ": " + t);
            Throwable r = t; while (r.getCause() != null) r = r.getCause();
            StackTraceElement[] st = r.getStackTrace();
            System.out.println("  root " + r);
            for (int k = 0; k < Math.min(12, st.length); k++) System.out.println("    at " + st[k]);
        }
    }

    @Test
    public void smoke() {
        org.robolectric.shadows.ShadowLog.stream = System.out; RuntimeEnvironment.getApplication();
        User u = new User();
        u.setUid("uid-1");
        try { SampleApplicationLike.getUserMediator().setUser(u); } catch (Throwable t) { System.out.println("SMOKE user " + t); }
        try {
            final cn.dranevex.fso.server.Backend be = cn.dranevex.fso.server.Backend.start(0);
            System.setProperty("dranevex.api.url", be.baseUrl());
            be.route("productCenter/productList.do", r -> com.alibaba.fastjson.JSON.parseObject("{\"code\":\"2000\",\"page\":{\"nowPage\":1,\"totalPage\":1},\"value\":[{\"psummary\":\"{\\\"p_code\\\":\\\"P9_cx\\\",\\\"p_name\\\":\\\"" + r.getString("keyWord") + "产品\\\",\\\"kind_code\\\":\\\"P2P\\\"}\"}]}"));
            be.route("product/getList.do", r -> com.alibaba.fastjson.JSON.parseObject("{\"code\":\"2000\",\"page\":{\"nowPage\":1,\"totalPage\":1},\"value\":[{\"productId\":7,\"productTitle\":\"" + r.getString("title") + "文章\",\"commentCount\":2}]}"));
            be.route("informationpublish/getInformationPublishList.do", r -> com.alibaba.fastjson.JSON.parseObject("{\"code\":\"2000\",\"page\":{\"nowPage\":1,\"totalPage\":1},\"value\":[{\"product\":\"" + r.getString("productName") + "基金\",\"list\":[{\"url\":\"u\",\"file\":\"f\"}]}]}"));
            java.net.HttpURLConnection hc = (java.net.HttpURLConnection) new java.net.URL(be.baseUrl() + "x.do").openConnection();
            System.out.println("SMOKE raw " + hc.getResponseCode() + " " + cn.dranevex.fso.crediteasemanager.network.HTTPInterface.getproductListWithKey());
            Class<? extends Activity>[] cs = new Class[]{ProductSearchActivity.class, ProductIntroduceSearchActivity.class, InfoDiscloureSearchActivity.class};
            for (Class<? extends Activity> c : cs) {
                Activity a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                android.widget.EditText et = (android.widget.EditText) a.findViewById(cn.dranevex.fso.crediteasemanager.R.id.search_edittext_id);
                et.setText("理财");
                et.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
                com.markmao.pulltorefresh.widget.XListView lv = (com.markmao.pulltorefresh.widget.XListView) a.findViewById(cn.dranevex.fso.crediteasemanager.R.id.product_list_xListView);
                for (int k = 0; k < 100 && lv.getAdapter().getCount() <= 2; k++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
                System.out.println("SMOKE search " + c.getSimpleName() + " rows=" + (lv.getAdapter().getCount()));
                lv.performItemClick(null, 1, 1);
                System.out.println("SMOKE search click -> " + shadowOf(a).getNextStartedActivity());
            }
            be.stop();
        } catch (Throwable t) {
            System.out.println("SMOKE FAIL search: " + t);
            Throwable r = t; while (r.getCause() != null) r = r.getCause();
            for (StackTraceElement e : r.getStackTrace()) System.out.println("    at " + e);
        }
        run(ProductSearchActivity.class, null);
        run(ProductIntroduceSearchActivity.class, null);
        run(InfoDiscloureSearchActivity.class, null);
        run(ProductActivity.class, null);
        run(ProductIntroduceActivity.class, null);
        run(ProductItemDetailActivity.class, new Intent().putExtra("pCode", "P1_cx"));
        run(ProductIntroduceDetailActivity.class, new Intent().putExtra("productId", 1));
        run(CommentActivity.class, new Intent().putExtra("productId", 1));
        run(AppointmentActivity.class, null);
        run(AppointmentHistoryActivity.class, null);
        run(AppointmentDealActivity.class, null);
        run(AppointmentBankAccountActivity.class, null);
        run(HaoWangJiaoActivity.class, null);
        run(GuwenSelectActivity.class, null);
        run(HaoWangJiaoHistoryActivity.class, null);
        run(InfoDiscloureActivity.class, null);
        Intent ch = new Intent().putExtra("wealth_channel_id", "1").putExtra("wealth_channel_name", "早安一信");
        run(ChannelTVActivity.class, ch);
        try {
            cn.dranevex.fso.crediteasemanager.offLineWealthVideo.OffLineWealthVideo ov = new cn.dranevex.fso.crediteasemanager.offLineWealthVideo.OffLineWealthVideo();
            ov.setName("vid1"); ov.setUrl("http://127.0.0.1:1/v.mp4"); ov.setColumns_name("早安一信"); ov.setDownload_id(5);
            new cn.dranevex.fso.crediteasemanager.offLineWealthVideo.WealthVideoDBController().addTask(ov);
            Class<? extends android.app.Service> sc = com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class;
            android.app.Service svc = Robolectric.setupService(sc);
            android.os.IBinder binder = svc.onBind(new Intent(RuntimeEnvironment.getApplication(), sc));
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new android.content.ComponentName(RuntimeEnvironment.getApplication(), sc), binder);
            ch.setClass(RuntimeEnvironment.getApplication(), ChannelTVActivity.class);
            ChannelTVActivity a = Robolectric.buildActivity(ChannelTVActivity.class, ch).setup().get();
            a.pager.setCurrentItem(2);
            shadowOf(Looper.getMainLooper()).idle();
            for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof cn.dranevex.fso.crediteasemanager.view.fragment.OffLineTVFragment) {
                    android.widget.ListView lv = ((cn.dranevex.fso.crediteasemanager.view.fragment.OffLineTVFragment) f).mListView;
                    System.out.println("SMOKE offline count " + lv.getAdapter().getCount());
                    android.view.View row = lv.getAdapter().getView(0, null, lv);
                    System.out.println("SMOKE offline row progress " + ((android.widget.TextView) row.findViewById(cn.dranevex.fso.crediteasemanager.R.id.progress)).getText());
                    row.findViewById(cn.dranevex.fso.crediteasemanager.R.id.status_layout).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    System.out.println("SMOKE offline started service " + shadowOf(a).getNextStartedService());
                }
            }
        } catch (Throwable t) {
            System.out.println("SMOKE FAIL offline: " + t);
            Throwable r = t; while (r.getCause() != null) r = r.getCause();
            for (StackTraceElement e : r.getStackTrace()) System.out.println("    at " + e);
        }
        WealthVedio v = new WealthVedio();
        v.setTitle("t"); v.setUrl("http://127.0.0.1:1/v.mp4"); v.setColumnsName("早安一信");
        Bundle b = new Bundle(); b.putSerializable("wealth_video", v);
        run(VideoPlayerActivity.class, new Intent().putExtras(b));
        java.util.ArrayList<String> imgs = new java.util.ArrayList<>(); imgs.add("http://127.0.0.1:1/a.png");
        run(ShowWebImageActivity.class, new Intent().putStringArrayListExtra("imageUrls", imgs));
        run(PhotoViewActivity.class, null);
    }
}
