/*
 * Input dialog with a title, one text field, and OK and cancel buttons. The constructors inflate
 * the layout and bind the views; a show overload then fills the texts, sets the OK handler and
 * displays the dialog. showPWDValidateDialog builds a password prompt on this, reading the field
 * through the static editTextNameView that every construction overwrites.
 */
package cn.dranevex.fso.crediteasemanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;

public class MyInputDialog extends Dialog
{
    public MyInputDialog(Context context)
    {
        super(context);
        this.context = context;
        initView();
    }
    
    public MyInputDialog(Context context, int theme)
    {
        super(context, theme);
        this.context = context;
        initView();
    }
    
    private Context context;
    
    /**
     * Static; showPWDValidateDialog copies it right after construction for its OK handler. Each
     * new instance replaces it.
     */
    private static EditText editTextNameView;
    
    private Button okButton;
    
    private Button cancelButton;
    
    private TextView titleTextView;
    
    /**
     * Must run in each constructor: the show overloads use the views bound here. Cancel always
     * just dismisses; OK gets its handler only in show.
     */
    private void initView()
    {
        setContentView(R.layout.dialog_input);
        titleTextView = (TextView)findViewById(R.id.titleTextView);
        editTextNameView = (EditText)findViewById(R.id.editTextName);
        okButton = (Button)findViewById(R.id.okButton);
        cancelButton = (Button)findViewById(R.id.cancelButton);
        
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View view)
            {
                MyInputDialog.this.dismiss();
            }
        });
        
        // A touch outside does not close the dialog; the cancel button does.
        setCanceledOnTouchOutside(false);
    }
    
    public void show(String title, String info, String okBtn, String cancelBtn, View.OnClickListener onOkBtnClick)
    {
        
        // A blank title or blank cancel text hides that view. Nothing in this class makes a view
        // visible again, so a reused instance keeps earlier hides. The texts are still set
        // afterwards.
        if (StringUtils.isBlank(title))
        {
            titleTextView.setVisibility(View.GONE);
        }
        
        if (StringUtils.isBlank(cancelBtn))
        {
            cancelButton.setVisibility(View.GONE);
        }
        
        titleTextView.setText(title);
        // info becomes the field's hint, not its text.
        editTextNameView.setHint(info);
        
        okButton.setText(okBtn);
        cancelButton.setText(cancelBtn);
        
        okButton.setOnClickListener(onOkBtnClick);
        
        show();
    }
    
    public void show(String title, String info, String okBtn, View.OnClickListener onOkBtnClick)
    {
        
        if (StringUtils.isBlank(title))
        {
            titleTextView.setVisibility(View.GONE);
        }
        
        titleTextView.setText(title);
        editTextNameView.setHint(info);
        
        okButton.setText(okBtn);
        // This overload always hides cancel, which leaves OK as the only button.
        cancelButton.setVisibility(View.GONE);
        
        okButton.setOnClickListener(onOkBtnClick);
        
        show();
    }
    
    public static MyInputDialog showPWDValidateDialog(Context context, final ValidatePWD validatePWD)
    {
        MyInputDialog dialog = new MyInputDialog(context, R.style.my_tips_dialog);
        // The static is read right after this construction and before any other dialog is built,
        // so the handler keeps this dialog's field even after the static is replaced.
        final EditText pwdEditText = editTextNameView;
        dialog.show("验证密码", "请输入密码", "确定", "取消", new View.OnClickListener()
        {
            
            @Override
            public void onClick(View view)
            {
                String pwd = pwdEditText.getText().toString();
                // Blank input shows a toast and returns with the dialog still open. Valid input
                // goes to validatePwd; this handler never dismisses, so closing is left to the
                // caller through the returned dialog.
                if (StringUtils.isBlank(pwd))
                {
                    ToastUtils.show("密码不能为空");
                    return;
                }
                validatePWD.validatePwd(pwd);
            }
        });
        
        return dialog;
    }
    
    public interface ValidatePWD
    {
        void validatePwd(String pwd);
    }
    
}
