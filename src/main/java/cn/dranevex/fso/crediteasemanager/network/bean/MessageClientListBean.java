package cn.dranevex.fso.crediteasemanager.network.bean;

/**
 * 只读取状态码
 */
public class MessageClientListBean extends BaseBean {
}
