package com.dralevio.ringtong;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eldedor.app.player.R;

public class Copyright extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copyright);
		TextView tvMy = (TextView) findViewById(R.id.textView1);
		tvMy.setText("潮流乐声提供的所有内容来自互联网，客户端自身不存储任何资源，也不对链接的内容进行编辑、修改。如有侵犯版权请及时联系我们并出示版权证明，我们将在48小时内删除。\n本客户端为示范软件工作室自主知识产权产品，任何个人、公司不得有任何仿造，反编译等侵犯知识产权等行为。");
		TextView txtTitle=(TextView) findViewById(R.id.tvTitle);
		txtTitle.setText("版权声明");
	}
	/**
	 * The View parameter matches the form Android expects for click handlers named in XML.
	 */
	public void goBack(View v){
		finish();
	}
}
