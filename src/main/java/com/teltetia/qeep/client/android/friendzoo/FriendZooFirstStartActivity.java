/*
 * Entry screen for the friend zoo that offers one action button chosen from a stored status. A
 * stored "NEEDS_PROFILE_IMAGE" status leads to the profile photo page in MainActivity, and any
 * other status leads to the pet shop tab of FriendZooActivity. Both paths finish this activity
 * after launching the next one. While it is visible it holds the network connection open: onCreate
 * and onResume cancel any pending disconnect, and onPause requests one.
 */
package com.teltetia.qeep.client.android.friendzoo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.teltetia.qeep.client.android.MainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.ui.ButtonHelper;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;
import com.teltetia.qeep.client.android.utils.Registry;

public class FriendZooFirstStartActivity extends AppCompatActivity
{
    private View actionButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Called before the layout is set so that a disconnect requested by a previous screen's
        // onPause is cancelled as early as possible.
        ConnectionService.get().cancelDisconnect();
        setContentView(R.layout.friendzoo_firststart_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setElevation(0);

        actionButton = findViewById(R.id.action_button);

        // When no status is stored, "NEW_USER" is used, which falls into the else branch together
        // with every other status except NEEDS_PROFILE_IMAGE.
        String friendStatus = Registry.get().get("user-specific-socialgames-friendzoo-status", "NEW_USER");
        if ("NEEDS_PROFILE_IMAGE".equals(friendStatus))
        {
            ButtonHelper.initButton(actionButton, getResources().getString(R.string.friendzoo_firststart_addpicture), new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    openAddPicture();
                }
            }, false);
        }
        else
        {
            ButtonHelper.initButton(actionButton, getResources().getString(R.string.friendzoo_title_petshop), new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    openPetShop();
                }
            }, false);


            ((TextView) findViewById(R.id.button_info)).setText(R.string.friendzoo_firststart_bonus_info);

        }

        // The status is appended to the tracked name, for example
        // "FriendZooFirstStartActivityNEW_USER", so each status is tracked as its own screen.
        AnalyticsHelper.trackActivity(this, "FriendZooFirstStartActivity" + friendStatus);
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        ConnectionService.get().cancelDisconnect();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pairs with cancelDisconnect in onResume, so the connection is kept only while this
        // screen is in the foreground.
        ConnectionService.get().requestDisconnect();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every menu item, including the home-up arrow enabled in onCreate, is handled as a back
        // press and reported as consumed.
        onBackPressed();
        return true;
    }

    private void openPetShop()
    {
        final Intent intent = new Intent(FriendZooFirstStartActivity.this, FriendZooActivity.class);
        // Tab index 2 is passed under "setTab" for FriendZooActivity to read. finish() then
        // removes this screen, so back from the shop does not return here.
        intent.putExtra("setTab", 2);
        startActivity(intent);
        finish();
    }

    private void openAddPicture()
    {
        final Intent intent = new Intent(this, MainActivity.class);
        // MainActivity receives a relative path with query parameters under "url". canGoBack is
        // set to true and this screen is finished, as in openPetShop.
        intent.putExtra("url", "/im/myProfilePhoto?useExitUrlOnSuccess=true&successExitUrl=/im/friendZooMainView");
        intent.putExtra("canGoBack", true);
        startActivity(intent);
        finish();
    }
}
