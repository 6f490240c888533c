/*
 * Lets the user edit their nickname. The field starts with the "nick" extra, and submit sends the
 * trimmed text through the DataProvider. Results come back to handleActionSuccess, which shows a
 * toast and closes the screen on the "modifyNick" action.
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
 * Screen for changing the nick: started with the current nick in "nick", sends the new one through
 * the data provider.
 */
public class ModifyNickNameActivity extends BaseActivity {

	private ImageView backImageView;
	private EditText nickEditText;
	private TextView submitTextView;
	/**
	 * Created in initData with this activity passed as both constructor arguments.
	 */
	private DataProvider provider;

	@Override
	public void initViewFromXML() {
		setTitelBar(R.layout.titlebar_modify_nickname);
		setContent(R.layout.activity_modify_nickname);
		backImageView = (ImageView) findViewById(R.id.image_back);
		nickEditText = (EditText) findViewById(R.id.edit_act_modifynick);
		submitTextView = (TextView) findViewById(R.id.text_act_modifynick);
	}

	@Override
	public void initData() {
		provider = new DataProvider(this, this);
	}

	@Override
	public void fillView() {
		// A missing extra gives null, which leaves the field empty.
		nickEditText.setText(getIntent().getStringExtra("nick"));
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
				// The text is trimmed so that a nickname of only spaces counts as empty and is
				// never sent.
				String nick = nickEditText.getText().toString().trim();
				if (nick.equals("")) {
					Toast.makeText(ModifyNickNameActivity.this, "昵称不能为空", 1000).show();
				} else {
					provider.modifyNick(nick);
				}
			}
		});
	}

	@Override
	public void handleActionSuccess(String actionName, Object data) {
		super.handleActionSuccess(actionName, data);
		// Other actions get only BaseActivity's handling, and the screen stays open.
		if (actionName.equals("modifyNick")) {
			Toast.makeText(this, "昵称修改成功", 1000).show();
			finish();
		}
	}
}
