/*
 * A single callback whose int argument tells which part of the title bar was clicked.
 */
package com.F1.ShinSG;

/**
 * Receives the clicks of a legacy screen's TitleBar: 0 the left button, 1 the right button,
 * 2 the title and 10 the back arrow.
 */
public interface TitleBarListener {
	void onTitleBarClick(int status);
}
