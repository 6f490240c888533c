/*
 * Password-change screen: it inflates the form and title bar and builds a DataProvider bound to
 * this activity. On submit it validates the three trimmed fields before calling provider.modifyPwd
 * with the old and new passwords. The result comes back through handleActionSuccess, which on the
 * "modifyPwd" action shows a success toast and closes the screen. Each validation error is shown
 * as a toast and stops the request.
 */
package com.belnonex.gameguider.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.provider.DataProvider;
import com.zenberex.kkp.zs.R;

public class ModifyPwdActivity extends BaseActivity {

	private ImageView backImageView;
	private EditText oldpwdEditText;
	private EditText newpwdEditText;
	private EditText confrimpwdEditText;
	private TextView submitTextView;
	private DataProvider provider;

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViewFromXML() {
		this.setContent(R.layout.activity_modify_pwd);
		this.setTitelBar(R.layout.titlebar_modify_pwd);

		backImageView = (ImageView) this.findViewById(R.id.image_back);
		oldpwdEditText = (EditText) this
				.findViewById(R.id.edit_act_modifypwd_old);
		newpwdEditText = (EditText) this
				.findViewById(R.id.edit_act_modifypwd_new);
		confrimpwdEditText = (EditText) this
				.findViewById(R.id.edit_act_modifypwd_confirm);
		submitTextView = (TextView) this
				.findViewById(R.id.text_act_modifypwd);

	}

	@Override
	public void initData() {
		provider = new DataProvider(this, this);

	}

	@Override
	public void fillView() {

	}

	@Override
	public void initListener() {
		backImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ModifyPwdActivity.this.finish();
			}
		});
		
		submitTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks run in order and only the first failing one shows a message; the old
				// password is only checked for being blank, never for length.
				if (oldpwdEditText.getText().toString().trim().equals("")) {
					Toast.makeText(ModifyPwdActivity.this, "旧密码不能为空", 1000).show();
				}else if (newpwdEditText.getText().toString().trim().equals("")) {
					Toast.makeText(ModifyPwdActivity.this, "新密码不能为空", 1000).show();
				}else if(confrimpwdEditText.getText().toString().trim().equals("")){
					Toast.makeText(ModifyPwdActivity.this, "确认密码不能为空", 1000).show();
				}else if(confrimpwdEditText.getText().toString().trim().length()<6||confrimpwdEditText.getText().toString().trim().length()>16
						||newpwdEditText.getText().toString().trim().length()<6||newpwdEditText.getText().toString().trim().length()>16){
					// Reached when either the trimmed new or confirm value is outside 6..16
					// characters, e.g. new "abc12" (5 chars) fails here even if confirm matches;
					// the match check below runs only once both lengths pass.
					Toast.makeText(ModifyPwdActivity.this, "密码长度为6-16个字符", 1000).show();
				}else if(!newpwdEditText.getText().toString().trim().equals(confrimpwdEditText.getText().toString().trim())){
					Toast.makeText(ModifyPwdActivity.this, "确认密码有误，请重新输入", 1000).show();
				}else {
					// Both values are trimmed, so leading or trailing spaces typed by the user are
					// never sent.
					provider.modifyPwd(oldpwdEditText.getText().toString().trim(), newpwdEditText.getText().toString().trim());
				}
			}
		});
	}

	@Override
	public void handleActionSuccess(String actionName, Object data) {
		// Calls the base handling first, then reacts only to the "modifyPwd" action; other action
		// names get no extra handling here.
		super.handleActionSuccess(actionName, data);
		if (actionName.equals("modifyPwd")) {
			Toast.makeText(ModifyPwdActivity.this, "密码修改成功", 1000).show();
			// Closes the screen once the change succeeded; the toast created just before stays
			// visible after finish.
			this.finish();
		}
	}

}
