/* Stand-in for XPopup's attach list: a PopupMenu at the anchor view; picking an item calls onSelect(position, text). */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView {
    private final PopupMenu popupMenu;

    public AttachListPopupView(Context context, View anchor, String[] data, OnSelectListener listener) {
        popupMenu = new PopupMenu(context, anchor);
        for (int i = 0; i < data.length; i++) {
            popupMenu.getMenu().add(0, i, i, data[i]);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            listener.onSelect(item.getItemId(), item.getTitle().toString());
            return true;
        });
    }

    public AttachListPopupView show() {
        popupMenu.show();
        return this;
    }
}
