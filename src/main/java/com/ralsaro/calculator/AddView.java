/*
 * Builds a vertical integer-addition layout: it inflates layout_add, puts one MathLayout row per
 * addend into the two plus-sign rows, marks carries on the second addend's cells, then adds the
 * result row at the bottom. All three rows are built with the same cell count, so cell index k is
 * the same column in each row. The carry pass reads rows 0 and 1 of listLayout, so it must run
 * after both addend rows are created.
 */
package com.ralsaro.calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dornerex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 整数加法竖式，通用方法
 */
public class AddView extends LinearLayout {

	private LinearLayout layout_add_1,layout_add_2,layout_add_bottom;
	/**
	 * Rows in build order: index 0 is the first addend, 1 the second addend, 2 the result.
	 */
	private List<MathLayout> listLayout;
	/**
	 * Cell count of every row, taken from the result string's length so the columns of all three
	 * rows line up.
	 */
	private int layoutLength = 0;
	private String temp;
	
	public AddView(Context context,String number_1,String number_2,String number_3) {
		super(context);
		layoutLength = number_3.length();
		// 引入xml布局
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_add, this);
		
		//加号处的两个item
		layout_add_1 = (LinearLayout) findViewById(R.id.layout_add_1);
		layout_add_2 = (LinearLayout) findViewById(R.id.layout_add_2);
		//最后一行
		layout_add_bottom = (LinearLayout) findViewById(R.id.layout_add_bottom);
		
		listLayout = new ArrayList<MathLayout>();
		
		MathLayout mathLayout1 = new MathLayout(context,number_1,layoutLength);
		mathLayout1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mathLayout1.initAddInteger();
		// Writes the row's child count to standard output; the layout does not depend on it.
		System.out.println("----------" + mathLayout1.getChildCount());
		layout_add_1.addView(mathLayout1);
		listLayout.add(mathLayout1);
		
		MathLayout mathLayout2 = new MathLayout(context,number_2,layoutLength);
		mathLayout2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mathLayout2.initAddInteger();
		System.out.println("----------" + mathLayout2.getChildCount());
		layout_add_2.addView(mathLayout2);
		listLayout.add(mathLayout2);
		
		// Walks the columns from right to left. A two-character column sum, counting the carry the
		// column received, means a carry, which is marked on the second addend's cell one column to
		// the left. For example, 7+5 gives "12", so "1" goes on that left cell.
		for (int i = layoutLength; i >= 1; i--) {
			CommonView c1 = (CommonView) listLayout.get(0).getChildAt(i-1);
			CommonView c2 = (CommonView) listLayout.get(1).getChildAt(i-1);
			// The carry read from c2 was written by the previous, right-hand iteration, so the
			// right-to-left order is what lets one carry add into the next column, e.g. 95+15 puts
			// "1" on the tens cell before the tens column is summed.
			temp = LogicUtils.addition(LogicUtils.addition(c1.getNumber(), c2.getNumber()), c2.getCarry());
			if(temp.length()>1){
				CommonView c3 = (CommonView) listLayout.get(1).getChildAt(i-1-1);
				// The first character of a two-character sum is the carry digit.
				String carry = temp.substring(0, 1);
				c3.setCarry(carry);
			}
		}
		
		// The result row is added after the carry pass and takes no part in it.
		MathLayout mathLayout = new MathLayout(context,number_3,layoutLength);
		mathLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mathLayout.initAddInteger();
		layout_add_bottom.addView(mathLayout);
		listLayout.add(mathLayout);
	}

}
