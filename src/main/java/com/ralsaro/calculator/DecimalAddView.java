/*
 * Builds a vertical decimal-addition layout: each operand is turned into a list of characters,
 * padded on the left so that all integer parts end in the same column and the decimal points line
 * up. Carry marks are then computed on the second addend's cells by summing each column from right
 * to left, before the three rows are added to the containers of layout_add.
 */
package com.ralsaro.calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dornerex.R;

import java.util.List;

/**
 * 小数加法竖式，通用方法
 */
public class DecimalAddView extends LinearLayout {

	private LinearLayout layout_add_1, layout_add_2, layout_add_bottom;

	public DecimalAddView(Context context, String number_1, String number_2,
			String number_3) {
		super(context);
		// 引入xml布局
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_add, this);

		// 加号处的两个item
		layout_add_1 = (LinearLayout) findViewById(R.id.layout_add_1);
		layout_add_2 = (LinearLayout) findViewById(R.id.layout_add_2);
		// 最后一行
		layout_add_bottom = (LinearLayout) findViewById(R.id.layout_add_bottom);

		int zhengshu1, zhengshu2, zhengshu3;
		// A point that is absent or at index 0 makes the whole string count as the integer part;
		// otherwise "12.5" has an integer part of length 2.
		if (number_1.indexOf(".") > 0) {
			zhengshu1 = number_1.substring(0, number_1.indexOf(".")).length();
		}else{
			zhengshu1 = number_1.length();
		}
		if (number_2.indexOf(".") > 0) {
			zhengshu2 = number_2.substring(0, number_2.indexOf(".")).length();
		}else{
			zhengshu2 = number_2.length();
		}
		if (number_3.indexOf(".") > 0) {
			zhengshu3 = number_3.substring(0, number_3.indexOf(".")).length();
		}else{
			zhengshu3 = number_3.length();
		}
		// Each list gets the returned maximum minus its own integer length as leading padding,
		// e.g. with "3.25" and "12.5" and a maximum of 2, "3.25" gets one empty cell in front.
		int maxZsLenght = LogicUtils.getMaxZhengshuCount(zhengshu1, zhengshu2, zhengshu3);
		List<String> list1 = LogicUtils.addEmpty(maxZsLenght-zhengshu1, LogicUtils.getList(number_1));
		List<String> list2 = LogicUtils.addEmpty(maxZsLenght-zhengshu2, LogicUtils.getList(number_2));
		List<String> list3 = LogicUtils.addEmpty(maxZsLenght-zhengshu3, LogicUtils.getList(number_3));
		
		MathLayout suanshu1 = new MathLayout(context, list1);
		MathLayout suanshu2 = new MathLayout(context, list2);
		MathLayout suanshu3 = new MathLayout(context, list3);
		
		//计算进位
		int sum,cs1,cs2,cs3;
		int maxListLength;
		// The loop bound comes from the longer addend list; the sum's list is not used for it.
		if(list1.size()>=list2.size()){
			maxListLength = list1.size();
		}else{
			maxListLength = list2.size();
		}
		// The loop starts one past the last index; an index where getCommonView returns null adds
		// 0 to the column sum.
		for (int i = maxListLength; i >=0; i--) {
			sum = 0;
			cs1 = 0;
			cs2 = 0;
			cs3 = 0;
			// Point cells and empty padding cells count as 0.
			if(suanshu1.getCommonView(i)!=null && !suanshu1.getCommonView(i).getNumber().equals(".") && !suanshu1.getCommonView(i).getNumber().equals("")){
				cs1 = Integer.valueOf(suanshu1.getCommonView(i).getNumber());
			}
			if(suanshu2.getCommonView(i)!=null && !suanshu2.getCommonView(i).getNumber().equals(".")){
				if(!suanshu2.getCommonView(i).getNumber().equals("")){
					cs2 = Integer.valueOf(suanshu2.getCommonView(i).getNumber());
				}
				// The carry read from the second addend was written by an earlier, right-hand
				// iteration of this loop.
				cs3 = Integer.valueOf(suanshu2.getCommonView(i).getCarry());
			}
			sum = cs1+cs2+cs3;
			// A column total of 10 or more, e.g. 8+5=13, puts "1" on the cell to the left; when
			// that cell holds the point the mark skips one more cell so it lands on the next
			// digit.
			if(sum>=10){
				if(!suanshu2.getCommonView(i-1).getNumber().equals(".")){
					suanshu2.getCommonView(i-1).setCarry("1");
				}else{
					suanshu2.getCommonView(i-2).setCarry("1");
				}
			}
		}

		// Rows are attached only after all carry marks are set on the second addend's cells.
		suanshu1.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		layout_add_1.addView(suanshu1);

		suanshu2.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		layout_add_2.addView(suanshu2);

		suanshu3.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		layout_add_bottom.addView(suanshu3);
	}

}
