/*
 * Fills the two option menus of the web view screens and turns a selected item into a server page
 * request or an exit. Both create methods add items under CATEGORY_SYSTEM with rising order
 * values, and onOptionsItemSelected maps the item id back to a fixed server path. loadUrl requests
 * that path through ConnectionService on a new thread. The exit item closes the connection on its
 * own thread, finishes the activity and clears the service's rendered page and history.
 */
package com.teltetia.qeep.client.android;

import android.view.Menu;
import android.view.MenuItem;

import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.utils.Logger;

/**
 * Builds the option menus of the web view screens and handles their selections. Item ids are
 * shared by both menus, so each id must stay unique across them because one switch handles every
 * menu.
 */
public class MenuBase {
    /**
     * Item ids and the switch cases share these values, so adding an item needs a new unused id
     * and a new case.
     */
    private static final int MENU_FRIENDFEED            = 0;
    private static final int MENU_MYPROFILE             = 1;
    private static final int MENU_SEARCH                = 2;
    private static final int MENU_INFO                  = 3;
    private static final int MENU_EXIT                  = 4;
    private static final int MENU_HOME                  = 5;

    private static final int MENU_CREATE_QMS            = 7;
    private static final int MENU_READ_ALL              = 8;
    private static final int MENU_DELETE_ALL            = 9;

    private static final Logger LOGGER = new Logger(MenuBase.class);

    /**
     * Order values run from Menu.NONE (0) to Menu.FIRST + 4 (5), so the menu shows home, friend
     * feed, search, profile, help, exit.
     */
    public boolean onCreateOptionsMenu(Menu menu) {

        menu.add(Menu.CATEGORY_SYSTEM, MENU_HOME,
                Menu.NONE, R.string.menu_home)
                .setIcon(R.drawable.ic_menu_home);

        menu.add(Menu.CATEGORY_SYSTEM, MENU_FRIENDFEED,
                Menu.FIRST, R.string.menu_friendfeed)
                .setIcon(R.drawable.ic_menu_friendslist);

        menu.add(Menu.CATEGORY_SYSTEM, MENU_SEARCH,
                Menu.FIRST + 1, R.string.menu_search)
                .setIcon(R.drawable.ic_menu_search);

        menu.add(Menu.CATEGORY_SYSTEM, MENU_MYPROFILE,
                Menu.FIRST + 2, R.string.menu_myprofile)
                .setIcon(R.drawable.ic_menu_view);

        menu.add(Menu.CATEGORY_SYSTEM, MENU_INFO,
                Menu.FIRST + 3, R.string.menu_help)
                .setIcon(R.drawable.ic_menu_info_details);

        menu.add(Menu.CATEGORY_SYSTEM, MENU_EXIT,
                Menu.FIRST + 4, R.string.menu_exit)
                .setIcon(R.drawable.ic_lock_power_off);

        return true;
    }

    /**
     * Uses the same order scheme, 0 to 2: create, read all, delete all.
     */
    public boolean onCreateChatMainViewOptionsMenu(Menu menu) {

        menu.add(Menu.CATEGORY_SYSTEM, MENU_CREATE_QMS,
                Menu.NONE, R.string.menu_create_qms).setIcon(
                R.drawable.ic_menu_create_qms);
        menu.add(Menu.CATEGORY_SYSTEM, MENU_READ_ALL,
                Menu.FIRST, R.string.menu_read_all).setIcon(
                R.drawable.ic_menu_read_all);
        menu.add(Menu.CATEGORY_SYSTEM, MENU_DELETE_ALL, Menu.FIRST + 1,
                R.string.menu_delete_all).setIcon(
                R.drawable.ic_menu_delete);

        return true;
    }

    /**
     * Returns true when the selection was handled here; unknown ids return false.
     */
    public boolean onOptionsItemSelected(AbstractActivity activity, MenuItem item) {

        switch (item.getItemId()) {

            case MENU_FRIENDFEED:
                loadUrl("/im/friendFeedList/0");
                break;

            case MENU_MYPROFILE:
                loadUrl("/im/myProfile");
                break;

            case MENU_SEARCH:
                loadUrl("/im/mainSearchForm");
                break;

            case MENU_INFO:
                loadUrl("/im/file/im/info/index.jcl");
                break;

            // Closing runs on its own thread, so the activity goes to the back and finishes
            // without waiting for the network.
            case MENU_EXIT:
                closeConnection();
                activity.moveTaskToBack(true);
                activity.finish();
                ConnectionService.get().clearCurrentRenderedDataContent();
                ConnectionService.get().clearHistory();
                break;

            case MENU_HOME:
                loadUrl("/im/qeepMain");
                break;

            case MENU_CREATE_QMS:
                loadUrl("/im/blankQMS");
                break;

            case MENU_READ_ALL:
                loadUrl("/im/markAllAsRead");
                break;

            // The confirmation page is still requested, but the method returns false for this
            // item, unlike the other page items.
            case MENU_DELETE_ALL:
                loadUrl("/im/confirmDeleteAllQms");
                return false;

            default:
                return false;
        }
        return true;
    }

    /**
     * The request runs on a new thread so the menu callback returns at once; the call is not
     * silent and not forced.
     */
    private void loadUrl(final String url) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                ConnectionService.get().load(url, null, null, false, false);
            }
        });
        thread.start();
    }

    /**
     * Marks the connection as not required before closing it.
     */
    private void closeConnection() {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                ConnectionService.get().setConnectionRequired(false);
                ConnectionService.get().closeConnection();
            }
        });
        thread.start();
    }
}
