/*
 * Hosts the business dialer's two group lists. Both fragments are added once in onCreate, each to
 * its own container. Switching tabs only changes which container is visible and recolours the tab
 * labels, then asks the shown fragment to reload its cursor. Tab i and container i share an index,
 * so the two arrays must stay in the same order.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.zenroro.caller.screen.sprite.calllog.R;

/**
 * The business dialer's home, opened from its home-screen shortcut: a tab with all groups and one
 * with the favourite groups. Showing a tab reloads its list.
 */
public class BusinessDialerMainActivity extends AppCompatActivity {

    GroupListFragment groupListFragment;
    FavoriteGroupsFragment favoriteGroupsFragment;
    TextView[] tabs;
    View[] containers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_dialer_main);
        groupListFragment = new GroupListFragment();
        favoriteGroupsFragment = new FavoriteGroupsFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.all_groups_container, groupListFragment)
                .replace(R.id.fav_groups_container, favoriteGroupsFragment)
                .commit();
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_all_groups), (TextView) findViewById(R.id.tab_fav_groups)};
        containers = new View[]{findViewById(R.id.all_groups_container), findViewById(R.id.fav_groups_container)};
        for (int i = 0; i < tabs.length; i++) {
            // Each listener carries its tab's index, which showTab uses to pick the container and
            // the fragment.
            tabs[i].setOnClickListener(new GroupTabClickListener(this, i));
        }
        // This only marks tab 0; unlike showTab, it does not call reloadCursor.
        markTab(0);
    }

    /** Shows tab 0 (all groups) or 1 (favourites) with a fresh list. */
    void showTab(int index) {
        markTab(index);
        if (index == 0) {
            groupListFragment.reloadCursor();
        } else {
            favoriteGroupsFragment.reloadCursor();
        }
    }

    /**
     * Hides every container except the selected one, and gives the selected tab the highlight
     * background with white text while the others get the app background.
     */
    private void markTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            boolean selected = i == index;
            containers[i].setVisibility(selected ? View.VISIBLE : View.GONE);
            tabs[i].setBackgroundColor(getResources().getColor(selected ? R.color.text_drawable_background : R.color.appbackground));
            tabs[i].setTextColor(getResources().getColor(selected ? android.R.color.white : R.color.common_text_title));
        }
    }
}
