/*
 * Hosts four activities as tabs of a TabActivity and drives them from a bottom RadioGroup instead
 * of the tab indicators. onCreate builds the intents, adds the tabs to the static mTabHost, then
 * picks the starting tab from the "currentTab" extra. Each checked-button change switches the tab
 * by tag and swaps the four button backgrounds so only the chosen one uses its highlighted
 * drawable.
 */
package com.dralevio.ringtong;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.eldedor.app.player.R;

public class MainActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * 定义底部包含的栏tag，用来标识位置
	 */
	public static final String TAB_TAG_FIRST = "tab_tag_one";
	public static final String TAB_TAG_SECOND = "tab_tag_two";
	public static final String TAB_TAG_THIRD = "tab_tag_three";
	public static final String TAB_TAG_FOUR = "tab_tag_four";
	/**
	 * 定义底部各标签对应的页面
	 */
	private Intent moreActivity,homePageActivity,musicActivity,myFavouriteActivity;
	/**
	 * Its four buttons stand in for the tab bar; their ids select tabs in onCheckedChanged.
	 */
	private RadioGroup mainTab;
	private RadioButton rButton0,rButton1,rButton2,rButton3;
	
	/**
	 * Static, so other classes can reach it; cleared when this activity is destroyed.
	 */
	public static TabHost mTabHost;// 选项卡


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main_tab);
		mainTab = (RadioGroup) findViewById(R.id.main_tab);
		rButton0 = (RadioButton)findViewById(R.id.radio_button0);
		rButton1 = (RadioButton)findViewById(R.id.radio_button1);
		rButton2 = (RadioButton)findViewById(R.id.radio_button2);
		rButton3 = (RadioButton)findViewById(R.id.radio_button3);
		
	    // Order matters: the intents must exist before setupIntent adds tabs, and setupIntent
	    // assigns mTabHost before setCurrentTab uses it.
	    prepareIntent();
		setupIntent();
		setCurrentTab();
		// Attached only after setCurrentTab, so the setChecked call there does not fire this
		// listener.
		mainTab.setOnCheckedChangeListener(this);
		
		// Highlights the icon of the button setCurrentTab checked, after it has set the plain icons.
		onCheckedChanged(mainTab, mainTab.getCheckedRadioButtonId());
	}

	@Override
	protected void onDestroy() {
		mTabHost = null;
		super.onDestroy();
	}

	private void prepareIntent() {
		
		homePageActivity = new Intent(this, HomePageActivity.class);
		moreActivity = new Intent(this, MoreActivity.class);
		musicActivity = new Intent(this, MusicActivity.class);
		myFavouriteActivity = new Intent(this, MyFavouriteActivity.class);
	}

	
	private void setCurrentTab(){
		setRadioButtonImg(R.drawable.tab_1,R.drawable.tab_2,R.drawable.tab_3,R.drawable.tab_4);
		// Defaults to 1, the second tab; a value outside 0 to 3 changes no tab and checks no
		// button here.
		int cuttentTab = getIntent().getIntExtra("currentTab", 1);//获取上个intent发送下来的值，然后添加进去,默认为第二个选项
		switch (cuttentTab) {
		case 0:
			mTabHost.setCurrentTabByTag(TAB_TAG_FIRST);
			rButton0.setChecked(true);
			break;
		case 1:
			mTabHost.setCurrentTabByTag(TAB_TAG_SECOND);
			rButton1.setChecked(true);
			break;
		case 2:
			mTabHost.setCurrentTabByTag(TAB_TAG_THIRD);
			rButton2.setChecked(true);
			break;
		case 3:
			mTabHost.setCurrentTabByTag(TAB_TAG_FOUR);
			rButton3.setChecked(true);
			break;	
		default:
			break;
		}
		
	}
	private void setupIntent() {
		// Assigns the static field, so the most recently created MainActivity owns it.
		this.mTabHost = getTabHost();
		mTabHost.addTab(buildTabSpec(TAB_TAG_FIRST, 0,homePageActivity));
		mTabHost.addTab(buildTabSpec(TAB_TAG_SECOND, 0,musicActivity));
		mTabHost.addTab(buildTabSpec(TAB_TAG_THIRD, 0,myFavouriteActivity));
		mTabHost.addTab(buildTabSpec(TAB_TAG_FOUR,0, moreActivity));
		
	}

	private TabHost.TabSpec buildTabSpec(String tag, int resLabel,
			final Intent content) {
		// A blank label and no icon give each tab an empty indicator; the RadioGroup is the
		// visible switcher.
		return this.mTabHost.newTabSpec(tag).setIndicator("", null).setContent(content);
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// For example, checking radio_button2 selects tab_tag_three and passes tab_3_h as the
		// third drawable with the plain ones elsewhere; an unknown id, such as -1 when nothing is
		// checked, does nothing.
		switch(checkedId){
			case R.id.radio_button0:
				this.mTabHost.setCurrentTabByTag(TAB_TAG_FIRST);
				setRadioButtonImg(R.drawable.tab_1_h,R.drawable.tab_2,R.drawable.tab_3,R.drawable.tab_4);
				break;
			case R.id.radio_button1:
				this.mTabHost.setCurrentTabByTag(TAB_TAG_SECOND);
				setRadioButtonImg(R.drawable.tab_1,R.drawable.tab_2_h,R.drawable.tab_3,R.drawable.tab_4);
				break;
			case R.id.radio_button2:
				this.mTabHost.setCurrentTabByTag(TAB_TAG_THIRD);
				setRadioButtonImg(R.drawable.tab_1,R.drawable.tab_2,R.drawable.tab_3_h,R.drawable.tab_4);
				break;
			case R.id.radio_button3:
				this.mTabHost.setCurrentTabByTag(TAB_TAG_FOUR);
				setRadioButtonImg(R.drawable.tab_1,R.drawable.tab_2,R.drawable.tab_3,R.drawable.tab_4_h);
				break;
			default:
				break;
		}
		
	}
	/**
	 * Arguments map in order to buttons 0 to 3, setting each background.
	 */
	public void setRadioButtonImg(	int resid1,int resid2,	int resid3,int resid4){
		rButton0.setBackgroundResource(resid1);
		rButton1.setBackgroundResource(resid2);
		rButton2.setBackgroundResource(resid3);
		rButton3.setBackgroundResource(resid4);
	}

}
