/*
 * Controls the chat header. init looks up the friend-name, status and gift-button views on the
 * owning activity and makes the chat text area load the chat partner's profile link when tapped.
 * setFriendName, setStatus and setGiftButtonUrl skip null values and views that were not found, so
 * they only take effect after init has run. Loads triggered by taps run on new threads, not on the
 * UI thread.
 */
package com.teltetia.qeep.client.android.metaapp;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teltetia.qeep.client.android.lib.core.AbstractQeepActivity;
import com.teltetia.qeep.client.android.lib.core.ChatNaviControlInterface;
import com.teltetia.qeep.client.android.lib.network.ConnectionService;

public class ChatNaviControl implements ChatNaviControlInterface {
	
	private AbstractQeepActivity context;
	private TextView nameView;
	private TextView statusView;
	private ImageButton giftButton;

	
	
	public ChatNaviControl(AbstractQeepActivity context) {
		setContext(context);
	}
	
	
	/**
	 * Final because the constructor calls it, so a subclass cannot override it while the object is
	 * still being built.
	 */
	public final void setContext(AbstractQeepActivity context) {
		this.context = context;
	}


	public void init() {
		nameView = (TextView) context.findViewById(R.id.chat_friend_name);
		View.OnClickListener onClickListener = new View.OnClickListener() {
  	    	 public void onClick(View v) {
				 // The link is read at tap time, so it follows whichever page is current then;
				 // nothing is loaded when that page has no target user link.
				 Thread t = new Thread(new Runnable() {
					public void run() {
						String userLink = ConnectionService.get().getCurrentRenderedData().getTargetUserLink();
						if (userLink != null) {
							ConnectionService.get().load(userLink, null, null, true, false);
						}
					}
				});
				t.start();
  	         }
  	    };
  	    context.findViewById(R.id.chat_text_area).setOnClickListener(onClickListener);
		
  	    statusView = (TextView) context.findViewById(R.id.chat_status);
  	    
  	    giftButton = (ImageButton) context.findViewById(R.id.chat_gift_btn);
	}
	
	
	@Override
	public void setFriendName(String friendName) {
		if (nameView != null && friendName != null) {
			nameView.setText(friendName);
		}
	}


	@Override
	public void setStatus(final String status) {
		if (statusView != null && status != null) {
			statusView.setText(status);
		}
	}


    @Override
    public void setGiftButtonUrl(final String url) {
        // A non-null URL shows the button and binds a click listener that loads that URL on a new
        // thread; a null URL hides it. Nothing happens if the layout has no gift button.
        if (giftButton != null) {
            if (url != null) {
                giftButton.setVisibility(ImageButton.VISIBLE);
                giftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ConnectionService.get().load(url, null, null, false, false);
                            }
                        }).start();
                    }
                });
            } else {
                giftButton.setVisibility(ImageButton.GONE);
            }
        }
    }


    @Override
	public void setStatusVisibility(int visibility) {
		statusView.setVisibility(visibility);
	}
}
