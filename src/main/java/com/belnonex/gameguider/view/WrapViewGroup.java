/*
 * Flow layout: children go left to right and wrap to a new row when the next one would pass the
 * available width. onMeasure measures each child unconstrained and adds up the rows' tallest
 * heights and the vertical gaps to get the group's height. onLayout repeats the same row-breaking
 * pass over the measured widths, then places each row left-aligned, starting at the top padding.
 * Both passes must break rows by the same rule, or the measured height and the laid-out rows
 * disagree.
 */
package com.belnonex.gameguider.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class WrapViewGroup extends ViewGroup {
	/**
	 * The gap is counted after every child when deciding whether a row is full.
	 */
	private int minXGap=15;			//每个view之间的水平距离
	private int YGap=10;			//每个view之间的纵向间距
	public WrapViewGroup(Context context) {
		super(context);
	}
	public WrapViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public WrapViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int viewGroupWidth =  MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()- getPaddingRight();
		int row = 1;
		int x = 0;
		int rowsHeight = 0, rowHeight = 0;	// finished rows' heights, and the current row's tallest child
		int count = getChildCount();
        for(int i=0; i<count; i++){
        	View child = getChildAt(i);
        	// A spec of 0 is UNSPECIFIED, so each child takes its wanted size regardless of its
        	// layout params or the group's width.
        	child.measure(0,0);
        	int width = child.getMeasuredWidth();		//得到改view的宽度
        	// For example, with a width of 300 and children 100 wide, x becomes 115, 230 and then
        	// 345, so the third child starts a new row with x=100.
        	x+=width+minXGap;	//计算加上当前这个view的宽度后的总宽度
        	// The i>0 test keeps a child wider than the group on the first row instead of adding
        	// an empty row before it.
        	if(x>viewGroupWidth && i>0){		//判断当前行放得下放不下（第一个view总在第一行）
        		row++;
        		rowsHeight += rowHeight;
        		rowHeight = 0;
        		x = width;				//放不下，另起一行，宽度从当前view开始计算
        	} 
        	rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        if (count > 0) {
			// 根据每行最高view的高度、行数和间距确定viewgroup的高度
			int y = getPaddingBottom()+getPaddingTop()+rowsHeight + rowHeight + (row - 1) * YGap;
			// The width is the spec's size whatever its mode.
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), y);
		} else {
			// With no children the height spec's size is used as the height.
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
					MeasureSpec.getSize(heightMeasureSpec));
		}
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		int viewGroupWidth = r-l - getPaddingLeft()- getPaddingRight();
		
		List<List<View>> groupList = new ArrayList<List<View>>();	//同一行所有view对象
		List<View> childList = new ArrayList<View>();
		List<Integer> widthList = new ArrayList<Integer>();			//保存每行所有view的总宽度
		int x=0,chlidwidth=0;
		for(int i=0; i<count; i++){
			View child = this.getChildAt(i);
        	int width = child.getMeasuredWidth();
        	x += width + minXGap;
        	// Uses the same break rule as onMeasure, so rows match the measured height.
        	if (x > viewGroupWidth && i > 0) {
        		x=width;
				groupList.add(childList);
				childList=new ArrayList<View>();
				widthList.add(chlidwidth);
				chlidwidth = width;
			}else {
				chlidwidth+=width;
			}
        	childList.add(child);
		}
		// The last row is added after the loop; with no children this adds one empty row, which
		// places nothing.
		groupList.add(childList);
		widthList.add(chlidwidth);

		int top = getPaddingTop();		//当前行的顶部
		for (int i = 0; i < groupList.size(); i++) {
			List<View> list = groupList.get(i);			//同一行所有view对象
			int rowHeight = 0;			//该行最高view的高度
			int totalWidth = widthList.get(i);			//每一行所有view的总宽度
			int gapwidth=0;// 每行view之间间距
			// A single child in a row needs no gap after it.
			if(list.size()>1){//一行有多个控件时采用默认间距
				gapwidth = minXGap;
            }
			int mX = getPaddingLeft();;
			for (int j = 0; j < list.size(); j++) {
				View childView = list.get(j);

				int childviewWidth = childView.getMeasuredWidth();
				int childviewHight = childView.getMeasuredHeight();
				// The row's top is the sum of the rows above, each as tall as its tallest child.
				int my =  top;
				// layout子view
				childView.layout(mX, my, mX+childviewWidth,my+childviewHight);
				rowHeight = Math.max(rowHeight, childviewHight);
				mX = mX + childviewWidth + gapwidth;
			}
			// Moves down by the row's tallest child plus the gap, the same sum onMeasure used.
			top += rowHeight + YGap;

		}
	}
}
