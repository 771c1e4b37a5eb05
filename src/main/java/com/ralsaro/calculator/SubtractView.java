/*
 * Lays out a written subtraction as three right-aligned rows of the same width: minuend,
 * subtrahend and the given result. It also marks the borrows on the minuend row. The two operand
 * rows are built first because the borrow pass reads their cells. That pass walks the columns from
 * the right, and a column needing a borrow sets one on the minuend cell to its left, which that
 * column subtracts when the loop reaches it. The result row is only displayed and takes no part in
 * the computation.
 */
package com.ralsaro.calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dornerex.R;

import java.util.ArrayList;
import java.util.List;

public class SubtractView extends LinearLayout
{
	/**
	 * Column count of every row, the longer of number1 and number2. number3 is not counted, so a
	 * longer result shows only its first layoutLength characters.
	 */
	private int layoutLength = 0;
	private LinearLayout layout_subtract_1, layout_subtract_2, layout_subtract_bottom;
	private List<MathLayout> listLayout;
	private String temp;

	// number1 - number2 = number3
	public SubtractView(Context context, String number1, String number2, String number3)
	{
		super(context);

		// 取最长位置,number1或number2
		if (number1.length() > number2.length())
		{
			layoutLength = number1.length();
		}
		else
		{
			layoutLength = number2.length();
		}

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_subtract, this);

		layout_subtract_1 = (LinearLayout) findViewById(R.id.layout_subtract_1);
		layout_subtract_2 = (LinearLayout) findViewById(R.id.layout_subtract_2);
		layout_subtract_bottom = (LinearLayout) findViewById(R.id.layout_subtract_bottom);
		listLayout = new ArrayList<MathLayout>();

		MathLayout layout1 = new MathLayout(context, number1, layoutLength);
		layout1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		layout1.initSubtractInteger();
		layout_subtract_1.addView(layout1);
		listLayout.add(layout1);

		MathLayout layout2 = new MathLayout(context, number2, layoutLength);
		layout2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		layout2.initSubtractInteger();
		layout_subtract_2.addView(layout2);
		listLayout.add(layout2);

		// Right to left, so a borrow is already set on a cell before its column is processed.
		for (int i = layoutLength; i >= 1; i--) // 从最低位开始
		{
			// 0 layout_subtract_1 1 layout_subtract_2 2 layout_subtract_bottom
			CommonView cv1 = (CommonView) listLayout.get(0).getChildAt(i - 1);
			// cv1.getBorrow() is the flag set by the column to the right, or nothing if none
			// borrowed.
			CommonView cv2 = (CommonView) listLayout.get(1).getChildAt(i - 1);

			// The difference less the borrow this column lent; a result longer than one character
			// (negative) needs a borrow. Example: in 100 - 1 the ones borrow from the tens 0, which
			// in turn borrows from the hundreds.
			temp = LogicUtils.subtraction(LogicUtils.subtraction(cv1.getNumber(), cv2.getNumber()), cv1.getBorrow());

			// 借位
			if (temp.length() > 1)
			{
				((CommonView) listLayout.get(0).getChildAt(i - 1 - 1)).setBorrow("1");
			}

		}

		// 减法结果答案赋值
		MathLayout layout = new MathLayout(context, number3, layoutLength);
		layout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		layout.initSubtractInteger();
		layout_subtract_bottom.addView(layout);
		// Added after the borrow pass; listLayout index 2 is this result row.
		listLayout.add(layout);
	}
}
