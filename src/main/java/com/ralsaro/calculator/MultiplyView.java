package com.ralsaro.calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dornerex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical multiplication. listLayout holds rows in order: 0 multiplicand, 1 multiplier, one row
 * per multiplier digit, then the result row when it is drawn.
 */
public class MultiplyView extends LinearLayout
{
	private String number_1, number_2, number_3;
	private LinearLayout layout_multiply_1, layout_multiply_2, layout_multiply_center, layout_multiply_bottom,
			layout_multiply_line;
	private Context mContext;
	private List<MathLayout> listLayout;
	private int layoutLength = 0;

	public MultiplyView(Context context, String number_1, String number_2, String number_3)
	{
		super(context);
		mContext = context;
		this.number_1 = number_1;
		this.number_2 = number_2;
		this.number_3 = number_3;
		// Every row is padded to the longest of the product and the two factors, so child index k-1
		// is the same column in every row.
		layoutLength = Math.max(number_3.length(), Math.max(number_1.length(), number_2.length()));
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_multiply, this);

		layout_multiply_1 = (LinearLayout) findViewById(R.id.layout_multiply_1);
		layout_multiply_2 = (LinearLayout) findViewById(R.id.layout_multiply_2);
		layout_multiply_center = (LinearLayout) findViewById(R.id.layout_multiply_center);
		layout_multiply_bottom = (LinearLayout) findViewById(R.id.layout_multiply_bottom);
		layout_multiply_line = (LinearLayout) findViewById(R.id.layout_multiply_line);
		listLayout = new ArrayList<MathLayout>();
		drawTop();
		drawCenter();
		// With a one-digit multiplier the single partial product is already the result, so the sum
		// line and bottom row are left out.
		if (number_2.length() == 1)
		{
			layout_multiply_line.setVisibility(View.GONE);
		}
		else
		{
			drawBottom();
		}
	}

	private void drawTop()
	{
		// 被乘数 number_1
		MathLayout layout1 = new MathLayout(mContext, number_1, layoutLength);
		layout1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		layout1.initMultiplyIntegerTop();
		layout_multiply_1.addView(layout1);
		listLayout.add(layout1);

		// 乘数 number_2
		MathLayout layout2 = new MathLayout(mContext, number_2, layoutLength);
		layout2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		layout2.initMultiplyIntegerTop();
		layout_multiply_2.addView(layout2);
		listLayout.add(layout2);
	}

	// listLayout 0 == 被乘数 1== 乘数 2,以后== 中间竖式
	private String temp;
	/**
	 * Counts partial rows already drawn; each new row is shifted one column further left.
	 */
	private int tailSpace = 0;

	private void drawCenter()
	{
		// Walks the multiplier's rightmost number_2.length() cells from right to left. Example:
		// width 5 and multiplier "321" read children 4, 3, 2, giving 1, 2, 3.
		for (int i = layoutLength; i > (layoutLength - number_2.length()); i--)
		{
			CommonView cv = (CommonView) listLayout.get(1).getChildAt(i - 1);

			temp = LogicUtils.multiplication(number_1, cv.getNumber());

			// number_1 * number_2 的结果中间计算
			MathLayout layoutCenter = new MathLayout(mContext, temp, layoutLength);
			layoutCenter.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			layoutCenter.initMultiplyIntegerCenter(tailSpace);
			layout_multiply_center.addView(layoutCenter);
			listLayout.add(layoutCenter);

			// the carry from the digit to the right
			String carry = "0";
			for (int k = layoutLength; k > 0; k--)
			{
				// 123 * 321 中1 * 3
				CommonView cv1 = (CommonView) listLayout.get(0).getChildAt(k - 1);

				String n1 = cv1.getNumber();
				String n2 = cv.getNumber();

				temp = LogicUtils.addition(LogicUtils.multiplication(n1, n2), carry);
				carry = "0";

				// The first character of a two-character digit product, counting the carry from
				// the digit to the right, is the carry. It goes on the row before the one just
				// added, one column left of k-1 and moved left by tailSpace to follow the row's
				// shift.
				if (temp.length() > 1)
				{
					// 123 * 321 中1*3的值赋给1*2的进位的位置
					CommonView cv3 = (CommonView) listLayout.get(listLayout.size() - 2).getChildAt(k - 1 - 1 - tailSpace);
					carry = temp.substring(0, 1);
					cv3.setCarry(carry);
				}
			}
			tailSpace++;
		}
	}

	private void drawBottom()
	{
		MathLayout layoutBottom = new MathLayout(mContext, number_3, layoutLength);
		layoutBottom.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		layoutBottom.initMultiplyIntegerBottom();
		layout_multiply_bottom.addView(layoutBottom);
		listLayout.add(layoutBottom);

		// Runs right to left so that a column's carry, stored one column left on the last partial
		// row, is already set when the loop reaches that column.
		for (int j = layoutLength; j > 0; j--)
		{
			// 进位用
			String carry = "0";
			// Rows 2 to size()-2 are the partial products; the last entry is the result row
			// itself.
			for (int i = 2; i < (listLayout.size() - 1); i++)
			{
				CommonView cv = (CommonView) listLayout.get(i).getChildAt(j - 1);
				carry = LogicUtils.addition(carry, cv.getNumber());
			}

			CommonView cv = (CommonView) listLayout.get(listLayout.size() - 2).getChildAt(j - 1);
			carry = LogicUtils.addition(carry, cv.getCarry());

			if (carry.length() > 1)
			{
				// Only the first character of the column sum is kept as the carry.
				carry = carry.substring(0, 1);
				cv = (CommonView) listLayout.get(listLayout.size() - 2).getChildAt(j - 1 - 1);
				cv.setCarryAndPaintColor(carry);
			}
		}

	}

	private String fillZero(String number, int count)
	{
		for (int i = 0; i < count; i++)
		{
			number = number + "0";
		}
		return number;
	}

}
