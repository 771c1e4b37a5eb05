/*
 * Draws a decimal subtraction in columns. The minuend, subtrahend and result strings become digit
 * rows, padded by how far each integer part falls short of the widest one. Each row is then added
 * to its own section of an inflated layout. Before that, a right-to-left pass over the minuend and
 * subtrahend marks borrow flags on minuend digits. The result row is taken as given and is not
 * computed here.
 */
package com.ralsaro.calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dornerex.R;

import java.util.List;

public class DecimalSubtractView extends LinearLayout {
	
	private LinearLayout layout_subtract_1;
	private LinearLayout layout_subtract_2;
	private LinearLayout layout_subtract_bottom;
	
	
	// 这里 number1 是被减数,number2 是减数,number3是计算结果
	public DecimalSubtractView(Context context,String number1,String number2,String number3){
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_subtract, this);
		layout_subtract_1 =  (LinearLayout)findViewById(R.id.layout_subtract_1);
		layout_subtract_2 =  (LinearLayout)findViewById(R.id.layout_subtract_2);
		layout_subtract_bottom =  (LinearLayout)findViewById(R.id.layout_subtract_bottom);
		
		// The integer length is the text before the first dot. With no dot, or a dot at index 0
		// (the test is >0), the whole length is used: "12.5" gives 2 and "7" gives 1.
		int zhengshu1 ;
		if(number1.indexOf(".")>0){
			zhengshu1 = number1.substring(0, number1.indexOf(".")).length();
		}else{
			zhengshu1 = number1.length();
		}
		int zhengshu2 ;
		if(number2.indexOf(".")>0){
			zhengshu2 = number2.substring(0, number2.indexOf(".")).length();
		}else{
			zhengshu2 = number2.length();
		}
		int zhengshu3 ;
		if(number3.indexOf(".")>0){
			zhengshu3 = number3.substring(0, number3.indexOf(".")).length();
		}else{
			zhengshu3 = number3.length();
		}
		int maxZsLenght = LogicUtils.getMaxZhengshuCount(zhengshu1,zhengshu2,zhengshu3);

		// Each list gets maxZsLenght minus its own integer length as the padding count, so integer
		// lengths 2, 1, 2 give counts 0, 1, 0.
		List<String> ll_1 = LogicUtils.addEmpty(maxZsLenght-zhengshu1,LogicUtils.getList(number1));
		List<String> ll_2 = LogicUtils.addEmpty(maxZsLenght-zhengshu2,LogicUtils.getList(number2));
		List<String> ll_3 = LogicUtils.addEmpty(maxZsLenght-zhengshu3,LogicUtils.getList(number3));
		
		MathLayout suanshu1 = new MathLayout(context, ll_1);
		MathLayout suanshu2 = new MathLayout(context, ll_2);
		MathLayout suanshu3 = new MathLayout(context, ll_3);
		
	 
		// Only the minuend and subtrahend lists bound the borrow pass.
		int maxListLength = 0;
		if(ll_1.size()>=ll_2.size())
			maxListLength = ll_1.size();
		else
			maxListLength = ll_2.size();
		 
			// Goes right to left, so a borrow set on column i-1 is read when the pass reaches that
			// column. A null, dot or empty column counts as digit 0 with no borrow.
			for(int i=maxListLength;i>=0;i--){
				int cs1 = 0;
				int cs2 = 0;
				int borrow = 0;
				if((null == suanshu1.getCommonView(i)) || suanshu1.getCommonView(i).getNumber().equals(".") || suanshu1.getCommonView(i).getNumber().equals("")){
					
				}else{
					cs1 = Integer.valueOf(suanshu1.getCommonView(i).getNumber());
					borrow = Integer.valueOf(suanshu1.getCommonView(i).getBorrow());
				}
				if((null == suanshu2.getCommonView(i)) || suanshu2.getCommonView(i).getNumber().equals(".") || suanshu2.getCommonView(i).getNumber().equals("")){
					
				}else{
					cs2 = Integer.valueOf(suanshu2.getCommonView(i).getNumber());
				}
				// A negative digit minus digit minus borrow puts the borrow on the left neighbour,
				// or two places left when the neighbour is the dot. For minuend 0.5 and subtrahend
				// 0.7, 5-7 is -2, so the borrow goes on the 0.
				if((cs1-cs2-borrow)<0){
					if(null != suanshu1.getCommonView(i-1)){
						if(!suanshu1.getCommonView(i-1).getNumber().equals(".")){
							suanshu1.getCommonView(i-1).setBorrow("1");
						}else{
							suanshu1.getCommonView(i-2).setBorrow("1");
						}
					}
				}
			}
		
		suanshu1.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		layout_subtract_1.addView(suanshu1);
		
		
		suanshu2.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		layout_subtract_2.addView(suanshu2);
		
		suanshu3.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		layout_subtract_bottom.addView(suanshu3);
	}
}
