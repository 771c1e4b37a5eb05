/*
 * Drives the integer long-arithmetic screen. Digit and operator keys build an expression in
 * field_1, field_rule and field_2, and the equals key reads them, computes through calculate and
 * draws the written form from createForm into formula_panel. The field being typed into is derived
 * from field_rule each time rather than stored, so back and clear need no extra state.
 * DecimalActivity reuses this flow and replaces only getLayoutId, calculate, createForm and the
 * point key. The mode keys switch between the three screens.
 */
package com.ralsaro.calculator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornerex.R;
import com.ralsaro.calculator.AddView;
import com.ralsaro.calculator.DivideView;
import com.ralsaro.calculator.LogicUtils;
import com.ralsaro.calculator.MultiplyView;
import com.ralsaro.calculator.SubtractView;

/**
 * 整数竖式：用键盘输入算式，按等号后在 field_3 显示结果，在 formula_panel 画出竖式
 */
public class IntegerActivity extends Activity implements View.OnClickListener {

	private static final int[] KEYS = { R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5,
			R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_add, R.id.btn_subtract, R.id.btn_multiply,
			R.id.btn_divide, R.id.btn_back, R.id.btn_clear, R.id.btn_commit, R.id.btn_zhengshu, R.id.btn_xiaoshu,
			R.id.btn_fenshu };

	private TextView field_1, field_rule, field_2, field_commit, field_3;
	private LinearLayout formula_panel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getLayoutId() can be overridden, so a subclass's layout is inflated here. Every id in
		// KEYS must exist in that layout, or setOnClickListener is called on null.
		setContentView(getLayoutId());
		field_1 = (TextView) findViewById(R.id.field_1);
		field_rule = (TextView) findViewById(R.id.field_rule);
		field_2 = (TextView) findViewById(R.id.field_2);
		field_commit = (TextView) findViewById(R.id.field_commit);
		field_3 = (TextView) findViewById(R.id.field_3);
		formula_panel = (LinearLayout) findViewById(R.id.formula_panel);
		for (int key : KEYS) {
			findViewById(key).setOnClickListener(this);
		}
	}

	protected int getLayoutId() {
		return R.layout.activity_integer_main;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add:
		case R.id.btn_subtract:
		case R.id.btn_multiply:
		case R.id.btn_divide:
			// 运算符即按键上的文字：+ - × ÷
			field_rule.setText(((TextView) v).getText());
			break;
		case R.id.btn_back:
			back();
			break;
		case R.id.btn_clear:
			for (TextView field : new TextView[] { field_1, field_rule, field_2, field_commit, field_3 }) {
				field.setText("");
			}
			formula_panel.removeAllViews();
			break;
		case R.id.btn_commit:
			commit();
			break;
		case R.id.btn_zhengshu:
			open(IntegerActivity.class);
			break;
		case R.id.btn_xiaoshu:
			open(DecimalActivity.class);
			break;
		case R.id.btn_fenshu:
			open(FractionalActivity.class);
			break;
		default:
			// 数字键：只有一个 0 时，数字替换这个 0
			TextView operand = getOperand();
			if (operand.getText().toString().equals("0")) {
				operand.setText("");
			}
			operand.append(((TextView) v).getText());
		}
	}

	/**
	 * 正在输入的数：选定运算符之前是 field_1，之后是 field_2
	 */
	protected TextView getOperand() {
		// Emptying field_rule with back sends typing back to field_1.
		return field_rule.length() == 0 ? field_1 : field_2;
	}

	/**
	 * 删去算式最后一个字符
	 */
	private void back() {
		// Order matters: field_2 is trimmed before the rule, and the rule before field_1, so
		// "12+3" becomes "12+", then "12", then "1".
		for (TextView field : new TextView[] { field_2, field_rule, field_1 }) {
			CharSequence text = field.getText();
			if (text.length() > 0) {
				field.setText(text.subSequence(0, text.length() - 1));
				return;
			}
		}
	}

	private void commit() {
		String number1 = field_1.getText().toString();
		String rule = field_rule.getText().toString();
		String number2 = field_2.getText().toString();
		// The panel is cleared and "=" is shown before the checks, so an error leaves no stale
		// form behind.
		field_commit.setText("=");
		formula_panel.removeAllViews();
		if (number1.isEmpty() || rule.isEmpty() || number2.isEmpty()) {
			field_3.setText("请重新输入");
			return;
		}
		String result = calculate(number1, rule, number2);
		if (result.startsWith("-")) {
			// 竖式画不出负的差
			field_3.setText("被减数应大于减数，请重新输入");
		} else {
			field_3.setText(result);
			// LogicUtils returns this text for a zero divisor. It is shown as the answer but gets
			// no form.
			if (!result.equals("divide by zero")) {
				formula_panel.addView(createForm(number1, rule, number2, result));
			}
		}
	}

	protected String calculate(String number1, String rule, String number2) {
		// Any rule other than +, - and × falls through to division. field_rule only ever holds an
		// operator key's text.
		switch (rule) {
		case "+":
			return LogicUtils.addition(number1, number2);
		case "-":
			return LogicUtils.subtraction(number1, number2);
		case "×":
			return LogicUtils.multiplication(number1, number2);
		default:
			return LogicUtils.division(number1, number2);
		}
	}

	protected View createForm(String number1, String rule, String number2, String result) {
		switch (rule) {
		case "+":
			return new AddView(this, number1, number2, result);
		case "-":
			return new SubtractView(this, number1, number2, result);
		case "×":
			return new MultiplyView(this, number1, number2, result);
		default:
			// 商······余数
			String[] quotientAndRemainder = result.split("······");
			return new DivideView(this, number1, number2, quotientAndRemainder[0], quotientAndRemainder[1]);
		}
	}

	private void open(Class<? extends Activity> screen) {
		// getClass() is compared exactly, so a DecimalActivity still opens IntegerActivity, while
		// a screen's own mode key does nothing. REORDER_TO_FRONT brings an already running
		// instance forward instead of stacking another one.
		if (getClass() != screen) {
			startActivity(new Intent(this, screen).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
		}
	}
}
