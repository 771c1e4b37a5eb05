/*
 * Builds a long-division layout for decimals. The divisor is scaled to an integer and the dividend
 * by the same power of ten, then the dividend gets enough trailing zeros to have as many decimal
 * places as the quotient. The steps are then replayed: the first partial dividend is the leading
 * digits up to the first quotient digit, each quotient digit times the divisor is subtracted, and
 * the next dividend digit is brought down. Differences and products alternate in mlList and
 * strList; borrow marks are set on the dividend row and on each difference row before the rows,
 * divider lines and remainder are added.
 */
package com.ralsaro.calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornerex.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 小数除法竖式，通用方法
 */
public class DecimalDivideView extends LinearLayout {

	private TextView divide_divide,divide_divide1,divide_divide2;
	private LinearLayout divide_divided, divide_result,divide_result_1,divide_process,divide_remainder;

	private Context context;
	
	public DecimalDivideView(Context context,String number_1, String number_2,String number_3,String remainder) {
		super(context);
		this.context = context;
		// 引入xml布局
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_divide_decimal, this);
		// 除号
		divide_divide = (TextView) findViewById(R.id.divide_divide);
		divide_divide1 = (TextView) findViewById(R.id.divide_divide1);
		divide_divide2 = (TextView) findViewById(R.id.divide_divide2);
		// 首先计算结果，用来计算其他的东西
		// 商
		divide_result = (LinearLayout) findViewById(R.id.divide_result);
		// 被除数
		divide_divided = (LinearLayout) findViewById(R.id.divide_divided);
		// 结果
		divide_result_1 = (LinearLayout) findViewById(R.id.divide_result_1);
		// 过程
		divide_process = (LinearLayout) findViewById(R.id.divide_process);
		// 余数
		divide_remainder = (LinearLayout) findViewById(R.id.divide_remainder);
		
		
		List<MathLayout> mlList = new ArrayList<MathLayout>();

		// 1、先将除数乘以相同的倍数，变成一个正常的整数，*10，100，1000，10000
		if(number_2.indexOf(".")>0){
			// Power of ten equal to the divisor's decimal places, e.g. "0.25" gives 100; if the
			// scaled dividend keeps a point, trailing zeros and then a lone point are stripped, so
			// a result like 150.00 becomes 150.
			int beishu = (int) Math.pow(10, number_2.length()-number_2.indexOf(".")-1);
			number_1 = LogicUtils.multiplicationForDecimal(number_1, beishu+"");
			if(number_1.indexOf(".")>0){
				while(number_1.substring(number_1.length()-1, number_1.length()).equals("0")){
					number_1 = number_1.substring(0, number_1.length()-1);
				}
				//如果最后一位是小数点要去掉
				if(number_1.length()-1==number_1.indexOf(".")){
					number_1 = number_1.substring(0, number_1.length()-1);
				}
			}
			// The divisor loses its point and BigDecimal drops leading zeros, so "0.25" becomes
			// "025" and then "25".
			number_2 = number_2.substring(0, number_2.indexOf("."))+number_2.substring(number_2.indexOf(".")+1, number_2.length());
			number_2 = new BigDecimal(number_2)+"";
		}
		//需要补充小数点
		int xiaoshu1 = 0, xiaoshu2 = 0, xiaoshu3 = 0;
		if (number_3.indexOf(".") > 0) {
			// Quotient decimals minus dividend decimals gives the zeros to append, e.g. quotient
			// "0.125" and dividend "1.5": xiaoshu2 is 2 (point included), xiaoshu3 is 4-2=2,
			// giving "1.500"; without a point the dividend gets "." and all of the quotient's
			// decimal places as zeros.
			xiaoshu1 = number_3.length()-number_3.indexOf(".")-1;
			if(number_1.indexOf(".")>0){
				xiaoshu2 = number_1.substring(number_1.indexOf("."),
						number_1.length()).length();
				xiaoshu3 = number_3.substring(number_3.indexOf("."),
						number_3.length()).length()-xiaoshu2;
			}else{
				number_1 = number_1 + ".";
				xiaoshu3 = xiaoshu1;
			}
			for (int q = 0; q < xiaoshu3; q++) {
				number_1 = number_1 + "0";
			}
		}
		// Column count of the whole layout, taken from the padded dividend including its point.
		int maxLength = number_1.length();
		
