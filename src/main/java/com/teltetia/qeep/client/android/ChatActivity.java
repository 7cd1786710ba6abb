/*
 * Runs the chat screen, which shows the conversation in a web view fragment and adds a text input,
 * an emoji popup and a send button. Sending reads the typed text and queues an OfflineMessage on a
 * background thread. It then clears the input on the UI thread and starts background delivery. The
 * send button's state and the page's offline snippet both come from the queue size and the current
 * RenderedData, and the page is driven through JavaScript calls on the web view. Non-blank draft
 * text is stored in the application on pause and restored once on resume.
 */
package com.teltetia.qeep.client.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.chat.OfflineMessage;
import com.teltetia.qeep.client.android.chat.OfflineMessageService;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.network.ContextData;
import com.teltetia.qeep.client.android.rendering.LayoutType;
import com.teltetia.qeep.client.android.rendering.RenderedData;
import com.teltetia.qeep.client.android.ui.AdvertisingHelper;
import com.teltetia.qeep.client.android.ui.KeyboardHelper;
import com.teltetia.qeep.client.android.utils.BackStackHelper;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;
import com.teltetia.qeep.client.android.utils.Tools;

import github.ankushsachdeva.emojicon.EmojiconEditText;
import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.emoji.Emojicon;

import java.util.UUID;

/**
 * Implements the AbstractActivity contract for the chat layout, and several callbacks that this
 * screen does not need are left as empty bodies.
 */
public class ChatActivity extends AbstractActivity {

	private static final Logger LOGGER = new Logger(ChatActivity.class);
	/**
	 * Read by updateChatSendButton on every refresh, so it must be set in initializeChatViews
	 * before any sending UI update runs.
	 */
	private EmojiconEditText chatTextInputField;
	private MenuBase menuBase;
	private KeyboardHelper keyboardHelper;
	private View chatMaskLayout;
	private Button chatSendButton;
	private Snackbar messageHintSnackbar;

	private RelativeLayout adLayout;

	private ImageView emojiButton;
	private EmojiconsPopup popup;

