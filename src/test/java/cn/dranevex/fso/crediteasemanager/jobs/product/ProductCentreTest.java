/*
 * Drives the product tab of the home screen and the screens it opens. openProductTab logs in,
 * shows the tab and waits for the first kind's list; it also sets the main field that list and
 * openDetail read, so it must run first. openAttachment finds a link by its exact text among the
 * detail rows and follows the screen that link starts. The tests cover kind tabs and the tag popup
 * filter, keyword search with its empty and too-short cases, and a web attachment that passes
 * images to a viewer and is shared. They also cover the watermark on an innovation product and on
 * its PDF.
 */
package cn.dranevex.fso.crediteasemanager.jobs.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.ShareUtils;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.MyPDFActivity;
import cn.dranevex.fso.crediteasemanager.view.ProductAttachmentActivity;
import cn.dranevex.fso.crediteasemanager.view.ProductItemDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.ProductSearchActivity;
import cn.dranevex.fso.crediteasemanager.view.ShowWebImageActivity;
import cn.dranevex.fso.crediteasemanager.view.fragment.ProductFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.ProductItemFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.ProductSearchFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The product centre: kinds and tags, search, product detail, attachments (web page, images, PDF). */
public class ProductCentreTest extends ProductScreens {
    /**
     * Set by openProductTab and read by list and openDetail.
     */
    private MainActivity main;

    /** Logs in, opens the home screen and taps the product tab; waits for the first kind's list. */
    private ProductFragment openProductTab() {
        logIn();
        main = start(MainActivity.class);
        main.productTabView.performClick();
        // Settling after the tab click lets the fragment transaction finish before shown searches
        // the fragment manager.
        settle();
        ProductFragment tab = shown(main, ProductFragment.class);
        idleUntil(() -> rows(list()).contains("宜定盈12月"));
        return tab;
    }

    private ListView list() {
        // Looked up on every call, since switching kinds changes which page is visible.
        return shown(main, ProductItemFragment.class).mListView;
    }

    /** Taps the product's row and waits for its detail screen. */
    private ProductItemDetailActivity openDetail(String name) {
        tapRow(list(), name);
        ProductItemDetailActivity detail = (ProductItemDetailActivity) follow(main);
        // The detail list shows the product's name once its data is bound.
        idleUntil(() -> rows(detail.listview).contains(name));
        return detail;
    }

    /** Taps an attachment link of the detail and waits for the screen it opens. */
    private static Activity openAttachment(ProductItemDetailActivity detail, String name) {
        // Rows are bound fresh from the adapter, so links in rows that are not on screen are still
        // found. The first row holding a view with exactly this text is used.
        for (int i = 0; i < detail.listview.getAdapter().getCount(); i++) {
            TextView link = (TextView) withText(detail.listview.getAdapter().getView(i, null, detail.listview), name);
            if (link != null) {
                link.performClick();
                // The attachment screen starts after an asynchronous step, so the test waits
                // before following it.
                idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
                return follow(detail);
            }
        }
        // A name that matches no row fails the test.
        throw new AssertionError("no attachment " + name);
    }

    @Test
    public void browseKindsAndFilterByTag() {
        ProductFragment tab = openProductTab();
        String tabs = texts(tab.indicator);
        assertTrue(tabs, tabs.contains("P2P产品") && tabs.contains("创新产品") && tabs.contains("保险产品"));
        String rows = rows(list());
        // A full row lists the rate, its label, the name, the term, its label, the minimum amount
        // and its label, each on its own line.
        assertTrue(rows, rows.contains("10%\n预期年化收益率\n宜定盈12月\n12个月\n期限\n1万元\n起投金额"));
        assertTrue(rows, rows.contains("月息通"));

        // tapping the chosen kind again opens its tags ("全部" first); "短期" narrows the list
        tab.indicator.getSelectedView(0).performClick();
        ListView tags = tagList();
        // The text is trimmed before the comparison, so whitespace around the row's joined texts
        // does not matter.
        assertEquals("全部", texts(tags.getAdapter().getView(0, null, tags)).trim());
        tapRow(tags, "短期");
        // The tag filter narrows the list: a product outside the tag drops out while a product
        // inside it stays.
        idleUntil(() -> !rows(list()).contains("宜定盈12月"));
        assertTrue(rows(list()).contains("月息通"));

        // "全部" takes the filter off again
        tab.indicator.getSelectedView(0).performClick();
        tapRow(tagList(), "全部");
        idleUntil(() -> rows(list()).contains("宜定盈12月"));
    }

