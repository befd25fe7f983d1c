/*
 * Callback that receives a WheelView with its previous and new integer values.
 */
package com.minevex.view.widget.whellview;

public interface OnWheelChangedListener
{
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
