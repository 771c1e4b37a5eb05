/*
 * Lays out an integer long division from dividend, divisor, quotient and remainder strings; the
 * results are given to it, not computed. The constructor fills the inflated sections in a fixed
 * order: divisor, quotient row, dividend row, first product, then a partial-dividend row and a
 * product row for each further quotient digit, then the remainder. Every row is a MathLayout of
 * dividend width kept in listLayout, with the quotient at index 0 and the dividend at index 1.
 * Each subtraction step reads the last two entries to mark borrows and writes its quotient digit
 * into row 0. The fields index and temp carry positions and intermediate strings between the
 * steps.
 */
package com.ralsaro.calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dornerex.R;

import java.util.ArrayList;
import java.util.List;

public class DivideView extends LinearLayout{
	
	/**
	 * Dividend length; every row is built this wide so digits keep the same columns.
	 */
	private int layoutLength = 0;
	/**
	 * Column where the current partial dividend ends; rows start at index minus their own length
	 * so they end under it.
	 */
	private int index = 0;
	/**
	 * Upper bound of initProcess's loop, which starts at quotient digit 1; a trailing 0 digit is
	 * cut from it and drawn by the constructor instead.
	 */
	private int process = 0;
	private int count = 0; 
	
	private String number_1;
	private String number_2;
	private String number_3; 
	private String remainder;
	/**
	 * Scratch string shared by initResult1 and initProcess for products and differences.
	 */
	private String temp;
	
	private Context context;
	public DivideView(Context context,
			String number_1, String number_2, String number_3,String remainder) {
		super(context);
		this.context = context;
		this.number_1 = number_1;
		this.number_2 = number_2;
		this.number_3 = number_3;
		this.remainder = remainder;
		
		// For example, quotient "130" gives process 2, so only the 3 gets a process step.
		this.process = number_3.length();
		if(number_3.substring(number_3.length()-1, number_3.length()).equals("0")){
			this.process = this.process-1;
		}
		layoutLength = number_1.length();
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_divide, this);
		divide_divide = (LinearLayout)findViewById(R.id.divide_divide);
		divide_divided_layout = (LinearLayout)findViewById(R.id.divide_divided_layout);
		divide_result = (LinearLayout)findViewById(R.id.divide_result);
		divide_divided = (LinearLayout)findViewById(R.id.divide_divided);
		divide_result_1 = (LinearLayout)findViewById(R.id.divide_result_1);
		divide_process = (LinearLayout)findViewById(R.id.divide_process);
		divide_remainder = (LinearLayout)findViewById(R.id.divide_remainder);
		ll_pie = (LinearLayout)findViewById(R.id.pie);	
		
		listLayout = new ArrayList<MathLayout>();
		