		//这部分是初始化的数字
		List<String> dividedList = LogicUtils.getList(number_1);
		dividedList = LogicUtils.addEmpty(0, dividedList);
		
		String result1 = LogicUtils.multiplicationForDecimal(number_3.substring(0, 1), number_2);

		List<String> divideList = LogicUtils.getList(number_2);
		divideList = LogicUtils.addEmpty(0, divideList);

		List<String> resultList = LogicUtils.getList(number_3);
		// Left padding makes the quotient's last character sit over the dividend's last character.
		resultList = LogicUtils.addEmpty(maxLength - number_3.length(),
				resultList);

		MathLayout dividedmath = new MathLayout(context, dividedList, true);
		MathLayout divide1math = new MathLayout(context, divideList, true);
		MathLayout divide2math = new MathLayout(context, divideList, true);
		MathLayout divide3math = new MathLayout(context, divideList, true);
		MathLayout resultmath = new MathLayout(context, resultList, true);
		
		int start = 0;
		// 该处提取出来的时候进位的个数应该足够减去该数字
		for (int k = 0; k < maxLength; k++) {
			if (!resultmath.getCommonView(k).getNumber().equals("")) {
				start = k + 1;
				break;
			}
		}
		String str = number_1.substring(0, start);
		
		// 第一次进位的时候对数字进行补位
		List<String> result1List = LogicUtils.getList(result1);
		// Right-aligns the first product under str, e.g. "62" over "50" needs no padding.
		result1List = LogicUtils.addEmpty(str.length() - result1.length(),
				result1List);

		MathLayout result1math = new MathLayout(context, result1List, true);

		List<String> strList = new ArrayList<String>();
		
		int n = 0;
		String suanshu1 = number_1;
		String suanshu3 = number_3;
		// Point-free copies are used for bringing down digits and reading quotient digits.
		if (number_1.indexOf(".") > 0) {
			suanshu1 = number_1.substring(0, number_1.indexOf(".")) + number_1.substring(number_1.indexOf(".")+1, number_1.length());
		}
		if (number_3.indexOf(".") > 0) {
			suanshu3 = number_3.substring(0, number_3.indexOf(".")) + number_3.substring(number_3.indexOf(".")+1, number_3.length());
		}
		//这部分计算进位和借位，以及各项的高低
		for (int i = 0; i < number_3.length(); i++) {
			// 被除数的位数用完时停止
			if(start+1+i>suanshu1.length()){
				break;
			}
			String cha;
			if (i == 0) {
				// A negative column difference, counting a borrow already marked, sets a borrow on
				// the cell to the left, or two cells left when that cell is the point.
				for (int h = str.length(); h > 0; h--) {// 遍历每一位，判断是否需要借位
					int cs1 = 0, cs2 = 0, cs3 = 0;
					if (dividedmath.getCommonView(h) != null && !dividedmath.getCommonView(h).getNumber().equals("")) {
						cs1 = Integer.valueOf(dividedmath.getCommonView(h).getNumber());
						cs3 = Integer.valueOf(dividedmath.getCommonView(h).getBorrow());
					}
					if (result1math.getCommonView(h) != null && !result1math.getCommonView(h).getNumber().equals("")) {
						cs2 = Integer.valueOf(result1math.getCommonView(h).getNumber());
					}
					if (cs1 - cs2 - cs3 < 0) {
						if(dividedmath.getCommonView(h - 1)!=null){
							if(!dividedmath.getCommonView(h - 1).getNumber().equals(".")){
								dividedmath.getCommonView(h - 1).setBorrow("1");
							}else{
								dividedmath.getCommonView(h - 2).setBorrow("1");
							}
						}
					}
				}
				// The difference with the next dividend digit appended, e.g. "62"-"50" gives "12"
				// and bringing down "5" gives "125"; a difference shorter than str adds its lost
				// width to n, the running left offset.
				cha = LogicUtils.subtractionForDecimal(str, result1)+suanshu1.substring(start+i, start+1+i);
				n = n + str.length() - LogicUtils.subtractionForDecimal(str, result1).length();
			}else{
				// Later steps take the last two strList entries, the previous partial dividend and
				// its product.
				cha = LogicUtils.subtractionForDecimal(strList.get(strList.size() - 2), strList.get(strList.size() - 1))+suanshu1.substring(start+i, start+1+i);
				n = n + strList.get(strList.size() - 2).length() - LogicUtils.subtractionForDecimal(strList.get(strList.size() - 2), strList.get(strList.size() - 1)).length();
			}
			List<String> list = LogicUtils.getList(cha);
			list = LogicUtils.addEmpty(n, list);
			
			strList.add(cha);
			
			MathLayout ml = new MathLayout(context, list,true);
			mlList.add(ml);
			
			// 每次计算之后，对结果进行乘法运算
			if (i + 2 <= suanshu3.length()) {
				String s1 = LogicUtils.multiplicationForDecimal(suanshu3.substring(i+1, i+2), number_2);
				List<String> list1 = LogicUtils.getList(s1);
				list1 = LogicUtils.addEmpty(cha.length() + n
						- s1.length(), list1);
				
				MathLayout ml1 = new MathLayout(context, list1,true);
				strList.add(s1);
				mlList.add(ml1);
			}

		}

