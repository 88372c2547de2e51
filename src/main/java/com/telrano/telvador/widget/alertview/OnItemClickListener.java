package com.telrano.telvador.widget.alertview;

/**
 * Click on a button of an {@link AlertView}: o is the AlertView, position is the button's index
 * (destructive buttons first, then the others), -1 for the cancel button.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
