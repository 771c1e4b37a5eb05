/*
 * Builds a vertical decimal-multiplication layout: points are removed to get digit strings, and
 * the product's point-free length sets the column width. For a multiplier with more than one
 * digit, each nonzero digit, from the right, times the first factor gives a partial-product row
 * shifted one column left per position; zero digits give no row. Carries for summing the partial
 * products are marked on the last partial-product row, and the centre rows and the line are shown
 * only when there is more than one partial product.
 */
package com.ralsaro.calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dornerex.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 小数乘法竖式，通用方法
 */
public class DecimalMultiplyView extends LinearLayout {

	private LinearLayout layout_multiply_1, layout_multiply_2, layout_multiply_center,layout_multiply_bottom,layout_multiply_line;

	public DecimalMultiplyView(Context context, String number_1,
			String number_2, String number_3) {
		super(context);
		// 引入xml布局
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_multiply, this);
		// 乘号处的两个item
		layout_multiply_1 = (LinearLayout) findViewById(R.id.layout_multiply_1);
		layout_multiply_2 = (LinearLayout) findViewById(R.id.layout_multiply_2);
		// 中间过程
		layout_multiply_center = (LinearLayout) findViewById(R.id.layout_multiply_center);
		// 最后一行
		layout_multiply_bottom = (LinearLayout) findViewById(R.id.layout_multiply_bottom);
		layout_multiply_line = (LinearLayout) findViewById(R.id.layout_multiply_line);
		
		List<MathLayout> mlList = new ArrayList<MathLayout>();
		
		//先去除小数点再进行运算
		String suanshu1 = number_1;
		String suanshu2 = number_2;
		String suanshu3 = number_3;
		if (number_1.indexOf(".") > 0) {
			suanshu1 = number_1.substring(0, number_1.indexOf(".")) + number_1.substring(number_1.indexOf(".")+1, number_1.length());
		}
		if (number_2.indexOf(".") > 0) {
			suanshu2 = number_2.substring(0, number_2.indexOf(".")) + number_2.substring(number_2.indexOf(".")+1, number_2.length());
		}
		if (number_3.indexOf(".") > 0) {
			suanshu3 = number_3.substring(0, number_3.indexOf(".")) + number_3.substring(number_3.indexOf(".")+1, number_3.length());
		}
		
		//确定最好展示的长度
		int maxLength = suanshu3.length();
		//计算因子个数
		if(suanshu2.length()>1){//乘数多于一位时才计算中间积
			for (int i = 0; i < suanshu2.length(); i++) {
				// The i-th digit from the right, e.g. for "23" i=0 gives "3".
				BigDecimal cs = new BigDecimal(suanshu2.substring(suanshu2.length()-i-1, suanshu2.length()-i));
				//以每次计算的因子乘以第一个乘数的结果
				if(cs.compareTo(BigDecimal.ZERO)!=0){
					cs = cs.multiply(new BigDecimal(suanshu1));
					int zsLength = cs.toString().length();
					// Padding ends each row i columns left of the product's last digit, e.g. 47×23
					// with product 1081: 141 gets 4-3-0=1 empty cell and 94 gets 4-2-1=1.
					List<String> list = LogicUtils.addEmpty(maxLength-zsLength-i, LogicUtils.getList(cs.toString()));
					MathLayout mathLayout = new MathLayout(context, list, false);
					mlList.add(mathLayout);
				}
			}
		}
		
		//用来进行补位
		List<String> list1 = LogicUtils.getList(number_1);
		// The lists still contain the points, but padding counts digits only, so a factor with a
		// point takes one more cell than its digits.
		list1 = LogicUtils.addEmpty(maxLength-suanshu1.length(), list1);
		List<String> list2 = LogicUtils.getList(number_2);
		list2 = LogicUtils.addEmpty(maxLength-suanshu2.length(), list2);
		List<String> list3 = LogicUtils.getList(number_3);
		list3 = LogicUtils.addEmpty(0, list3);
		MathLayout mathLayout1 = new MathLayout(context, list1,true);
		MathLayout mathLayout2 = new MathLayout(context, list2,true);
		MathLayout mathLayout3 = new MathLayout(context, list3,true);
		
		//对每一个中间量进行加法运算,得出多个积之和的进位
		int sum;
		// Each column sums every partial row's digit plus any carry on it; sum/10 is written on
		// the last row one column left and is counted when the loop reaches that column, e.g. with
		// 141 and 94 the tens column gives 1+9=10, putting "1" in front of 94 for 1081.
		for (int i = maxLength; i >= 0; i--) {
			sum = 0;
			for (MathLayout ml : mlList) {
				if(ml.getCommonView(i)!=null && !ml.getCommonView(i).getNumber().equals("")){
					sum = sum + Integer.valueOf(ml.getCommonView(i).getNumber()) + Integer.valueOf(ml.getCommonView(i).getCarry());
				}
			}
			if(sum>=10 && mlList.get(mlList.size()-1).getCommonView(i-1)!=null){
				mlList.get(mlList.size()-1).getCommonView(i-1).setCarry(sum/10+"");
			}
		}
		
		layout_multiply_1.addView(mathLayout1);
		layout_multiply_2.addView(mathLayout2);
		// Intermediate rows are shown only when there are at least two partial products.
		if(mlList.size()>1){
			for (MathLayout ml : mlList) {
				layout_multiply_center.addView(ml);
			}
		}
		layout_multiply_bottom.addView(mathLayout3);
		
		// The line under the partial products is hidden for a one-character multiplier or when
		// only one partial product was built.
		if(number_2.length()==1){
			layout_multiply_line.setVisibility(View.GONE);
		}
		if (mlList.size()==1) {
			layout_multiply_line.setVisibility(View.GONE);
		}
	}

}
