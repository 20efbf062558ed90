/*
 * ButterKnife binder for the detail info fragment. bind finds each of the eight required views by
 * id in the source, casts it to the type of the matching public TextView field on the target and
 * stores it there. unbind sets those same fields back to null.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dranevex.fso.crediteasemanager.R;

public class ContactJigouDetailInfoFragment$$ViewBinder<T extends ContactJigouDetailInfoFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing from the layout, and the quoted field name is
     * used only in that error message. The fragment's layout must therefore contain every id
     * listed here.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.contact_jigou_detail_label_address_value_txt, "field 'mContactAddressView'");
        target.mContactAddressView = finder.castView(view, R.id.contact_jigou_detail_label_address_value_txt, "field 'mContactAddressView'");
        view = finder.findRequiredView(source, R.id.contact_jigou_detail_label_email_address_value_txt, "field 'mEmailAddressView'");
        target.mEmailAddressView = finder.castView(view, R.id.contact_jigou_detail_label_email_address_value_txt, "field 'mEmailAddressView'");
        view = finder.findRequiredView(source, R.id.contact_jigou_detail_label_email_value_txt, "field 'mEmailView'");
        target.mEmailView = finder.castView(view, R.id.contact_jigou_detail_label_email_value_txt, "field 'mEmailView'");
        // Each castView repeats the id and description so that a type mismatch error names the
        // failing field.
        view = finder.findRequiredView(source, R.id.contact_jigou_detail_value_register_mode_txt_value_txt, "field 'mRegisterModeView'");
        target.mRegisterModeView = finder.castView(view, R.id.contact_jigou_detail_value_register_mode_txt_value_txt, "field 'mRegisterModeView'");
        view = finder.findRequiredView(source, R.id.contact_jigou_detail_value_register_person_txt_value_txt, "field 'mRegisterPersonView'");
        target.mRegisterPersonView = finder.castView(view, R.id.contact_jigou_detail_value_register_person_txt_value_txt, "field 'mRegisterPersonView'");
        view = finder.findRequiredView(source, R.id.contact_jigou_detail_label_compamy_money_value, "field 'mCompanyMoneyView'");
        target.mCompanyMoneyView = finder.castView(view, R.id.contact_jigou_detail_label_compamy_money_value, "field 'mCompanyMoneyView'");
        view = finder.findRequiredView(source, R.id.contact_jigou_detail_label_compamy_money_three_value_id, "field 'mCompanyMoneyThreeView'");
        target.mCompanyMoneyThreeView = finder.castView(view, R.id.contact_jigou_detail_label_compamy_money_three_value_id, "field 'mCompanyMoneyThreeView'");
        view = finder.findRequiredView(source, R.id.contact_jigou_detail_label_comment_value_id, "field 'mNoteView'");
        target.mNoteView = finder.castView(view, R.id.contact_jigou_detail_label_comment_value_id, "field 'mNoteView'");
    }

    /**
     * Clears every field assigned in bind, in the same order, so the fragment keeps no references
     * to its views once unbound.
     */
    @Override public void unbind(T target) {
        target.mContactAddressView = null;
        target.mEmailAddressView = null;
        target.mEmailView = null;
        target.mRegisterModeView = null;
        target.mRegisterPersonView = null;
        target.mCompanyMoneyView = null;
        target.mCompanyMoneyThreeView = null;
        target.mNoteView = null;
    }
}
