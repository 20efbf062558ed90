/*
 * Turns the server's product JSON into Product beans. json2ProductList parses the outer object,
 * reads an optional page block and then a value array, and hands each element to json2Product.
 * json2Product fills a summary and up to three attribute lists from fields that are read as text
 * and parsed again as JSON. The helpers pass JSONException upward, and json2ProductList is where
 * it is caught, so one bad element stops the whole list. Numeric flags become true only when they
 * equal 1.
 */
package cn.dranevex.fso.crediteasemanager.rest.impl;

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

public class ProductRestImpl {


    /**
     * Returns a ProductList in every case. When a JSONException occurs, the stack trace is printed
     * and whatever was set before it is returned without a value list; that may be just the page.
     */
    public static ProductList json2ProductList(String value) {
        ProductList productList = new ProductList();
        try {
            List<Product> list = new ArrayList<Product>();

            JSONObject jsonObj = new JSONObject(value);
            //1.解析page对象
            if (!StringUtils.isBlank(value) && value.contains("\"page\"")) {
                String pageStr = jsonObj.getString("page");
                Page page = json2Page(new JSONObject(pageStr));
                productList.setPage(page);
            }


            //2.解析productList对象
            String result = jsonObj.getString("value");
            // The getString call above throws when the value key is missing, which ends parsing
            // with no list set; otherwise the array text is parsed and each element is converted
            // in order.
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonProductObj = jsonArray.optJSONObject(i);

                Product product = json2Product(jsonProductObj);
                list.add(product);
            }

            productList.setValue(list);
            return productList;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return productList;
    }


    /**
     * 将json对象转换为Product实例
     */
    public static Product json2Product(JSONObject jsonProductObj) throws JSONException {
        // Each optString returns an empty string for a missing key. The summary is always parsed,
        // so a missing or empty psummary makes json2ProductSummary throw. The three attribute
        // lists are parsed only when StringUtils.isBlank reports false for their text, and those
        // fields stay unset otherwise.
        Product product = new Product();

        String summaryValue = jsonProductObj.optString("psummary");
        product.setProductSummary(json2ProductSummary(summaryValue));

        String notMustpattributesValue = jsonProductObj.optString("notMustpattributes");
        if (!StringUtils.isBlank(notMustpattributesValue)) {
            product.setDetailList(json2ProductAttributesList(notMustpattributesValue, "notmust"));
        }

        String mustPattributesValue = jsonProductObj.optString("mustPattributes");
        if (!StringUtils.isBlank(mustPattributesValue)) {
            product.setNeedDetailList(json2ProductAttributesList(mustPattributesValue, "must"));
        }

        String annexStr = jsonProductObj.optString("annex");
        if (!StringUtils.isBlank(annexStr)) {
            product.setAnnexDetailList(json2AnnexDetailList(annexStr, "annex"));
        }

        return product;
    }

    /**
     * 将summary串转换为ProductSummary对象
     */
    private static ProductSummary json2ProductSummary(String summaryStr) throws JSONException {
        ProductSummary summary = new ProductSummary();

        JSONObject jsonSummaryObj = new JSONObject(summaryStr);

        summary.setChannelCode(jsonSummaryObj.optString("channel_code"));
        summary.setCode(jsonSummaryObj.optString("p_code"));
        summary.setDesc(jsonSummaryObj.optString("p_desc"));
        // The is_enabled, is_hot and is_public flags map to true only for the integer 1. optInt
        // gives 0 for a missing key, so an absent flag reads false, and a value of 2 also reads
        // false.
        summary.setEnabled(jsonSummaryObj.optInt("is_enabled") == 1);
        summary.setHot(jsonSummaryObj.optInt("is_hot") == 1);
        summary.setKindCode(jsonSummaryObj.optString("kind_code"));
        summary.setName(jsonSummaryObj.optString("p_name"));
        summary.setPublic(jsonSummaryObj.optInt("is_public") == 1);
        summary.setSort(jsonSummaryObj.optInt("p_sort"));
        return summary;
    }


    /**
     * 将annex串转换为List<ProductAttributes>对象，没有有效附件时返回null
     */
    private static List<ProductAttributes> json2AnnexDetailList(String value, String type) throws JSONException {
        // Every kept annex entry is gathered into one ProductAttributes of type 2 with a fixed
        // display name, so a non-null result holds exactly one element. Entries with a blank
        // attachmentKey are dropped. For example, three annexes where one has an empty key yield
        // one type-2 attribute holding two annexes.
        List<ProductAttributes> listAttributes = new ArrayList<ProductAttributes>();

        ProductAttributes annexAttributes = new ProductAttributes();
        annexAttributes.setType(2);
        annexAttributes.setAttributeName("附件内容");

        List<ProductAnnex> list = new ArrayList<ProductAnnex>();

        //1. 循环遍历解析JSONArray
        JSONArray jsonArray = new JSONArray(value);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonProductAnnexObj = jsonArray.optJSONObject(i);

            ProductAnnex productAnnex = json2ProductAnnex(jsonProductAnnexObj);
            if (!StringUtils.isBlank(productAnnex.getAttachmentKey())) {
                list.add(productAnnex);
            }
        }

