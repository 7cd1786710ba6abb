/*
 * Holds the state of one rendered screen: the current page markup and its key, colours, status and
 * progress texts, tab state, action URLs such as swipe, pull-to-load and chat links, and a set of
 * display flags. Pages are stacked with pushCurrentPageToHistory and brought back with
 * pullCurrentPageFromHistory, which then reselects the status text and tab for the restored key by
 * looking it up in statusTexts and tabPositions. Those maps, keysWithInput and properties are
 * handed out directly by their getters, so callers fill and read them in place. Because the class
 * is Serializable, values held in its non-static fields must serialize too.
 */
package com.teltetia.qeep.client.android.lib.rendering;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.rendering.SubPage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class RenderedData implements Serializable {
    /**
     * Static, so it is not part of the serialized state; it is used only when a tab position
     * cannot be found.
     */
    private static final Logger LOGGER = new Logger(RenderedData.class);

    /**
     * The constructor falls back to a fixed default colour string when it is given null.
     */
    private String bgColor;
    private String color;
    /**
     * Always set together with currentPageKey through setCurrentPage, so the key describes this
     * markup; it starts as a minimal empty html document.
     */
    private String currentPage;
    private String htmlDoctype;
    private String redirect;
    private String progressText;
    private String statusText;
    private boolean showTabs;
    private boolean ignoreTabs;
    /**
     * Stays null until setPages is called, unlike the other maps here, which start as empty
     * HashMaps.
     */
    private Map<String, String> pages;
    /**
     * Starts empty, but the setter replaces the whole map with whatever is passed, including null.
     */
    private Map<String, String> properties = new HashMap<>();
    /**
     * Created only in the constructor. Entries are added at the tail and taken back from the tail,
     * so the most recently pushed entry comes back first.
     */
    private Queue<SubPage> history;
    /**
     * Maps a page key to the status text shown for it; a key with no entry leaves the current
     * status text unchanged.
     */
    private Map<String, String> statusTexts = new HashMap<>();
    private String timeout;
    private String url;
    /**
     * Null for the initial page, so restoring that page from history finds no tab position and
     * falls back to tab 0.
     */
    private String currentPageKey;
    private String fixedBackUrl;
    /**
     * Maps a page key to a tab index and has no setter, so it is filled through getTabPositions; a
     * missing key selects tab 0 and logs an error.
     */
    private Map<String, Integer> tabPositions = new HashMap<>();
    /**
     * Null until updateTabPosition or setCurrentTab first runs.
     */
    private Integer currentTab;
    /**
     * Filled by addKeyInput; being a set, adding the same key twice keeps one entry.
     */
    private Set<String> keysWithInput = new HashSet<>();
    private String firstFormId;
    private boolean showLogo;
    private String forcedBackurl;
    private String pageSnippet;
    private String swipeLeftUrl;
    private String swipeRightUrl;
    private boolean darkVilleFightVibration;
    private boolean forceHideSwipeArrow;
    private String staticPageCacheRule;
    private String staticPageCacheExpireRule;
    private String pullUpToLoadUrl;
    private String pullDownToLoadUrl;
    /**
     * Starts at 1 rather than the default 0.
     */
    private double pullUpToLoadFactor = 1;
    private String postInputDataUrl;
    private boolean adOnPageDeactivated;
    private String subStatus;
    private String targetUserName;
    private boolean systemUser;
    private boolean myOwnChatMessage;
    private boolean snippetOverload;
    private String targetUserLink;
    private String deleteChatUrl;
    private String pageName;
    private String giftDonateUrl;
    private boolean silentReload;
    private boolean showInterstitial;
    private LayoutType layoutType;
    private boolean showLogoBar;
    private boolean clickableLogoBar;
    /**
     * Starts true; the other flags start false, except showTabs, which the constructor turns on,
     * and ignoreTabs, which comes from the constructor argument.
     */
    private boolean showOptionMenu = true;
    private String offlineMessageToken;
    private String chatRefUrl;


    /**
     * Every setter called here is final or private, so a subclass cannot override it while the
     * object is still being built. For example, new RenderedData(null, true) gives the default
     * background colour, an empty html page with a null key, colour "000000", tabs shown and
     * ignoreTabs true.
     */
    public RenderedData(String bgColor, boolean ignoreTabs) {
        history = new LinkedList<>();
        setBgColor(bgColor != null ? bgColor : "EBFFB9");
        setCurrentPage("<html></html>", null);
        setColor("000000");
        setShowTabs(true);
        setIgnoreTabs(ignoreTabs);
    }

    /**
     * Same as passing a null colour and false, so the default background is used and tabs are not
     * ignored.
     */
    public RenderedData() {
        this(null, false);
    }

    public String getHtmlDoctype() {
        return htmlDoctype;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setHtmlDoctype(final String htmlDoctype) {
        this.htmlDoctype = htmlDoctype;
    }

    public final void setStatusText(final String statusText) {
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
     * Page and key are written in one call so they cannot drift apart; a null key here later makes
     * the tab lookup fail when this page is restored.
     */
    public final void setCurrentPage(String currentPage, String currentPageKey) {
        this.currentPage = currentPage;
        this.currentPageKey = currentPageKey;
    }

    /**
     * For a given key remember that this page has input elements.
     */
    public void addKeyInput(String key) {
        keysWithInput.add(key);
    }

    public Map<String, String> getPages() {
        return pages;
    }

    /**
     * Stores the given map itself, so later changes by the caller show through here.
     */
    public void setPages(Map<String, String> pages) {
        this.pages = pages;
    }

    public String getProgressText() {
        return progressText;
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
    }

    public boolean isIgnoreTabs() {
        return ignoreTabs;
    }

    /**
     * Private and called only from the constructor, so ignoreTabs is fixed once the object exists.
     */
    private void setIgnoreTabs(boolean ignoreTabs) {
        this.ignoreTabs = ignoreTabs;
    }

    public Map<String, String> getStatusTexts() {
        return statusTexts;
    }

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

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFixedBackUrl() {
        return fixedBackUrl;
    }

    public void setFixedBackUrl(String fixedBackUrl) {
        this.fixedBackUrl = fixedBackUrl;
    }

    /**
     * Goes through getHistory, which returns the queue created in the constructor.
     */
    public boolean isEmptyHistory() {
        return getHistory().isEmpty();
    }

    /**
     * Return true if there was something left in the history.
     */
    public boolean pullCurrentPageFromHistory() {
        // Replaces the current page with the newest history entry. The page being replaced is not
        // saved anywhere. On empty history nothing changes and false is returned.
        boolean result = false;
        if (!isEmptyHistory()) {
            // The cast is needed because Queue has no pollLast; it works only because the
            // constructor creates history as a LinkedList.
            SubPage page = ((LinkedList<SubPage>) history).pollLast();
            setCurrentPage(page.getPage(), page.getKey());
            // The restored key drives both lookups; for a null or unknown key, status text stays
            // as it was and the tab becomes 0.
            updateTabPositonAndStatusText(page.getKey());
            result = true;
        }
        return result;
    }

    /**
     * Snapshots the current page and key into a new SubPage at the tail without changing the
     * current page. Example: push A, push B, then set C; the first pull shows B, the next shows A,
     * and a third returns false.
     */
    public void pushCurrentPageToHistory() {
        SubPage page = new SubPage();
        page.setPage(getCurrentPage());
        page.setKey(getCurrentPageKey());
        getHistory().offer(page);
    }

    /**
     * If there is such an entry in the map of status texts, then set that text as
     * Status text to this instance.
     *
     * When tab was selected, update the status and the active state.
     */
    public void updateTabPositonAndStatusText(String key) {
        // Looked up by key; a missing entry gives null, in which case the previous status text is
        // kept.
        String text = getStatusTexts().get(key);
        if (text != null) {
            setStatusText(text);
        }
        // Runs whether or not a status text was found, so the tab always follows the key.
        updateTabPosition(key);
    }

    /**
     * When tab was selected, update the tab position and the active state.
     */
    public void updateTabPosition(String key) {
        // Example: with tabPositions {"news"=2}, key "news" selects tab 2, while "chat" selects
        // tab 0 and logs an error.
        Integer tabPosition = getTabPositions().get(key);
        if (tabPosition != null) {
            setCurrentTab(tabPosition);
        } else {
            setCurrentTab(0);
            // We are not able to load the position of the tab.
            // Set it to 0 as fallback
            LOGGER.error("ERROR: cannot get tab position, default pos = 0 is used!");
        }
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
     * Returns the live queue, so offering to it directly has the same effect as
     * pushCurrentPageToHistory.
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

    public Map<String, Integer> getTabPositions() {
        return tabPositions;
    }

    public Integer getCurrentTab() {
        return currentTab;
    }

    /**
     * Accepts null, which makes getCurrentTab return null again.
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

    public void setAdOnPageDeactivated(boolean adOnPageDeactivated) {
        this.adOnPageDeactivated = adOnPageDeactivated;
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
}
