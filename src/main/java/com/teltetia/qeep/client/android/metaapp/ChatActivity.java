/*
 * Runs the chat screen. Two web views in a flipper, the tabs, the menu and the chat input mask are
 * wired up, and ConnectionService renders pages into them. Typed text is never posted directly:
 * sendChatMsg wraps it in an OfflineMessage on a worker thread, queues it with
 * OfflineMessageService and starts background sending, reconnecting if the connection is down.
 * While the queue is non-empty, updateSendingUIs disables the send button and lets the page show
 * the head-of-queue message through a JavaScript snippet. Unsent text is parked in the application
 * object in onPause and restored in the next onResume.
 */
package com.teltetia.qeep.client.android.metaapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.teltetia.qeep.client.android.lib.core.AbstractQeepActivity;
import com.teltetia.qeep.client.android.lib.core.ChatNaviControlInterface;
import com.teltetia.qeep.client.android.lib.core.OfflineMessage;
import com.teltetia.qeep.client.android.lib.core.OfflineMessageService;
import com.teltetia.qeep.client.android.lib.core.TabControlInterface;
import com.teltetia.qeep.client.android.lib.network.ConnectionService;
import com.teltetia.qeep.client.android.network.ContextData;
import com.teltetia.qeep.client.android.lib.rendering.LayoutType;
import com.teltetia.qeep.client.android.lib.rendering.RenderedData;
import com.teltetia.qeep.client.android.lib.utils.DialogFactory;
import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.teltetia.qeep.client.android.lib.utils.ViewUtilities;

import java.util.UUID;

public class ChatActivity extends AbstractQeepActivity {
	
	private static final Logger LOGGER = new Logger(ChatActivity.class);
	
	private ViewGroup adLayout;
	/**
	 * Set true at the end of onResume and false at the start of onPause, and reported as is by
	 * isActive().
	 */
	private boolean isActive;
	
	EditText chatTextInputField;
	private Button chatSendButton;
	View chatMaskLayout;
	private View messageHintLayout;
	
	private ChatNaviControl chatNaviControl;
	private TabControl tabControl;
	private MenuBase menuBase;


    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView is called, otherwise Android
		// rejects the request with an exception.
		requestWindowFeature(Window.FEATURE_PROGRESS);	
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        setContentView(R.layout.chat);
		setTextView((TextView) findViewById(R.id.textview));
		setFlipper((ViewFlipper) findViewById(R.id.chat_viewflipper));
		setLogoView((ImageView) findViewById(R.id.logoview));
		setStatusbarLayout((LinearLayout) findViewById(R.id.statusbarlayout));
		setContentViewRef(findViewById(R.id.chat_content));
		
		// The flipper is expected to hold at least two web views. The displayed child becomes the
		// foreground view and the other one the background view; for example, displayed index 1
		// makes child 0 the background view.
		int activeWebViewIndex = getFlipper().getDisplayedChild();
		setWebView((WebView) getFlipper().getChildAt(activeWebViewIndex));
		setBackgroundWebView((WebView) getFlipper().getChildAt(activeWebViewIndex == 0 ? 1 : 0));
		// getDefaultBackgroundColor returns bare hex digits, so a '#' is prefixed before
		// Color.parseColor, and both web views get the same color.
		int bgColor = Color.parseColor("#" + getDefaultBackgroundColor());
	    initWebView(getWebView(), bgColor);
	    initWebView(getBackgroundWebView(), bgColor);

        this.adLayout = (ViewGroup) findViewById(R.id.chat_ads_layout);
	    
		tabControl = new TabControl(this);
		tabControl.initTabs(LayoutType.CHAT);
		menuBase = new MenuBase();
		
		// initializeChatViews must run before setChatInputTextSuggestion, because
		// chatTextInputField is only looked up there and the suggestion setting dereferences it.
		initializeChatViews();
		setChatInputTextSuggestion(getResources().getConfiguration());
		