		// 除
		divide_divided.addView(dividedmath);
		divide_divide.setText(number_2);
		// 第一个除
		divide_divide1.setText(number_2);
		// 第二个除
		divide_divide2.setText(number_2);
		
		divide_result.addView(resultmath);
		divide_result_1.addView(result1math);

		// Even rows are differences and odd rows the products under them; borrow marks go on each
		// difference row and a divider line follows each product row.
		for (int i = 0; i < mlList.size(); i++) {// 计算借位
			if(i%2==0){
				for (int j = maxLength; j > 0; j--) {
					int cs1 = 0, cs2 = 0, cs3 = 0;
					if (mlList.get(i).getCommonView(j) != null && !mlList.get(i).getCommonView(j).getNumber().equals("")) {
						cs1 = Integer.valueOf(mlList.get(i).getCommonView(j).getNumber());
						cs3 = Integer.valueOf(mlList.get(i).getCommonView(j).getBorrow());
					}
					if (mlList.get(i+1).getCommonView(j) != null && !mlList.get(i+1).getCommonView(j).getNumber().equals("")) {
						cs2 = Integer.valueOf(mlList.get(i+1).getCommonView(j).getNumber());
					}
					if (cs1 - cs2 - cs3 < 0) {
						if(mlList.get(i).getCommonView(j - 1)!=null){
							if(!mlList.get(i).getCommonView(j - 1).getNumber().equals(".")){
								mlList.get(i).getCommonView(j - 1).setBorrow("1");
							}else{
								mlList.get(i).getCommonView(j - 2).setBorrow("1");
							}
						}
					}
				}
			}
			divide_process.addView(mlList.get(i));
			if(i%2==1){
				divide_process.addView(LinearBottom());
			}
		}
		
		//最后的结果
		if(strList.size()>=2){
			remainder = LogicUtils.subtractionForDecimal(strList.get(strList.size() - 2), strList.get(strList.size() - 1));
		}
		if(number_1.indexOf(".")>0){
			// The remainder row is padded one cell less when the dividend holds a point.
			maxLength = maxLength-1;
		}
		List<String> remainderList = LogicUtils.getList(remainder);
		remainderList = LogicUtils.addEmpty(maxLength - remainder.length(), remainderList);
		
		MathLayout mathLayout5 = new MathLayout(context, remainderList,true);
		divide_remainder.addView(mathLayout5);
	}

	/**
	 * A wrap-content row whose background is the line drawable, used as the rule under each
	 * product.
	 */
	private LinearLayout LinearBottom() {
		LinearLayout ll = new LinearLayout(context);
		ll.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		ll.setBackgroundResource(R.drawable.line);
		return ll;
	}

}