    private static ListView tagList() {
        // The tag list lives in the application's latest popup window, not in the activity's view
        // tree, hence the lookup through the shadow application.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popupwindow_right_listView);
    }

    @Test
    public void searchProductsByKeyword() {
        ProductFragment tab = openProductTab();
        // The title's right image opens the search screen.
        tab.rightTitleImage.performClick();
        ProductSearchFragment search = shown((ProductSearchActivity) follow(main), ProductSearchFragment.class);
        TextView input = (TextView) search.getView().findViewById(R.id.search_edittext_id);

        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Sending with an empty box only shows a toast asking for at least one character.
        assertEquals("请至少输入1个字", ShadowToast.getTextOfLatestToast());

        View empty = search.getView().findViewById(R.id.product_search_empty_panel);
        input.setText("无此产品");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no match shows the empty panel, which appears asynchronously.
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);

        ListView results = search(search, "息");
        idleUntil(() -> rows(results).contains("月息通"));
        assertFalse(rows(results).contains("宜定盈12月"));
        // A search that finds results hides the empty panel again.
        assertEquals(View.GONE, empty.getVisibility());
        tapRow(results, "月息通");
        // The detail is followed from the search page's activity, since that activity started it.
        ProductItemDetailActivity detail = (ProductItemDetailActivity) follow(search.getActivity());
        idleUntil(() -> rows(detail.listview).contains("3个月"));
    }

    @Test
    public void productDetailOpensWebAttachmentAndItsImages() {
        openProductTab();
        ProductItemDetailActivity detail = openDetail("宜定盈12月");
        String rows = rows(detail.listview);
        // Attachment and field rows show their heading and their values on separate lines.
        assertTrue(rows, rows.contains("附件内容\n产品说明书\n产品介绍页") && rows.contains("还款方式\n到期还本付息"));
        assertNull("no watermark on a P2P product", detail.mImageView.getDrawable());

        ProductAttachmentActivity page = (ProductAttachmentActivity) openAttachment(detail, "产品介绍页");
        assertEquals(backend.baseUrl() + "files/P001-intro.html", shadowOf(page.mWebView).getLastLoadedUrl());
        // the page's script hands its images to the app; the logo is left out
        Object bridge = shadowOf(page.mWebView).getJavascriptInterface("imagelistner");
        // The second array holds only the chart, so the viewer below counts one image and reads
        // 1/1.
        String chart = backend.baseUrl() + "files/chart.png";
        ((ProductAttachmentActivity.JavascriptInterface) bridge).openImage(
                new String[]{chart, backend.baseUrl() + "files/logo.png"}, new String[]{chart});
        ShowWebImageActivity images = (ShowWebImageActivity) follow(page);
        assertEquals("1/1", ((TextView) images.findViewById(R.id.viewppager_indicator_textview)).getText().toString());

        // a public attachment is shared by the link the server gives for it
        ShareUtils.mShareData = null;
        // The share action is found by its tag on the attachment page.
        page.getWindow().getDecorView().findViewWithTag("right_action").performClick();
        idleUntil(() -> ShareUtils.mShareData != null);
        assertEquals("产品介绍页\n" + backend.baseUrl() + "share/annex/P001/intro", ShareUtils.mShareData.mText);
    }

    @Test
    public void innovationProductAndItsPdfAreWatermarked() {
        ProductFragment tab = openProductTab();
        // The second kind tab switches the list to innovation products.
        tab.indicator.getSelectedView(1).performClick();
        idleUntil(() -> rows(list()).contains("海外地产基金"));
        ProductItemDetailActivity detail = openDetail("海外地产基金");
        // Unlike the P2P product, this detail carries a watermark drawable.
        assertNotNull(detail.mImageView.getDrawable());

        MyPDFActivity pdf = (MyPDFActivity) openAttachment(detail, "基金合同");
        // The PDF viewer gets the path of a file written before it starts, plus the watermark
        // text.
        File file = new File(pdf.getIntent().getStringExtra("buffer"));
        assertTrue(file.getPath(), file.isFile());
        assertEquals("测试用户testuser01", pdf.getIntent().getStringExtra("water_text"));
        assertTrue(texts(pdf.getWindow().getDecorView()).contains("基金合同"));
    }
}
