/*
 * Tests the integer screen with Robolectric, pressing keys by their text and then comparing field
 * texts and the cells of the written form row by row. A blank cell reads as a space, and a missing
 * carry or borrow mark reads as 0. The tests pin where the marks go: a mark sits on the column
 * that receives a carry, or on the column that lends for a borrow.
 */
package com.ralsaro.calculator.activity;

import static com.ralsaro.calculator.activity.Keys.borrows;
import static com.ralsaro.calculator.activity.Keys.carries;
import static com.ralsaro.calculator.activity.Keys.digits;
import static com.ralsaro.calculator.activity.Keys.press;
import static com.ralsaro.calculator.activity.Keys.row;
import static com.ralsaro.calculator.activity.Keys.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.dornerex.R;
import com.ralsaro.calculator.AddView;
import com.ralsaro.calculator.DivideView;
import com.ralsaro.calculator.MathLayout;
import com.ralsaro.calculator.MultiplyView;
import com.ralsaro.calculator.SubtractView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntegerActivityTest {

	private IntegerActivity activity;
	private ViewGroup panel;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(IntegerActivity.class).setup().get();
		panel = activity.findViewById(R.id.formula_panel);
	}

	@Test
	public void theLauncherIsTheIntegerScreen() {
		// The package's launch intent comes from the manifest, so this checks which screen the app
		// opens on.
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage("com.dornerex");
		assertEquals(IntegerActivity.class.getName(), launch.getComponent().getClassName());
	}

	@Test
	public void addsWithCarryMarks() {
		press(activity, "57+65=");
		assertEquals("57+65=122", text(activity, R.id.field_1) + text(activity, R.id.field_rule)
				+ text(activity, R.id.field_2) + text(activity, R.id.field_commit) + text(activity, R.id.field_3));
		assertTrue(panel.getChildAt(0) instanceof AddView);
		// The first addend gets a blank leading cell because the sum 122 is one digit wider.
		assertEquals(" 57", digits(row(activity, R.id.layout_add_1)));
		// 7+5=12 carries into the tens and 5+6+1=12 carries into the hundreds, both marked on the
		// second addend's row. The ones column receives nothing.
		assertEquals("110", carries(row(activity, R.id.layout_add_2)));
		assertEquals("122", digits(row(activity, R.id.layout_add_bottom)));
	}

	@Test
	public void subtractsWithBorrowMarks() {
		press(activity, "100-1=");
		assertEquals("99", text(activity, R.id.field_3));
		assertTrue(panel.getChildAt(0) instanceof SubtractView);
		// The hundreds lend to the tens and the tens lend to the ones, so 100 is marked 1, 1, 0.
		assertEquals("110", borrows(row(activity, R.id.layout_subtract_1)));
		assertEquals(" 99", digits(row(activity, R.id.layout_subtract_bottom)));
	}

	@Test
	public void multipliesWithPartialProducts() {
		press(activity, "123×321=");
		assertEquals("39483", text(activity, R.id.field_3));
		assertTrue(panel.getChildAt(0) instanceof MultiplyView);
		ViewGroup partials = activity.findViewById(R.id.layout_multiply_center);
		// There is one partial row for each of the three digits of 321.
		assertEquals(3, partials.getChildCount());
		assertEquals("39483", digits(row(activity, R.id.layout_multiply_bottom)));
	}

	@Test
	public void dividesWithLongDivision() {
		press(activity, "156÷12=");
		assertEquals("13······0", text(activity, R.id.field_3));
		assertTrue(panel.getChildAt(0) instanceof DivideView);
		// The quotient sits over the 5 and 6 of 156, since 1 is less than 12.
		assertEquals(" 13", digits(row(activity, R.id.divide_result)));
		// 12 × 1 = 12 sits under the 15, which leaves the last cell blank.
		assertEquals("12 ", digits(row(activity, R.id.divide_result_1)));
		ViewGroup process = activity.findViewById(R.id.divide_process);
		// 36 brought down, 36 under it, and the rule
		assertEquals(3, process.getChildCount());
		assertEquals("  0", digits(row(activity, R.id.divide_remainder)));
	}

	@Test
	public void aColumnCarriesWhatItReceivedFromTheRight() {
		press(activity, "999+1=");
		// 9+1 carries into the tens, where 9+0+1 carries again, and so on up into a new thousands
		// cell.
		assertEquals("1110", carries(row(activity, R.id.layout_add_2)));
	}

	@Test
	public void aColumnThatLentAndHoldsEqualDigitsBorrowsToo() {
		press(activity, "110-11=");
		// 0−1 borrows from the tens. The tens then hold 1−1 against 1, so they borrow from the
		// hundreds as well.
		assertEquals("110", borrows(row(activity, R.id.layout_subtract_1)));
		press(activity, "C213÷114=");
		assertEquals("1······99", text(activity, R.id.field_3));
		// 213 − 114 borrows the same way, marked on the dividend row.
		assertEquals("110", borrows(row(activity, R.id.divide_divided)));
		// a later step: 135 - 114 leaves 21, and 213 - 114 borrows in the tens, which lent to the ones
		press(activity, "C1353÷114=");
		MathLayout step = (MathLayout) ((ViewGroup) activity.findViewById(R.id.divide_process)).getChildAt(0);
		assertEquals(" 213", digits(step));
		assertEquals("0110", borrows(step));
	}

	@Test
	public void aDigitsProductCountsTheCarryFromTheRight() {
		press(activity, "158×7=");
		// 8×7=56 carries 5, then 5×7+5=40 carries 4, then 1×7+4=11 carries 1 into a new thousands
		// cell.
		assertEquals("1450", carries(row(activity, R.id.layout_multiply_2)));
	}

	@Test
	public void aDigitReplacesALoneLeadingZero() {
		// A lone 0 is replaced by the next digit, so 05 becomes 5 and each row of the form has a
		// single cell.
		press(activity, "05+3=");
		assertEquals("5+3=8", text(activity, R.id.field_1) + text(activity, R.id.field_rule)
				+ text(activity, R.id.field_2) + text(activity, R.id.field_commit) + text(activity, R.id.field_3));
		assertEquals("5", digits(row(activity, R.id.layout_add_1)));
		press(activity, "C1×07=");
		assertEquals("7", text(activity, R.id.field_2));
		assertEquals("7", text(activity, R.id.field_3));
	}

	@Test
	public void aZeroFactorKeepsTheOtherFactorsDigits() {
		press(activity, "0×12=");
		assertEquals("0", text(activity, R.id.field_3));
		// The 0 factor is padded to the width of 12, and one zero partial row is drawn per digit
		// of 12, with the second shifted left by one cell.
		assertEquals(" 0", digits(row(activity, R.id.layout_multiply_1)));
		assertEquals("12", digits(row(activity, R.id.layout_multiply_2)));
		ViewGroup partials = activity.findViewById(R.id.layout_multiply_center);
		assertEquals(" 0", digits((MathLayout) partials.getChildAt(0)));
		assertEquals("0 ", digits((MathLayout) partials.getChildAt(1)));
		assertEquals(" 0", digits(row(activity, R.id.layout_multiply_bottom)));
		press(activity, "C12×0=");
		assertEquals("12", digits(row(activity, R.id.layout_multiply_1)));
		assertEquals(" 0", digits(row(activity, R.id.layout_multiply_2)));
		// A one-digit multiplier gives a single partial row.
		assertEquals(" 0", digits(row(activity, R.id.layout_multiply_center)));
	}

	@Test
	public void aZeroDivisorShowsDivideByZeroAndNoForm() {
		press(activity, "7÷0=");
		assertEquals("divide by zero", text(activity, R.id.field_3));
		assertEquals(0, panel.getChildCount());
	}

	@Test
	public void mistakesShowMessagesAndNoForm() {
		press(activity, "=");
		assertEquals("请重新输入", text(activity, R.id.field_3));
		// No C is needed: the failed = left the fields empty, so these keys start a fresh
		// expression.
		press(activity, "3-5=");
		assertEquals("被减数应大于减数，请重新输入", text(activity, R.id.field_3));
		assertEquals(0, panel.getChildCount());
	}

	@Test
	public void backAndClearEditTheLine() {
		press(activity, "12+3←");
		assertEquals("12+", text(activity, R.id.field_1) + text(activity, R.id.field_rule) + text(activity, R.id.field_2));
		// The first back removes the operator, which sends the next back to field_1.
		press(activity, "←←");
		assertEquals("1", text(activity, R.id.field_1) + text(activity, R.id.field_rule));
		press(activity, "+4=C");
		assertEquals("", text(activity, R.id.field_1) + text(activity, R.id.field_rule) + text(activity, R.id.field_2)
				+ text(activity, R.id.field_commit) + text(activity, R.id.field_3));
		assertEquals(0, panel.getChildCount());
	}

	@Test
	public void modeKeysOpenTheOtherScreens() {
		activity.findViewById(R.id.btn_zhengshu).performClick();
		// The screen's own mode key starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.btn_xiaoshu).performClick();
		assertEquals(DecimalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.btn_fenshu).performClick();
		assertEquals(FractionalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
