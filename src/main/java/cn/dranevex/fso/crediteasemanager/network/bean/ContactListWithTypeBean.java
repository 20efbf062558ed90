/*
 * A contact-list bean whose value is a Body that wraps the list together with two counters, all
 * and p2p. It fills the same IContactListBean role as ContactListBean, but replacing the list goes
 * through the nested Body.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;

import java.util.List;

/**
 * 新增一个联系人列表的解析bean
 * 按照原有的添加字段，对解析去除修改
 * 由于新的后台接口返回值添加类型，所以在联系人Fragment时候专门拿一个bean来解析
 */
public class ContactListWithTypeBean extends BaseBean implements IContactListBean{
    private Page page;
    private Body value;

    public final Body getValue() {
        return value;
    }

    public final void setValue(Body value) {
        this.value = value;
    }

    @Override
    public final Page getPage() {
        return page;
    }

    @Override
    public final void setPage(Page page) {
        this.page = page;
    }

    /**
     * A non-static inner class, so every Body instance holds a reference to an enclosing
     * ContactListWithTypeBean.
     */
    public class Body{
        private List<ContactWithID> list;
        private int all;
        private int p2p;

        public final List<ContactWithID> getList() {
            return list;
        }

        public final void setList(List<ContactWithID> list) {
            this.list = list;
        }

        public final int getAll() {
            return all;
        }

        public final void setAll(int all) {
            this.all = all;
        }

        public final int getP2p() {
            return p2p;
        }

        public final void setP2p(int p2p) {
            this.p2p = p2p;
        }
    }

    @Override
    public void resetList(List<ContactWithID> list) {
        // Updates only when a Body exists: with a null value the new list is dropped, whereas
        // ContactListBean always stores it.
        if (null!=value){
            value.setList(list);
        }
    }
}
