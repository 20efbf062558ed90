/*
 * Lets the user pick a contact from the device's contacts provider and hand it to the contact
 * editor in import mode. The list is a cursor adapter over contact names, created once. Its cursor
 * is replaced whenever the search widget filters by name, and each new query also switches between
 * the list panel and the empty panel. Tapping a row or its import button looks up that contact's
 * phone numbers and emails. When either has several entries, a reusable dialog lets the user pick
 * one of each; otherwise the single values go straight to the editor, and the host activity is
 * finished.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.corelibrary.view.widget.PromptDialog;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.view.ContactEditActivity;
import cn.dranevex.fso.crediteasemanager.widget.SearchWidget;

import java.util.ArrayList;
import java.util.List;

public class ContactInPhoneFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.contact_in_phone_list)
    public ListView mList;
    /**
     * Created in initViews; onPause and onDestroy dereference it without a check, so they depend
     * on initViews having run.
     */
    private SearchWidget mSearchWidget;
    @Bind(R.id.contact_phone_view)
    public View phoneGroupView;
    @Bind(R.id.contact_phone_empty_panel)
    public View emptyView;

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.layout_frg_contact_in_phone, null);
    }

    @Override
    protected void initViews() {
        // The adapter and its listeners are set up only once per fragment instance, so a repeated
        // initViews keeps the existing cursor, while the search widget below is rebuilt every
        // time.
        if(mAdapter == null) {
            // The first cursor holds all contacts because a null search adds no filter; the
            // content-observer flag lets the adapter react when the contacts data changes.
            mAdapter = new SimpleCursorAdapter(getActivity(), R.layout.list_item_contact_in_phone, getContactCursor(null),
                    new String[] {ContactsContract.Contacts.DISPLAY_NAME}, new int[] {R.id.contact_in_phone_item_name_id},
                    CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER) {
                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    // getView is overridden only to wire each row's import button; the captured
                    // position makes that button do the same as tapping the row.
                    View v = super.getView(position, convertView, parent);

                    View importView = v.findViewById(R.id.contact_in_phone_item_import_id);
                    importView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doClick(mList, position);
                        }
                    });

                    return v;
                }
            };
            mList.setAdapter(mAdapter);
            mList.setOnItemClickListener(this);
        }

        initSearchWidget();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mSearchWidget.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSearchWidget.stopHandler();
    }



    private SimpleCursorAdapter mAdapter;

    /**
     * Queries Contacts for id and display name; the _id column is also what a cursor adapter
     * requires. A null or blank search leaves selection and arguments null and returns every
     * contact. Otherwise the untrimmed text is wrapped in % wildcards, so "an" becomes "%an%" and
     * matches any name containing it. Besides returning the cursor, it toggles the list and empty
     * panels, so it must run after the views are bound.
     */
    private Cursor getContactCursor(String searchString) {
        String[] projection = new String[] {
                ContactsContract.Contacts.Data._ID,
                ContactsContract.Contacts.DISPLAY_NAME
        };

        // 联系人名字
        String mSelection = null;
        // 这是要搜索的联系人名字
        String[] mSelectionArgs = null;
        if(searchString != null && !searchString.trim().isEmpty()) {
            mSelection = ContactsContract.Contacts.DISPLAY_NAME + " LIKE "
                    + '?';
            mSelectionArgs = new String[] { "%" + searchString + "%" };
        }

        ContentResolver resolver = getActivity().getContentResolver();
        Cursor cursor = resolver.query(
                // 查询的内容
                ContactsContract.Contacts.CONTENT_URI,
                // 要查询的列
                projection,
                mSelection,
                mSelectionArgs,
                null
        );
        // A null cursor counts the same as zero rows and shows the empty panel.
        if(cursor != null && cursor.getCount() > 0) {
            phoneGroupView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            phoneGroupView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        logCursor(cursor);

        return cursor;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        doClick(parent, position);
    }

    /**
     * Chooses between the pick dialog and a direct import. With 2 phones and 1 email the dialog
     * opens. With 1 phone and no email the editor opens with that phone and a null email. With
     * neither, the editor still opens, with both values null.
     */
    private void doClick(AdapterView<?> parent, int position) {
        String contactName = getContactName(parent, position);
        String contactId = getContactId(parent, position);
        List<String> phones = getPhones(contactId);
        List<String> emails = getEmails(contactId);
        if(phones.size() > 1 || emails.size() > 1) {
            showImportDialog(contactName, phones, emails);
        } else {
            String phone = null;
            if(phones.size() == 1) {
                phone = phones.get(0);
            }
            String email = null;
            if(emails.size() == 1) {
                email = emails.get(0);
            }
            gotoContactImport(contactName, phone, email);
        }
    }

    /**
     * getItem on a cursor adapter returns the shared cursor moved to that row, so the name is read
     * from the row just positioned.
     */
    private String getContactName(AdapterView<?> parent, int position) {
        SimpleCursorAdapter cursorAdapter = (SimpleCursorAdapter) parent.getAdapter();

        Cursor cur = (Cursor) cursorAdapter.getItem(position);

        String contactName = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        return contactName;
    }

    /**
     * Reads _id the same way; it is passed on as a string to the phone and email queries.
     */
    private String getContactId(AdapterView<?> parent, int position) {
        SimpleCursorAdapter cursorAdapter = (SimpleCursorAdapter) parent.getAdapter();

        Cursor cur = (Cursor) cursorAdapter.getItem(position);

        String contactId = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
        return contactId;
    }

    /**
     * Collects the contact's numbers, keeping only home, mobile and work types and skipping any
     * other type. Failures are caught, including a null cursor or a contact with no numbers, where
     * reading from the empty cursor throws, so the result is at worst an empty list and never
     * null. The cursor is closed in every case.
     */
    private List<String> getPhones(String contactId) {
        List<String> phones = new ArrayList<String>();
        Cursor cursorPhone = null;
        try {
            cursorPhone = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                    new String[] { contactId }, null);
            logCursor(cursorPhone);
            // logCursor has just left the cursor past its last row, so it is rewound here before
            // the do-while reads the first row.
            cursorPhone.moveToFirst(); // data1 ,data2
            do {
                String phone = cursorPhone
                        .getString(cursorPhone
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                switch (cursorPhone.getInt(cursorPhone
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))) {
                    case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                    case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                    case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                        phones.add(phone);
                        break;
                }

            } while (cursorPhone.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursorPhone != null) {
                cursorPhone.close();
            }
        }
        return phones;
    }

    private List<String> getEmails(String contactId) {
        List<String> emails = new ArrayList<String>();
        Cursor cursorEmail = null;
        try {
            // Same pattern as getPhones for email addresses, where DATA holds the address; only
            // home and work types are kept, so any other email type is dropped.
            cursorEmail = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", new String[] {
                            contactId }, null);
            logCursor(cursorEmail);
            cursorEmail.moveToFirst(); // data1, data2
            do {
                String email = cursorEmail
                        .getString(cursorEmail
                                .getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));

                switch (cursorEmail.getInt(cursorEmail
                        .getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE))) {
                    case ContactsContract.CommonDataKinds.Email.TYPE_HOME:
                    case ContactsContract.CommonDataKinds.Email.TYPE_WORK:
                        emails.add(email);
                        break;
                }
            } while (cursorEmail.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursorEmail != null) {
                cursorEmail.close();
            }
        }
        return  emails;
    }

    /**
     * The dialog and its content view are built on first use and reused; each call only refreshes
     * their contents for the new contact.
     */
    private View mImportDialogContentView;
    private PromptDialog mImportDialog;

    private void showImportDialog(final String contactName, List<String> phones, List<String> emails) {
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        if(mImportDialog == null) {
            mImportDialog = new PromptDialog(getActivity(), R.style.dialogStyle, R.layout.public_prompt_dialog_layout);

            mImportDialog.setSingleBtn(false, R.drawable.prompt_dialog_left_btn_selector);
            mImportDialog.setPromptText(null);
            mImportDialog.setCancelable(false);

            mImportDialogContentView = inflater.inflate(R.layout.layout_contact_in_phone_import_dialog_content, null);

            mImportDialog.addContentView(mImportDialogContentView);

            mImportDialog.setRightBtnText("导入");
        }
        // Any showing instance is closed before its content is rebuilt for this contact.
        mImportDialog.dismiss();

        ((TextView) mImportDialogContentView.findViewById(R.id.contact_in_phone_import_name_id)).setText(contactName);

        // Each panel is visible only when its list has entries; the divider further down needs
        // both lists non-empty.
        mImportDialogContentView.findViewById(R.id.contact_in_phone_import_phone_panel_id)
                .setVisibility(phones != null && !phones.isEmpty() ? View.VISIBLE : View.GONE);
        final RadioGroup phoneRg = (RadioGroup) mImportDialogContentView.findViewById(R.id.contact_in_phone_import_phone_rg_id);
        // Clearing the check before removing the buttons keeps an earlier contact's choice from
        // carrying over, so with nothing picked the group reports -1.
        phoneRg.clearCheck();
        phoneRg.removeAllViews();
        // Each number becomes a full-width radio button followed by a separator, and the trailing
        // separator is then removed: 3 numbers give 6 children, trimmed to 5.
        for(String phone : phones) {
            RadioButton rb = (RadioButton) inflater.inflate(R.layout.item_rg_contact_import_phone_email, null);
            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            rb.setLayoutParams(lps);
            rb.setText(phone);
            phoneRg.addView(rb);
            phoneRg.addView(inflater.inflate(R.layout.view_sepr_2, null));
        }
        if(phoneRg.getChildCount() > 0) {
            phoneRg.removeViewAt(phoneRg.getChildCount() - 1); // remove the last separate line
        }

        mImportDialogContentView.findViewById(R.id.contact_in_phone_import_email_panel_id)
                .setVisibility(emails != null && !emails.isEmpty() ? View.VISIBLE : View.GONE);
        final RadioGroup emailRg = (RadioGroup) mImportDialogContentView.findViewById(R.id.contact_in_phone_import_email_rg_id);
        emailRg.clearCheck();
        emailRg.removeAllViews();
        for(String email : emails) {
            RadioButton rb = (RadioButton) inflater.inflate(R.layout.item_rg_contact_import_phone_email, null);
            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Unlike phone buttons, email buttons get raw-pixel margins of 50 top and bottom and
            // 90 on the right.
            lps.setMargins(0, 50, 90, 50);
            rb.setLayoutParams(lps);
            rb.setText(email);
            emailRg.addView(rb);
            emailRg.addView(inflater.inflate(R.layout.view_sepr_2, null));
        }
        if(emailRg.getChildCount() > 0) {
            emailRg.removeViewAt(emailRg.getChildCount() - 1); // remove the last separate line
        }

        // A new listener on each call captures this contact's name and groups; an unchecked group
        // yields null, so the user may import with only a phone, only an email, or neither.
        mImportDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = null;
                if(phoneRg.getCheckedRadioButtonId() != -1) {
                    phone =
                            ((RadioButton) phoneRg.findViewById(phoneRg.getCheckedRadioButtonId())).getText().toString();
                }
                String email = null;
                if(emailRg.getCheckedRadioButtonId() != -1) {
                    email =
                            ((RadioButton) emailRg.findViewById(emailRg.getCheckedRadioButtonId())).getText().toString();
                }

                gotoContactImport(contactName, phone, email);
            }
        });

        mImportDialogContentView.findViewById(R.id.contact_in_phone_import_divider_id)
                        .setVisibility((phones != null && !phones.isEmpty()) && (emails != null && !emails.isEmpty())
                                ? View.VISIBLE : View.GONE);

        mImportDialog.show();
    }

    /**
     * Walks every row, reading each column as a string. It changes the cursor position, leaving it
     * past the last row, and catches the exception a null or empty cursor raises.
     */
    private static void logCursor(Cursor cursor) {
        try {
            cursor.moveToFirst();
            StringBuilder sb = new StringBuilder();
            do {
                String[] columnNames = cursor.getColumnNames();
                for (String columnName : columnNames) {
                    int id = cursor.getColumnIndex(columnName);
                    String columnValue = cursor.getString(id);
                    sb.append(columnName + "=" + columnValue);
                    sb.append(", ");
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the search widget over the root view and opens its input panel. Text reported invalid
     * reloads every contact, while a search or the editor's enter key filters by the typed text.
     * Touching the mask moves focus to it and consumes the touch; edit-box touches are not
     * consumed.
     */
    private void initSearchWidget() {
        mSearchWidget = new SearchWidget(getActivity(), mRootView) {

            @Override
            protected void onTextChangedInvalid() {
                try {
                    // 查询通讯录
                    requestSearchData(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected boolean onSearchEditerTouch(View v, MotionEvent motionEvent) {
                return false;
            }

            @Override
            protected void onTextChangedValid(String showStr) {}

            @Override
            protected boolean onSearchMaskerTouch(View v, MotionEvent motionEvent) {
                v.requestFocus();

                return true;
            }

            @Override
            protected void onSearchCancelerClick(View v) {
            }

            @Override
            protected void search(String searchText) {
                try {
                    // 查询通讯录
                    requestSearchData(searchText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onEditorActionSearchEnterPressed(String showStr) {
                requestSearchData(showStr);
            }

            @Override
            protected void onSearchEditerFocusChange(boolean hasFocus) {
            }
        };
        mSearchWidget.init();
        mSearchWidget.showInputPanel(true);
    }

    /**
     * Runs the query, which also updates the empty panel, gives the new cursor to the adapter,
     * then closes the cursor it replaced so only the current one stays open.
     */
    private void requestSearchData(String searchContactName) {
        Cursor cursor = getContactCursor(searchContactName);

        // 关闭之前的Cursor
        Cursor oldCursor = mAdapter.getCursor();
        mAdapter.changeCursor(cursor);
        if(oldCursor != null) {
            oldCursor.close();
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Import mode is sent as the enum ordinal, and the phone is stripped of spaces and dashes; any
     * of the three values may be null. The host activity is finished right after the editor
     * starts, so this picker does not stay on the back stack.
     */
    protected void gotoContactImport(String contactName, String phone, String email) {
        Intent intent = new Intent(getActivity(), ContactEditActivity.class);
        intent.putExtra("ContactEditType", Constants.ContactEditType.IMPORT.ordinal());

        intent.putExtra("contact_import_name", contactName);
        intent.putExtra("contact_import_phone", trimPhoneNumber(phone));
        intent.putExtra("contact_import_email", email);

        startActivity(intent);

        // finish the current activity
        getActivity().finish();
    }

    /**
     * Removes spaces and hyphens, so "123 456-789" becomes "123456789"; a null number stays null.
     */
    private String trimPhoneNumber(String phone) {
        String result = null;
        if(phone != null) {
            try {
                result = phone.replaceAll(" ", "").replaceAll("-", "");
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
