/*
 * Lets the user edit their email. The field starts with the "email" extra, and submit sends the
 * trimmed text through the DataProvider. Results come back to handleActionSuccess, which shows a
 * toast and closes the screen on the "modifyEmail" action.
 */
package com.belnonex.gameguider.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.provider.DataProvider;
import com.zenberex.kkp.zs.R;

/**
 * Screen for changing the email: started with the current email in "email", sends the new one through
 * the data provider.
 */
public class ModifyEmailActivity extends BaseActivity {

	private ImageView backImageView;
	private EditText emailEditText;
	private TextView submitTextView;
	/**
	 * Created in initData with this activity passed as both constructor arguments.
	 */
	private DataProvider provider;

	@Override
	public void initViewFromXML() {
		setTitelBar(R.layout.titlebar_modify_email);
		setContent(R.layout.activity_modify_email);
		backImageView = (ImageView) findViewById(R.id.image_back);
		emailEditText = (EditText) findViewById(R.id.edit_act_modifyemail);
		submitTextView = (TextView) findViewById(R.id.text_act_modifyemail);
	}

	@Override
	public void initData() {
		provider = new DataProvider(this, this);
	}

	@Override
	public void fillView() {
		// A missing extra gives null, which leaves the field empty.
		emailEditText.setText(getIntent().getStringExtra("email"));
	}

	@Override
	public void initListener() {
		backImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		submitTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is trimmed so that a value of only spaces counts as empty and is never
				// sent.
				String email = emailEditText.getText().toString().trim();
				if (email.equals("")) {
					Toast.makeText(ModifyEmailActivity.this, "邮箱不能为空", 1000).show();
				} else {
					provider.modifyEmail(email);
				}
			}
		});
	}

	@Override
	public void handleActionSuccess(String actionName, Object data) {
		super.handleActionSuccess(actionName, data);
		// Other actions get only BaseActivity's handling, and the screen stays open.
		if (actionName.equals("modifyEmail")) {
			Toast.makeText(this, "邮箱修改成功", 1000).show();
			finish();
		}
	}
}
