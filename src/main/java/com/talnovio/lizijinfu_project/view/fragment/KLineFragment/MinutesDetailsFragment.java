/*
 * Draws an intraday price chart and a matching volume bar chart for the stock whose market and
 * code come from the hosting StockTrendActivity. initView sets up both charts and builds the time
 * labels. Each parsed result then arrives through showResult, which sets the axis ranges and fills
 * one data point per minute slot. There are 242 slots, or 332 when the market is "hk". Handler
 * messages 0 and 1 are posted by showResult, hideLoading and onResume and cleared in onPause and
 * onDestroy. onDestroy sets the handler to null, and showResult checks for that, so results
 * arriving after destruction are dropped.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.github.mikephil.charting.c.e;
import com.github.mikephil.charting.c.g;
import com.github.mikephil.charting.c.h;
import com.github.mikephil.charting.d.a_2;
import com.github.mikephil.charting.d.b_2;
import com.github.mikephil.charting.d.c;
import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.d.q;
import com.github.mikephil.charting.d.r;
import com.github.mikephil.charting.h.b.f;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
import com.talnovio.lizijinfu_project.callback.ui.ZoomView;
import com.talnovio.lizijinfu_project.contract.ResultParserView;
import com.talnovio.lizijinfu_project.presenter.AccountPresenter;
import com.talnovio.lizijinfu_project.util.ScaledValueFormatter;
import com.talnovio.lizijinfu_project.util.UnitUtils;
import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;
import com.talnovio.lizijinfu_project.widgets.trendchart.ExtendedYAxis;
import com.talnovio.lizijinfu_project.widgets.trendchart.LabelXAxis;
import com.talnovio.lizijinfu_project.widgets.trendchart.MyBarChart;
import com.talnovio.lizijinfu_project.widgets.trendchart.MyLineChart;
import com.talnovio.lizijinfu_project.widgets.trendchart.PercentMarkerView;
import com.talnovio.lizijinfu_project.widgets.trendchart.PriceMarkerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/** 
 * @ClassName: MinutesDetailsFragment 
 * @Description: 分时图Fragment
 */ 
@ContentView(R.layout.fragment_minutes)
public class MinutesDetailsFragment extends BaseFragment implements ResultParserView
{
	
	@ViewInject(R.id.line_chart)
	MyLineChart lineChart;
	
	@ViewInject(R.id.bar_chart)
	MyBarChart barChart;
	
	ZoomView presenter;
	MinutesKLineParser parser;
	/**
	 * Rebuilt on every non-empty showResult, so they always hold the latest result only.
	 */
	private r priceSet, avgSet;//价格曲线线, 均价线
	private b_2 volumeSet;//成交量线
	private LabelXAxis xAxis, barXAxis;
	private ExtendedYAxis rightAxis, leftAxis, barLeftAxis, barRightAxis;
	/**
	 * Maps an x slot to its time text; a text containing "/" marks the midday break that
	 * showResult skips over.
	 */
	private SparseArray<String> timeLabels;
	
	private String market = null;
    String code = null;
    String period = null;
    boolean isActive = true;
    boolean isVisible = true;
    /**
     * Cleared and set to null in onDestroy; showResult and hideLoading test for null to tell
     * whether the fragment is still alive.
     */
    Handler handler = new TrendHandler(this);

	@Override
	public void initView()
	{
		parser = new MinutesKLineParser();
		presenter = new AccountPresenter(getActivity(), this);
		// market must be read before parseSparseArray below, because the labels and slot count
		// depend on it.
		market = ((StockTrendActivity)getActivity()).getMarket();
		code = ((StockTrendActivity)getActivity()).getCode();
		setupCharts();
		period = "1";
		timeLabels = parseSparseArray(market);
	}
	
	@Override
    protected void onNetworkConnected(int type) {}
	@Override
    protected void onNetworkDisconnected() {}

	@Override
	public void initData()
	{
	}

	@Override
	public void initListener()
	{
		// Each listener gets this fragment, so the callbacks can reach the charts and the current
		// parser.
		lineChart.setOnChartValueSelectedListener(new PriceSelectListener2(this));
		barChart.setOnChartValueSelectedListener(new VolumeSelectListener2(this));
		lineChart.setOnChartGestureListener(new ChartGestureListener3(this));
	}
	
