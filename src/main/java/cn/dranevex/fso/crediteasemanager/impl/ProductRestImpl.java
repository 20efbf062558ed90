/*
 * Turns the product-list JSON text returned by the server into ProductList, Product,
 * ProductSummary, ProductAttributes, ProductAnnex and Page beans. json2ProductList is the entry
 * point. It reads the optional page block and the value array, then hands each array element to
 * json2Product. json2Product calls the private helpers for the summary, the two attribute arrays
 * and the attachment array. Nested sections arrive as JSON text and are parsed again from that
 * text. Attribute beans carry a type code that marks their group: 0 for required, 1 for optional,
 * 2 for the attachment group.
 */
package cn.dranevex.fso.crediteasemanager.impl;

import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Product;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductAnnex;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductAttributes;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductIntroduceTag;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductList;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductSummary;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品相关的RestImpl
 */
public class ProductRestImpl {

    /**
     * 查询产品列表
     */
    public static ProductList json2ProductList(String result) {
        // Created before parsing, so the caller gets an object back even when parsing fails.
        ProductList productList = new ProductList();

        // Any JSONException from here on is caught below and printed. Whatever was set before the
        // failure stays set, so a bad value array can leave a list that has its page but no value
        // list.
        try {
            List<Product> list=new ArrayList<Product>();
            JSONObject jsonObj = new JSONObject(result);

            // The page block is optional, and a plain text search for the quoted key decides
            // whether to read it. For example, the sample below gives dataCount 51, nowPage 1,
            // pageSize 15 and totalPage 4.
            if (!StringUtils.isBlank(result) && result.contains("\"page\"")) {
                String pageStr = jsonObj.getString("page");
                Page page = json2Page(new JSONObject(pageStr));
                productList.setPage(page);
            }
//        {"page":{"dataCount":51,"nowPage":1,"pageSize":15,"totalPage":4},"value":[]}

            String value = jsonObj.getString("value");

            // The value field is read as text and parsed again as an array; an empty array, as in
            // the sample, gives an empty product list.
            JSONArray jsonArray = new JSONArray(value);

            for(int i=0;i<jsonArray.length();i++) {
                JSONObject jsonProductObj = jsonArray.optJSONObject(i);
                // An exception thrown for one product ends the loop, and the list is then never
                // stored on the result.
                Product prodcut = json2Product(jsonProductObj);
                list.add(prodcut);
            }

            productList.setValue(list);
        }catch (JSONException e) {
            e.printStackTrace();
        }

        return productList;
    }

    /**
     * Builds one Product from one element of the value array. The summary is always parsed: a
     * missing psummary gives empty text, which the JSONObject constructor rejects, so the
     * exception reaches the caller. The three list sections are optional, and a blank one leaves
     * that list on the Product unset.
     */
    public static Product json2Product(JSONObject jsonProductObj) throws JSONException {

        Product product = new Product();

        String summaryValue = jsonProductObj.optString("psummary");
        product.setProductSummary(json2ProductSummary(summaryValue));

        String notMustpattributesValue = jsonProductObj.optString("notMustpattributes");
        if (!StringUtils.isBlank(notMustpattributesValue)) {
            // Optional attributes get type 1 and go to the detail list; required ones below get
            // type 0 and go to the need-detail list.
            product.setDetailList(json2ProductAttributesList(notMustpattributesValue,"notmust"));
        }

        String mustPattributesValue = jsonProductObj.optString("mustPattributes");
        if (!StringUtils.isBlank(mustPattributesValue)) {
            product.setNeedDetailList(json2ProductAttributesList(mustPattributesValue,"must"));
        }

        String annexStr = jsonProductObj.optString("annex");
        if (!StringUtils.isBlank(annexStr)) {
            product.setAnnexDetailList(json2AnnexDetailList(annexStr,"annex"));
        }

        return product;
    }

    /**
     * Flag fields count as true only when they equal 1. Any other number, or a missing key (optInt
     * gives 0), gives false.
     */
    private static  ProductSummary json2ProductSummary(String summaryStr) throws JSONException {
        ProductSummary productSummary = new ProductSummary();
        JSONObject jsonSummaryObj = new JSONObject(summaryStr);
        productSummary.setChannelCode(jsonSummaryObj.optString("channel_code"));
        productSummary.setCode(jsonSummaryObj.optString("p_code"));
        productSummary.setDesc(jsonSummaryObj.optString("p_desc"));
        productSummary.setEnabled((jsonSummaryObj.optInt("is_enabled") == 1)?true:false);
        productSummary.setHot((jsonSummaryObj.optInt("is_hot") == 1)?true:false);
        productSummary.setKindCode(jsonSummaryObj.optString("kind_code"));
        productSummary.setName(jsonSummaryObj.optString("p_name"));
        productSummary.setPublic((jsonSummaryObj.optInt("is_public") == 1)?true:false);
        productSummary.setSort(jsonSummaryObj.optInt("p_sort"));

        return productSummary;
    }