		ViewUtilities.addAutoHideListenerAdsSoftKeyboard(this, findViewById(R.id.chat_content), true);
	}


    @Override
	protected void onResume() {
		super.onResume();

        MetaQeepApp application = (MetaQeepApp)getApplication();

        // Text saved by onPause is restored once and then set to null in the application, so a
        // later resume does not restore it again.
        String lastInput = application.getLastChatInput();
		if (lastInput != null) {
            getChatTextInputField().setText(lastInput);
            application.setLastChatInput(null);
        }

		// The page source is chosen by priority: first a RenderedData passed in the intent, then
		// the page ConnectionService already holds, then a plain url extra. The nextPage extra is
		// removed after it is read, so a second resume does not render it again.
		if (getIntent().getSerializableExtra("nextPage") != null) {
			RenderedData nextPage = (RenderedData) getIntent().getSerializableExtra("nextPage");
			getIntent().removeExtra("nextPage");
			// Removing the dialog before showing it makes Android build a fresh loading dialog
			// instead of reusing a cached instance with the same id.
			removeDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());
			showDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());
			ConnectionService.get().handleRenderedData(nextPage);
		} else if (ConnectionService.get().getCurrentRenderedData() != null) {
			ConnectionService.get().updateGui(ConnectionService.get().getCurrentRenderedData(), true, false, false);
		} else if (getIntent().getStringExtra("url") != null) {
			handleUrl(getIntent().getStringExtra("url"));
		}
		
		updateSendingUIs();
		getWebView().requestFocus();
		
		isActive = true;
	}


    @Override
	protected void onPause() {
		isActive = false;
		super.onPause();
		Editable edit = getChatTextInputField().getText();
		if (edit != null) {
			String unsentMessage = edit.toString();
			// Only non-blank text is stored; empty or whitespace-only input leaves the stored
			// value as it is.
			if (unsentMessage != null && !unsentMessage.trim().equals("")) {
				((MetaQeepApp) getApplication()).setLastChatInput(unsentMessage);
			}
		}
	}


	private void initializeChatViews() {
		chatMaskLayout = findViewById(R.id.chat_mask_layout);
		messageHintLayout = findViewById(R.id.new_message_hint_layout);
		chatSendButton = (Button) findViewById(R.id.chat_mask_button);
		chatTextInputField = (EditText) findViewById(R.id.chat_mask_text_field);
        getChatTextInputField().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // When the field gains focus and the page is already scrolled to the bottom, the
                // page's scrollToEnd function is called again so the latest content stays in view.
                if (b && isWebViewOnBottom()) {
                    getWebView().loadUrl("javascript:scrollToEnd()");
                    getWebView().invalidate();
                }
            }
        });
        chatSendButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Focus that lands on the send button is handed straight back to the text field.
                getChatTextInputField().requestFocus();
            }
        });
		chatNaviControl = new ChatNaviControl(this);
		chatNaviControl.init();
		// On KitKat and newer the input mask also gets a delayed redraw through
		// redrawChatInputField.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			redrawChatInputField();	
		}
	}


	/**
	 * A separate thread sleeps 900 ms and then calls postInvalidate, which may be called off the
	 * UI thread, to queue a redraw of the input mask; the UI thread itself is never blocked by the
	 * wait.
	 */
	private void redrawChatInputField() {
		if (chatMaskLayout != null) {
			Thread t = new Thread(new Runnable() {
				public void run() {
					Tools.sleep(900L);
					chatMaskLayout.postInvalidate();
				}
			});
			t.start();	
		}
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return menuBase.onOptionsItemSelected(this, item);
	}


	@Override
	public void onBackPressed() {
		// Steps back in the connection's history when possible. If the page that is current
		// afterwards is not a chat layout, it is passed to handleIntentRedirect.
		if (ConnectionService.get().canGoBack()) {
			ConnectionService.get().goBack();
		}
		if (ConnectionService.get().getCurrentRenderedData().getLayoutType() != LayoutType.CHAT) {
			handleIntentRedirect(ConnectionService.get().getCurrentRenderedData());
		}
	}


	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Returning false suppresses the menu. Otherwise the menu is cleared and rebuilt with the
		// chat-specific entries on every preparation.
		if (!showOptionMenu()) {
			return false;
		}
		menu.clear();
		return menuBase.onCreateChatOptionsMenu(menu);
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
		setChatInputTextSuggestion(newConfig);
	}


    @Override
    public void activateAdvertising() {
        Registry r = Registry.get();
        // The registry flag defaults to "true", so ads run unless the flag holds some other value;
        // in that case only an already existing ad view is hidden.
        String active = r.get("androidAdmobMediationChatActive", "true");
        if ("true".equals(active)) {
            super.activateAdvertising();
        } else if (getCurrentAdView() != null) {
            getCurrentAdView().setVisibility(View.GONE);
        }
    }


    @Override
    public ViewGroup getAdLayout() {
        return adLayout;
    }


    private void setChatInputTextSuggestion(Configuration newConfig) {
		// suggestions are turned off while a hardware keyboard is available
		if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
			getChatTextInputField().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
					| InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		} else {
			getChatTextInputField().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		}
		
	}	
	
	
	public void sendChatMsg(final View view) {
        // Nothing is queued when the current page has no post URL or the text is exactly empty;
        // whitespace-only text still counts as non-empty here. The new-message hint is hidden in
        // every case.
        final String text = getChatTextInputField().getText().toString();
        final String postInputDataUrl = ConnectionService.get().getCurrentRenderedData().getPostInputDataUrl();
        final String targetUserName = ConnectionService.get().getCurrentRenderedData().getTargetUserName();
        if (postInputDataUrl != null && !"".equals(text)) {
            Thread t = new Thread(new Runnable() {

                @Override
                public void run() {
                    // A random UUID identifies the queued message; it is the id that
                    // updateOfflineIndicator later passes to showOfflineSnippet.
                    String uuid = UUID.randomUUID().toString();
                    OfflineMessage msg = new OfflineMessage(uuid, text, postInputDataUrl, targetUserName);
                    OfflineMessageService.get().addToQueue(msg);
                    // Clearing the field and refreshing the send UI happen on the UI thread after
                    // the message is queued, so updateSendingUIs sees a queue that already
                    // contains it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatTextInputField.getText().clear();
                            updateSendingUIs();
                            getWebView().loadUrl("javascript:scrollToEnd();");
                        }
                    });
                    // Delivery is left to the background sender. If the connection is not alive, a
                    // reconnect is started from this worker thread.
                    OfflineMessageService.get().invokeBackgroundSending();
                    if (!ConnectionService.get().isConnectionAlive()) {
                        ConnectionService.get().connect(null);
                    }
            }});
            t.start();
		}
		hideNewMessageHint();
	}
	
	
	public void goToChatOverView(View view) {
		Intent startMain = new Intent().setClassName(this, Tools.getMainActivityClassName(this));
		// Opens the main activity on the chat overview URL with the intro animation disabled, and
		// replaces the default activity transition with a fade.
		startMain.putExtra("url", "/im/chatMain?showInterstitial=true");
		startMain.putExtra("introAnimation", "false");
		startActivity(startMain);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}


	public void newMsgHintClick(View view) {
		RenderedData currentRenderedData = ConnectionService.get().getCurrentRenderedData();
		if (currentRenderedData != null) {
			// A current page flagged as snippet-overloaded is reloaded from its own URL instead of
			// only being scrolled to the end. The hint is hidden in both cases, even when there is
			// no current page.
			if (!currentRenderedData.isSnippetOverload()) {
				getWebView().loadUrl("javascript:scrollToEnd()");
				getWebView().invalidate();
			} else {
				ConnectionService.get().loadShortCutUrl(currentRenderedData.getUrl(), true);
			}
		}
		messageHintLayout.setVisibility(View.GONE);
	}


	/**
	 * This screen has no progress dialog, purchase flow, settings dialog or desktop shortcut; the
	 * overrides below return fixed values or do nothing.
	 */
	@Override
	public ProgressDialog getProgressDialog() {
		return null;
	}


	@Override
	public boolean isUseLightLoadingCircle() {
		return false;
	}


	@Override
	public void setUseLightLoadingCircle(boolean useLightLoadingCircle) {
	}


	@Override
	public void installDesktopShortcut() { }


	@Override
	public TabControlInterface getTabControlInterface() {
		return tabControl;
	}


	@Override
	public ChatNaviControlInterface getChatNaviControlInterface() {
		return chatNaviControl;
	}


	@Override
	public String getDefaultBackgroundColor() {
		// Bare hex digits, which onCreate prefixes with '#' before parsing.
		return "EBFFB9";
	}


	@Override
	public void requestPurchase(String sku, String data) {
	}


	@Override
	public void showSettingsDialog() { }


	@Override
	public void switchChatLayout(int topNaviVisibility, int chatMaskVisibility) {
		// topNaviVisibility is not used here; each switch also resets the context data.
		chatMaskLayout.setVisibility(chatMaskVisibility);
		ConnectionService.get().setContextData(new ContextData());
	}


	@Override
	public void showNewMessageHint() {
		messageHintLayout.setVisibility(View.VISIBLE);	
	}


	@Override
	public void hideNewMessageHint() {
		messageHintLayout.setVisibility(View.GONE);
	}


	@Override
	public boolean isActive() {
		return isActive;
	}


	@Override
	public LayoutType getCurrentLayout() {
		return LayoutType.CHAT;
	}


	public EditText getChatTextInputField() {
		return chatTextInputField;
	}

	@Override
	public void updateSendingUIs() {
		// An empty offline queue enables the button and removes the snippet. For example, a queue
		// size of 1 gives noMessages false, which disables the button and may show that queued
		// message.
		boolean noMessages = OfflineMessageService.get().getSize() < 1;
		updateChatSendButton(noMessages);
		updateOfflineIndicator(noMessages);
	}


	@Override
	public void updateChatSendButton(boolean enable) {
		// Besides blocking clicks, the button switches its text between an enabled and a disabled
		// color.
		chatSendButton.setClickable(enable);
		if (enable) {
			chatSendButton.setTextColor(Color.parseColor("#7D147D"));
		} else {
			chatSendButton.setTextColor(Color.parseColor("#899a16"));
		}
	}

	
	private void updateOfflineIndicator(boolean noMessages) {
		if (!noMessages) {
			// The queued message is shown only when its target user equals the target user of the
			// current page. Otherwise, or when the queue is empty, removeOffline clears the
			// snippet in the page.
			String suppliedTargetUser = null;
			if (ConnectionService.get() != null && ConnectionService.get().getCurrentRenderedData() != null) {
				suppliedTargetUser = ConnectionService.get().getCurrentRenderedData().getTargetUserName();	
			}
			OfflineMessage offlineMessage = OfflineMessageService.get().blockPeek();
			if (suppliedTargetUser != null && offlineMessage != null && suppliedTargetUser.equals(offlineMessage.getTargetUser())) {
			    // The message text is escaped because it goes into a single-quoted JavaScript
			    // literal; the third argument is always passed as an empty string.
			    getWebView().loadUrl("javascript:showOfflineSnippet('" 
			                         + offlineMessage.getUuid() + "','" + escapeJsString(offlineMessage.getText()) + "','')");
            } else {
                getWebView().loadUrl("javascript:removeOffline()");
            }
		} else {
			getWebView().loadUrl("javascript:removeOffline()");
		}
	}


	// makes a value safe to embed in a single-quoted JavaScript string literal
	private static String escapeJsString(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first so that the backslashes added for quotes and line breaks
		// are not doubled again; for example, it's becomes it\'s and a newline becomes the two
		// characters \n.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}
}
