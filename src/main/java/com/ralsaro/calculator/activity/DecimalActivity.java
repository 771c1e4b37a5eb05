/*
 * Reuses the integer screen's keys, fields and commit flow, and swaps in a decimal layout, a point
 * key, decimal arithmetic and decimal written forms through the hooks the parent calls. The
 * parent's onCreate inflates getLayoutId() and then wires its own keys, so this layout must hold
 * every one of those ids as well.
 */
package com.ralsaro.calculator.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dornerex.R;
import com.ralsaro.calculator.DecimalAddView;
import com.ralsaro.calculator.DecimalDivideView;
import com.ralsaro.calculator.DecimalMultiplyView;
import com.ralsaro.calculator.DecimalSubtractView;
import com.ralsaro.calculator.LogicUtils;

import java.math.BigDecimal;

/**
 * 小数竖式：整数界面的按键，加上小数点键，用小数的算法和竖式
 */
public class DecimalActivity extends IntegerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The parent has already inflated the layout and wired its keys. btn_point is not among
		// those keys, so it is registered here.
		super.onCreate(savedInstanceState);
		findViewById(R.id.btn_point).setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_decimal_main;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.btn_point) {
			super.onClick(v);
			return;
		}
		// 一个数只有一个小数点，空着时补 0
		TextView operand = getOperand();
		if (operand.getText().toString().indexOf('.') < 0) {
			operand.append(operand.length() == 0 ? "0." : ".");
		}
	}

	@Override
	protected String calculate(String number1, String rule, String number2) {
		switch (rule) {
		case "+":
			return LogicUtils.additionForDecimal(number1, number2);
		case "-":
			return LogicUtils.subtractionForDecimal(number1, number2);
		case "×":
			return LogicUtils.multiplicationForDecimal(number1, number2);
		default:
			// Division is the fallback for any other rule, and 2 is passed as the place count, so
			// 2÷3 shows 0.67.
			return LogicUtils.divisionForDecimal(number1, number2, 2);
		}
	}

	@Override
	protected View createForm(String number1, String rule, String number2, String result) {
		switch (rule) {
		case "+":
			return new DecimalAddView(this, number1, number2, result);
		case "-":
			return new DecimalSubtractView(this, number1, number2, result);
		case "×":
			return new DecimalMultiplyView(this, number1, number2, result);
		default:
			// 竖式用截到同样位数的商（不四舍五入），每一步的积才不大于上面的数：四舍五入进了一位时退回末位的 1
			BigDecimal quotient = new BigDecimal(result);
			// ulp() is one unit in the last written place of result, so "0.10" steps down to 0.09.
			// For 2÷3, 0.67×3 = 2.01 is more than 2, which gives 0.66 and a remainder of 0.02.
			if (quotient.multiply(new BigDecimal(number2)).compareTo(new BigDecimal(number1)) > 0) {
				quotient = quotient.subtract(quotient.ulp());
			}
			// 余数 = 被除数 - 除数 × 商
			String remainder = LogicUtils.subtractionForDecimal(number1,
					LogicUtils.multiplicationForDecimal(number2, quotient.toString()));
			return new DecimalDivideView(this, number1, number2, quotient.toString(), remainder);
		}
	}
}
