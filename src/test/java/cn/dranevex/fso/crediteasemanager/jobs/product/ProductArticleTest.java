/*
 * Exercises the product strategy article screens reached from the home grid. openArticles logs in
 * and waits for the first list. openArticle taps a row and waits for the web view to load, and
 * comments reads what the backend store keeps for an article. The tests check type tabs and
 * paging, title search, and reading and commenting, with the new count flowing back to the list
 * and to the detail. They also check deleting only one's own comment from the thread, and how
 * per-article flags choose between the web page, the PDF viewer, the comment box and the share
 * button. openArticles must run first, because it sets the articles field that the other helpers
 * read.
 */
package cn.dranevex.fso.crediteasemanager.jobs.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.ShareUtils;
import cn.dranevex.fso.crediteasemanager.network.bean.field.GridViewItem;
import cn.dranevex.fso.crediteasemanager.view.CommentActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.ProductIntroduceActivity;
import cn.dranevex.fso.crediteasemanager.view.ProductIntroduceDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.ProductIntroduceDetailPDFActivity;
import cn.dranevex.fso.crediteasemanager.view.ProductIntroduceSearchActivity;
import cn.dranevex.fso.crediteasemanager.view.fragment.CommentListFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.ProductIntroduceItemFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.ProductIntroduceSearchFragment;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Product strategy articles: by type, search, reading (web page or PDF), comments. */
public class ProductArticleTest extends ProductScreens {
    /**
     * Set by openArticles. list() and openArticle read it, so calling them earlier would fail on a
     * null activity.
     */
    private ProductIntroduceActivity articles;

    /** Logs in, taps the home grid's "product strategy" item and waits for the "全部" list. */
    private void openArticles() {
        logIn();
        MainActivity main = start(MainActivity.class);
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        // The item is matched by its name resource, not by its grid position.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((GridViewItem) grid.getAdapter().getItem(i)).getOptionName() == R.string.main_product_introduce) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        articles = (ProductIntroduceActivity) follow(main);
        // Waiting on a known title ensures the first page has arrived before any row is read.
        idleUntil(() -> rows(list()).contains("固收产品三月策略"));
    }

    private ListView list() {
        // Looked up on every call, so after a tab switch it returns the list of the newly visible
        // page.
        return shown(articles, ProductIntroduceItemFragment.class).mListView;
    }

    /** Taps the article's row and waits for its detail (web page, comment count). */
    private ProductIntroduceDetailActivity openArticle(String title) {
        tapRow(list(), title);
        ProductIntroduceDetailActivity detail = (ProductIntroduceDetailActivity) follow(articles);
        // A loaded URL shows that the detail has its article data. Tests then read the web view
        // and the comment count.
        idleUntil(() -> shadowOf(detail.mWebView).getLastLoadedUrl() != null);
        return detail;
    }

    private List<JSONObject> comments(int productId) {
        // Reads straight from the backend store, so tests check what the server kept and not only
        // what the screen shows.
        return backend.store().findAll("comments", "productId", productId);
    }

    @Test
    public void browseArticlesByTypeWithPagingAndReadMarks() {
        openArticles();
        String tabs = texts(articles.indicator);
        assertTrue(tabs, tabs.contains("全部") && tabs.contains("固收策略") && tabs.contains("海外配置"));
        String rows = rows(list());
        // A row joins the title, the date and the comment count, with the count written with its
        // suffix, as in "2评论".
        assertTrue(rows, rows.contains("固收产品三月策略") && rows.contains("2016-03-02") && rows.contains("2评论"));
        // 8 a page: the ninth comes with "查看更多"
        assertFalse(rows, rows.contains("海外教育金规划"));
        // The last adapter position is the footer holding the load-more text. Clicking it appends
        // the next page.
        withText(row(list(), list().getAdapter().getCount() - 1), "查看更多").performClick();
        idleUntil(() -> rows(list()).contains("海外教育金规划"));

        // an opened article is marked as read
        assertFalse(withText(row(list(), 1), "固收产品三月策略").isSelected());
        tapRow(list(), "固收产品三月策略");
        // The mark is applied as soon as the row is tapped, without waiting for the detail screen.
        assertTrue(withText(row(list(), 1), "固收产品三月策略").isSelected());

        // Selecting the third tab reloads the list with that type only, so an article of another
        // type drops out.
        articles.indicator.getSelectedView(2).performClick();
        idleUntil(() -> rows(list()).contains("海外置业问答"));
        assertFalse(rows(list()).contains("固收产品三月策略"));
    }

    @Test
    public void searchArticlesByTitle() {
        openArticles();
        articles.findViewById(R.id.search_edittext_id).performClick();
        ProductIntroduceSearchActivity screen = (ProductIntroduceSearchActivity) follow(articles);
        ProductIntroduceSearchFragment search = shown(screen, ProductIntroduceSearchFragment.class);
        // search types the keyword and sends the keyboard's search action. Matching is on titles,
        // so an article without the keyword is absent.
        ListView results = search(search, "海外");
        idleUntil(() -> rows(results).contains("海外教育金规划"));
        assertFalse(rows(results).contains("固收产品三月策略"));
        tapRow(results, "海外置业问答");
        assertTrue(follow(screen) instanceof ProductIntroduceDetailActivity);
    }

