/*
 * Binds each group row from a GroupDatabase cursor to single_group_layout and offers the row
 * actions that the long-press menu triggers: toggling favorite, deleting after confirmation, and
 * renaming through a dialog built in code. Each bound row container carries its cursor position as
 * a tag and gets new GroupClickListener and GroupLongClickListener instances that share the bound
 * cursor and move it to that row. The constructor and both dialogs cast the context to
 * BusinessDialerMainActivity, so any other context throws ClassCastException. release clears the
 * context, database and inflater, and after that dpToPx and the dialogs cannot run.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenroro.caller.screen.sprite.calllog.R;

    @SuppressWarnings("All")
    public class GroupListAdapter extends CursorAdapter {
        LayoutInflater inflater;
        Context context;
        GroupDatabase database;
        private final int screenWidth ;
        /**
         * The display width is read once here. showRenameDialog sizes its layout to width/1.5 and
         * its window to width/1.2, so a 1080 px screen gives 720 px and 900 px.
         */
        @SuppressWarnings("deprecation")
        public GroupListAdapter(Context context, Cursor c, int flags) {
            super(context, c, flags);
            inflater = LayoutInflater.from(context);
            this.context = context;
            database = new GroupDatabase(context.getApplicationContext());
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((BusinessDialerMainActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
        }

        /**
         * Inflates a row and stores its three views in a GroupViewHolder tag, so bindView, which
         * runs again each time a row is recycled, does no findViewById.
         */
        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            View v = inflater.inflate(R.layout.single_group_layout, parent, false);
            GroupViewHolder holder = new GroupViewHolder(this);
            holder.icon = (ImageView) v.findViewById(R.id.groupIcon);
            holder.titleView = (TextView) v.findViewById(R.id.groupName);
            holder.container = (LinearLayout) v.findViewById(R.id.singleGroup);
            v.setTag(holder);
            return v;
        }

        @Override
        public void bindView(View view, final Context context, final Cursor cursor) {
            final GroupViewHolder holder = (GroupViewHolder) view.getTag();

            holder.icon.setImageResource(R.drawable.group_shortcut);
            holder.titleView.setText(cursor.getString(cursor.getColumnIndex(database.nameColumn)));
            // The position tag is the only link from a tapped container back to its row. Listeners
            // are replaced on every bind, so a recycled view never acts on the row it showed
            // before.
            holder.container.setTag(cursor.getPosition());
            holder.container.setOnClickListener(new GroupClickListener(this,cursor,context));
            holder.container.setOnLongClickListener(new GroupLongClickListener(this,cursor,context));
        }

        /**
         * Writes the flag, reporting 1 as added and any other value as removed, then swaps in a
         * fresh all-groups cursor so the next long press reads the new state.
         */
        public void setFavorite(int id, int fav){
            database.setFavorite(id,fav);
            if(fav == 1){
                Toast.makeText(context.getApplicationContext(),"Group added as favorite",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(context.getApplicationContext(),"Group removed from favorite",Toast.LENGTH_SHORT).show();
            }
            this.swapCursor(database.getAllGroups());
        }

        /**
         * Only Yes acts, through GroupDeleteClickListener with this adapter and the id; No just
         * closes the dialog.
         */
        public void confirmDelete(final int id, final Context context){
            AlertDialog.Builder builder = new AlertDialog.Builder((BusinessDialerMainActivity)context);
            builder.setTitle("Do you want to delete this group?");
            builder.setPositiveButton("Yes",new GroupDeleteClickListener(this,id));
            builder.setNegativeButton("No",null);
            builder.show().show();
        }

        /**
         * Builds the rename dialog in code: a bold custom title, then an EditText and an OK button
         * that share one LayoutParams object with full width, weight 1 and 5 dp margins. Enter in
         * the field clicks OK through EnterKeyClickListener.
         */
        public void showRenameDialog(final int groupId,Context context){

            AlertDialog.Builder builder = new AlertDialog.Builder((BusinessDialerMainActivity)context,android.R.style.Theme_Material_Light_Dialog);

            int padding = dpToPx(10);
            int margin = dpToPx(5);
            LinearLayout dialogLayout = new LinearLayout(context.getApplicationContext());
            dialogLayout.setPadding(padding,padding,padding,padding);
            dialogLayout.setOrientation(LinearLayout.VERTICAL);

            dialogLayout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams dialogLayoutParams = new LinearLayout.LayoutParams(
                    (int)(screenWidth/1.5F),
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            dialogLayoutParams.gravity = Gravity.CENTER;
            dialogLayout.setLayoutParams(dialogLayoutParams);

            TextView alertTitle = new TextView(context.getApplicationContext());
            alertTitle.setText("Group Name");
            alertTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(10));
            alertTitle.setTypeface(null, Typeface.BOLD);
            alertTitle.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0);
            params.weight = 1.0f;
            alertTitle.setLayoutParams(params);
            alertTitle.setTextColor(context.getResources().getColor(android.R.color.black));
            builder.setCustomTitle(alertTitle);

            final EditText input = new EditText(context.getApplicationContext());
            input.setHint("Enter group name");
            input.setHintTextColor(context.getResources().getColor(android.R.color.darker_gray));
            input.setGravity(Gravity.CENTER);
            input.setFocusableInTouchMode(true);
            input.setFocusable(true);
            params.setMargins(margin,margin,margin,margin);
            input.requestFocus();
            input.setLayoutParams(params);
            input.setTextColor(context.getResources().getColor(android.R.color.black));
            dialogLayout.addView(input);

            Button okButton = new Button(context.getApplicationContext());

            okButton.setLayoutParams(params);
            okButton.setText("OK");
            okButton.setBackgroundColor(context.getResources().getColor(R.color.text_drawable_background));
            okButton.setTextColor(context.getResources().getColor(android.R.color.white));
            okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(8));
            okButton.setGravity(Gravity.CENTER);

            dialogLayout.addView(okButton);

            input.setOnEditorActionListener(new EnterKeyClickListener(this,okButton));

            builder.setView(dialogLayout);
            final AlertDialog dialog = builder.show();

            // The OK listener is attached after show() because it takes the AlertDialog that
            // show() returns.
            okButton.setOnClickListener(new GroupNameConfirmListener(this,input,dialog,context,groupId));

            // The window is resized only once the dialog exists: width screenWidth/1.2 (1080 px
            // gives 900 px) and wrapped height. The soft keyboard is then forced visible for the
            // focused field.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
            windowParams.copyFrom(window.getAttributes());
            windowParams.width=(int)(screenWidth/1.2F);
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(windowParams);
            dialog.show();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }


        /**
         * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.625 is
         * 26.25 + 0.5, giving 26.
         */
        public int dpToPx(int dp) {
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (dp * density + 0.5);
        }

        /**
         * The owning fragment calls this from onDestroy; after it, any call that reaches the
         * context or database fails with NullPointerException.
         */
        public void release(){
            context = null;
            database = null;
            inflater = null;
        }
    }
