/*
 * Dialog button listener whose click cancels the dialog it came from, which dismisses it and also
 * fires any cancel listener that dialog has.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CancelDialogListener implements OnClickListener {


        final AddNewContactActivity activity;

        CancelDialogListener(AddNewContactActivity theActivity){
            this.activity = theActivity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {


           dialog.cancel();
        }


    }
