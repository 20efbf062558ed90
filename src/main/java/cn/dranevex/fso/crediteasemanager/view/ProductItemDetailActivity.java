/*
 * Shows a product's details as a list. onCreate sets up the title bar, then initData reads the
 * product code and watermark flag from the intent and requests the product from the server. The
 * success callback parses the nested value object into a Product and takes its name for the list
 * header. It then builds the list and fills productDetailList, which the adapter displays. Tapping
 * an attachment calls listener: PDFs are downloaded on a worker thread and opened in
 * MyPDFActivity, and other attachments go to ProductAttachmentActivity. A code ending in _cx both
 * turns the watermark on and is stripped before the request.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.iamgecache.AsyncPDFLoader;
import cn.dranevex.fso.crediteasemanager.impl.ProductRestImpl;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Product;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductAnnex;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductAttributes;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.ProductItemDetailRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.util.WaterUtil;
import cn.dranevex.fso.crediteasemanager.view.adapter.ProductDetailAdapter;
import cn.dranevex.fso.crediteasemanager.widget.MCProgress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductItemDetailActivity  extends DraneVexBaseActivity implements ProductDetailAdapter.ItemClickListener {
    /**
     * The activity itself, kept so anonymous callbacks and the download listener can start
     * activities and show toasts.
     */
    private Context mContext = this;

    /**
     * Product code from the pCode extra; a trailing _cx forces the watermark on.
     */
    private String pCode;
    /**
     * Null until the detail request succeeds; the list header and the attachment screen both read
     * it.
     */
    private String pName;
    private ProductDetailAdapter mAdapter;
    /**
     * The same list object is handed to the adapter in initListView, so rows added by refreshView
     * show up after notifyDataSetChanged.
     */
    private List<ProductAttributes> productDetailList = new ArrayList<ProductAttributes>();

    private LayoutInflater inflater;

    /**
     * Assigned by ProductItemDetailActivity$$ViewBinder's bind and set to null by its unbind.
     */
    @Bind(R.id.product_detail_listview)
    public ListView listview;
    @Bind(R.id.image_view)
    public ImageView mImageView;
    @Bind(R.id.rotateableTextView)
    public TextView rotateableTextView;


    public static final String IS_ADD_WATER_VIEW = "isAddWaterView";
    /**
     * True when the caller passes IS_ADD_WATER_VIEW or the code ends in _cx; it is passed on to
     * the attachment and PDF screens.
     */
    private boolean isAddWaterView = false;

    public ProductItemDetailActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_product_detail);
        setTitleView(true);
        inflater = LayoutInflater.from(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both branches set the same default title bar and product-detail title, so the flag does not
     * change what is shown.
     */
    private void setTitleView(boolean isPublic) {
    	if(isPublic){
            setTitleBarType(TitleBarType.TITLE_DEFAULT);
            setTitle(R.string.product_detail_title);
            showTitleBar();
        } else {
            setTitleBarType(TitleBarType.TITLE_DEFAULT);
            setTitle(R.string.product_detail_title);
            showTitleBar();
        }
    }

    /**
     * Header and footer are added before setAdapter, which older Android versions require for
     * ListView. Each call adds another header and footer.
     */
    private void initListView() {
        listview.addHeaderView(createHeaderView());
        listview.addFooterView(createFooterView());
        mAdapter = new ProductDetailAdapter(this, productDetailList);
        listview.setAdapter(mAdapter);

    }

    /**
     * The header shows pName, so it can only be built after the success callback has set the name.
     */
    private View createHeaderView() {
        View viewHeader = inflater.inflate(R.layout.product_detail_list_header_item, null);
        TextView productName = (TextView) viewHeader.findViewById(R.id.product_name_text_view);
        productName.setText(pName);
        return viewHeader;
    }
    
    /**
     * A full-width divider below the last row, with height R.dimen.dimens_1 and the color8
     * background.
     */
    private View createFooterView() {
    	AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dimens_1));
    	View view = new View(mContext);
    	view.setLayoutParams(layoutParams);
    	view.setBackgroundColor(getResources().getColor(R.color.color8));
    	return view;
    }

    /**
     * changeIsAddWaterView runs after the extra is read, so a _cx code can only turn the watermark
     * on, never off. The watermark is applied to mImageView before the request starts.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            pCode = intent.getStringExtra("pCode");
            isAddWaterView = intent.getBooleanExtra(IS_ADD_WATER_VIEW, false);
        }
        changeIsAddWaterView(pCode);
        if(isAddWaterView){
            WaterUtil.initWaterView(mImageView);
        }
        getProductDetail();
    }

    private void getProductDetail() {
        try {
            requestData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips the suffix by dropping the last three characters, so "P100_cx" is sent as "P100",
     * while "P100" and a null code are sent unchanged.
     */
    protected void requestData() throws Exception {

        User user = SampleApplicationLike.getUserMediator().getUser();
        //去掉_cx后缀再请求
        String tempCode = pCode;
        if (pCode != null && pCode.endsWith("_cx")) {
            tempCode = pCode.substring(0, pCode.length() - 3);
        }
        Object[] params = new Object[]{user.getUid(), tempCode};

        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {

            @Override
            public void notifySuccess(String data) {
                Product detailProduct = new Product();
                JSONObject json = null;
                JSONObject valueJObject = null;
                try {
                    // The reply carries the product JSON as a string under value, so it is parsed
                    // twice. A JSONException at any step is printed, and the list is then never
                    // built.
                    json = new JSONObject(data);
                    String objStr = json.optString("value");
                    valueJObject = new JSONObject(objStr);
                    detailProduct = ProductRestImpl.json2Product(valueJObject);
                    pName = detailProduct.getProductSummary().getName();
                    // The list is built here rather than in onCreate because its header needs the
                    // product name.
                    initListView();
                    refreshView(detailProduct);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void notifyFailed(int errorCode, String data) {
                ToastUtils.showException(mContext, errorCode);
            }
        };

        HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true).loadDatas(this, HTTPInterface.getProductDetailUrl(), new ProductItemDetailRequestParamMaker(), null, callBack, params);
    }

    /**
     * Appends all attributes to the adapter's list. When the product has required attributes,
     * their count is passed through setMustAttributesCount; otherwise the adapter keeps its
     * previous value. The title is then reset from the product's public flag.
     */
    private void refreshView(Product product) {
        productDetailList.addAll(product.getAllAttributesList());
        if (product.getNeedDetailList() != null && product.getNeedDetailList().size() > 0) {
            mAdapter.setMustAttributesCount(product.getNeedDetailList().size());
        }
        mAdapter.notifyDataSetChanged();
        setTitleView(product.getProductSummary().isPublic());
    }

    /**
     * Called by ProductDetailAdapter for a tapped attachment, after first logging the fujian
     * statistics event. Lowercasing makes the check ignore case, so a URL ending in Guide.PDF is
     * downloaded. A null URL, or one not ending in pdf, opens ProductAttachmentActivity with the
     * product name, watermark flag and attachment.
     */
    @Override
    public void listener(final ProductAnnex productAnnex) {
        // 友盟事件统计
        UMengStatisticalUtil.onEvent(this, "fujian");
        String url = productAnnex.getAttachmentValue();

        if (url != null && url.toLowerCase().endsWith("pdf")) {
            downloadPdf(productAnnex);
        } else {
            Intent intent = new Intent(mContext, ProductAttachmentActivity.class);
            intent.putExtra("product_name", pName);
            intent.putExtra("add_waterview",isAddWaterView);
            intent.putExtra("product_attachment_annex", productAnnex);
            mContext.startActivity(intent);
        }
    }

    /**
     * Shows a progress dialog on the calling thread, then runs the download on a new thread and
     * hands the dialog to AsyncPDFLoader. When the loader reports the file name, MyPDFActivity is
     * started with that name and the attachment name. It also gets AsyncPDFLoader's watermark text
     * only when isAddWaterView is set (otherwise an empty string), and a count of one watermark.
     */
    private void downloadPdf(final ProductAnnex productAnnex) {
        final Dialog dialog = MCProgress.showDialog(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                AsyncPDFLoader.loadFileFromUrl(productAnnex.getAttachmentValue(), dialog, new AsyncPDFLoader.PDFListener() {
                    @Override
                    public void gotoPDFACtivity(String fileName) {
                        Intent intent = new Intent(mContext, MyPDFActivity.class);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.putExtra("buffer",fileName);
                        intent.putExtra("pdf_name", productAnnex.getAttachmentName());
                        //是否添加水印
                        intent.putExtra("water_text",isAddWaterView? AsyncPDFLoader.getWaterText():"");
                        //水印只添加一个
                        intent.putExtra("pdf_water_count", 1);
                        mContext.startActivity(intent);
                    }
                });
            }
        }).start();
    }

    /**
     * Only ever sets the flag to true; a null code, or one without _cx, leaves the value taken
     * from the intent.
     */
    private void changeIsAddWaterView(String  pCode){
        if(pCode != null && pCode.endsWith("_cx")){
            isAddWaterView = true;
        }
    }
}
