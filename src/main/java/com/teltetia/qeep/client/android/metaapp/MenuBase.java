/*
 * Builds the options menus for the general, chat and chat-overview screens and turns a selected
 * item into a server page request. Each of the three create methods adds items whose ids are the
 * constants below, and onOptionsItemSelected switches on those same ids, so the two must stay in
 * step. Page requests go through loadUrl, which runs the ConnectionService load on a fresh thread
 * so the menu callback returns at once. Exit closes the connection on its own thread, then sends
 * the task to the back, finishes the activity and clears the current page and history. Before any
 * of this, a non-exit item may be held back by a leave dialog inside a social game's own app.
 */
package com.teltetia.qeep.client.android.metaapp;

import android.view.Menu;
import android.view.MenuItem;

import com.teltetia.qeep.client.android.lib.core.AbstractQeepActivity;
import com.teltetia.qeep.client.android.lib.network.ConnectionService;
import com.teltetia.qeep.client.android.lib.rendering.LayoutType;
import com.teltetia.qeep.client.android.lib.utils.DialogFactory;
import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;

/**
 * Stateless helper: activities create one and forward their menu callbacks to it.
 */
public class MenuBase {
    /**
     * Item ids shared by all three menus and the switch in onOptionsItemSelected; each must be
     * distinct or two items would trigger the same action.
     */
    private static final int MENU_FRIENDFEED            = 0;
    private static final int MENU_MYPROFILE             = 1;
    private static final int MENU_SEARCH                = 2;
    private static final int MENU_INFO                  = 3;
    private static final int MENU_EXIT                  = 4;
    private static final int MENU_HOME                  = 5;

    private static final int MENU_DELETE_CHAT           = 6;

    private static final int MENU_CREATE_QMS            = 7;
    private static final int MENU_READ_ALL              = 8;
    private static final int MENU_DELETE_ALL            = 9;

    private static final Logger LOGGER = new Logger(MenuBase.class);

    /**
     * Home is added with order Menu.NONE (0) and the rest with Menu.FIRST (1) upward, so Home
     * sorts first and the others follow in the order added; returning true lets the menu be shown.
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
     * Chat screen variant: Home and friend feed as in the general menu, plus deleting the open
     * chat.
     */
    public boolean onCreateChatOptionsMenu(Menu menu) {
        menu.add(Menu.CATEGORY_SYSTEM, MENU_HOME,
                Menu.NONE, R.string.menu_home).setIcon(
                R.drawable.ic_menu_home);

        menu.add(Menu.CATEGORY_SYSTEM, MENU_FRIENDFEED,
                Menu.FIRST, R.string.menu_friendfeed).setIcon(
                R.drawable.ic_menu_friendslist);

        menu.add(Menu.CATEGORY_SYSTEM, MENU_DELETE_CHAT, Menu.FIRST + 1,
                R.string.menu_delete_chat).setIcon(
                R.drawable.ic_menu_delete);

        return true;
    }

    /**
     * Menu for the chat overview: new message, mark all read, delete all, ordered 0, 1, 2.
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
     * Returns true when the item was handled, false when the leave dialog was shown instead, for
     * delete-all, and for unknown ids.
     */
    public boolean onOptionsItemSelected(AbstractQeepActivity activity, MenuItem item) {

        // Inside a social game's own app, any item but exit first asks to leave the game, until that was confirmed once
        int itemId = item.getItemId();
        if (itemId != MENU_EXIT) {
            LayoutType currentLayout = activity.getCurrentLayout();
            String packageName = activity.getPackageName();
            if ((currentLayout == LayoutType.AREAEIGHT && "com.teltetia.qeep.client.android.areaeight".equals(packageName))
                    || (currentLayout == LayoutType.DARKVILLE && "com.teltetia.qeep.client.android.darkville".equals(packageName))
                    || (currentLayout == LayoutType.DRAGONTALE && "com.teltetia.qeep.client.android.dragontale".equals(packageName))) {
                Registry registry = Registry.get();
                // While the registry flag is still false, the selected item is dropped and only
                // the dialog appears, so the user must pick the item again afterwards.
                if (!registry.getBoolean("leaveSocialGamesOnce", false)) {
                    activity.showDialog(DialogFactory.Type.LEAVE_SOCIAL_GAMES_DIALOG.ordinal());
                    return false;
                }
            }
        }

        switch (itemId) {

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

            // The close runs on its own thread, so it may still be in progress when finish() and
            // the page and history reset below have already run.
            case MENU_EXIT:
                closeConnection();
                activity.moveTaskToBack(true);
                activity.finish();
                ConnectionService.get().getCurrentRenderedData().setCurrentPage(null, null);
                ConnectionService.get().clearHistory();
                break;

            case MENU_HOME:
                loadUrl("/im/qeepMain");
                break;

            // The delete URL comes from the page currently rendered; when it is null nothing is
            // loaded, yet the item still counts as handled.
            case MENU_DELETE_CHAT:
                String deleteChatUrl = ConnectionService.get().getCurrentRenderedData().getDeleteChatUrl();
                if (deleteChatUrl != null) {
                    loadUrl(deleteChatUrl);
                }
                break;

            case MENU_CREATE_QMS:
                loadUrl("/im/blankQMS");
                break;

            case MENU_READ_ALL:
                loadUrl("/im/markAllAsRead");
                break;

            // Loads a confirmation page rather than deleting, but reports false unlike the other
            // page loads.
            case MENU_DELETE_ALL:
                loadUrl("/im/confirmDeleteAllQms");
                return false;

            default:
                return false;
        }
        return true;
	}

    /**
     * Each call starts a new thread, so two quick selections race and their loads may finish in
     * either order.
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
     * Clearing the connection-required flag before close() keeps the order within this thread; the
     * caller does not wait for either step.
     */
    private void closeConnection() {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                ConnectionService.get().setConnectionRequired(false);
                ConnectionService.get().close();
            }
        });
        thread.start();
    }
}