        //2. set up ProductAttributes's List<ProductAnnex>
        if (list != null && list.size() > 0) {
            annexAttributes.setAnnexList(list);
            listAttributes.add(annexAttributes);
        } else {
            listAttributes = null;
        }
        return listAttributes;
    }


    /**
     * 将JSONObject串转换为ProductAnnex对象
     */
    private static ProductAnnex json2ProductAnnex(JSONObject jsonAnnexObj) throws JSONException {
        // Keys here are camelCase, unlike the snake_case keys read for summaries and attributes;
        // isEnabled and annexPub become true only for 1.
        ProductAnnex annex = new ProductAnnex();

        annex.setPcode(jsonAnnexObj.optString("pcode"));
        annex.setChannelCode(jsonAnnexObj.optString("channelCode"));
        annex.setAttachmentKey(jsonAnnexObj.optString("attachmentKey"));
        annex.setAttachmentName(jsonAnnexObj.optString("attachmentName"));
        annex.setAttachmentValue(jsonAnnexObj.optString("attachmentValue"));
        annex.setEnabled(jsonAnnexObj.optInt("isEnabled") == 1);
        annex.setSort(jsonAnnexObj.optInt("sort"));
        annex.setAnnexPub(jsonAnnexObj.optInt("annexPub") == 1);

        return annex;
    }


    /**
     * 将value串转换为List<ProductAttributes>对象
     */
    private static List<ProductAttributes> json2ProductAttributesList(String value, String must) throws JSONException {
        List<ProductAttributes> list = new ArrayList<ProductAttributes>();

        //1. 循环遍历解析JSONArray
        JSONArray jsonArray = new JSONArray(value);
        // Elements keep their array order and none are filtered, unlike annex entries.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonProductObj = jsonArray.optJSONObject(i);

            ProductAttributes productAttributes = json2ProductAttributes(jsonProductObj, must);
            list.add(productAttributes);
        }

        return list;
    }


    /**
     * 将json转换为ProductAttributes对象
     */
    private static ProductAttributes json2ProductAttributes(JSONObject jsonAttributesObj, String must) throws JSONException {
        ProductAttributes attributes = new ProductAttributes();

        // The must string sets the type: "must" gives 0 and "notmust" gives 1, alongside the 2
        // used for annexes. Any other string leaves setType uncalled.
        if (must.equals("must")) {
            attributes.setType(0);
        } else if (must.equals("notmust")) {
            attributes.setType(1);
        }
        attributes.setAttributeKey(jsonAttributesObj.optString("attribute_key"));
        attributes.setAttributeName(jsonAttributesObj.optString("attribute_name"));
        attributes.setAttributeType(jsonAttributesObj.optString("attribute_type"));
        attributes.setAttributeValue(jsonAttributesObj.optString("attribute_value"));
        attributes.setChannelCode(jsonAttributesObj.optString("channel_code"));
        attributes.setEnabled(jsonAttributesObj.optInt("is_enabled") == 1 ? true : false);
        attributes.setpCode(jsonAttributesObj.optString("p_code"));
        attributes.setpSort(jsonAttributesObj.optInt("p_sort"));

        return attributes;
    }


    /**
     * 将page对象转换为Page对象
     */
    private static Page json2Page(JSONObject jsonObject) {
        // Each paging counter is 0 when its key is missing or not numeric.
        Page productIntroducePage = new Page();
        productIntroducePage.setDataCount(jsonObject.optInt("dataCount"));
        productIntroducePage.setNowPage(jsonObject.optInt("nowPage"));
        productIntroducePage.setPageSize(jsonObject.optInt("pageSize"));
        productIntroducePage.setTotalPage(jsonObject.optInt("totalPage"));

        return productIntroducePage;
    }


    /**
     * 将json转换为ProductIntroduceTag对象
     */
    private static ProductIntroduceTag json2ProductIntroduceTag(JSONObject jsonObj) {
        // Reads id and descript, which default to 0 and an empty string when absent.
        ProductIntroduceTag tag = new ProductIntroduceTag();
        tag.setId(jsonObj.optInt("id"));
        tag.setDescript(jsonObj.optString("descript"));
        return tag;
    }
}
