/*
 * The common contract for contact-list responses: read or set the paging data and replace the
 * list, whatever nesting the implementing bean uses.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;

import java.util.List;

public interface IContactListBean {
    Page getPage();

    void setPage(Page page);

    void resetList(List<ContactWithID> list);
}
