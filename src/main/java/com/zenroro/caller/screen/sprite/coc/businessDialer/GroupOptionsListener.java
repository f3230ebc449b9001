package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.DialogInterface;

class GroupOptionsListener implements DialogInterface.OnClickListener{

     final GroupLongClickListener listener;
     final int groupId,favoriteFlag;

    GroupOptionsListener(GroupLongClickListener listener, int groupId, int favoriteFlag) {
        this.listener = listener;
        this.groupId = groupId;
        this.favoriteFlag = favoriteFlag;
    }

    /**
     * which is the menu index. favoriteFlag already holds the new state, so it is passed on unchanged.
     * Any other index does nothing.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        switch (which) {
            case 0:
                listener.adapter.setFavorite(groupId, favoriteFlag);
                break;
            case 1:
                listener.adapter.showRenameDialog(groupId, listener.context);
                break;
            case 2:
                listener.adapter.confirmDelete(groupId, listener.context);
                break;
        }
    }
}
