/*
 * Wires the form screen's layout views into the fields of a HaoWangJiaoActivity and routes clicks
 * on four of them to its single onClick method. bind looks up each view by id through the
 * ButterKnife Finder, casts it to the field's declared type where needed, and attaches debouncing
 * listeners. unbind clears the same eleven fields. bind must run only after the activity's content
 * view holds these ids, because every lookup is required.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dranevex.fso.crediteasemanager.R;

public class HaoWangJiaoActivity$$ViewBinder<T extends HaoWangJiaoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with an exception if the id is absent, and the quoted text
     * names the field or method that needed the view in that error. One reused local 'view'
     * carries each lookup into its assignment and its listener.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.haowangjiao_contact_name_linearlayout_id, "field 'nameArrowView' and method 'onClick'");
        target.nameArrowView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches the
        // activity's onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.haowangjiao_contact_name_value_id, "field 'nameValueView'");
        // castView checks the found view against the field's type. nameArrowView and guwenLayout
        // skip this step because they are plain View fields.
        target.nameValueView = finder.castView(view, R.id.haowangjiao_contact_name_value_id, "field 'nameValueView'");
        view = finder.findRequiredView(source, R.id.haowangjiao_contact_phone_value_id, "field 'phoneValueView'");
        target.phoneValueView = finder.castView(view, R.id.haowangjiao_contact_phone_value_id, "field 'phoneValueView'");
        view = finder.findRequiredView(source, R.id.haowangjiao_type, "field 'typeView' and method 'onClick'");
        target.typeView = finder.castView(view, R.id.haowangjiao_type, "field 'typeView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.haowangjiao_contact_city_value_id, "field 'cityValueView'");
        target.cityValueView = finder.castView(view, R.id.haowangjiao_contact_city_value_id, "field 'cityValueView'");
        view = finder.findRequiredView(source, R.id.haowangjiao_interest_country_value_id, "field 'countryValueView'");
        target.countryValueView = finder.castView(view, R.id.haowangjiao_interest_country_value_id, "field 'countryValueView'");
        view = finder.findRequiredView(source, R.id.haowangjiao_guwen_name_id, "field 'guwenNameView'");
        target.guwenNameView = finder.castView(view, R.id.haowangjiao_guwen_name_id, "field 'guwenNameView'");
        view = finder.findRequiredView(source, R.id.haowangjiao_contact_comment_editor_id, "field 'otherProblemView'");
        target.otherProblemView = finder.castView(view, R.id.haowangjiao_contact_comment_editor_id, "field 'otherProblemView'");
        view = finder.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onClick'");
        target.submitButton = finder.castView(view, R.id.submit_button, "field 'submitButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.haowangjiao_most_value_radiogroup, "field 'mostValueRadioGroup'");
        target.mostValueRadioGroup = finder.castView(view, R.id.haowangjiao_most_value_radiogroup, "field 'mostValueRadioGroup'");
        view = finder.findRequiredView(source, R.id.haowangjiao_guwen_layout, "field 'guwenLayout'");
        target.guwenLayout = view;
        // This row is bound for clicks only and has no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.haowangjiao_guwen_name_linearlayout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are nulled here; the listeners set in bind stay attached to the
     * views.
     */
    @Override public void unbind(T target) {
        target.nameArrowView = null;
        target.nameValueView = null;
        target.phoneValueView = null;
        target.typeView = null;
        target.cityValueView = null;
        target.countryValueView = null;
        target.guwenNameView = null;
        target.otherProblemView = null;
        target.submitButton = null;
        target.mostValueRadioGroup = null;
        target.guwenLayout = null;
    }
}