	/**
	 * True only between onResume and onPause, and reported to callers through isActive().
	 */
	private boolean isActive;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);


		// Registered here and removed again in onDestroy, so the helper tracks this activity for
		// as long as it exists.
		BackStackHelper.get().add(this);


		setContentViewRef(findViewById(R.id.chat_content));

		adLayout = findViewById(R.id.chat_ads_layout);

		// Boolean.parseBoolean turns any value other than a case-insensitive "true", including the
		// default "false", into false, which hides the ad area for good.
		boolean adGloballyActive = Boolean.parseBoolean(Registry.get().get("androidAdmobMediationActive","false"));

		if(!adGloballyActive){
			adLayout.setVisibility(View.GONE);
		}

		menuBase = new MenuBase();

		// initializeChatViews must run first because setChatInputTextSuggestion writes the input
		// type of the field it looks up.
		initializeChatViews();
		setChatInputTextSuggestion(getResources().getConfiguration());

		Toolbar toolbar = findViewById(R.id.toolbar);
		if (toolbar != null) {
			toolbar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d("ChatActivity", "Title clicked");
					// The click is ignored when no rendered data is loaded yet or when the chat
					// partner is a system user.
					if (getCurrentRenderedData() != null && !getCurrentRenderedData().isSystemUser()) {
						showUserProfile();
					}
				}
			});
		}

		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// The "nextPage" extra builds the fragment from ready RenderedData and sets it as current
		// at once, while the "url" extra only hands the fragment a URL and leaves the current data
		// unset here.
		if(getIntent().getSerializableExtra("nextPage") != null){

			ContentWebViewFragment contentWebViewFragment = ContentWebViewFragment.newInstance((RenderedData) getIntent().getSerializableExtra("nextPage"));
			getSupportFragmentManager().beginTransaction().add(R.id.chat_content, contentWebViewFragment, null).commit();

			setContentWebViewFragment(contentWebViewFragment);
			setCurrentRenderedData((RenderedData) getIntent().getSerializableExtra("nextPage"));

			showProgressCircle();

		} else if(getIntent().hasExtra("url")){

			ContentWebViewFragment contentWebViewFragment = ContentWebViewFragment.newInstance(getIntent().getStringExtra("url"));
			getSupportFragmentManager().beginTransaction().add(R.id.chat_content, contentWebViewFragment, null).commit();

			setContentWebViewFragment(contentWebViewFragment);

			showProgressCircle();
		}

		keyboardHelper = new KeyboardHelper(this);
		keyboardHelper.registerKeyboardVisibilityStatusChangeListener(new KeyboardHelper.VisibilityStatusChangeListener() {
			@Override
			public void onKeyboardShown(int heightDiff) {
				// Scrolls to the end only when isWebViewNearBottom accepts the keyboard's height
				// change.
				if (isWebViewNearBottom(heightDiff)) {
					scrollContentToEnd();
				}

				// On mdpi screens with ads enabled, the ad area is hidden while the soft keyboard
				// is up and shown again when it closes.
				if(Tools.isMdpi(ChatActivity.this) && AdvertisingHelper.get().isAdvertisingEnabled()){
					getAdLayout().setVisibility(View.GONE);
				}
			}

			@Override
			public void onKeyboardHidden() {
				if(Tools.isMdpi(ChatActivity.this) && AdvertisingHelper.get().isAdvertisingEnabled()){
					getAdLayout().setVisibility(View.VISIBLE);
				}
			}
		});

		NotificationFactory.clearPendingNotifications();
	}

	private void showUserProfile() {
		Intent i = new Intent(this, MainActivity.class);
		i.putExtra("url", getCurrentRenderedData().getTargetUserLink());
		i.putExtra("canGoBack", true);
		startActivity(i);
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// With a fragment present, the event still passes through the activity's normal dispatch,
		// but that result is dropped and the fragment's answer is returned.
		if (getContentWebViewFragment() != null) {
			super.dispatchTouchEvent(ev);
			return getContentWebViewFragment().dispatchTouchEvent(ev);
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onResume() {
		super.onResume();

		QeepApplication metaQeepApp = (QeepApplication) getApplication();
		String lastChatInput = metaQeepApp.getLastChatInput();

		// Restores the draft saved in onPause and clears it in the application, so it is restored
		// only once.
		if (lastChatInput != null) {
			getChatTextInputField().setText(lastChatInput);
			metaQeepApp.setLastChatInput(null);
		}

		// Both calls reach getWebView, which needs the content fragment set in onCreate.
		updateSendingUIs();
		getWebView().requestFocus();

		isActive = true;
	}

	@Override
	protected void onPause() {

		isActive = false;

		super.onPause();

		hideProgressCircle();

		Editable editable = getChatTextInputField().getText();

		if (editable != null) {
			String msg = editable.toString();

			// Whitespace-only input is not stored as a draft.
			if (!msg.trim().equals(""))
				((QeepApplication) getApplication()).setLastChatInput(msg);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		BackStackHelper.get().remove(this);

		if (keyboardHelper != null)
			keyboardHelper.removeKeyboardVisibilityStatusChangeListener();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		BackStackHelper.get().onTrimLowMemory(level);
	}

	private void initializeChatViews() {

		chatMaskLayout = findViewById(R.id.chat_mask_layout);
		chatSendButton = (Button) findViewById(R.id.chat_mask_button);
		chatTextInputField = (EmojiconEditText) findViewById(R.id.chat_mask_text_field);

		chatTextInputField.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {

				// An empty field always disables the button, and a non-empty field asks for
				// enabling, which updateChatSendButton checks again against the text length.
				if(chatTextInputField.getText().length() <= 0){
					updateChatSendButton(false);
				} else {
					updateChatSendButton(true);
				}

			}
		});

		emojiButton = (ImageView) findViewById(R.id.chat_input_method_image_view);

		initialiseEmojiconPopup();

		// The button starts disabled until text is typed.
		chatSendButton.setEnabled(false);
		// When focus moves to the send button it is handed back to the text field, so typing
		// continues in the input.
		chatSendButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				getChatTextInputField().requestFocus();
			}
		});
	}

	private void initialiseEmojiconPopup() {

		// The popup is anchored to the chat's root view.
		popup = new EmojiconsPopup(findViewById(R.id.chat_root_view), ChatActivity.this);

		//Will automatically set size according to the soft keyboard size
		popup.setSizeForSoftKeyboard();

		//If the emoji popup is dismissed, change emojiButton to smiley icon
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				changeEmojiKeyboardIcon(emojiButton, R.drawable.ic_insert_emoticon_24dp);
			}
		});

		//If the text keyboard closes, also dismiss the emoji popup
		popup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {

			@Override
			public void onKeyboardOpen(int keyBoardHeight) {

			}

			@Override
			public void onKeyboardClose() {
				if (popup.isShowing())
					popup.dismiss();
			}
		});

		//On emoji clicked, add it to edit text
		popup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {

			@Override
			public void onEmojiconClicked(Emojicon emojicon) {
				if (chatTextInputField == null || emojicon == null) {
					return;
				}

				// A negative start means there is no cursor, so the emoji is appended. Otherwise
				// the selected range is replaced, and min/max handle a reversed selection: start 5
				// and end 2 replace characters 2 to 5.
				int start = chatTextInputField.getSelectionStart();
				int end = chatTextInputField.getSelectionEnd();
				if (start < 0) {
					chatTextInputField.append(emojicon.getEmoji());
				} else {
					chatTextInputField.getText().replace(Math.min(start, end),
							Math.max(start, end), emojicon.getEmoji(), 0,
							emojicon.getEmoji().length());
				}
			}
		});

		//On backspace clicked, emulate the KEYCODE_DEL key event
		popup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {

			@Override
			public void onEmojiconBackspaceClicked(View v) {
				// Builds a KEYCODE_DEL press and dispatches it to the field, so the emoji
				// backspace deletes exactly as a keyboard backspace would.
				KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
				chatTextInputField.dispatchKeyEvent(event);
			}
		});

		//On emoji clicked, open or dismiss the emoji popup
		emojiButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!popup.isShowing()) {

					if (popup.isKeyBoardOpen()) { //If keyboard is visible, simply show the emoji popup
						popup.showAtBottom();
						changeEmojiKeyboardIcon(emojiButton, R.drawable.ic_keyboard_24dp);
					} else { //else, open the text keyboard first and immediately after that show the emoji popup
						chatTextInputField.setFocusableInTouchMode(true);
						chatTextInputField.requestFocus();
						popup.showAtBottomPending();
						InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						inputMethodManager.showSoftInput(chatTextInputField, InputMethodManager.SHOW_IMPLICIT);
						changeEmojiKeyboardIcon(emojiButton, R.drawable.ic_keyboard_24dp);
					}
				} else {
					// Dismissing fires the dismiss listener above, which switches the button back
					// to the smiley icon.
					popup.dismiss();
				}
			}
		});
	}

	private void changeEmojiKeyboardIcon(ImageView iconToBeChanged, int drawableResourceId) {
		iconToBeChanged.setImageResource(drawableResourceId);
	}

	@Override
	public void scrollContentToEnd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// loadUrl is posted to the UI thread because WebView calls must run there, and
				// this calls the page's scrollToEnd function.
				getWebView().loadUrl("javascript:scrollToEnd();");
			}
		});
	}

	@Override
	public void recreateWebView(WebView currentWebView, RenderedData currentRenderedData, int bgColor) {
		// Only stores the new rendered data, and the given web view and background colour are not
		// used.
		setCurrentRenderedData(currentRenderedData);
	}

	@Override
	public void showSavedFormWebview() {
		//not used here
	}

	@Override
	public void switchViews() {
//		not used here
	}

	@Override
	public WebView getWebView() {
		// Throws if no content fragment was set, because the fragment is dereferenced directly.
		return getContentWebViewFragment().getContentWebView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Boolean result = super.onCreateOptionsMenu(menu);

		Toolbar toolbar = findViewById(R.id.toolbar);
		// The chat menu is inflated into the toolbar itself, and the result of super is returned
		// unchanged.
		toolbar.inflateMenu(R.menu.chat_menu);

		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// MenuBase gets the first chance at every item, and only items it does not handle reach
		// the logic below.
		if (menuBase.onOptionsItemSelected(this, item))
			return true;

		// When a back URL was passed in, every remaining item, including the gift item, opens
		// MainActivity on that URL at position 1 and finishes this screen.
		String backUrl = getIntent().getStringExtra("backUrl");

		if (backUrl != null) {

			// there is a special return URL = switch to MainActivity and show that URL

			Intent i = new Intent(this, MainActivity.class);
			i.putExtra("url", backUrl);
			i.putExtra("position", 1);

			startActivity(i);
			finish();

			// The fade transition replaces the default animation for this switch.
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

		} else {

			switch (item.getItemId()) {

				case R.id.action_gift:
					// Without rendered data there is no gift URL, so the item does nothing.
					if (getCurrentRenderedData() == null) {
						break;
					}
					Intent i = new Intent(this, MainActivity.class);
					i.putExtra("url", getCurrentRenderedData().getGiftDonateUrl());
					i.putExtra("canGoBack", true);
					startActivity(i);
					break;

				default:
					// Every other item, including the up button in the action bar, behaves like
					// the back key.
					onBackPressed();
					break;
			}
		}

		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		setChatInputTextSuggestion(newConfig);
	}

	@Override
	public void activateAdvertising() {
		// Chat ads are on unless the registry holds something other than the exact string "true",
		// and the default is "true".
		if("true".equals(Registry.get().get("androidAdmobMediationChatActive", "true"))) {
			super.activateAdvertising();
		} else {
			if(getCurrentAdView() != null) {
				getCurrentAdView().setVisibility(View.GONE);
			}
		}
	}

	@Override
	public RelativeLayout getAdLayout(){
		return adLayout;
	}

	private void setChatInputTextSuggestion(Configuration config) {
		// With a hardware keyboard attached, suggestions are turned off. Otherwise the soft
		// keyboard keeps them, and multi-line input is kept in both cases.
		if (config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
			getChatTextInputField().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		} else {
			getChatTextInputField().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		}
	}

	public void sendChatMsg(View view) {

		// The text is read on the UI thread before the worker starts and is captured by the
		// worker's closure.
		String text = getChatTextInputField().getText().toString();

		String postUrl = null;
		String targetUser = null;

		if (getCurrentRenderedData() != null) {
			postUrl = getCurrentRenderedData().getPostInputDataUrl();
		}

		if (getCurrentRenderedData() != null) {
			targetUser = getCurrentRenderedData().getTargetUserName();
		}

		// A message is queued only when a post URL is known and the text is not empty, and
		// whitespace-only text still counts as not empty.
		if (postUrl != null && !"".equals(text)) {
			final String finalPostUrl = postUrl;
			final String finalTargetUser = targetUser;

			// Disables the button at once, so a second tap cannot queue the same text before the
			// queue grows.
			updateChatSendButton(false);

			new Thread(new Runnable() {

				@Override
				public void run() {

					// The random UUID identifies the queued message and is later passed to the
					// page's showOfflineSnippet call.
					String uuid = UUID.randomUUID().toString();

					OfflineMessage om = new OfflineMessage(uuid, text, finalPostUrl, finalTargetUser);

					// The message is queued before the UI refresh is posted, so that refresh reads
					// a queue size that includes it unless background sending has already drained
					// it.
					OfflineMessageService.get().addToQueue(om);

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							chatTextInputField.getText().clear();
							updateSendingUIs();
							getWebView().loadUrl("javascript:scrollToEnd();");
						}
					});

					OfflineMessageService.get().invokeBackgroundSending();

					// If the connection is down after queueing, a reconnect is started so the
					// queued message can go out.
					if (!ConnectionService.get().isConnectionAlive()) {
						ConnectionService.get().connect(null);
					}
				}
			}).start();
		}

		// The new-message hint is hidden even when nothing was sent.
		hideNewMessageHint();

	}

	public void newMsgHintClick(View view) {

		RenderedData currentData = getCurrentRenderedData();
		if (currentData != null) {
			// Normally the view just scrolls to the end. When the data reports a snippet overload,
			// the current URL is reloaded through the connection service instead.
			if (!currentData.isSnippetOverload()) {
				getWebView().loadUrl("javascript:scrollToEnd()");
				getWebView().invalidate();
			} else {
				ConnectionService.get().loadShortCutUrl(currentData.getUrl());
			}
		}

		hideNewMessageHint();

	}

	@Override
	public void requestPurchase(String key, String urlRef) {
		//not used here
	}

	@Override
	protected void initializeView() {
		setContentView(R.layout.chat);
	}

	/**
	 * Switches to a Chat Input Layout
	 *
	 * @param chatNaviVisibility See {@link View#setVisibility(int)}
	 * @param inputMaskVisibility See {@link View#setVisibility(int)}
	 */
	@Override
	public void switchChatLayout(int chatNaviVisibility, int inputMaskVisibility) {
		// Only the input mask visibility is applied, chatNaviVisibility is ignored, and the
		// connection's context data is reset to a new empty ContextData.
		chatMaskLayout.setVisibility(inputMaskVisibility);
		ConnectionService.get().setContextData(new ContextData());
	}

	@Override
	public void showNewMessageHint() {
		// The snackbar stays until dismissed and is kept in the field so hideNewMessageHint can
		// close it, and each call replaces the stored reference.
		messageHintSnackbar = Snackbar.make(findViewById(R.id.chat_content), R.string.new_message, Snackbar.LENGTH_INDEFINITE)
				.setAction(R.string.new_message_show, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						newMsgHintClick(view);
					}
				});
		messageHintSnackbar.getView().setBackgroundColor(getResources().getColor(R.color.qeep_purple));
		messageHintSnackbar.setActionTextColor(getResources().getColor(R.color.white_alpha_100));
		TextView textView = (TextView)messageHintSnackbar.getView().findViewById(R.id.snackbar_text);
		textView.setTextColor(getResources().getColor(R.color.white_alpha_70));
		messageHintSnackbar.show();
	}

	@Override
	public void hideNewMessageHint() {
		if (messageHintSnackbar != null) {
			messageHintSnackbar.dismiss();
		}
	}

	@Override
	public ProgressDialog getProgressDialog() {
		// This screen has no progress dialog, so null is returned.
		return null;
	}

	@Override
	public void showSettingsDialog() {
		// not used here
	}

	@Override
	public boolean isActive() {
		return isActive;
	}

	@Override
	public LayoutType getCurrentLayout() {
		return LayoutType.CHAT;
	}

	@Override
	public String getDefaultBackgroundColor() {
		// Hex colour digits without a leading '#'.
		return "F2F5F1";
	}

	@Override
	public void installDesktopShortcut() {
		// not used here
	}

	public EditText getChatTextInputField() {
		return chatTextInputField;
	}

	@Override
	public void updateSendingUIs() {
		int count = OfflineMessageService.get().getSize();

		// sending is only enabled while no message is waiting in the queue
		boolean sendingEnable = count < 1;

		updateChatSendButton(sendingEnable);
		updateOfflineIndicator(sendingEnable);
	}

	@Override
	public void updateChatSendButton(boolean sendingEnable){

		// Enabling also needs typed text: queue empty with an empty field still gives false.
		sendingEnable = sendingEnable && chatTextInputField.getText().length() > 0;

		chatSendButton.setClickable(sendingEnable);
		chatSendButton.setEnabled(sendingEnable);

		if(sendingEnable) {
			chatSendButton.setTextColor(ContextCompat.getColor(this, R.color.purple_500));
		} else {
			chatSendButton.setTextColor(ContextCompat.getColor(this, R.color.black_alpha_26));
		}
	}

	private void updateOfflineIndicator(boolean sendingEnable) {

		if (!sendingEnable) {

			// there is at least one waiting or sending message

			String currentTargetUser = null;

			if (getCurrentRenderedData() != null) {
				currentTargetUser = getCurrentRenderedData().getTargetUserName();
			}

			// Takes the queue's head message from blockPeek to decide which snippet to show.
			OfflineMessage om = OfflineMessageService.get().blockPeek();

			String indicatorText = "";

			// The offline snippet is shown only when the head message targets the user of the open
			// chat, otherwise it is removed, and the indicator text is always empty.
			if (currentTargetUser != null && om != null && currentTargetUser.equals(om.getTargetUser())) {

				// The UUID, the escaped text and the indicator are passed as single-quoted
				// JavaScript string arguments.
				getWebView().loadUrl("javascript:showOfflineSnippet('" + om.getUuid() + "','" + escapeJsString(om.getText()) + "','" + indicatorText + "')");

			} else {
				getWebView().loadUrl("javascript:removeOffline()");
			}

		} else {

			// there is no offline message - remove indicator view immediately

			getWebView().loadUrl("javascript:removeOffline()");
		}

	}

	// Escapes a value for use inside a single-quoted JavaScript string literal
	private static String escapeJsString(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are escaped first so the backslashes added by later replacements are not
		// doubled again. For example, it's becomes it\'s. U+2028 and U+2029 are escaped because
		// JavaScript string literals cannot contain them raw.
		return value.replace("\\", "\\\\")
				.replace("'", "\\'")
				.replace("\n", "\\n")
				.replace("\r", "\\r")
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}

	@Override
	public void setCurrentTitle(String title, String subtitle) {
		getSupportActionBar().setTitle(title);

		// A null subtitle leaves the existing subtitle as it was.
		if (subtitle != null) {
			getSupportActionBar().setSubtitle(subtitle);
		}
	}

}
