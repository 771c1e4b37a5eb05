/*
 * Tests the decimal screen with Robolectric, pressing the real buttons by their key text with
 * Keys.press and checking field texts and the cells of the drawn form. Each test reaches the
 * screen the way a user does, from the integer launcher. A C in a key string clears the screen
 * before a second problem.
 */
package com.ralsaro.calculator.activity;

import static com.ralsaro.calculator.activity.Keys.borrows;
import static com.ralsaro.calculator.activity.Keys.carries;
import static com.ralsaro.calculator.activity.Keys.digits;
import static com.ralsaro.calculator.activity.Keys.press;
import static com.ralsaro.calculator.activity.Keys.row;
import static com.ralsaro.calculator.activity.Keys.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.dornerex.R;
import com.ralsaro.calculator.DecimalAddView;
import com.ralsaro.calculator.DecimalDivideView;
import com.ralsaro.calculator.DecimalMultiplyView;
import com.ralsaro.calculator.DecimalSubtractView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecimalActivityTest {

	private DecimalActivity activity;
	private ViewGroup panel;

	/** Opens the decimal screen from the launcher's 小数 key. */
	@Before
	public void start() {
		IntegerActivity launcher = Robolectric.buildActivity(IntegerActivity.class).setup().get();
		launcher.findViewById(R.id.btn_xiaoshu).performClick();
		// getNextStartedActivity() hands back the intent that the 小数 key fired, so setup also
		// depends on that key starting DecimalActivity.
		activity = Robolectric.buildActivity(DecimalActivity.class, shadowOf(launcher).getNextStartedActivity())
				.setup().get();
		panel = activity.findViewById(R.id.formula_panel);
	}

	@Test
	public void addsWithCarryMarks() {
		press(activity, "12.5+3.75=");
		assertEquals("16.25", text(activity, R.id.field_3));
		assertTrue(panel.getChildAt(0) instanceof DecimalAddView);
		// the carry of 5 + 7 passes over the point onto the 3
		assertEquals("01000", carries(row(activity, R.id.layout_add_2)));
	}

	@Test
	public void subtractsWithBorrowMarks() {
		press(activity, "12.5-3.75=");
		assertEquals("8.75", text(activity, R.id.field_3));
		assertTrue(panel.getChildAt(0) instanceof DecimalSubtractView);
		// 12.50 − 3.75 borrows at the hundredths, tenths and ones, so the tenths, ones and tens of
		// 12.5 each lend. The point cell stays 0.
		assertEquals("1101", borrows(row(activity, R.id.layout_subtract_1)));
	}

	@Test
	public void multipliesWithPartialRowsAndPoints() {
		press(activity, "2.3×4.5=");
		assertEquals("10.35", text(activity, R.id.field_3));
		assertTrue(panel.getChildAt(0) instanceof DecimalMultiplyView);
		ViewGroup partials = activity.findViewById(R.id.layout_multiply_center);
		assertEquals(2, partials.getChildCount());
		// The point cell reads back as • instead of a carry digit.
		assertEquals("00•0", carries(row(activity, R.id.layout_multiply_1)));
		assertEquals("0•00", carries(row(activity, R.id.layout_multiply_bottom)));
	}

	@Test
	public void dividesWithStepsAndRemainder() {
		press(activity, "5÷4=");
		assertEquals("1.25", text(activity, R.id.field_3));
		assertTrue(panel.getChildAt(0) instanceof DecimalDivideView);
		assertEquals("4", text(activity, R.id.divide_divide));
		ViewGroup process = activity.findViewById(R.id.divide_process);
		// 10 and 8, 20 and 20, each pair with its rule
		assertEquals(6, process.getChildCount());
		assertEquals("0", digits(row(activity, R.id.divide_remainder)).trim());
	}

	@Test
	public void theFormDividesByTheQuotientCutToTwoPlaces() {
		press(activity, "2÷3=");
		assertEquals("0.67", text(activity, R.id.field_3));
		// The field shows the rounded 0.67, but 0.67 × 3 = 2.01 is more than 2, so the form
		// divides by 0.66 and shows a remainder of 0.02.
		assertEquals("066", digits(row(activity, R.id.divide_result)).trim());
		assertEquals("2", digits(row(activity, R.id.divide_remainder)).trim());
		press(activity, "C1÷10.01=");
		// 0.10 × 10.01 = 1.001 is more than 1, so the form uses 0.09, and the remainder is 1 −
		// 0.9009 = 0.0991.
		assertEquals("0.10", text(activity, R.id.field_3));
		assertEquals("009", digits(row(activity, R.id.divide_result)).trim());
		assertEquals("991", digits(row(activity, R.id.divide_remainder)).trim());
	}

	@Test
	public void aZeroDivisorShowsDivideByZeroAndNoForm() {
		press(activity, "1÷0=");
		assertEquals("divide by zero", text(activity, R.id.field_3));
		// commit adds no child for the divide-by-zero text, so the panel stays empty.
		assertEquals(0, panel.getChildCount());
	}

	@Test
	public void thePointIsTakenOnceAnOperand() {
		// The second point in the first number is ignored, and a point typed on an empty operand
		// is written as 0.
		press(activity, "1.2.5+.5");
		assertEquals("1.25", text(activity, R.id.field_1));
		assertEquals("0.5", text(activity, R.id.field_2));
	}

	@Test
	public void mistakesShowMessagesAndNoForm() {
		press(activity, "1.5+=");
		assertEquals("请重新输入", text(activity, R.id.field_3));
		press(activity, "C1.5-2=");
		assertEquals("被减数应大于减数，请重新输入", text(activity, R.id.field_3));
		// The refused commit cleared the panel, so no form from either attempt remains.
		assertEquals(0, panel.getChildCount());
	}

	@Test
	public void modeKeysLeadToTheOtherScreens() {
		activity.findViewById(R.id.btn_zhengshu).performClick();
		// The exact class check in open lets the decimal screen start IntegerActivity. Each
		// getNextStartedActivity() call takes one intent off the queue, so the next call sees the
		// fraction screen.
		assertEquals(IntegerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.btn_fenshu).performClick();
		assertEquals(FractionalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