		// Order matters: initDivide sets processMarginLeft for initRemainder, and initResult then
		// initDivided must add entries 0 and 1 before initResult1 and initProcess read them.
		initDivide();
		initResult();
		initDivided();
		initResult1();
		initProcess();
		if(number_3.substring(number_3.length()-1, number_3.length()).equals("0")){
			// The last quotient cell, left out of the shortened loop, gets its 0 here.
			CommonView cv0 = (CommonView)listLayout.get(0).getChildAt(layoutLength-1);
			cv0.setNumber("0");
			cv0.setDraw(true);
		}
		initRemainder();
	}
	 
	private LinearLayout divide_divide;
	private LinearLayout divide_divided_layout;
	private LinearLayout divide_divided;
	private LinearLayout divide_result;
	private LinearLayout divide_result_1;
	private LinearLayout divide_process;
	private LinearLayout divide_remainder;
	private LinearLayout ll_pie;
	private List<MathLayout> listLayout;

	private int processMarginLeft = 0;

	private void initRemainder() {
		MathLayout ml = new MathLayout(context,remainder,layoutLength);
		ml.initDivideIntegerRemainder();
		
		ml.setTag(remainder);
		// Indented past the divisor like the process rows, plus a small extra gap.
		ml.setPadding(processMarginLeft+LogicUtils.DensityDpiPercent*5, 5, 5, 5);
		divide_remainder.addView(ml);	
	}

	/**
	 * 过程源于左右减法，非左右加法
	 */
	private void initProcess(){
		/**
		 * 第一行减法是特殊考虑的
		 * 1、求差值 2、参照除数进行判断，如果够除，被除数/商的某一位，如果不够除，商的某一位是0，并且下一个被除数需要前面添加1个
		 * 
		 */
		String tempResult = listLayout.get(1).getTag().toString(); 
		// Pass j handles quotient digit j: it brings down a dividend digit, adds a
		// partial-dividend row and a product row, and marks the borrows between them. For 156 / 12
		// = 13, tempResult starts as "15", 15-12 leaves 3, the brought-down 6 makes "36", and 12*3
		// gives the product row "36".
		for(int j=1;j<process;j++){ 
			
			/**
			 * 求差值
			 */
			String tempDivided = listLayout.get(1).getTag().toString();
			String tempR = "0";
			// The digit to bring down sits just after the dividend prefix already used, which
			// grows by one each pass.
			CommonView newView = (CommonView)listLayout.get(1).getChildAt(tempDivided.length());
			// Difference between the previous partial dividend and the tag of the last product
			// row.
			temp = LogicUtils.subtraction(tempResult,listLayout.get(listLayout.size()-1).getTag().toString());
			// A negative difference leaves tempR at "0".
			if(temp.substring(0,1).equals("-")){	 
			}else{	
				tempR = temp+newView.getNumber();
			}
			// Only the sign matters: a negative result means the divisor does not fit, and the
			// quotient cell gets 0.
			String compareReslut = LogicUtils.subtraction(tempR,number_2);
			/**
			 * 判断商的当前位是否为0
			 */
			if(compareReslut.substring(0,1).equals("-")){	
				CommonView cv0 = (CommonView)listLayout.get(0).getChildAt(tempDivided.length());
				cv0.setNumber("0");
				cv0.setDraw(true);
				// Both branches extend the used dividend prefix by one digit.
				listLayout.get(1).setTag(number_1.substring(0,tempDivided.length()+1));
				count++;
			}else{
				listLayout.get(1).setTag(number_1.substring(0,tempDivided.length()+1));
			}
			/**
			 * 过程
			 */
			 
			index++;
			if(count>=2){
				count = 0;
			}
			// New partial dividend: the difference with the brought-down digit appended, e.g. "3"
			// + "6" = "36".
			tempResult = temp+newView.getNumber();
			MathLayout ml1 = new MathLayout(context,tempResult,layoutLength);
			// index has moved one column right, so this row ends one column further right than the
			// row above.
			ml1.initDivideIntegerProcess(index-tempResult.length());
			ml1.setTag(tempResult);
			ml1.setPadding(processMarginLeft, 5, 5, 5);
			divide_process.addView(ml1);
			listLayout.add(ml1);
			
			/**
			 * 乘积开始（当次商位数*除数）
			 */
			temp = LogicUtils.multiplication(number_2, number_3.substring(j,j+1));
			MathLayout ml2 = new MathLayout(context,temp,layoutLength);
			ml2.initDivideIntegerProcess(index-temp.length());
			ml2.setTag(temp);
			ml2.setPadding(processMarginLeft, 5, 5, 5);
			divide_process.addView(ml2);
			listLayout.add(ml2);
			
			/**
			 * 底线
			 */
			divide_process.addView(LinearBottom());
			 
			// Same borrow pass as initResult1, with the new product row under the new
			// partial-dividend row.
			for(int i=layoutLength;i>=1;i--){                                 
				CommonView cv1 = (CommonView)listLayout.get(listLayout.size()-1).getChildAt(i-1);
				CommonView cv2 = (CommonView)listLayout.get(listLayout.size()-2).getChildAt(i-1);
				// the column's difference less the borrow it lent
				temp = LogicUtils.subtraction(LogicUtils.subtraction(cv2.getNumber(), cv1.getNumber()), cv2.getBorrow());
				if(temp.length()>1){
					CommonView cv3 = (CommonView)listLayout.get(listLayout.size()-2).getChildAt(i-1-1);
					cv3.setBorrow("1");
				}
				// Quotient digit j goes in the column given by the prefix length before this pass,
				// which is the column of the digit just brought down.
				CommonView cv0 = (CommonView)listLayout.get(0).getChildAt(tempDivided.length());
				cv0.setNumber(number_3.substring(j,j+1));
				cv0.setDraw(true);
			}
		}
	}
	
	private void initDivide(){
		MathLayout ml = new MathLayout(context,number_2,layoutLength);
		ml.initDivideIntegerDivide();
		divide_divide.addView(ml);
		
		// Indent for the process rows: the divisor's width in cells plus a density-scaled gap.
		processMarginLeft = number_2.length()*LogicUtils.CommonViewWidth+LogicUtils.DensityDpiPercent*28;
	}
	private void initResult(){
		MathLayout ml = new MathLayout(context,number_3,layoutLength);
		ml.initDivideIntegerResult();
		divide_result.addView(ml);
		
 
		// Becomes entry 0 of listLayout; quotient digits are written into its cells later.
		listLayout.add(ml);
	}
	/**
	 * 被除数
	 */
	private void initDivided(){
		MathLayout ml = new MathLayout(context,number_1,layoutLength);
		ml.initDivideIntegerDivided();
		
		// The first partial dividend has as many leading digits as the quotient needs. For 156
		// with quotient 13, index is 2 and the tag is "15".
		index = number_1.length()-number_3.length()+1;
		ml.setTag(number_1.substring(0,index));
		
		divide_divided.addView(ml);
		
 
		listLayout.add(ml);
	}
	
	/**
	 * 理论计算（减法左边数字：被除数的专用，只有第一行）
	 */
	private void initResult1(){
		/**
		 * 相乘
		 */
		temp = number_3.substring(0,1);
		temp = LogicUtils.multiplication(temp,number_2);
		
		MathLayout ml = new MathLayout(context,temp,layoutLength);
		// E.g. 1 * 12 = "12" starts at column 2 - 2 = 0, under "15".
		ml.initDivideIntegerResult1(index-temp.length());
		ml.setTag(temp);
		divide_result_1.addView(ml);	
 
		listLayout.add(ml);
		
		/**
		 * 商
		 */
		CommonView cv0 = (CommonView)listLayout.get(0).getChildAt(layoutLength-number_3.length());
		// The first quotient digit sits at layoutLength minus the quotient length, e.g. 3 - 2 = 1.
		cv0.setNumber(number_3.substring(0,1));
		cv0.setDraw(true);
		/**
		 * 减法借位
		 */
		for(int i=layoutLength;i>=1;i--){                                 
			// Columns run right to left; cv1 is in the product row and cv2 in the row above it.
			CommonView cv1 = (CommonView)listLayout.get(listLayout.size()-1).getChildAt(i-1);
			CommonView cv2 = (CommonView)listLayout.get(listLayout.size()-2).getChildAt(i-1);
			// the column's difference less the borrow it lent
			temp = LogicUtils.subtraction(LogicUtils.subtraction(cv2.getNumber(), cv1.getNumber()), cv2.getBorrow());
			// With single digits, a result longer than one character is negative, e.g. "-1", so
			// the upper row's next column to the left is marked as lending.
			if(temp.length()>1){
				CommonView cv3 = (CommonView)listLayout.get(listLayout.size()-2).getChildAt(i-1-1);
				cv3.setBorrow("1");
			}
		}
		
	}
	
	/**
	 * Empty row with the line drawable as its background, drawn under each product row.
	 */
	private LinearLayout LinearBottom(){
		LinearLayout ll = new LinearLayout(context);
		ll.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		ll.setBackgroundResource(R.drawable.line);
		return ll;
	}
}