    //AnnexContent
    private static List<ProductAttributes> json2AnnexDetailList(String value, String must) throws JSONException {

        // All attachments are packed into one attribute entry of type 2 with the
        // attachment-content label, so the result holds at most one element.
        List<ProductAttributes> listAttributes = new ArrayList<ProductAttributes>();

        ProductAttributes annexAttributes = new ProductAttributes();
        annexAttributes.setType(2);
        annexAttributes.setAttributeName("附件内容");

        List<ProductAnnex> list = new ArrayList<ProductAnnex>();
        JSONArray jsonArray = new JSONArray(value);

        for(int i=0;i<jsonArray.length();i++) {
            JSONObject jsonProductAnnexObj = jsonArray.optJSONObject(i);
            ProductAnnex productAnnex = json2ProductAnnex(jsonProductAnnexObj);
            // Attachments whose key is blank are dropped.
            if (!StringUtils.isBlank(productAnnex.getAttachmentKey())) {
                list.add(productAnnex);
            }
        }

        // With no kept attachments the method returns null instead of an empty list. For example,
        // an array of two entries that both lack attachmentKey gives null.
        if (list != null && list.size() >0 ) {
            annexAttributes.setAnnexList(list);
            listAttributes.add(annexAttributes);
        }else {
            listAttributes = null;
        }



        return listAttributes;

    }

    /**
     * Its keys are camelCase, unlike the snake_case keys of summaries and attributes; isEnabled
     * and annexPub are true only when they equal 1.
     */
    private static ProductAnnex json2ProductAnnex(JSONObject jsonAnnexObj) throws JSONException {
        ProductAnnex productAnnex = new ProductAnnex();
        productAnnex.setPcode(jsonAnnexObj.optString("pcode"));
        productAnnex.setChannelCode(jsonAnnexObj.optString("channelCode"));
        productAnnex.setAttachmentKey(jsonAnnexObj.optString("attachmentKey"));
        productAnnex.setAttachmentName(jsonAnnexObj.optString("attachmentName"));
        productAnnex.setAttachmentValue(jsonAnnexObj.optString("attachmentValue"));
        productAnnex.setEnabled((jsonAnnexObj.optInt("isEnabled") == 1)?true:false);
        productAnnex.setSort(jsonAnnexObj.optInt("sort"));
        productAnnex.setAnnexPub((jsonAnnexObj.optInt("annexPub") == 1)?true:false);

        return productAnnex;
    }

    private static List<ProductAttributes> json2ProductAttributesList(String value,String must) throws JSONException {
        List<ProductAttributes> list = new ArrayList<ProductAttributes>();

        JSONArray jsonArray = new JSONArray(value);
        for(int i=0;i<jsonArray.length();i++) {
            JSONObject jsonProductObj = jsonArray.optJSONObject(i);
            ProductAttributes productAttributes = json2ProductAttributes(jsonProductObj, must);
            list.add(productAttributes);
        }
        return list;
    }

    /**
     * A label other than "must" or "notmust" leaves the type at the bean's default. Missing text
     * keys give empty strings and missing numbers give 0.
     */
    private static ProductAttributes json2ProductAttributes(JSONObject jsonAttributesObj,String must) throws JSONException {
        ProductAttributes productAttributes = new ProductAttributes();
        if (must.equals("must")) {
            productAttributes.setType(0);
        }else if (must.equals("notmust")) {
            productAttributes.setType(1);
        }
        productAttributes.setAttributeKey(jsonAttributesObj.optString("attribute_key"));
        productAttributes.setAttributeName(jsonAttributesObj.optString("attribute_name"));
        productAttributes.setAttributeType(jsonAttributesObj.optString("attribute_type"));
        productAttributes.setAttributeValue(jsonAttributesObj.optString("attribute_value"));
        productAttributes.setChannelCode(jsonAttributesObj.optString("channel_code"));
        productAttributes.setEnabled((jsonAttributesObj.optInt("is_enabled") == 1)?true:false);
        productAttributes.setpCode(jsonAttributesObj.optString("p_code"));
        productAttributes.setpSort(jsonAttributesObj.optInt("p_sort"));
        return productAttributes;
    }



    /**
     * 设置page
     */
    private static cn.dranevex.fso.crediteasemanager.network.bean.field.Page  json2Page(JSONObject jsonObject) {
        // Each page count falls back to 0 when its key is missing.
        Page productIntroducePage = new Page();
        productIntroducePage.setDataCount(jsonObject.optInt("dataCount"));
        productIntroducePage.setNowPage(jsonObject.optInt("nowPage"));
        productIntroducePage.setPageSize(jsonObject.optInt("pageSize"));
        productIntroducePage.setTotalPage(jsonObject.optInt("totalPage"));

        return productIntroducePage;
    }

    private static ProductIntroduceTag json2ProductIntroduceTag(JSONObject jsonObj) {
        ProductIntroduceTag introduceTag = new ProductIntroduceTag();
        introduceTag.setId(jsonObj.optInt("id"));
        introduceTag.setDescript(jsonObj.optString("descript"));

        return introduceTag;
    }

}
