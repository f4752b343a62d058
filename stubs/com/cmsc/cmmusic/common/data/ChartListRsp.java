// Stand-in for the music platform SDK: the chart list answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

import java.util.ArrayList;

public class ChartListRsp extends Result {
	private String resCounter;
	private ArrayList<ChartInfo> chartInfos;

	public void setResCounter(String resCounter) {
		this.resCounter = resCounter;
	}

	public void setChartInfos(ArrayList<ChartInfo> chartInfos) {
		this.chartInfos = chartInfos;
	}

	public ArrayList<ChartInfo> getChartInfos() {
		return chartInfos;
	}
}
