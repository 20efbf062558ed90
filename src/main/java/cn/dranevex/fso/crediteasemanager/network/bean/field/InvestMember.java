package cn.dranevex.fso.crediteasemanager.network.bean.field;

/**
 * 团队成员的投资客户（team/memberDetail.do 的列表项）
 */
public class InvestMember {
}
