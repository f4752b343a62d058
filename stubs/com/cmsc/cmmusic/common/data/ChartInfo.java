// Stand-in for the music platform SDK: a chart, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class ChartInfo {
	private String chartCode;
	private String chartName;

	public void setChartCode(String chartCode) {
		this.chartCode = chartCode;
	}

	public String getChartCode() {
		return chartCode;
	}

	public void setChartName(String chartName) {
		this.chartName = chartName;
	}

	public String getChartName() {
		return chartName;
	}
}
