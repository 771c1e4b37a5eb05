/*
 * Performs a calculator's arithmetic on numbers held as strings, and drives a fraction screen
 * whose input and result views are static fields of FractionalActivity, imported here. These
 * methods work only once those fields hold views. The whole-number helpers parse to long, the
 * ForDecimal helpers use exact BigDecimal values, and each returns its result as text. operator()
 * is the entry point for the fraction screen: it clears the result rows with clear(), checks the
 * four input fields, writes the worked steps row by row, then calls reduce(), subreduce() or
 * addreduce() to write a reduced fraction into the row below the last one filled. back() removes a
 * digit from the input field being edited, and getList, getMaxZhengshuCount and addEmpty let digit
 * lists of different lengths be padded to one length with their last entries aligned.
 */
package com.ralsaro.calculator;

import static com.ralsaro.calculator.activity.FractionalActivity.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LogicUtils {
	/**
	 * These two values are not final, so other code can reassign them; the text sizes and the
	 * height below are constants.
	 */
	public static int DensityDpiPercent = 1;
	public static int CommonViewWidth = 40;
	public static final float NumberTextSize = 45f;
	public static final int CommonViewHeigth = 55;
	public static final float BorrowTextSize = 15f;
	public static final float CarryTextSize = 15f;
	/**
	 * @return 相加的和
	 */
	public static String addition(String String1, String String2) {
		// Long.valueOf throws NumberFormatException for text that is not a whole number, such as
		// "1.5" or ""; a result outside the long range wraps around without an error, and this
		// holds for subtraction and multiplication below too.
		long number1 = Long.valueOf(String1);
		long number2 = Long.valueOf(String2);
		long number3 = number1 + number2;
		return String.valueOf(number3);
	}

	/**
	 * 减法运算 被减数-减数=差
	 */
	public static String subtraction(String String1, String String2) {
		long number1 = Long.valueOf(String1);
		long number2 = Long.valueOf(String2);
		long number3 = number1 - number2;
		return String.valueOf(number3);
	}

	/**
	 * 乘法运算
	 */
	public static String multiplication(String String1, String String2) {
		long number1 = Long.valueOf(String1);
		long number2 = Long.valueOf(String2);
		long number3 = number1 * number2;
		return String.valueOf(number3);
	}

	/** 除法运算，返回“商······余数”，除数为零时返回 divide by zero */
	public static String division(String String1, String String2) {
		// Parsing happens outside the try, so bad text still throws NumberFormatException to the
		// caller.
		long number1 = Long.valueOf(String1);
		long number2 = Long.valueOf(String2);
		// This stays the result when number2 is zero: the % below then throws ArithmeticException,
		// the catch swallows it, and the assignment never runs.
		String result = "divide by zero";
		try {
			String rimainder = String.valueOf(number1 % number2);
			long quotient = number1 / number2;
			// Example: "7","2" gives "3······1"; with "-7","2" Java truncates toward zero, giving
			// "-3······-1".
			result = String.valueOf(quotient) + "······" + rimainder;
		} catch (Exception e) {

		}

		return result;
	}

	/**
	 * @return 相加的和
	 */
	public static String additionForDecimal(String String1, String String2) {
		// BigDecimal keeps the inputs exact and the sum takes the larger scale, so "1.50" + "2"
		// gives "3.50" rather than "3.5".
		BigDecimal number1 = new BigDecimal(String1);
		BigDecimal number2 = new BigDecimal(String2);
		BigDecimal number3 = number1.add(number2);
		return number3.toString();
	}

	/**
	 * 减法
	 */
	public static String subtractionForDecimal(String String1, String String2) {
		// As with addition, the result takes the larger scale: "5" - "1.25" gives "3.75".
		BigDecimal number1 = new BigDecimal(String1);
		BigDecimal number2 = new BigDecimal(String2);
		BigDecimal number3 = number1.subtract(number2);
		return number3.toString();
	}

	/**
	 * 里面的退位操作
	 */
	public static void back() {

		// The field to trim is inferred from which fields are still empty. With textview1 empty,
		// textview3 is trimmed; then textview1, then textview6; with all four filled, textview4 is
		// trimmed. So the fields are treated as filled in the order textview3, textview1,
		// textview6, textview4.
		if (textview1.getText().toString().equals("")) {
			// Only texts of one to three characters change: "123" becomes "12", "1" becomes "0"
			// rather than empty, and any other length is left as it is.
			if (textview3.getText().toString().length() == 3) {
				textview3.setText(textview3.getText().toString()
						.substring(0, 2));
			}

			else if (textview3.getText().toString().length() == 2) {
				textview3.setText(textview3.getText().toString()
						.substring(0, 1));
			}

			else if (textview3.getText().toString().length() == 1) {
				textview3.setText("0");
			}

		} else if (textview6.getText().toString().equals("")) {
			if (textview1.getText().toString().length() == 3) {
				textview1.setText(textview1.getText().toString()
						.substring(0, 2));
			}

			else if (textview1.getText().toString().length() == 2) {
				textview1.setText(textview1.getText().toString()
						.substring(0, 1));
			}

			else if (textview1.getText().toString().length() == 1) {
				textview1.setText("0");
			}
		}

		else if (textview4.getText().toString().equals("")) {
			if (textview6.getText().toString().length() == 3) {
				textview6.setText(textview6.getText().toString()
						.substring(0, 2));
			}

			else if (textview6.getText().toString().length() == 2) {
				textview6.setText(textview6.getText().toString()
						.substring(0, 1));
			}

			else if (textview6.getText().toString().length() == 1) {
				textview6.setText("0");
			}
		}

		else {
			// Here textview1, textview6 and textview4 are already known to be non-empty, so this
			// test stops trimming only when textview3 is empty.
			if (textview1.getText().toString().equals("")
					|| textview3.getText().toString().equals("")
					|| textview4.getText().toString().equals("")
					|| textview6.getText().toString().equals("")) {

			} else {
				if (textview4.getText().toString().length() == 3) {
					textview4.setText(textview4.getText().toString().substring(
							0, 2));
				}

				else if (textview4.getText().toString().length() == 2) {
					textview4.setText(textview4.getText().toString().substring(
							0, 1));
				}

				else if (textview4.getText().toString().length() == 1) {
					textview4.setText("0");
				}
			}
		}
	}

	/**
	 * 检验 textview7/textview9 这一行的分数能否约分，能则把约分结果写入下一行
	 */
	public static void reduce() {
		if (textview7.getText().toString().equals("")
				|| textview9.getText().toString().equals("")) {

		}

		else {
			// Integer.parseInt throws NumberFormatException if this row holds text that is not an
			// int.
			int fz = Integer.parseInt(textview7.getText().toString());
			int fm = Integer.parseInt(textview9.getText().toString());
			int xz;
			if (fz > fm) { // 取分子分母中较小者作为公约数的起点
				xz = fm;

			} else {
				xz = fz;

			}

			// Counting down from the smaller value, the first i that divides both is their
			// greatest common divisor, so one pass gives lowest terms. For 6/8 the loop starts at
			// 6, fails at 6, 5, 4 and 3, and stops at 2, writing 3/4.
			for (int i = xz; i > 0; i--) {

				// Because i != 1, a fraction already in lowest terms such as 5/6 leaves the next
				// row and equals2 empty; a zero or negative value makes the loop run zero times.
				if (fz % i == 0 && fm % i == 0 && i != 1) {

					textview10.setText(String.valueOf(fz / i));
					textview11.setText(fenshuxian);
					textview12.setText(String.valueOf(fm / i));
					equals2.setText("=");
					break;
				}

			}

		}
	}

	/**
	 * 检验 textview10/textview12 这一行的分数能否约分，能则把约分结果写入下一行
	 */
	public static void subreduce() {
		// Runs the same search as reduce(), one row lower, reading the second row and writing the
		// third row and equals3. The × and ÷ branches call it even after writing an error message;
		// the second row is then empty, and this check makes it do nothing.
		if (textview10.getText().toString().equals("")
				|| textview12.getText().toString().equals("")) {

		}

		else {
			int fz = Integer.parseInt(textview10.getText().toString());
			int fm = Integer.parseInt(textview12.getText().toString());
			int xz;
			if (fz > fm) { // 取分子分母中较小者作为公约数的起点
				xz = fm;

			} else {
				xz = fz;

			}

			for (int i = xz; i > 0; i--) {

				if (fz % i == 0 && fm % i == 0 && i != 1) {

					textview13.setText(String.valueOf(fz / i));
					textview14.setText(fenshuxian);
					textview15.setText(String.valueOf(fm / i));
					equals3.setText("=");
					break;
				}

			}

		}
	}

	/**
	 * 检验 textview13/textview15 这一行的分数能否约分，能则把约分结果写入下一行
	 */
	public static void addreduce() {
		// Runs the same search again on the third row and writes the fourth row and equals4, so
		// 4/8 becomes 1/2.
		if (textview13.getText().toString().equals("")
				|| textview15.getText().toString().equals("")) {

		}

		else {
			int fz = Integer.parseInt(textview13.getText().toString());
			int fm = Integer.parseInt(textview15.getText().toString());
			int xz;
			if (fz > fm) { // 取分子分母中较小者作为公约数的起点
				xz = fm;

			} else {
				xz = fz;

			}

			for (int i = xz; i > 0; i--) {

				if (fz % i == 0 && fm % i == 0 && i != 1) {

					textview16.setText(String.valueOf(fz / i));
					textview17.setText(fenshuxian);
					textview18.setText(String.valueOf(fm / i));
					equals4.setText("=");
					break;
				}

			}

		}
	}

	/**
	 * 把结果区域的数据全部清空
	 */
	public static void clear() {
		// Only the result rows and the three equals views are emptied; the input fields textview1,
		// textview3, textview4 and textview6 and the add view keep their text.
		textview7.setText("");
		textview8.setText("");
		textview9.setText("");
		textview10.setText("");
		textview11.setText("");
		textview12.setText("");
		textview13.setText("");
		textview14.setText("");
		textview15.setText("");
		textview16.setText("");
		textview17.setText("");
		textview18.setText("");
		equals2.setText("");
		equals3.setText("");
		equals4.setText("");
	}

	/**
	 * 点击运算符后的逻辑
	 */
	public static void operator() {

		// Clearing first keeps rows from a previous result from mixing with the new one.
		clear();
		// The four if blocks below compare this text with "+", "-", "×" and "÷", so at most one of
		// them runs, and empty text gets only the message.
		String operator = add.getText().toString();
		String fenshu = fenshuxian;

		// textview8, the fraction-bar slot of the first row, also serves as the place for error
		// messages.
		if (operator.equals("")) {
			textview8.setText("请重新计算");
		}

		if (operator.equals("+")) {
			// A denominator is refused only when its text is exactly "0".
			if (textview3.getText().toString().equals("0")
					|| textview6.getText().toString().equals("0")) {
				textview8.setText("分母不能为0！");

			} else {
				if (textview1.getText().toString().equals("")
						&& textview3.getText().toString().equals("")
						&& textview4.getText().toString().equals("")
						&& textview6.getText().toString().equals("")) {
					textview8.setText("分母不能为0！");
				} else {
					// With some but not all inputs empty, the first row shows 0/0 and no other row
					// is filled.
					if (textview1.getText().toString().equals("")
							|| textview3.getText().toString().equals("")
							|| textview4.getText().toString().equals("")
							|| textview6.getText().toString().equals("")) {
						textview7.setText("0");
						textview8.setText(fenshu);
						textview9.setText("0");

					} else {

						int numberone = Integer.parseInt(textview1.getText()
								.toString());// 第一个分子
						int numbertwo = Integer.parseInt(textview3.getText()
								.toString());// 第一个分母
						int numberthree = Integer.parseInt(textview4.getText()
								.toString());// 第二个分子
						int numberfour = Integer.parseInt(textview6.getText()
								.toString());// 第二个分母
						// With equal denominators, the numerators are added over the shared
						// denominator: 1/4 + 1/4 shows 2/4, and reduce() writes 1/2 in the second
						// row.
						if (numbertwo == numberfour) {
							// 如果一样就运算
							textview7.setText(String.valueOf(numberone
									+ numberthree));
							textview8.setText(fenshu);
							textview9.setText(textview3.getText().toString());
							reduce();
						} else {
							// 不一样的时候就通分
							textview7.setText(String
									.valueOf(numberone * numberfour));
							textview8.setText(fenshu);
							textview9.setText(String.valueOf(numberfour
									* numbertwo));

							// With different denominators, both fractions are expanded to
							// numbertwo × numberfour and shown side by side with the operator
							// between them, then summed in the third row. For 1/2 + 1/3, row one
							// shows 3/6, equals2 shows "+", row two shows 2/6 and row three 5/6;
							// addreduce() finds no divisor above 1, so the fourth row stays empty.
							equals2.setText(add.getText().toString());
							textview10.setText(String.valueOf(numbertwo
									* numberthree));
							textview11.setText(fenshu);
							textview12.setText(String.valueOf(numberfour
									* numbertwo));
							
							equals3.setText("=");
							textview13.setText(String
									.valueOf(numberone
											* numberfour
											+ numbertwo
											* numberthree));
							textview14.setText(fenshu);
							textview15.setText(String.valueOf(numberfour
									* numbertwo));

							addreduce();
						}
					}
				}
			}

		}

		if (operator.equals("-")) {

			if (textview1.getText().toString().equals("")
					|| textview3.getText().toString().equals("")
					|| textview4.getText().toString().equals("")
					|| textview6.getText().toString().equals("")) {

				textview8.setText("请重新输入");
			} else {

				if (textview3.getText().toString().equals("0")
						|| textview6.getText().toString().equals("0")) {
					textview8.setText("分母不能为零！");
				} else {
					int numberone = Integer.parseInt(textview1.getText()
							.toString());
					int numbertwo = Integer.parseInt(textview3.getText()
							.toString());
					int numberthree = Integer.parseInt(textview4.getText()
							.toString());
					int numberfour = Integer.parseInt(textview6.getText()
							.toString());

					// The first fraction must be strictly larger, tested by cross-multiplying a/b
					// > c/d as a·d > b·c, so equal fractions are refused too. For 1/3 - 1/2 the
					// test 2 > 3 is false, and only the message remains.
					if (!(numberone * numberfour > numbertwo * numberthree)) {
						clear();
						textview8.setText("被减数应大于减数，请重新输入");
					} else if (numbertwo == numberfour) {
						// 如果一样就运算
						textview7.setText(String.valueOf(numberone
								- numberthree));
						textview8.setText(fenshu);
						textview9.setText(textview3.getText().toString());
						reduce();
					} else {
						// 不一样的时候就通分
						textview7.setText(String.valueOf(numberone
								* numberfour));
						textview8.setText(fenshu);
						textview9.setText(String.valueOf(numberfour * numbertwo));

						// Uses the same layout as the + branch, with the third row holding a·d −
						// b·c: 1/2 - 1/3 shows 3/6 - 2/6 = 1/6.
						equals2.setText(add.getText().toString());
						textview10.setText(String.valueOf(numbertwo
								* numberthree));
						textview11.setText(fenshu);
						textview12.setText(String.valueOf(numberfour
								* numbertwo));

						equals3.setText("=");
						textview13.setText(String.valueOf(numberone
								* numberfour - numbertwo * numberthree));
						textview14.setText(fenshu);
						textview15.setText(String.valueOf(numberfour
								* numbertwo));

						addreduce();

					}
				}

			}

		}

		if (operator.equals("×")) {

			if (textview1.getText().toString().equals("")
					&& textview3.getText().toString().equals("")
					&& textview4.getText().toString().equals("")
					&& textview6.getText().toString().equals("")) {
				textview8.setText("分母不能为0");

			} else if (textview3.getText().toString().equals("0")
					|| textview6.getText().toString().equals("0")) {

				textview8.setText("分母不能为0");
			} else {
				// A numerator of "0" shows just "0" in the bar slot and writes no fraction rows.
				if (textview1.getText().toString().equals("0")
						|| textview4.getText().toString().equals("0")) {

					textview8.setText("0");
				}

				else {
					if (textview1.getText().toString().equals("")
							|| textview3.getText().toString().equals("")
							|| textview4.getText().toString().equals("")
							|| textview6.getText().toString().equals("")) {
						textview7.setText("0");
						textview8.setText(fenshu);
						textview9.setText("0");

					} else {
						int numberone = Integer.parseInt(textview1.getText()
								.toString());
						int numbertwo = Integer.parseInt(textview3.getText()
								.toString());
						int numberthree = Integer.parseInt(textview4.getText()
								.toString());
						int numberfour = Integer.parseInt(textview6.getText()
								.toString());
						// 先处理最上面两行的
						textview7.setText(textview1.getText().toString()
								+ '×' + textview4.getText().toString());
						// Row one shows the products as text, such as "2×3" over "3×4", and row
						// two shows their values, 6/12; subreduce() then writes 1/2 in row three.
						textview8.setText(fenshu);
						textview9.setText(textview3.getText().toString() + '×'
								+ textview6.getText().toString());
						equals2.setText("=");

						textview10.setText(String.valueOf(numberone
								* numberthree));
						textview11.setText(fenshu);
						textview12.setText(String.valueOf(numbertwo
								* numberfour));
					}
				}

			}

			// Runs after every outcome of this branch. When a message was written instead of rows,
			// the second row is still empty from clear(), so nothing happens.
			subreduce();
		}
		if (operator.equals("÷")) {

			if (textview1.getText().toString().equals("")
					&& textview3.getText().toString().equals("")
					&& textview4.getText().toString().equals("")
					&& textview6.getText().toString().equals("")) {
				textview8.setText("不能为空");

			} else if (textview3.getText().toString().equals("0")
					|| textview4.getText().toString().equals("0")
					|| textview6.getText().toString().equals("0")) {

				// A second numerator of "0" is refused as well, because dividing by a zero
				// fraction is undefined; this is why textview4 is tested here but not in the ×
				// branch.
				textview8.setText("分母不能为0");
			} else {
				if (textview1.getText().toString().equals("0")) {

					textview8.setText("0");
				}

				else {
					if (textview1.getText().toString().equals("")
							|| textview3.getText().toString().equals("")
							|| textview4.getText().toString().equals("")
							|| textview6.getText().toString().equals("")) {
						textview7.setText("0");
						textview8.setText(fenshu);
						textview9.setText("0");

					} else {
						int numberone = Integer.parseInt(textview1.getText()
								.toString());
						int numbertwo = Integer.parseInt(textview3.getText()
								.toString());
						int numberthree = Integer.parseInt(textview4.getText()
								.toString());
						int numberfour = Integer.parseInt(textview6.getText()
								.toString());
						// 先处理最上面两行的

						textview7.setText(textview1.getText().toString()
								+ '×' + textview6.getText().toString());
						// Division multiplies by the reciprocal: 1/2 ÷ 3/4 shows "1×4" over "2×3",
						// then 4/6, and subreduce() writes 2/3.
						textview8.setText(fenshu);
						textview9.setText(textview3.getText().toString() + '×'
								+ textview4.getText().toString());
						equals2.setText("=");

						textview10.setText(String.valueOf(numberone
								* numberfour));
						textview11.setText(fenshu);
						textview12.setText(String.valueOf(numbertwo
								* numberthree));
					}
				}
			}

			subreduce();
		}
	}

	/**
	 * 相乘 被乘数*乘数=积
	 */
	public static String multiplicationForDecimal(String String1, String String2) {
		// The product's scale is the sum of the input scales: "1.5" × "2.5" gives "3.75", and
		// "0.10" × "3" gives "0.30".
		BigDecimal number1 = new BigDecimal(String1);
		BigDecimal number2 = new BigDecimal(String2);
		BigDecimal number3 = number1.multiply(number2);
		return number3.toString();
	}

	/**
	 * 相除，保留小数点后 decimal 位，四舍五入
	 */
	public static String divisionForDecimal(String String1, String String2,
			int decimal) {

		try {
			BigDecimal num1 = new BigDecimal(String1);
			BigDecimal num2 = new BigDecimal(String2);

			BigDecimal rt = BigDecimal.ZERO;
			// A zero dividend returns "0" without dividing, so "0" comes back even when the
			// divisor is zero.
			if (num1.compareTo(BigDecimal.ZERO) == 0) {

			} else {
				// The quotient has exactly decimal digits after the point, with halves rounded
				// away from zero: "2","3",2 gives "0.67", and "1","8",2 gives "0.13".
				rt = num1.divide(num2, decimal,
						BigDecimal.ROUND_HALF_UP);
			}

			return rt.toString();
		} catch (Exception e) {
			e.printStackTrace();

		}

		// Reached only through the catch, which covers a zero divisor and also text BigDecimal
		// cannot parse, so both report "divide by zero".
		return "divide by zero";
	}

	/**
	 * 在列表前面补上 emptyCount 个空字符串
	 */
	public static List<String> addEmpty(int emptyCount, List<String> oldList) {
		// A new list is built, so oldList is not changed; an emptyCount of 0 or less gives a plain
		// copy, and addEmpty(2, ["1","2"]) gives ["","","1","2"].
		List<String> newList = new ArrayList<String>();

		for (int i = 0; i < emptyCount; ++i) {
			newList.add("");
		}
		newList.addAll(oldList);
		return newList;
	}

	/**
	 * 返回三个数中的最大值
	 */
	public static int getMaxZhengshuCount(int zhengshu1, int zhengshu2,
			int zhengshu3) {
		int zhengshuCount = zhengshu1;
		// zhengshu1 is kept only when it is strictly larger than both others. Otherwise the larger
		// of the other two wins, with ties going to zhengshu3, and this still gives the maximum:
		// (5,5,3) returns 5 from zhengshu2.
		if (zhengshu1 > zhengshu2 && zhengshu1 > zhengshu3) {

		} else {
			if (zhengshu2 > zhengshu3) {
				zhengshuCount = zhengshu2;
			} else {
				zhengshuCount = zhengshu3;
			}
		}
		return zhengshuCount;
	}

	/**
	 * 把字符串拆分成单个字符组成的列表
	 */
	public static List<String> getList(String intZhengshu) {

		List<String> numberList = new ArrayList<String>();
		// Splits per char: "305" becomes ["3","0","5"], an empty string gives an empty list, and a
		// character outside the Basic Multilingual Plane becomes two entries.
		for (int i = 0; i < intZhengshu.length(); ++i) {
			numberList.add(intZhengshu.substring(i, i + 1));
		}

		return numberList;
	}
}
