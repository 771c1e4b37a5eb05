/*
 * Builds one horizontal row of CommonView cells for a written-out calculation, one cell per
 * character. The string constructor only stores the text and the column count, and the caller then
 * picks one init method. That method right-aligns the text, shifts it by a given space, or leaves
 * every cell blank. It pads with undrawn cells so that, when the text fits, each row has
 * layoutLength children and child index k is the same column across rows. The list constructors
 * instead fill the row at once, and setDecimalCount appends decimal cells afterwards.
 */
package com.ralsaro.calculator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class MathLayout extends LinearLayout
{

	/**
	 * Stored by setDecimalCount; initDecimal appends this many cells after the point.
	 */
	private int decimalCount;
	private int integerCount;

	private int width = LogicUtils.CommonViewWidth; // 默认宽度 40

	private int height = 45; // 默认高度 45

	private String number;
	private int layoutLength;
	private String[] numberArray;

	List<String> list;

	/**
	 * Used for XML inflation; no cells are made and number stays null, so the init methods that
	 * read number must not be called.
	 */
	public MathLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Adds no cells; one init method must follow, and each call appends a full row.
	 */
	public MathLayout(Context context, String number, int layoutLength)
	{
		super(context);
		this.number = number;
		this.layoutLength = layoutLength;
		// The init methods read this array from index 1 through number.length(), so character p
		// (counting from 1) of number is expected at index p. split("") gives no leading empty
		// entry, so a placeholder takes index 0.
		numberArray = (" " + number).split("");
	}

	public MathLayout(Context context, List<String> list)
	{
		super(context);
		this.list = list;
		initForDecimal();
	}

	public MathLayout(Context context, List<String> list, boolean pointFlg)
	{
		super(context);
		this.list = list;
		initForDecimalForMultiply(pointFlg);
	}

	// 为乘法计算式提供小数,小数点标记在前一位上
	private void initForDecimalForMultiply(boolean pointFlg)
	{
		// A "." entry gets no cell of its own; with pointFlg set, the mark goes on child i - 1.
		// Example: the list 1, ., 5 gives cells 1 and 5, with the mark on the 1.
		for (int i = 0; i < list.size(); i++)
		{
			if (list.get(i).equals("."))
			{
				if (pointFlg)
				{
					getCommonView(i - 1).setCarryForoDecimalMultiply("•");
				}
			}
			else
			{
				CommonView commonView = new CommonView(getContext(), width, height);
				commonView.setDraw(true);
				commonView.setNumber(list.get(i));
				addView(commonView);
			}
		}

	}

	// 为计算式提供小数
	private void initForDecimal()
	{
		for (String number : list)
		{
			CommonView commonView = new CommonView(getContext(), width, height);
			commonView.setDraw(true);
			commonView.setNumber(number);
			addView(commonView);
		}
	}

	// 初始化加减法的整数部分
	private void initIntegerCommonView()
	{
		int len = 1;
		// Right-aligns number: the first layoutLength - number.length() columns are undrawn and
		// the rest hold its characters. Example: "42" with layoutLength 4 gives blank, blank, 4,
		// 2. A longer number shows only its first layoutLength characters.
		for (int i = 1; i <= layoutLength; i++) // i从1开始
		{
			if (i > (layoutLength - number.length()))
			{
				if (len <= number.length())
				{
					CommonView intView = new CommonView(getContext(), width, height);
					intView.setNumber(numberArray[len]);
					intView.setDraw(true);
					addView(intView);
					len++;
				}
			}
			else
			{
				CommonView intView = new CommonView(getContext(), width, height);
				intView.setDraw(false);
				addView(intView);
			}

		}
	}

	// 初始化加法的整数部分
	public void initAddInteger()
	{
		initIntegerCommonView();
	}

	// 初始化减法的整数部分
	public void initSubtractInteger()
	{
		initIntegerCommonView();
	}

	// 初始化乘法竖式被乘数
	public void initMultiplyIntegerTop()
	{
		initIntegerCommonView();
	}

	// 初始化乘法竖式中间内容
	public void initMultiplyIntegerCenter(int space)
	{
		// Leading blanks, then the digits, then space trailing blanks, which shifts the row left
		// by space columns. Example: "246" with layoutLength 6 and space 1 gives two blanks, 246,
		// one blank.
		for (int i = 0; i < layoutLength - number.length() - space; i++)
		{
			CommonView intView = new CommonView(getContext(), width, height);
			intView.setDraw(false);
			addView(intView);
		}
		for (int i = 1; i < numberArray.length; i++)
		{
			CommonView intView = new CommonView(getContext(), width, height);
			intView.setNumber(numberArray[i]);
			intView.setDraw(true);
			addView(intView);
		}
		for (int i = 0; i < space; i++)
		{
			CommonView intView = new CommonView(getContext(), width, height);
			intView.setDraw(false);
			addView(intView);
		}
	}

	// 初始化乘法竖式结果
	public void initMultiplyIntegerBottom()
	{
		initIntegerCommonView();
	}

	// 初始化除法的整数部
	public void initDivideIntegerDivide()
	{
		int len = 1;
		for (int i = 1; i <= layoutLength; i++) // i从1开始
		{
			if (i > (layoutLength - number.length()))
			{
				if (len <= number.length())
				{
					CommonView intView = new CommonView(getContext(), width, height);
					intView.setNumber(numberArray[len]);
					intView.setDraw(true);
					addView(intView);
					len++;
				}
			}
			else
			{
				CommonView intView = new CommonView(getContext(), width, height);
				intView.setDraw(false);
				addView(intView);
				// Padding cells are GONE here, so they take no width, yet they still count in
				// child indices.
				intView.setVisibility(View.GONE);
			}
		}
	}

	// 初始化除法的整数部
	public void initDivideIntegerDivided()
	{
		initIntegerCommonView();
	}

	// 初始化除法竖式结果
	public void initDivideIntegerResult()
	{
		for (int i = 0; i < layoutLength; i++)
		{
			CommonView intView = new CommonView(getContext(), width, height);
			intView.setDraw(false);
			addView(intView);
		}
	}

	// 初始化除法的整数部
	public void initDivideIntegerResult1(int space)
	{
		// Space leading blanks put the digits space columns from the left, and trailing blanks
		// fill the row to layoutLength.
		for (int i = 0; i < space; i++)
		{
			CommonView intView = new CommonView(getContext(), width, height);
			intView.setDraw(false);
			addView(intView);
		}

		for (int i = 1; i < numberArray.length; i++)
		{
			CommonView intView = new CommonView(getContext(), width, height);
			intView.setNumber(numberArray[i]);
			intView.setDraw(true);
			addView(intView);
		}

		for (int i = 0; i < layoutLength - space - number.length(); i++)
		{
			CommonView intView = new CommonView(getContext(), width, height);
			intView.setDraw(false);
			addView(intView);
		}

	}

	// 初始化除法的整数部
	public void initDivideIntegerProcess(int space)
	{
		for (int i = 0; i < space; i++)
		{
			CommonView intView = new CommonView(getContext(), width, height);
			intView.setDraw(false);
			addView(intView);
		}

		for (int i = 1; i < numberArray.length; i++)
		{
			CommonView intView = new CommonView(getContext(), width, height);
			intView.setNumber(numberArray[i]);
			intView.setDraw(true);
			addView(intView);
		}

		for (int i = 0; i < layoutLength - space - number.length(); i++)
		{
			CommonView intView = new CommonView(getContext(), width, height);
			intView.setDraw(false);
			addView(intView);
		}

	}

	// 初始化除法的整数部
	public void initDivideIntegerRemainder()
	{
		initIntegerCommonView();
	}

	// 为每个小数点后初始化
	public void initDecimal()
	{
		// Appends after any existing cells: a point cell, then decimalCount cells with no number
		// and no setDraw call.
		CommonView pointView = new CommonView(getContext(), width, height);
		pointView.setNumber(".");
		addView(pointView);
		for (int j = 1; j <= decimalCount; j++)
		{
			CommonView decimalView = new CommonView(getContext(), width, height);
			addView(decimalView);
		}
	}

	public CommonView getCommonView(int i)
	{
		// getChildAt returns null for an index outside the row.
		return (CommonView) getChildAt(i);
	}

	public int getIntegerCount()
	{
		return integerCount;
	}

	public void setIntegerCount(int integerCount)
	{
		this.integerCount = integerCount;
		// Needs the string constructor, since this appends the right-aligned row built from
		// number.
		initAddInteger();
	}

	public int getDecimalCount()
	{
		return decimalCount;
	}

	public void setDecimalCount(int decimalCount)
	{
		this.decimalCount = decimalCount;
		initDecimal();
	}

}
