/*
 * Lists all groups from GroupDatabase through a GroupListAdapter, and the floating add button
 * starts group creation. onCreateView runs the first query, hides the list when it is empty,
 * records the real screen width, and wires the adapter and an AddGroupButtonClickListener.
 * onResume and reloadCursor re-query later. buildDialog supplies the content of the new-group
 * dialog, whose create button and Enter key lead to CreateGroupClickListener, which reads this
 * fragment's database and dialog fields. onDestroy clears the references and removes the fragment.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenroro.caller.screen.sprite.calllog.R;

@SuppressWarnings("ALL")
public class GroupListFragment extends android.support.v4.app.Fragment {
    FloatingActionButton addButton;

     ListView groupList;

     /**
      * CreateGroupClickListener dismisses this dialog after a successful create, so it must hold
      * the shown dialog before the create button can be pressed.
      */
     AlertDialog dialog;

     GroupListAdapter adapter;

    GroupDatabase database;

     Cursor cursor;

    /**
     * This default is used until onCreateView reads the display; with 300, buildDialog's layout
     * would be 200 px wide.
     */
    int screenWidth = 300;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.group_list_activity,null);
        database = new GroupDatabase(getActivity());
        groupList = (ListView)view.findViewById(R.id.all_group);
        addButton = (FloatingActionButton)view.findViewById(R.id.addGroup);
        cursor = database.getAllGroups();

        // An empty first result hides the list; onResume or reloadCursor show it again once groups
        // exist.
        if(cursor.getCount() == 0){
            groupList.setVisibility(View.GONE);
        }
        // The real width lets buildDialog and AddGroupButtonClickListener size the dialog. For example,
        // 1080 px gives a 720 px content layout.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        adapter = new GroupListAdapter(getActivity(),cursor,0);
        groupList.setAdapter(adapter);
        addButton.setOnClickListener(new AddGroupButtonClickListener(this));
        return view;
    }


    /**
     * Returns the dialog content, and also sets a custom title on the given builder, so the caller
     * must use that same builder and set the returned view on it. The input and the button share
     * one LayoutParams object: full width, zero height, weight 1 and 5 dp margins.
     */
    public View buildDialog(AlertDialog.Builder builder){
        int padding = dpToPx(10);
        int margin = dpToPx(5);
        LinearLayout dialogLayout = new LinearLayout(getActivity().getBaseContext());
        dialogLayout.setPadding(padding,padding,padding,padding);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);

        dialogLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams dialogLayoutParams = new LinearLayout.LayoutParams(
                (int)(screenWidth/1.5F),
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        dialogLayoutParams.gravity = Gravity.CENTER;
        dialogLayout.setLayoutParams(dialogLayoutParams);

        TextView alertTitle = new TextView(getActivity().getBaseContext());
        alertTitle.setText("Group Name");
        alertTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(10));
        alertTitle.setTypeface(null, Typeface.BOLD);
        alertTitle.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0);
        params.weight = 1.0f;
        alertTitle.setLayoutParams(params);
        alertTitle.setTextColor(getResources().getColor(android.R.color.black));
        builder.setCustomTitle(alertTitle);

        final EditText input = new EditText(getActivity().getBaseContext());
        input.setHint("Enter group name");
        input.setHintTextColor(getResources().getColor(android.R.color.darker_gray));
        input.setGravity(Gravity.CENTER);
        params.setMargins(margin,margin,margin,margin);
        input.setFocusableInTouchMode(true);
        input.setFocusable(true);
        input.requestFocus();
        input.setLayoutParams(params);
        input.setTextColor(getResources().getColor(android.R.color.black));
        dialogLayout.addView(input);

        Button createGroup = new Button(getActivity().getBaseContext());

        createGroup.setLayoutParams(params);
        createGroup.setText("Create Group");
        createGroup.setBackgroundColor(getResources().getColor(R.color.text_drawable_background));
        createGroup.setTextColor(getResources().getColor(android.R.color.white));
        createGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(8));
        createGroup.setGravity(Gravity.CENTER);
        createGroup.setOnClickListener(new CreateGroupClickListener(this,input));

        dialogLayout.addView(createGroup);

        // Enter or Done clicks the button, so both paths go through the same empty-name check.
        input.setOnEditorActionListener(new EditorEnterListener(this,createGroup));

        return dialogLayout;
    }

    /**
     * Uses the same rounding as GroupListAdapter.dpToPx; getResources needs the fragment attached
     * to an activity, so buildDialog must run while it is attached.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Re-queries all groups and shows or hides the list by row count; unlike onResume, it also
     * hides an empty list. It needs onCreateView to have set database, adapter and groupList.
     */
    public void reloadCursor(){
        Cursor tempCursor = database.getAllGroups();
        adapter.swapCursor(tempCursor);
        if(tempCursor.getCount()!=0){
            groupList.setVisibility(View.VISIBLE);
        }else{
            groupList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Cursor latestCursor = database.getAllGroups();
        // The fresh rows always replace the shown ones, even at the same count (a rename), and the
        // old cursor is closed. An empty latest result does not hide the list here.
        adapter.changeCursor(latestCursor);
        if(latestCursor.getCount()!=0){
            groupList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are cleared before the fragment is removed, and any failure, such as a
        // missing activity, is caught and ignored.
        try {
            database = null;
            groupList.setAdapter(null);
            groupList = null;
            adapter.release();
            adapter = null;
            // remove this fragment from the activity's fragment manager
            this.getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }catch (Exception e){

        }
    }

}
