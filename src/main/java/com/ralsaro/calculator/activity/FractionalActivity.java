/*
 * Runs the fraction screen: each key press edits one of four term views, and the equals, back and
 * clear keys hand off to LogicUtils, which works on the public static views bound here. Because
 * the views are static, LogicUtils reaches them without an instance, and every onCreate rebinds
 * them to the newest screen. Keying moves through the terms in a fixed order held in current:
 * first denominator, then the fraction-line key, first numerator, operator, second denominator,
 * fraction-line key, and second numerator.
 */
package com.ralsaro.calculator.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dornerex.R;
import com.ralsaro.calculator.LogicUtils;

/**
 * 分数计算：两个分数 textview1/textview3 和 textview4/textview6，运算符在 add 里，
 * LogicUtils 直接读写这里的静态控件，把通分、结果和约分写进 textview7 到 textview18
 */
public class FractionalActivity extends Activity implements View.OnClickListener {

	/** 分数线，宽度够三位数字 */
	public static final String fenshuxian = "———";

	public static TextView textview1, textview3, textview4, textview6, textview7, textview8, textview9, textview10,
			textview11, textview12, textview13, textview14, textview15, textview16, textview17, textview18, add,
			equals2, equals3, equals4;

	private static final int[] KEYS = { R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
			R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.buttoncancle, R.id.buttonback,
			R.id.buttonsymbol, R.id.button_add, R.id.button_subtraction, R.id.button_multiplication,
			R.id.button_division, R.id.buttonequal };

	/**
	 * 正在输入的项：先分母后分子，依次是 textview3、textview1、textview6、textview4
	 */
	private TextView current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fractional_main);
		textview1 = (TextView) findViewById(R.id.textview1);
		textview3 = (TextView) findViewById(R.id.textview3);
		textview4 = (TextView) findViewById(R.id.textview4);
		textview6 = (TextView) findViewById(R.id.textview6);
		textview7 = (TextView) findViewById(R.id.textview7);
		textview8 = (TextView) findViewById(R.id.textview8);
		textview9 = (TextView) findViewById(R.id.textview9);
		textview10 = (TextView) findViewById(R.id.textview10);
		textview11 = (TextView) findViewById(R.id.textview11);
		textview12 = (TextView) findViewById(R.id.textview12);
		textview13 = (TextView) findViewById(R.id.textview13);
		textview14 = (TextView) findViewById(R.id.textview14);
		textview15 = (TextView) findViewById(R.id.textview15);
		textview16 = (TextView) findViewById(R.id.textview16);
		textview17 = (TextView) findViewById(R.id.textview17);
		textview18 = (TextView) findViewById(R.id.textview18);
		add = (TextView) findViewById(R.id.add);
		equals2 = (TextView) findViewById(R.id.equals2);
		equals3 = (TextView) findViewById(R.id.equals3);
		equals4 = (TextView) findViewById(R.id.equals4);
		// All static views are bound before any key is wired, so no press can reach LogicUtils
		// while they are still unset.
		for (int key : KEYS) {
			findViewById(key).setOnClickListener(this);
		}
		current = textview3;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonequal:
			LogicUtils.operator();
			break;
		case R.id.buttonback:
			LogicUtils.back();
			break;
		case R.id.buttoncancle:
			// LogicUtils.clear() runs first. The input terms and the operator are then blanked
			// here, and current goes back to the first denominator, so the next digit starts a new
			// problem.
			LogicUtils.clear();
			for (TextView entry : new TextView[] { textview1, textview3, textview4, textview6, add }) {
				entry.setText("");
			}
			current = textview3;
			break;
		case R.id.buttonsymbol:
			// 分数线键：从分母转到它的分子
			if (current == textview3) {
				current = textview1;
			} else if (current == textview6) {
				current = textview4;
			}
			break;
		case R.id.button_add:
		case R.id.button_subtraction:
		case R.id.button_multiplication:
		case R.id.button_division:
			// 运算符即按键上的文字，之后输入第二个分数的分母
			add.setText(((TextView) v).getText());
			// Pressing another operator later only replaces the sign and moves keying back to the
			// second denominator.
			current = textview6;
			break;
		default:
			// 数字键：每项最多三位，退格留下的 0 被新数字替换
			String term = current.getText().toString();
			String digit = ((TextView) v).getText().toString();
			// A fourth digit is dropped without notice, and a term holding "0" becomes "7" rather
			// than "07" when 7 is pressed.
			if (term.length() < 3) {
				current.setText(term.equals("0") ? digit : term + digit);
			}
		}
	}
}
