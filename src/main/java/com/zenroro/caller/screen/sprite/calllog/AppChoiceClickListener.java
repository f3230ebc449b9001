/*
 * Handles a pick in the number list that NumberPickerClickListener opens. The id of the view that
 * opened the list decides which AppMessenger action runs, and the picked entry of the parent's
 * items gives the number.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.view.View;

import com.zenroro.caller.screen.sprite.coc.callmanager.AppMessenger;

class AppChoiceClickListener implements android.content.DialogInterface.OnClickListener {
    final NumberPickerClickListener parent;

    final View view;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is a position in parent.items, the array the dialog list was built from. A view id
        // that matches no case does nothing.
        switch (view.getId()){
            case R.id.whatsappcall:
                (new AppMessenger(parent.fragment.getActivity())).startWhatsappCall(parent.items[which].toString());
                break;
            case R.id.skypemsg:
                (new AppMessenger(parent.fragment.getActivity())).openSkype(parent.items[which].toString());
                break;
            case R.id.vibermsg:
                (new AppMessenger(parent.fragment.getActivity())).openViber(parent.items[which].toString());
                break;
            case R.id.hikemsg:
                (new AppMessenger(parent.fragment.getActivity())).openHike(parent.items[which].toString());
                break;
        }
    }

     AppChoiceClickListener(NumberPickerClickListener numberPickerClickListener, View view) {
        parent = numberPickerClickListener;
        this.view = view;
    }
}
