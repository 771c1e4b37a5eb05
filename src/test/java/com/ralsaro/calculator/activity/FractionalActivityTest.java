/*
 * Tests the fraction screen with Robolectric, pressing keys by their text and reading back the
 * term views plus the result rows that LogicUtils fills in. Most checks join several view texts
 * with | so that one assertion covers a whole set of rows, and an empty view shows as nothing
 * between two bars.
 */
package com.ralsaro.calculator.activity;

import static com.ralsaro.calculator.activity.Keys.press;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import com.dornerex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A fraction is keyed denominator first: "2/1+3/1=" is 1/2 + 1/3. */
@RunWith(RobolectricTestRunner.class)
public class FractionalActivityTest {

	private FractionalActivity activity;

	/** Opens the fraction screen from the launcher's 分数 key. */
	@Before
	public void start() {
		IntegerActivity launcher = Robolectric.buildActivity(IntegerActivity.class).setup().get();
		launcher.findViewById(R.id.btn_fenshu).performClick();
		activity = Robolectric.buildActivity(FractionalActivity.class, shadowOf(launcher).getNextStartedActivity())
				.setup().get();
	}

	/** The texts of the views with these ids, joined by "|". */
	private String read(int... ids) {
		List<String> texts = new ArrayList<>();
		for (int id : ids) {
			texts.add(Keys.text(activity, id));
		}
		// Empty texts still get their separator, so eleven empty views read as ten bars.
		return String.join("|", texts);
	}

	/** Result rows: numerator, line, denominator, then the sign after them; four rows. */
	private String results() {
		return read(R.id.textview7, R.id.textview9, R.id.equals2, R.id.textview10, R.id.textview12, R.id.equals3,
				R.id.textview13, R.id.textview15, R.id.equals4, R.id.textview16, R.id.textview18);
	}

	@Test
	public void addsOverACommonDenominator() {
		press(activity, "2/1+3/1=");
		assertEquals("1|2|+|1|3", read(R.id.textview1, R.id.textview3, R.id.add, R.id.textview4, R.id.textview6));
		// 1/2 + 1/3 becomes 3/6 + 2/6, then 5/6. The last three views stay empty because 5/6 needs
		// no reducing.
		assertEquals("3|6|+|2|6|=|5|6|||", results());
		assertEquals(FractionalActivity.fenshuxian, read(R.id.textview8));
	}

	@Test
	public void addsLikeDenominatorsAndReduces() {
		press(activity, "4/1+4/1=");
		// 1/4 + 1/4 already share a denominator, so the first row is 2/4 and the next is the
		// reduced 1/2.
		assertEquals("2|4|=|1|2||||||", results());
	}

	@Test
	public void subtracts() {
		press(activity, "2/1-3/1=");
		// 1/2 − 1/3 is worked as 3/6 − 2/6 = 1/6.
		assertEquals("3|6|-|2|6|=|1|6|||", results());
	}

	@Test
	public void aSmallerMinuendIsRefused() {
		press(activity, "3/1-2/1=");
		// 1/3 − 1/2 would be negative, so the refusal text takes the place of the first fraction
		// line.
		assertEquals("被减数应大于减数，请重新输入", read(R.id.textview8));
		assertEquals("||||||||||", results());
	}

	@Test
	public void multipliesAndReduces() {
		press(activity, "3/2×4/3=");
		// 2/3 × 3/4 is shown as 2×3 over 3×4, then 6/12, then 1/2.
		assertEquals("2×3|3×4|=|6|12|=|1|2|||", results());
	}

	@Test
	public void dividesAndReduces() {
		press(activity, "2/1÷4/1=");
		// 1/2 ÷ 1/4 is shown as 1×4 over 2×1, then 4/2, then 2/1.
		assertEquals("1×4|2×1|=|4|2|=|2|1|||", results());
	}

	@Test
	public void backTrimsTheTermBeingKeyed() {
		press(activity, "12←");
		assertEquals("1", read(R.id.textview3));
		// a term keeps three digits, and back leaves 0 where a digit stood alone
		press(activity, "/2345←←←");
		assertEquals("0", read(R.id.textview1));
		press(activity, "7");
		assertEquals("7", read(R.id.textview1));
	}

	@Test
	public void clearEmptiesEverything() {
		press(activity, "2/1+3/1=C");
		assertEquals("||||", read(R.id.textview1, R.id.textview3, R.id.add, R.id.textview4, R.id.textview6));
		assertEquals("||||||||||", results());
		assertEquals("", read(R.id.textview8));
		// keying starts again at the first denominator
		press(activity, "5");
		assertEquals("5", read(R.id.textview3));
	}

	@Test
	public void operatorErrorPaths() {
		// Each case starts with C so the message before it is gone. Together they pin the text
		// that each operator's checks leave in textview8 for missing parts and zero denominators.
		press(activity, "2/1=");
		assertEquals("请重新计算", read(R.id.textview8));
		press(activity, "C0/1+2/1=");
		assertEquals("分母不能为0！", read(R.id.textview8));
		press(activity, "C2/1+3=");
		assertEquals("0|" + FractionalActivity.fenshuxian + "|0", read(R.id.textview7, R.id.textview8, R.id.textview9));
		press(activity, "C2/1-3=");
		assertEquals("请重新输入", read(R.id.textview8));
		press(activity, "C2/1-0/1=");
		assertEquals("分母不能为零！", read(R.id.textview8));
		press(activity, "C×=");
		assertEquals("分母不能为0", read(R.id.textview8));
		press(activity, "C2/0×3/1=");
		assertEquals("0", read(R.id.textview8));
		press(activity, "C2/1÷3/0=");
		assertEquals("分母不能为0", read(R.id.textview8));
		press(activity, "C÷=");
		assertEquals("不能为空", read(R.id.textview8));
		assertEquals("||||||||||", results());
	}
}
