/*
 * Queries, opens and cancels a monthly subscription through the cmmusic CPManagerInterface, and
 * keeps the order and unorder buttons in step with the answers. Blocking queries run on worker
 * threads, store their answer in the result field and post a message code to the handler. The
 * handler reads the field on the main thread and then swaps the buttons, shows a prompt or opens
 * RecommListActivity. Opening and cancelling go through SDK callbacks, and cancel stores its
 * answer in cancelresult for handler code 1. A first query at the end of onCreate sets the
 * starting button state through code 2.
 */
package com.norsavel.auctionlite.sing;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.CPManagerInterface;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.QueryResult;
import com.cmsc.cmmusic.common.data.Result;
import com.eldedor.app.player.R;

/**
 *<br>Description：音乐推荐，包月业务的查询、订购与退订<br>
 */
public class RecommActivity extends MusicBaseActivity {
	private Button btn_new;
	private Button btn_order1;
	private LinearLayout ll_order;
	private LinearLayout ll_info;
	/**
	 * Last cancel answer, written by the cancel callback and read by handler code 1.
	 */
	private Result cancelresult;
	/**
	 * Last query answer, written by worker threads and read by handler codes 0 and 2; each new
	 * query overwrites it.
	 */
	private QueryResult result;
	private ImageView btn_back;
	private TextView tv_title;
	private ProgressDialog dialog = null;
	private Button btn_order2;
	private Button btn_order;
	private Boolean isBaoyue = false;;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 自定义标题
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.music_recomm);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.customtitle);

		// 下方按钮设置监听
		setRadioGroupListener(RecommActivity.this, false, 2);
		// 返回
		btn_back = (ImageView) findViewById(R.id.rlreturn);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("音乐推荐");

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RecommActivity.this.finish();
			}
		});
		
		ll_info = (LinearLayout) findViewById(R.id.ll_info);
		ll_order = (LinearLayout) findViewById(R.id.ll_order);
		//查询按钮设置监听
		btn_new = (Button) findViewById(R.id.btn_new);
		btn_new.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread() {
					public void run() {
						result = CPManagerInterface.queryCPMonth(
								RecommActivity.this,
								"600967020000006059");
						// Code 0 makes the handler open the recommended list when the answer is
						// subscribed, or show the not-subscribed prompt otherwise.
						handler.sendEmptyMessage(0);
					};
				}.start();
			}
		});
		//退订按钮设置监听
		final Button btn_unorder = (Button) findViewById(R.id.btn_unorder);
		btn_unorder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CPManagerInterface.cancelCPMonth(RecommActivity.this,
						"600967020000006059", "500",
						new CMMusicCallback<OrderResult>() {

							@Override
							public void operationResult(final OrderResult orderResult) {
								cancelresult = orderResult;
								// The callback may arrive off the UI thread; the handler messages
								// are posted through runOnUiThread.
								RecommActivity.this.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if (orderResult != null) {
											// The query blocks, so it runs off the UI thread, like
											// the others in this class.
											new Thread() {
												public void run() {
													result = CPManagerInterface
															.queryCPMonth(
																	RecommActivity.this,
																	"600967020000006059");
													handler.sendEmptyMessage(1);
												};
											}.start();
										}
										// Message 1 is sent whether or not orderResult is null,
										// and twice when it is not; the handler only acts when
										// cancelresult and its message are non-null.
										handler.sendEmptyMessage(1);
									}
								});
							}
						});
				// Sent right after the cancel request is issued, before its callback runs; the
				// handler has no branch for 4, so this message changes nothing.
				handler.sendEmptyMessage(4);
			}

		});
		// Stays hidden until a query or order answer shows an active subscription; the handler and
		// the order callback swap it with btn_order.
		btn_unorder.setVisibility(View.GONE);
		//订购按钮事件
		 btn_order = (Button) findViewById(R.id.btn_order);
		 btn_order.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				CPManagerInterface.openCPMonth(RecommActivity.this,
						"600967020000006059",
						"o" + System.currentTimeMillis(),
						new CMMusicCallback<OrderResult>() {
							@Override
							public void operationResult(final OrderResult orderResult) {
								if (orderResult != null) {
									System.out.println("arg0-->"+orderResult);
									if (orderResult.getResMsg() != null) {
												// Code "2000" is treated as already subscribed and
												// swaps the buttons like a success; a missing code
												// is not "2000".
												if ("2000".equals(
														orderResult.getResCode())) {
													Toast.makeText(
															RecommActivity.this,
															"尊敬的用户，您已订购此业务，无需重复订购",
															Toast.LENGTH_SHORT)
															.show();
													btn_order.setVisibility(View.GONE);
													Button btn_unorder = (Button) findViewById(R.id.btn_unorder);
													btn_unorder.setVisibility(View.VISIBLE);
												} else {
													Toast.makeText(
															RecommActivity.this,
															orderResult.getResMsg(),
															Toast.LENGTH_SHORT)
															.show();
												}
											
									} else {
										// 订购失败
										Toast.makeText(RecommActivity.this,
												"订购失败", Toast.LENGTH_SHORT)
												.show();
									}
									// 订购成功
									if (orderResult.getResCode() != null
											&& orderResult.getResCode()
													.equals("000000")) {
										//音乐推荐
										btn_order.setVisibility(View.GONE);
										Button btn_unorder = (Button) findViewById(R.id.btn_unorder);
										btn_unorder.setVisibility(View.VISIBLE);
										
										Intent intent = new Intent(
												RecommActivity.this,
												RecommListActivity.class);
										// RecommListActivity receives isOpen set to yes, the same
										// extra that handler code 0 sends.
										intent.putExtra("isOpen", "yes");
										startActivity(intent);
									}
								}
							}

						});
			}
		});
		btn_order2 = (Button) findViewById(R.id.btn_order2);
		btn_order2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shows the info panel in place of the order panel; nothing in this class switches
				// them back.
				ll_info.setVisibility(View.VISIBLE);
				ll_order.setVisibility(View.GONE);
				
			}
		});
		
		//首次查询是否已订购
		new Thread() {
			public void run() {
				result = CPManagerInterface.queryCPMonth(RecommActivity.this,
						"600967020000006059");
				handler.sendEmptyMessage(2);
			};
		}.start();
		
	}
	
	/**
	 * Built during activity construction on the main thread, so it binds to that thread's looper.
	 * Worker threads can therefore post codes here, and handleMessage can safely change views and
	 * start activities.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg != null) {
				if (msg.what == 0) {
					if (result != null) {
						System.out.println("result--》"+String.valueOf(result));
						// 000000 is the only code treated as subscribed; any other code shows the
						// same prompt as a null result.
						if (result.getResCode().equals("000000")) {
							//音乐推荐
							btn_order.setVisibility(View.GONE);
							Button btn_unorder = (Button) findViewById(R.id.btn_unorder);
							btn_unorder.setVisibility(View.VISIBLE);
							
							Intent intent = new Intent(RecommActivity.this,
									RecommListActivity.class);
							intent.putExtra("isOpen", "yes");
							startActivity(intent);
						}else{
							new AlertDialog.Builder(RecommActivity.this)
									.setTitle("温馨提示")
									.setMessage(
											"尊敬的用户你目前不是\"潮流乐声包\"用户，请你订购业务后，再进去专区免费下载歌曲")
									.setPositiveButton("确认",
											null).show();
						} 
					} else{
						new AlertDialog.Builder(RecommActivity.this)
								.setTitle("温馨提示")
								.setMessage(
										"尊敬的用户你目前不是\"潮流乐声包\"用户，请你订购业务后，再进去专区免费下载歌曲")
								.setPositiveButton("确认",
										null).show();
					}
				} else if (msg.what == 1) {
					// Only a cancel answer that carries a message counts; its message is shown and
					// the order button comes back.
					if (cancelresult != null&&cancelresult.getResMsg()!=null ) {
						Toast.makeText(RecommActivity.this, cancelresult.getResMsg(), Toast.LENGTH_LONG).show();
						Button btn_unorder = (Button) findViewById(R.id.btn_unorder);
						btn_unorder.setVisibility(View.GONE);
						btn_order.setVisibility(View.VISIBLE);
					}
				}
				else if(msg.what == 2){
					// A null result, or any code other than 000000, leaves the unsubscribed state
					// with the order button visible and unorder hidden.
					if (result != null && result.getResCode().equals("000000")) {
						btn_order.setVisibility(View.GONE);
						Button btn_unorder = (Button) findViewById(R.id.btn_unorder);
						btn_unorder.setVisibility(View.VISIBLE);
					}else{
					Button btn_unorder = (Button) findViewById(R.id.btn_unorder);
					btn_unorder.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	};
}
