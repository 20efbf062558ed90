/*
 * A paged contact-list bean: page holds the paging data and value holds the flat ContactWithID
 * list. Implementing IContactListBean lets shared list code read the page and replace the list
 * without knowing this shape.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;

import java.util.List;

public class ContactListBean extends BaseBean implements IContactListBean{
    private Page page;
    private List<ContactWithID> value;

    @Override
    public final Page getPage() {
        return page;
    }

    @Override
    public final void setPage(Page page) {
        this.page = page;
    }

    public final List<ContactWithID> getValue() {
        return value;
    }

    public final void setValue(List<ContactWithID> value) {
        this.value = value;
    }

    /**
     * Replaces value outright, so passing null clears the list.
     */
    @Override
    public void resetList(List<ContactWithID> list) {
        this.setValue(list);
    }
}
