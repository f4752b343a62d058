package com.dralevio.ringtong;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eldedor.app.player.R;

public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copyright);
		TextView tvMy = (TextView) findViewById(R.id.textView1);
		tvMy.setText("\n潮流乐声客户端为示范软件工作室明星产品之一。"+"\n"+"本客户端本身下载及安装不收取任何费用，使用过程中可能会产生流量费及运营商增值业务费用，该费用由运营商收取。\n\n");
		TextView txtTitle=(TextView) findViewById(R.id.tvTitle);
		txtTitle.setText("关于我们");
	}
	/**
	 * Takes a View so it matches the signature Android expects for click handlers named in a
	 * layout.
	 */
	public void goBack(View v){
		finish();
	}
}
