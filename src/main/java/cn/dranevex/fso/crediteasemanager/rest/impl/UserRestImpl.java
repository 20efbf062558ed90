/*
 * Empty class; RestMediator builds one for the USER_REST key.
 */
package cn.dranevex.fso.crediteasemanager.rest.impl;

public class UserRestImpl {
}