	/**
	 * 初始化图表（刻度线，线的位置等）
	 */
	private void setupCharts(){
		//分时主图
		lineChart.setScaleEnabled(false);//true代表启用缩放和拖动，false相反 
		lineChart.setDrawBorders(true);//是否显示表格颜色
		lineChart.setBorderWidth(1);//表格的的宽度
		lineChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));//表格颜色
		lineChart.setDescription("");//设置描述
		lineChart.getLegend().setEnabled(false);//隐藏图例
		//量图
		barChart.setScaleEnabled(false);//true代表启用缩放和拖动，false相反 
		barChart.setDrawBorders(true);//是否显示表格颜色
		barChart.setBorderWidth(1);//表格的的宽度
		barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));//表格颜色
		barChart.setDescription("");//设置描述
		barChart.getLegend().setEnabled(false);//隐藏图例
		
		//分时主图X坐标轴
		xAxis = lineChart.getXAxis();
		xAxis.bm(true);//显示X轴
		xAxis.a(g.a.BOTTOM);//设置X轴位置在底部
		//分时主图Y左坐标轴
		leftAxis = lineChart.getAxisLeft();
		leftAxis.p(5, true);//设置Y左轴的刻度数
		leftAxis.bm(true);//显示
		leftAxis.bk(false);//不绘制轴线
		leftAxis.bl(false);//不绘制网格线
		//分时主图右轴
		rightAxis = lineChart.getAxisRight();
		rightAxis.p(2, true);//设置图表数据轴右边的刻度数
		rightAxis.bm(true);//显示Y右坐标轴
		//让右坐标轴的标尺（各个值的标识）显示百分数
		rightAxis.a(new RightAxisFormatter2(this));
		rightAxis.bu(false);//不绘画0处线
		rightAxis.bk(false);//不绘制轴线
		rightAxis.bl(false);//不绘制网格线
		
		//绘制【图表表格】横向网格线
        xAxis.fG(getResources().getColor(R.color.minute_grayLine));
        xAxis.fH(getResources().getColor(R.color.minute_grayLine));
        //【X轴】文字颜色
        xAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        
        //绘制【Y左轴】横向网格线
        leftAxis.fG(getResources().getColor(R.color.minute_grayLine));
        //【Y左轴】文字颜色
        leftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        
        //绘制【Y右轴】横向网格线
        rightAxis.fH(getResources().getColor(R.color.minute_grayLine));
        //【Y右轴】文字颜色
        rightAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        
        //分时副图X坐标轴
        barXAxis = barChart.getXAxis();
        barXAxis.bm(false);//不显示X轴
        barXAxis.bk(true);//绘制轴线
        barXAxis.bl(false);//不绘制网格线
        //绘制【图表表格】横向网格线
        barXAxis.fG(getResources().getColor(R.color.minute_grayLine));
        
        //分时副图Y左坐标轴
        barLeftAxis = barChart.getAxisLeft();
        // Zero is passed here once and is never changed, while the other end is set per result in
        // showResult.
        barLeftAxis.aE(0f);
        barLeftAxis.bk(false);//不绘制轴线
        barLeftAxis.bl(false);//不绘制网格线
        //【Y左轴】文字颜色
        barLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        
        //分时副图Y右坐标轴
        barRightAxis = barChart.getAxisRight();
        barRightAxis.bm(false);//不显示Y轴
        barRightAxis.bk(false);//不绘制轴线
        barRightAxis.bl(false);//不绘制网格线
		
		// Set last, after the left axis has its ticks and colors; the other formatters are set
		// inline above.
		leftAxis.a(new LeftAxisFormatter2(this));
		
	}

	@Override
	public String[] parseArray(String s)
	{
		// The arrays hold only nulls; their length fixes how many x slots both charts get. Slots
		// run 0..331 for "hk" and 0..241 otherwise, which is why the last labels sit at 331 and
		// 241.
		return "hk".equals(s)?new String[332]:new String[242];
	}

	@Override
	public SparseArray<String> parseSparseArray(String s)
	{
		// Keys are x slot indices within the range from parseArray; for example, 121 is the midday
		// break on non-"hk" markets.
		SparseArray<String> labels = new SparseArray<>();
		if("hk".equals(s)){
			labels.put(0, "09:30");
			labels.put(151, "12:00/13:00");
			labels.put(331, "16:00");
		}else{
			labels.put(0, "09:30");
			labels.put(60, "10:30");
			labels.put(121, "11:30/13:00");
			labels.put(182, "14:00");
			labels.put(241, "15:00");
		}
		return labels;
	}

	@Override
	public void showFailure(MinutesKLineParser parser)
	{
		PriceMarkerView priceView = new PriceMarkerView(getActivity(), R.layout.mymarkerview);
		PercentMarkerView valumeView = new PercentMarkerView(getActivity(), R.layout.mymarkerview);
		// Binds the price and percent marker views together with the parser, so a selected point
		// can be read from the current result.
		lineChart.bindMarkers(priceView, valumeView, parser);
	}

	@Override
	public void showResult(MinutesKLineParser parser)
	{
		// onDestroy clears the handler; a reply that comes after it is dropped.
		if(handler==null){
			return;
		}
		this.parser = parser;//获取解析结果
		showFailure(this.parser);
		// Labels are applied even when the result is empty, so the axes still show the trading
		// session.
		applyLabels(timeLabels);
		if(this.parser.getMinutes().size()==0){
			lineChart.setNoDataText("暂无数据");
		}else{
			leftAxis.aE(this.parser.getMin());//设置Y左轴的最小值
			leftAxis.aF(this.parser.getMax());//设置Y左轴的最大值
			rightAxis.aE(this.parser.getNegativeRangeRatio());
			rightAxis.aF(this.parser.getRangeRatio());
			barLeftAxis.aF(this.parser.getMaxVolume());
			String unitLabel = UnitUtils.getUnitLabel(this.parser.getMaxVolume());
			// The volume unit picks the divisor: "万手" gives 10^4 = 10000, "亿手" gives 10^8 =
			// 100000000, and anything else gives 10^0 = 1. 10^8 still fits in an int.
			int radix="万手".equals(unitLabel)?4:"亿手".equals(unitLabel)?8:0;
			
			barLeftAxis.a(new ScaledValueFormatter((int)Math.pow(10,radix)));
			barLeftAxis.setLabel(unitLabel);//Y左轴标尺上多出一个标识
			barLeftAxis.bm(true);
			barLeftAxis.bt(true);
			
			// Given the same top value as the left volume axis so both sides of the bar chart
			// share one scale.
			barRightAxis.aF(this.parser.getMaxVolume());
			
			 // 创建基准限制线
			e tlzxX = new e(0f);
			tlzxX.aO(1f);
			tlzxX.fI(getResources().getColor(R.color.minute_jizhun));
			tlzxX.j(10f, 10f, 0f);
			tlzxX.aO(1f);
            //清除右轴所有限制线
            rightAxis.tf().clear();
            //将此基准限制线加到右轴
            rightAxis.a(tlzxX);
            rightAxis.setMaximum(0f);
            
            ArrayList<p> priceVals = new ArrayList<p>();//成交价数据集
            ArrayList<p> avgVals = new ArrayList<p>();//均价数据集
            ArrayList<c> volumeVals = new ArrayList<c>();//量图数据集
            List<Integer> colors = new ArrayList<Integer>();
            int index = 0;
            // `index` is the x position and the minute read; the midday skip moves it one on.
            // Each pass adds one color whichever branch runs.
            while(index<this.parser.getMinutes().size()){
            	colors.add(Color.RED);
            	// A null minute still fills its slot with NaN values, so later points keep their x
            	// position.
            	if(this.parser.getMinutes().get(index)==null){
            		priceVals.add(new p(Float.NaN, index));
            		avgVals.add(new p(Float.NaN, index));
            		volumeVals.add(new c(Float.NaN, index));
            	}else{
            		// 跨午休的刻度位置跳过一格
            		if(!TextUtils.isEmpty(timeLabels.get(index))&&(timeLabels.get(index)).contains("/")
            				&&index+1<this.parser.getMinutes().size()){
                		index++;
            		}
            		
            		priceVals.add(new p(this.parser.getMinutes().get(index).cjprice, index));
            		avgVals.add(new p(this.parser.getMinutes().get(index).avprice, index));
            		c volume =new c(this.parser.getMinutes().get(index).cjnum, index);
            		// The first minute is compared with yesterday's close and every later minute
            		// with the previous minute's price. The flag is false only when the price
            		// fell; an unchanged price counts as true.
            		if (index==0) {
            			if(this.parser.getMinutes().get(index).cjprice-this.parser.getYestClose()<0){
            				volume.bw(false);
            			}else{
            				volume.bw(true);
            			}
            			
    				} else {
    					if(this.parser.getMinutes().get(index).cjprice-this.parser.getMinutes().get(index-1).cjprice<0){
    						volume.bw(false);
    					}else{
    						volume.bw(true);
    					}
    				}
            		
            		volumeVals.add(volume);
            	}
            	index++;
            }
            
            // 实例化折线集合
            priceSet = new r(priceVals, "成交价");
            avgSet = new r(avgVals, "均价");
            priceSet.by(false);//不显示折线外的点
            avgSet.by(false);
            volumeSet = new b_2(volumeVals, "成交量");
            priceSet.bl(0f);
            avgSet.bl(0f);
            priceSet.setColor(getResources().getColor(R.color.minute_blue));//折线的颜色
            avgSet.setColor(getResources().getColor(R.color.minute_yellow));//折线的颜色
            priceSet.fR(Color.BLACK);
            avgSet.bx(false);
            priceSet.bG(true);
            
            volumeSet.aZ(50);
            volumeSet.fR(Color.BLACK);
            volumeSet.fP(255);
            volumeSet.by(false);
            volumeSet.bx(true);
            // colors holds one entry for each pass of the loop, and every entry is red.
            volumeSet.A(colors);
            
            // 将分时线绑定在左坐标轴上
            priceSet.e(h.a.LEFT);
            
            ArrayList<f> lineSets = new ArrayList<f>();
            lineSets.add(priceSet);
            lineSets.add(avgSet);
            
            // Both data objects use the same slot array, so price and volume points line up at the
            // same x index.
            q lineData = new q(parseArray(market), lineSets);
            a_2 barData = new a_2(parseArray(market), volumeSet);
            
            lineChart.setData(lineData);
            barChart.setData(barData);
            
            // Posted only when data was drawn; hideLoading and onPause remove a pending message 0.
            handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void showLoading()
	{
		// Reads each chart's current left, right and bottom padding, so the volume chart can be
		// lined up under the price chart.
		float leftPadding = lineChart.getViewPortHandler().xH();
		float barLeftPadding = barChart.getViewPortHandler().xH();
		float rightPadding = lineChart.getViewPortHandler().xI();
		float barRightPadding = barChart.getViewPortHandler().xI();
		float barBottomPadding = barChart.getViewPortHandler().xK();
		float barOffset;
		// 量图的左右边距不小于主图时，调整主图的额外边距使两图对齐
		if(!(barLeftPadding<leftPadding)){
			barOffset=com.github.mikephil.charting.m.i.bJ(barLeftPadding-leftPadding);
			lineChart.setExtraLeftOffset(barOffset);
			leftPadding=barLeftPadding;
		}
		if(!(barRightPadding<rightPadding)){
			barOffset=com.github.mikephil.charting.m.i.bJ(barRightPadding-rightPadding);
			lineChart.setExtraRightOffset(barOffset);
			rightPadding=barRightPadding;
		}
		// Called with the larger left and right paddings found above, 5 on top, and the volume
		// chart's own bottom padding.
		barChart.g(leftPadding, 5f, rightPadding, barBottomPadding);
	}

	@Override
	public void hideLoading()
	{
		if(handler!=null){
			isActive=true;
			// Removing message 0 first keeps a queued one from running next to the scheduled
			// reload.
			handler.removeMessages(0);
			// after an error the reload waits the usual 30 s, so a failing endpoint is not asked in a loop
			handler.sendEmptyMessageDelayed(1, 30000);
		}else{
			// A null handler means onDestroy has already run, so no reload is scheduled.
			isActive=false;
		}
	}
	
	public void applyLabels(SparseArray<String> labels){
		// Both x axes get the same map, so the time text lines up over both charts.
		xAxis.setLabels(labels);
		barXAxis.setLabels(labels);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		isActive = false;
		handler.removeMessages(0);
		// Passing null removes every queued message and runnable of this handler, including a
		// pending delayed reload; onResume posts message 1 again.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		isActive = true;
		// Message 1 is sent with no delay, unlike the 30 s wait in hideLoading, so the data
		// reloads as soon as the fragment is shown.
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onDestroy()
	{
		isActive=false;
		super.onDestroy();
		// The parser is cleared before it is set to null, so the data it holds is released even if
		// something else still refers to it.
		parser.clear();
		parser = null;
		handler.removeMessages(0);
		handler.removeCallbacksAndMessages(null);
		// Set to null last, after the queue is emptied; showResult and hideLoading check for this
		// null.
		handler = null;
	}
	
}
