/*
 * Finds buttons by their text and clicks them in order, then reads back field texts and the cells
 * of the last row in a form's container. The three mark readers share one walk over a row's
 * CommonView cells and differ only in which value they take from each cell.
 */
package com.ralsaro.calculator.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralsaro.calculator.CommonView;
import com.ralsaro.calculator.MathLayout;

import java.util.function.Function;

/** Presses keys as a user does, and reads the screen back. */
final class Keys {

	private Keys() {
	}

	/** Clicks, in order, the button whose text is each character of keys. */
	static void press(Activity activity, String keys) {
		for (char key : keys.toCharArray()) {
			// Each character must equal a button's whole text, so only one-character keys can be
			// pressed. The search starts from the decor view so that it covers the whole window.
			Button button = find(activity.getWindow().getDecorView(), String.valueOf(key));
			if (button == null) {
				throw new AssertionError("no key " + key);
			}
			button.performClick();
		}
	}

	private static Button find(View view, String text) {
		if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			// The search is depth-first in child order, so if two buttons share a text, the one
			// earlier in the tree is clicked.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The row of cells that a form put last into the container with this id. */
	static MathLayout row(Activity activity, int id) {
		ViewGroup container = activity.findViewById(id);
		// For an empty container the index is −1, which getChildAt answers with null.
		return (MathLayout) container.getChildAt(container.getChildCount() - 1);
	}

	/** The row's drawn digits, a space for each blank cell. */
	static String digits(MathLayout row) {
		return cells(row, cell -> cell.isDraw() ? cell.getNumber() : " ");
	}

	/** The row's carry marks, "0" for a cell without one. */
	static String carries(MathLayout row) {
		return cells(row, CommonView::getCarry);
	}

	/** The row's borrow marks, "0" for a cell without one. */
	static String borrows(MathLayout row) {
		return cells(row, CommonView::getBorrow);
	}

	private static String cells(MathLayout row, Function<CommonView, String> read) {
		StringBuilder cells = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++) {
			cells.append(read.apply(row.getCommonView(i)));
		}
		return cells.toString();
	}
}
