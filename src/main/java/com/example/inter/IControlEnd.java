/*
 * Callback that MyControl invokes when a touch is released outside its bounds.
 */
package com.example.inter;

public interface IControlEnd {

	public void doScrollEnd();
}