    @Test
    public void readArticleAndComment() {
        openArticles();
        ProductIntroduceDetailActivity detail = openArticle("固收产品三月策略");
        // A plain article loads its HTML page from the backend, and the share button is shown for
        // it.
        assertEquals(backend.baseUrl() + "files/article-1.html", shadowOf(detail.mWebView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, detail.shareImage.getVisibility());
        // The count is filled in asynchronously, hence the wait on the text.
        idleUntil(() -> "2".contentEquals(detail.messageNumText.getText()));

        detail.sendButton.performClick();
        // An empty comment box is refused with a toast, and the count stays unchanged.
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        detail.commentEdit.setText("客户很关注");
        detail.sendButton.performClick();
        // After sending, the count rises from 2 to 3, and the store then holds three comments for
        // article 1, including this text.
        idleUntil(() -> "3".contentEquals(detail.messageNumText.getText()));
        assertEquals(3, comments(1).size());
        assertTrue(comments(1).stream().anyMatch(c -> "客户很关注".equals(c.getString("comment")) && c.getIntValue("user") == 10001));
        // the list the user came from shows the new count
        assertTrue(rows(list()).contains("3评论"));

        // The static share data is cleared first, so the wait below sees only what this click
        // produces.
        ShareUtils.mShareData = null;
        detail.shareImage.performClick();
        idleUntil(() -> ShareUtils.mShareData != null);
        // The shared text is a leading text followed directly by the article's share link, with no
        // separator between them.
        assertEquals("稳健收益之选" + backend.baseUrl() + "share/article/1", ShareUtils.mShareData.mText);

        // the page's mail links go to a mail app; the page may close the screen
        shadowOf(detail.mWebView).getWebViewClient().shouldOverrideUrlLoading(detail.mWebView, "mailto:fund@example.com");
        // The client's override is called directly, as the web view would call it on a link tap. A
        // mailto URL starts a SENDTO intent.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(detail).getNextStartedActivity().getAction());
        ((ProductIntroduceDetailActivity.JavascriptInterface) shadowOf(detail.mWebView).getJavascriptInterface("crediteasemanager")).leavePage();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void commentThreadDeletesOnlyOwnComments() {
        openArticles();
        ProductIntroduceDetailActivity detail = openArticle("固收产品三月策略");
        idleUntil(() -> "2".contentEquals(detail.messageNumText.getText()));
        // Tapping the comment count opens the thread screen.
        detail.messageNumText.performClick();
        CommentActivity thread = (CommentActivity) follow(detail);
        ListView comments = shown(thread, CommentListFragment.class).mListView;
        idleUntil(() -> rows(comments).contains("已推荐给客户"));
        String rows = rows(comments);
        // newest first: mine with the service reply, then another adviser's, phone number masked
        assertTrue(rows, rows.indexOf("已推荐给客户") < rows.indexOf("收益稳定吗？"));
        assertTrue(rows, rows.contains("139****9000") && rows.contains("感谢推荐"));
        // In this data, adapter positions 1 and 2 hold the user's own comment and another
        // adviser's comment. Each row is bound fresh, with no recycled view.
        View own = comments.getAdapter().getView(1, null, comments);
        View others = comments.getAdapter().getView(2, null, comments);
        // The delete icon is hidden on another adviser's comment, so only the user's own comments
        // can be removed.
        assertEquals(View.GONE, others.findViewById(R.id.message_list_item_comment_delete_icon).getVisibility());

        own.findViewById(R.id.message_list_item_comment_delete_icon).performClick();
        // Deleting needs confirmation, given through the dialog's OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        idleUntil(() -> !rows(comments).contains("已推荐给客户"));
        // After the delete, the store keeps only one comment for the article.
        assertEquals(1, comments(1).size());
        // the detail screen hears the new count
        assertEquals("1", detail.messageNumText.getText().toString());
    }

    @Test
    public void publicationFlagsDecideCommentsShareAndWatermark() {
        openArticles();
        // a PDF article with a watermark opens in the PDF viewer
        tapRow(list(), "海外配置季度报告");
        Activity detail = follow(articles);
        // The detail screen hands off to the PDF viewer asynchronously, so the test waits for that
        // start.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ProductIntroduceDetailPDFActivity pdf = (ProductIntroduceDetailPDFActivity) follow(detail);
        assertEquals("测试用户testuser01", pdf.getIntent().getStringExtra("water_text"));
        // Sharing is hidden in the PDF viewer for this article.
        assertEquals(View.GONE, pdf.shareImage.getVisibility());

        // an outside page gets the adviser's numbers and takes no comments
        ProductIntroduceDetailActivity outside = openArticle("海外置业问答");
        // The outside page's URL gets the employee number and the user id appended as query
        // parameters.
        assertEquals(backend.baseUrl() + "files/h5-3.html?userEmployeeNumber=E10001&userId=10001",
                shadowOf(outside.mWebView).getLastLoadedUrl());
        assertEquals(View.GONE, outside.commentView.getVisibility());
        assertEquals(View.GONE, outside.shareImage.getVisibility());

        // comments closed by the article
        ProductIntroduceDetailActivity closed = openArticle("债券市场周报");
        assertEquals(View.GONE, closed.commentView.getVisibility());
        // Closing comments hides both the input area and the count.
        assertEquals(View.GONE, closed.commentCountView.getVisibility());
    }
}
