/*
 * Holds one child fragment at a time in contactsFrame and keeps a reference to whichever is shown,
 * so applySearch, refreshView and onResume can send the search text to it. onCreateView picks the
 * child: the one already there, a group from the shortcut, or a new full list. showGroup and
 * showContacts swap it, and ContactsSearchWatcher calls applySearch on every edit. backFlag is
 * static, so it is set from outside the page and used once in onResume.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Pager page 2, the contacts page: a search box over the full contact list (ContactsFragment),
 * or over one group's members (GroupMembersFragment) when the activity was opened from a group
 * shortcut (extra ShortcutGroup). Back on this page returns from the members to the full list.
 */
public class DetailNavigation extends Fragment {

    /** Set when a contact's detail screen is opened from this page; the list reloads on return. */
    static boolean backFlag;

    /**
     * applySearch checks groupMembersFragment first, so after showGroup an older contactsFragment
     * reference is ignored.
     */
    ContactsFragment contactsFragment;
    GroupMembersFragment groupMembersFragment;
    EditText searchBox;
    ThemeManager themeManager;
    Resources resources;

    /**
     * A public constructor with no arguments lets the fragment manager create the page again.
     */
    public DetailNavigation() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_navigation, container, false);
        themeManager = new ThemeManager(getActivity());
        resources = themeManager.getResources();
        searchBox = (EditText) view.findViewById(R.id.contactSearch);
        searchBox.addTextChangedListener(new ContactsSearchWatcher(this));
        // A page made again (after the pager dropped its view, or restored) keeps the child shown.
        Fragment shown = getChildFragmentManager().findFragmentById(R.id.contactsFrame);
        if (shown instanceof GroupMembersFragment) {
            groupMembersFragment = (GroupMembersFragment) shown;
        } else if (shown instanceof ContactsFragment) {
            contactsFragment = (ContactsFragment) shown;
        } else if (contactsFragment == null && groupMembersFragment == null) {
            int groupId = getActivity().getIntent().getIntExtra("ShortcutGroup", -1);
            if (groupId != -1) {
                // For example, a shortcut with ShortcutGroup 7 opens with the members of group 7
                // instead of the full list.
                showGroup(groupId);
            } else {
                contactsFragment = new ContactsFragment();
                getChildFragmentManager().beginTransaction()
                        .add(R.id.contactsFrame, contactsFragment).commit();
            }
        }
        return view;
    }

    void showGroup(int groupId) {
        groupMembersFragment = new GroupMembersFragment();
        // The id travels as the group_id argument, which the child keeps when the fragment manager
        // creates it again.
        Bundle args = new Bundle();
        args.putInt("group_id", groupId);
        groupMembersFragment.setArguments(args);
        // replace, not add, so any list already in the frame is removed first.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.contactsFrame, groupMembersFragment).commit();
    }

    /**
     * Leaves a group's members for the full contact list. Returns false when that list already
     * shows.
     */
    boolean showContacts() {
        if (groupMembersFragment == null) {
            // false tells the caller that there was nothing to leave.
            return false;
        }
        groupMembersFragment = null;
        contactsFragment = new ContactsFragment();
        // Clearing the box fires ContactsSearchWatcher. Its applySearch reaches the new list,
        // which has no view yet because the commit runs later, so the call is skipped.
        searchBox.setText("");
        getChildFragmentManager().beginTransaction()
                .replace(R.id.contactsFrame, contactsFragment).commit();
        return true;
    }

    /** Filters the list shown with the typed text; empty text shows every entry. */
    void applySearch(String text) {
        if (groupMembersFragment != null) {
            // A child whose commit has not run yet has no view, so the search is not sent to it.
            if (groupMembersFragment.getView() != null) {
                groupMembersFragment.applySearch(text);
            }
        } else if (contactsFragment != null && contactsFragment.getView() != null) {
            contactsFragment.applyFilter(text);
        }
    }

    /**
     * Run when the contacts page is selected: hides the loading view, marks the contacts tab and
     * reloads the list with the current search, so contacts changed elsewhere show.
     */
    void refreshView() {
        // searchBox is null when the pager has not made this page's view yet or has destroyed it,
        // and then there is nothing to refresh.
        if (searchBox == null) {
            return;
        }
        // The page must live in Starting_Activity, since the cast fails in any other host.
        Starting_Activity activity = (Starting_Activity) getActivity();
        activity.animatedView.setAnimation(null);
        activity.animatedView.setVisibility(View.GONE);
        activity.keypadTab.setBackground(themeManager.getDrawable("keypad", resources));
        activity.recentCallsTab.setBackground(themeManager.getDrawable("recentcalls", resources));
        activity.favoritesTab.setBackground(themeManager.getDrawable("favorites", resources));
        // Only the contacts tab gets the selected drawable, contacts_s, and the other tabs get
        // their plain ones.
        activity.contactsTab.setBackground(themeManager.getDrawable("contacts_s", resources));
        activity.voicemailTab.setBackground(themeManager.getDrawable("voicemailsettings", resources));
        applySearch(searchBox.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a contact's detail screen, where the contact may have been edited or deleted.
        if (backFlag) {
            // The flag is cleared first, so a later resume without a visit to the detail screen
            // does not reload.
            backFlag = false;
            applySearch(searchBox.getText().toString());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The box belonged to the destroyed view. Clearing it makes refreshView do nothing until
        // onCreateView runs again.
        searchBox = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The theme helper lives as long as the fragment and is kept when only the view is made
        // again.
        themeManager.reset();
        themeManager = null;
        resources = null;
    }
}
