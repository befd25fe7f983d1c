package com.minevex.view.widget.whellview;

import com.minevex.view.adapter.WheelAdapter;

/**
 * Wheel items taken from an array; length is the widest item the wheel makes room for.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private final T[] items;
    private final int length;

    public ArrayWheelAdapter(T[] items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        // An index out of range gives null instead of throwing. A null element inside the array
        // would throw.
        if (index < 0 || index >= items.length) {
            return null;
        }
        return items[index].toString();
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
