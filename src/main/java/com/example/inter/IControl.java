/*
 * Callback that receives the 0 to 100 percent MyControl derives from touches.
 */
package com.example.inter;

public interface IControl {

	public void doControl(int percent);
}
