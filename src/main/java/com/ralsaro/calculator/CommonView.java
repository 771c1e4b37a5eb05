/*
 * A single cell of a vertical arithmetic layout that holds three strings, a carry, a digit and a
 * borrow, and draws them with its own paints. A carry or borrow equal to "0" draws nothing, and
 * the digit is drawn only after setDraw(true). Every setter stores its value and calls invalidate
 * so that onDraw repaints the cell; the pixel size is fixed when the cell is constructed.
 */
package com.ralsaro.calculator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.dornerex.R;

/**
 * 竖式中的单个数字格，可绘制进位和借位标记
 */
public class CommonView extends View {

	/*
	 * 进位，数字，借位
	 */
	private String carry = "0";
	/**
	 * The other views also store "." and "" here and compare against those strings.
	 */
	private String number = "0";
	/**
	 * Any value other than "0" makes onDraw draw the cpoint image instead of text.
	 */
	private String borrow = "0";

	private Paint paintNumber;
	private Paint paintCarry;
	private Paint paintBorrow;

	/*
	 * 是否需要绘制
	 */
	private boolean isDraw;

	/**
	 * Pixel size given by the caller; initview applies it as the cell's layout params.
	 */
	private int width;
	private int height;

	public CommonView(Context context,int width,int height) {
		super(context);
		this.width = width;
		this.height = height;
		initview();
	}

	private void initview() {

		//启用onDraw绘制
		setWillNotDraw(false);
		
		setLayoutParams(new ViewGroup.LayoutParams(width, height));

		paintNumber = new Paint();
		paintNumber.setColor(Color.BLACK);
		paintNumber.setStrokeWidth(1);
		// Text size 40 pairs with the baseline of 38 used in onDraw, so the digit fits a cell
		// about 40 pixels high.
		paintNumber.setTextSize(40);
		paintNumber.setStyle(Paint.Style.FILL);
		paintNumber.setAntiAlias(true);

		paintBorrow = new Paint();
		paintBorrow.setColor(Color.parseColor("#d30095"));
		paintBorrow.setStrokeWidth(3);
		paintBorrow.setTextSize(LogicUtils.BorrowTextSize);
		paintBorrow.setAntiAlias(true);
		
		paintCarry = new Paint();
		paintCarry.setColor(Color.parseColor("#e40101"));
		paintCarry.setStrokeWidth(3);
		paintCarry.setTextSize(LogicUtils.CarryTextSize);
		paintCarry.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!borrow.equals("0")) {
			//如果有借位
			Bitmap bit = BitmapFactory.decodeResource(getResources(), R.drawable.cpoint);
			Matrix m = new Matrix();
			m.postScale(0.5f, 0.5f); //长和宽放大缩小的比例
			Bitmap resizeBmp = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(),  
                    bit.getWidth(), m, true);
			canvas.drawBitmap(resizeBmp, 5, 0, paintBorrow);
		}
		if (!carry.equals("0")) {
			// The carry is drawn toward the right of the cell at x 25, baseline 40, in red unless
			// one of the colour-setting setters changed the paint.
			canvas.drawText(carry, 25, 40, paintCarry);
		}
		if (isDraw) {
			canvas.drawText(number, 0, 38, paintNumber);
		}

	}

	/**
	 * 设置进位的携带和 进位的颜色
	 */
	public void setCarryAndPaintColor(String carry) {
		this.carry = carry;
		// The green colour stays on this cell's paint for every later draw, including after
		// setCarry.
		paintCarry.setColor(Color.parseColor("#156d00"));
		invalidate();

	}
	/**
	 * 设置进位的携带和 进位的颜色
	 */
	public void setCarryForoDecimalMultiply(String carry) {
		this.carry = carry;
		// Same as the method above but turns the carry black.
		paintCarry.setColor(Color.parseColor("#000000"));
		invalidate();

	}

	public String getCarry() {
		return carry;
	}

	/**
	 * Keeps whatever colour paintCarry has at the time.
	 */
	public void setCarry(String carry) {
		this.carry = carry;
		invalidate();
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
		invalidate();
	}

	public String getBorrow() {
		return borrow;
	}

	public void setBorrow(String borrow) {
		this.borrow = borrow;
		invalidate();
	}

	public boolean isDraw() {
		return isDraw;
	}

	public void setDraw(boolean isDraw) {
		this.isDraw = isDraw;
		invalidate();
	}

}
