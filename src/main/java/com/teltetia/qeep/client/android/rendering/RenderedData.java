/*
 * Holds the state of one rendered screen: the current page markup and its key, display flags,
 * colors, URLs and text fields, plus lookup maps from page keys to status texts and tab positions.
 * Pages are stacked with pushCurrentPageToHistory and restored with pullCurrentPageFromHistory,
 * which also refreshes the status text and current tab from those maps, so the maps need filling
 * before a pull. Most other members are plain accessors for values the caller sets. deepCopy makes
 * an independent copy by a Java serialization round trip, which needs every object reachable from
 * the fields to be serializable.
 */
package com.teltetia.qeep.client.android.rendering;

import com.teltetia.qeep.client.android.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class RenderedData implements Serializable {

	/**
	 * Static, so it is not part of the serialized state and deepCopy never writes it.
	 */
	private static final Logger LOGGER = new Logger(RenderedData.class);
	
	/**
	 * Initial value of progressDisplay for every new instance.
	 */
	public static final int DEFAULT_PROGRESS_DISPLAY = 40;

	/**
	 * Stays null until setPages is called, since neither constructor creates it; clearPageData
	 * checks for that.
	 */
	private Map<String, String> pages;		
	private String currentPage;

	private String bgColor;
	private String color;
	private boolean showTabs;
	
	private String progressText;
	
	private String forcedBackurl;
	
	private String swipeLeftUrl;
	private String swipeRightUrl;
	
	private String staticPageCacheRule;
	
	private String staticPageCacheExpireRule;
	
	private String pullUpToLoadUrl;
	private String pullDownToLoadUrl;
	/**
	 * Starts at 1 unless setPullUpToLoadFactor changes it.
	 */
	private double pullUpToLoadFactor = 1;
	
	
	/**
	 * Maps a page key to the status text shown when that page is restored from history; read by
	 * updateTabPositonAndStatusText.
	 */
	private Map<String, String> statusTexts = new HashMap<String, String>();
	private String statusText;
	/**
	 * Maps a page key to a tab index; it has no setter, so callers fill the map returned by
	 * getTabPositions.
	 */
	private Map<String, Integer> tabPositions = new HashMap<String, Integer>();
	/**
	 * Null until updateTabPosition or setCurrentTab assigns it.
	 */
	private Integer currentTab;

	/**
	 * Set semantics mean repeated addKeyInput calls with the same key store it once.
	 */
	private Set<String> keysWithInput = new HashSet<String>();
	/**
	 * Set together with currentPage in setCurrentPage; clearPageData nulls currentPage but leaves
	 * this key in place.
	 */
	private String currentPageKey;

	private String firstFormId;

	private String pageSnippet;
	
	private String postInputDataUrl;
	
	private String url;
	
	private String fixedBackUrl;
	
	private boolean adOnPageDeactivated;
	
	private String subStatus;
	
	private String targetUserName;

	/*
	 * Gift stuff
	 */
	private String giftDonateUrl;
	
	private boolean systemUser;
	
	private boolean snippetOverload;
	private String targetUserLink;
	private String deleteChatUrl;
	
	private String pageName;
	
	private boolean silentReload;
	
	
	private String timeout;
	private String htmlDoctype;

	private String redirect;
	
	/**
	 * Created empty by the constructor; setProperties may replace it, including with null.
	 */
	private Map<String, String> properties;

	/**
	 * Used as a LIFO stack. Pages offered at the tail are also pulled from the tail, so a pull
	 * returns the latest pushed page.
	 */
	private Queue<SubPage> history;
	
	private LayoutType layoutType;
	
	private boolean showInterstitial;

	private boolean showLogoBar;
	
	private boolean clickableLogoBar;
	
	private boolean showLogo;
	
	private boolean showOptionMenu = true;
	
	private String offlineMessageToken;
	
	private String chatRefUrl;
	
	private String openSocialUrl;
	
	private String ignoreTargetUserUrl;
	
	private boolean myOwnChatMessage;
	

	private boolean darkVilleFightVibration;


	private boolean forceHideSwipeArrow;
	

	private int progressDisplay = DEFAULT_PROGRESS_DISPLAY;


	private boolean openAsFragment;
	
	private boolean finishesOnFireNewIntent;


	private int forceScrollOnKeyboardOpenDp;
	

	private boolean hideBottomNavigation;


	private boolean ignoreTabs;
		

	/**
	 * Fills the defaults each instance needs: an empty properties map, an empty history list,
	 * background color F2F5F1 when bgColor is null, a placeholder empty HTML page with a null key,
	 * text color 000000 and visible tabs; ignoreTabs can only be set here because its setter is
	 * private.
	 */
	public RenderedData(String bgColor,boolean ignoreTabs) {
		properties = new HashMap<String, String>();
		history = new LinkedList<SubPage>();
		setBgColor(bgColor != null ? bgColor : "F2F5F1");
		setCurrentPage("<html></html>", null);
		setColor("000000");
		setShowTabs(true);
		setIgnoreTabs(ignoreTabs);
	}

	public RenderedData() {
		this(null, false);
	}

	/**
	 * Writes this object into an in-memory byte array with ObjectOutputStream and reads it back,
	 * so the copy gets its own maps, sets and history entries. Throws NotSerializableException, an
	 * IOException, if any reachable object is not Serializable; ClassNotFoundException comes from
	 * readObject.
	 */
	public RenderedData deepCopy() throws IOException, ClassNotFoundException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bos);
		out.writeObject(this);

		ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
		ObjectInputStream in = new ObjectInputStream(bis);
		RenderedData copied = (RenderedData) in.readObject();
		return copied;
	}


	public String getHtmlDoctype() {
		return this.htmlDoctype;
	}
	
	public String getStatusText() {
		return this.statusText;
	}

	public void setHtmlDoctype(final String htmlDoctype) {
		this.htmlDoctype = htmlDoctype;
	}
	
	public final void setStatusText(String statusText) {
		this.statusText = statusText;
	}
	

	public boolean isShowTabs() {
		return showTabs;
	}

	public final void setShowTabs(boolean showTabs) {
		this.showTabs = showTabs;
	}

	public final String getBgColor() {
		return bgColor;
	}

	public final void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getColor() {
		return color;
	}

	public final void setColor(String color) {
		this.color = color;
	}

	public String getRedirect() {
		return redirect;
	}

	public void setRedirect(String redirect) {
		this.redirect = redirect;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, String> properties) {
		this.properties = properties;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	/**
	 * Final, so the constructor's call cannot reach a subclass override. Stores the markup
	 * together with its key; pushCurrentPageToHistory copies both, and the key later selects the
	 * status text and tab when the page is pulled back.
	 */
	public final void setCurrentPage(String currentPage, String key) {
		this.currentPage = currentPage;
		this.currentPageKey = key;
	}

	/**
	 * Adds into the set returned by getKeysWithInput; HashSet also accepts a null key.
	 */
	public void addKeyInput(String key) {
		keysWithInput.add(key);
	}

	public Map<String, String> getPages() {
		return pages;
	}

	public void setPages(final Map<String, String> pages) {
		this.pages = pages;
	}

	public String getProgressText() {
		return progressText;
	}

	public void setProgressText(final String progressText) {
		this.progressText = progressText;
	}

	public boolean isIgnoreTabs() {
		return ignoreTabs;
	}

	/**
	 * Private and only called from the constructor, so ignoreTabs is fixed for the life of the
	 * object, and a deserialized copy keeps the same value.
	 */
	private void setIgnoreTabs(boolean ignoreTabs) {
		this.ignoreTabs = ignoreTabs;
	}

	public Map<String, String> getStatusTexts() {
		return statusTexts;
	}

	/**
	 * Replacing the map with null makes updateTabPositonAndStatusText throw NullPointerException
	 * on its next lookup.
	 */
	public void setStatusTexts(Map<String, String> statusTexts) {
		this.statusTexts = statusTexts;
	}		
	

	public String getTimeout() {
		return timeout;
	}

	public void setTimeout(String timeout) {
		this.timeout = timeout;
	}
	
	public String getUrl() {
		return url;
	}

	public void setUrl(final String url) {
		this.url = url;
	}
	
	public String getFixedBackUrl() {
		return fixedBackUrl;
	}

	public void setFixedBackUrl(String fixedBackUrl) {
		this.fixedBackUrl = fixedBackUrl;
	}
		

	public boolean isEmptyHistory() {
		return getHistory().isEmpty();
	}
	
	/**
	 * Pops the most recently pushed SubPage from the tail of the list and makes it the current
	 * page, then sets status text and tab from its key. For example, after pushing page A with key
	 * "a" and then page B with key "b", the first call restores B and the second A; a third call
	 * finds the history empty, changes nothing and returns false.
	 */
	public boolean pullCurrentPageFromHistory() {
		boolean pulled = false;
		
		if (!isEmptyHistory()) {
			// The cast holds because history is only assigned the LinkedList created in the
			// constructor; Queue itself has no pollLast.
			final SubPage subpage = ((LinkedList<SubPage>) getHistory()).pollLast();
			setCurrentPage(subpage.getPage(), subpage.getKey());
			updateTabPositonAndStatusText(subpage.getKey());
			pulled = true;
		}
		
		return pulled;
	}
	
	/**
	 * Appends a snapshot of the current markup and key to the tail of history without changing the
	 * current page.
	 */
	public void pushCurrentPageToHistory() {
		final SubPage subPage = new SubPage();
		subPage.setPage(getCurrentPage());
		subPage.setKey(getCurrentPageKey());
		getHistory().offer(subPage);
	}
	
	/**
	 * Keeps the previous status text when the key has no entry in statusTexts, but always
	 * reassigns the current tab through updateTabPosition.
	 */
	public void updateTabPositonAndStatusText(String key) {
		final String title = getStatusTexts().get(key);
		
		if (title != null) {
			setStatusText(title);
		}
		
		updateTabPosition(key);
	}
	
	
	/**
	 * With tabPositions {"chat"=2}, key "chat" sets tab 2, while an unknown or null key sets tab 0
	 * and logs an error.
	 */
	public void updateTabPosition(String key) {
		final Integer tabPos = getTabPositions().get(key);

		if (tabPos != null) {
			setCurrentTab(tabPos);
		} else {
			setCurrentTab(0);
			LOGGER.error("ERROR: cannot get tab position, default pos = 0 is used!");
		}
	}
	
	
	/**
	 * Empties the pages map in place, so anyone holding the same map sees it empty, and nulls
	 * currentPage; currentPageKey, history and all other fields are left as they are.
	 */
	public void clearPageData() {
		if (pages!=null) pages.clear();
		currentPage = null;
	}

	public boolean isShowLogo() {
		return showLogo;
	}

	public void setShowLogo(boolean showLogo) {
		this.showLogo = showLogo;
	}

	public String getForcedBackurl() {
		return forcedBackurl;
	}

	public void setForcedBackurl(String forcedBackurl) {
		this.forcedBackurl = forcedBackurl;
	}

	
	public String getSwipeLeftUrl() {
		return swipeLeftUrl;
	}

	public void setSwipeLeftUrl(String swipeLeftUrl) {
		this.swipeLeftUrl = swipeLeftUrl;
	}

	public String getSwipeRightUrl() {
		return swipeRightUrl;
	}

	public void setSwipeRightUrl(String swipeRightUrl) {
		this.swipeRightUrl = swipeRightUrl;
	}
	

	public boolean isDarkVilleFightVibration() {
		return darkVilleFightVibration;
	}

	public void setDarkVilleFightVibration(boolean darkVilleFightVibration) {
		this.darkVilleFightVibration = darkVilleFightVibration;
	}
	

	public boolean isForceHideSwipeArrow() {
		return forceHideSwipeArrow;
	}

	public void setForceHideSwipeArrow(boolean forceHideSwipeArrow) {
		this.forceHideSwipeArrow = forceHideSwipeArrow;
	}
	

	public String getStaticPageCacheRule() {
		return staticPageCacheRule;
	}

	public void setStaticPageCacheRule(String staticPageCacheRule) {
		this.staticPageCacheRule = staticPageCacheRule;
	}

	public String getStaticPageCacheExpireRule() {
		return staticPageCacheExpireRule;
	}

	public void setStaticPageCacheExpireRule(String staticPageCacheExpireRule) {
		this.staticPageCacheExpireRule = staticPageCacheExpireRule;
	}

	
	public String getPullUpToLoadUrl() {
		return pullUpToLoadUrl;
	}

	public void setPullUpToLoadUrl(String pullUpToLoadUrl) {
		this.pullUpToLoadUrl = pullUpToLoadUrl;
	}
	

	public String getPullDownToLoadUrl() {
		return pullDownToLoadUrl;
	}

	public void setPullDownToLoadUrl(String pullDownToLoadUrl) {
		this.pullDownToLoadUrl = pullDownToLoadUrl;
	}

	public double getPullUpToLoadFactor() {
		return pullUpToLoadFactor;
	}

	public void setPullUpToLoadFactor(double pullUpToLoadFactor) {
		this.pullUpToLoadFactor = pullUpToLoadFactor;
	}
	

	/**
	 * Returns the live queue; offering or polling on it changes this object's history directly.
	 */
	public Queue<SubPage> getHistory() {
		return history;
	}

	public Set<String> getKeysWithInput() {
		return keysWithInput;
	}

	public String getCurrentPageKey() {
		return currentPageKey;
	}

	/**
	 * Live map with no setter; entries put here are what updateTabPosition looks up.
	 */
	public Map<String, Integer> getTabPositions() {
		return tabPositions;
	}

	public Integer getCurrentTab() {
		return currentTab;
	}

	/**
	 * Accepts null, which getCurrentTab then returns.
	 */
	public void setCurrentTab(Integer currentTab) {
		this.currentTab = currentTab;
	}

	public String getFirstFormId() {
		return firstFormId;
	}

	public void setFirstFormId(String firstFormId) {
		this.firstFormId = firstFormId;
	}

	public String getPageSnippet() {
		return pageSnippet;
	}

	public void setPageSnippet(String pageSnippet) {
		this.pageSnippet = pageSnippet;
	}

	public String getPostInputDataUrl() {
		return postInputDataUrl;
	}

	public void setPostInputDataUrl(String postInputDataUrl) {
		this.postInputDataUrl = postInputDataUrl;
	}

	public boolean isAdOnPageDeactivated() {
		return adOnPageDeactivated;
	}

	public void setAdOnPageDeactivated(boolean adDeactivated) {
		this.adOnPageDeactivated = adDeactivated;
	}

	public String getSubStatus() {
		return subStatus;
	}

	public void setSubStatus(String subStatus) {
		this.subStatus = subStatus;
	}

	public String getTargetUserName() {
		return targetUserName;
	}

	public void setTargetUserName(String targetUserName) {
		this.targetUserName = targetUserName;
	}

	public String getGiftDonateUrl() {
		return giftDonateUrl;
	}

	public void setGiftDonateUrl(String giftDonateUrl) {
		this.giftDonateUrl = giftDonateUrl;
	}
	
	public boolean isSystemUser() {
		return systemUser;
	}

	public void setSystemUser(boolean systemUser) {
		this.systemUser = systemUser;
	}

	public boolean isMyOwnChatMessage() {
		return myOwnChatMessage;
	}

	public void setMyOwnChatMessage(boolean myOwnChatMessage) {
		this.myOwnChatMessage = myOwnChatMessage;
	}

	public boolean isSnippetOverload() {
		return snippetOverload;
	}

	public void setSnippetOverload(boolean snippetOverload) {
		this.snippetOverload = snippetOverload;
	}

	public String getTargetUserLink() {
		return targetUserLink;
	}

	public void setTargetUserLink(String targetUserLink) {
		this.targetUserLink = targetUserLink;
	}
	
	public String getDeleteChatUrl() {
		return deleteChatUrl;
	}

	public void setDeleteChatUrl(String deleteChatUrl) {
		this.deleteChatUrl = deleteChatUrl;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}
	
	public void setSilentReload(boolean silentReload) {
		this.silentReload = silentReload;
	}
	
	public boolean isSilentReload() {
		return silentReload;
	}

	/**
	 * Null until setLayoutType is called, as the constructor does not set it.
	 */
	public LayoutType getLayoutType() {
		return layoutType;
	}

	public void setLayoutType(LayoutType layoutType) {
		this.layoutType = layoutType;
	}



	public boolean isShowInterstitial() {
		return showInterstitial;
	}

	public void setShowInterstitial(boolean showInterstitial) {
		this.showInterstitial = showInterstitial;
	}

	public boolean isShowLogoBar() {
		return showLogoBar;
	}

	public void setShowLogoBar(boolean showLogoBar) {
		this.showLogoBar = showLogoBar;
	}
	
	public boolean isClickableLogoBar() {
		return clickableLogoBar;
	}

	public void setClickableLogoBar(boolean clickableLogoBar) {
		this.clickableLogoBar = clickableLogoBar;
	}
	
	public boolean isShowOptionMenu() {
		return showOptionMenu;
	}

	public void setShowOptionMenu(boolean showOptionMenu) {
		this.showOptionMenu = showOptionMenu;
	}

	public String getOfflineMessageToken() {
		return offlineMessageToken;
	}

	public void setOfflineMessageToken(String offlineMessageToken) {
		this.offlineMessageToken = offlineMessageToken;
	}

	public String getChatRefUrl() {
		return chatRefUrl;
	}

	public void setChatRefUrl(String chatRefUrl) {
		this.chatRefUrl = chatRefUrl;
	}
	
	public String getOpenSocialUrl() {
		return openSocialUrl;
	}

	public void setOpenSocialUrl(String openSocialUrl) {
		this.openSocialUrl = openSocialUrl;
	}

	public String getIgnoreTargetUserUrl() {
		return ignoreTargetUserUrl;
	}

	public void setIgnoreTargetUserUrl(String ignoreTargetUserUrl) {
		this.ignoreTargetUserUrl = ignoreTargetUserUrl;
	}
	
	/**
	 * Returns DEFAULT_PROGRESS_DISPLAY (40) unless setProgressDisplay stored another value; no
	 * range check is made.
	 */
	public int getProgressDisplay() {
		return progressDisplay;
	}

	public void setProgressDisplay(final int progressDisplay) {
		this.progressDisplay = progressDisplay;
	}
	
	public boolean isOpenAsFragment() {
		return openAsFragment;
	}

	public void setOpenAsFragment(boolean openAsFragment) {
		this.openAsFragment = openAsFragment;
	}
	
	public boolean isFinishesOnFireNewIntent() {
		return finishesOnFireNewIntent;
	}

	public void setFinishesOnFireNewIntent(boolean finishesOnFireNewIntent) {
		this.finishesOnFireNewIntent = finishesOnFireNewIntent;
	}

	/**
	 * Zero unless set, as the field has no initializer.
	 */
	public int getForceScrollOnKeyboardOpenDp() {
		return forceScrollOnKeyboardOpenDp;
	}

	public void setForceScrollOnKeyboardOpenDp(int forceScrollOnKeyboardOpenDp) {
		this.forceScrollOnKeyboardOpenDp = forceScrollOnKeyboardOpenDp;
	}

	
	public boolean isHideBottomNavigation() {
		return hideBottomNavigation;
	}

	public void setHideBottomNavigation(boolean hideBottomNavigation) {
		this.hideBottomNavigation = hideBottomNavigation;
	}
	
}
