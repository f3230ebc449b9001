/*
 * Opens the create-group dialog for GroupListFragment, sized from the fragment's screenWidth and
 * with the keyboard shown.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class AddGroupButtonClickListener implements View.OnClickListener{

     final GroupListFragment fragment;

    AddGroupButtonClickListener(GroupListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The dialog is shown before its window is resized. The width becomes screenWidth / 1.2, so
     * 1080 px gives 900 px. The soft keyboard is kept visible so the name can be typed at once.
     */
    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity(),android.R.style.Theme_Material_Light_Dialog);
        // The fragment supplies the dialog's content view and is given the builder as well.
        builder.setView(fragment.buildDialog(builder));
        // Stored on the fragment so CreateGroupClickListener can dismiss it after a group is
        // created.
        fragment.dialog = builder.show();
        Window window = fragment.dialog.getWindow();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // copyFrom keeps the window's existing attributes, so only the width, height and gravity
        // change.
        params.copyFrom(window.getAttributes());
        params.width=(int)(fragment.screenWidth/1.2F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        fragment.dialog.show();
        // Asks for the soft keyboard to stay visible whenever this window has focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
