/*
 * Parses the byte array with an XmlPullParser and builds a RenderedData that holds one HTML string
 * per html element, plus page settings read from those elements' attributes. The constructor
 * creates the parser and sets its input. renderWbxmlToHtml then walks the events once. It hands
 * each html element to writeXhtml, which consumes events up to the matching end tag and rewrites
 * links, while prop and clientRedirect elements fill properties and a redirect target. Both
 * methods advance the same parser in place, so a renderer reads its input only once.
 */
package com.teltetia.qeep.client.android.lib.rendering;

import android.text.TextUtils;

import com.teltetia.qeep.client.android.lib.network.ConnectionService;
import com.teltetia.qeep.client.android.lib.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Renders WBXML into HTML.
 */
public class JclRenderer {

    private static final Logger LOGGER = new Logger(JclRenderer.class);

    /**
     * Advanced by both renderWbxmlToHtml and writeXhtml, so when writeXhtml returns, the outer
     * loop continues from where it stopped.
     */
    private XmlPullParser parser = null;
    private String url;
    private String packageName;

    /**
     * @param xmlResp   document to render.
     * @param url       URL used to retrieve the document.
     * @param pkgName   package name used for content:// links.
     */
    public JclRenderer(byte[] xmlResp, String url, String pkgName) {
        this.url = url;
        this.packageName = pkgName;
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser();
            // A null encoding lets the parser detect the encoding itself.
            parser.setInput(new ByteArrayInputStream(xmlResp), null);
        } catch (XmlPullParserException ex) {
            // Parser creation errors are rethrown unchecked, so the constructor declares no
            // exceptions.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Render the WBXML in the response into HTML.
     */
    public RenderedData renderWbxmlToHtml() {
        // Start time for the duration logged at the end.
        long s = System.currentTimeMillis();
        // Stays null when no html element is seen, and then no pages are set on the result.
        String defaultPage = null;
        Map<String, String> pages = new HashMap<String, String>();
        RenderedData data = new RenderedData();
        // Starts false and is overwritten by every non-snippet page, so the last such page
        // decides.
        data.setShowTabs(false);
        data.setUrl(url);
        try {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:

                        if ("html".equals(parser.getName())) {
                            String id = parser.getAttributeValue(null, "id");
                            if (defaultPage == null) { // first page is default
                                if (id != null) {
                                    // For example, pages with ids "a" then "b" make "a" the
                                    // default, and a first page without an id makes "default" the
                                    // default.
                                    defaultPage = id;
                                } else {
                                    defaultPage = "default";
                                }
                                data.setFirstFormId(defaultPage);
                            }
                            if (id == null) {
                                // Id-less pages all share the key "default", so a later one
                                // replaces an earlier one in pages.
                                id = "default";
                            }

                            // These attributes are read for every page, so a later page overwrites
                            // earlier values, with null when the attribute is absent.
                            data.setHtmlDoctype(parser.getAttributeValue(null, "androidHtmlDoctype"));

                            data.setPageSnippet(parser.getAttributeValue(null, "androidPageSnippet"));
                            data.setPullDownToLoadUrl(parser.getAttributeValue(null, "androidPullDownToLoad"));
                            data.setSnippetOverload("true".equals(parser.getAttributeValue(null, "androidSnippetOverload")));
                            data.setMyOwnChatMessage("true".equals(parser.getAttributeValue(null, "androidMyOwnChatMessage")));
                            data.setChatRefUrl(parser.getAttributeValue(null, "androidChatRefUrl"));
                            data.setOfflineMessageToken(parser.getAttributeValue(null, "androidOfflineMessageToken"));
                            // Only pages without androidPageSnippet carry the full set of
                            // settings; a snippet page just switches the layout to CHAT.
                            if (data.getPageSnippet() == null) {
                                data.getStatusTexts().put(id, parser.getAttributeValue(null, "title"));
                                data.setShowTabs("true".equals(parser.getAttributeValue(null, "showTabs")));
                                // A non-numeric currentTab throws NumberFormatException
                                // here. The catch around the loop then stops parsing, and pages
                                // stored before this one are still returned.
                                String sCurrentTab = parser.getAttributeValue(null, "currentTab");
                                if (sCurrentTab != null) {
                                    // Tab positions are kept per page id, for example
                                    // currentTab="2" on page "inbox" stores inbox→2.
                                    data.getTabPositions().put(id, Integer.parseInt(sCurrentTab));
                                }
                                data.setShowLogo("true".equals(parser.getAttributeValue(null, "androidShowLogo")));
                                data.setShowInterstitial("true".equals(parser.getAttributeValue(null, "androidShowInterstitialV2")));
                                data.setForcedBackurl(parser.getAttributeValue(null, "androidForceBackUrl"));
                                data.setFixedBackUrl(parser.getAttributeValue(null, "androidFixedBackUrl"));
                                data.setDarkVilleFightVibration("true".equals(parser.getAttributeValue(null, "androidFightVibration")));
                                data.setStaticPageCacheRule(parser.getAttributeValue(null, "androidStaticPageCache"));
                                data.setStaticPageCacheExpireRule(parser.getAttributeValue(null, "androidStaticPageCacheExpire"));
                                data.setPostInputDataUrl(parser.getAttributeValue(null, "androidPostInputData"));

                                // androidClass is tested first, in this order; chatUserName
                                // selects CHAT only when androidClass matches none of the four, so
                                // androidClass="darkVille" with a chatUserName gives DARKVILLE.
                                data.setLayoutType("areaEight".equals(parser.getAttributeValue(null, "androidClass")) ? LayoutType.AREAEIGHT :
                                                              "darkVille".equals(parser.getAttributeValue(null, "androidClass")) ? LayoutType.DARKVILLE :
                                                              "dragonTale".equals(parser.getAttributeValue(null, "androidClass")) ? LayoutType.DRAGONTALE :
                                                              "qeepGame".equals(parser.getAttributeValue(null, "androidClass")) ? LayoutType.QEEP_GAME :
                                                              parser.getAttributeValue(null, "chatUserName") != null ? LayoutType.CHAT : LayoutType.QEEP_STANDARD);
                                data.setTargetUserName(parser.getAttributeValue(null, "chatUserName"));
                                data.setSubStatus(parser.getAttributeValue(null, "subStatus"));
                                data.setGiftDonateUrl(parser.getAttributeValue(null, "giftDonateUrl"));
                                data.setSystemUser("true".equals(parser.getAttributeValue(null, "systemUser")));
                                data.setTargetUserLink(parser.getAttributeValue(null, "targetUserLink"));
                                data.setDeleteChatUrl(parser.getAttributeValue(null, "androidDeleteChatUrl"));
                                data.setPageName(parser.getAttributeValue(null, "androidPageName"));

                                data.setSilentReload("true".equals(parser.getAttributeValue(null, "androidSilentReload")));
                                // Once a page sets this to true, later pages cannot reset it to
                                // false; the same holds for the ad flag below.
                                if (!data.isForceHideSwipeArrow()) {
                                    data.setForceHideSwipeArrow("true".equals(parser.getAttributeValue(null, "androidHideSwipeArrow")));
                                }
                                if (!data.isAdOnPageDeactivated()) {
                                    data.setAdOnPageDeactivated("true".equals(parser.getAttributeValue(null, "androidAdOnPageDeactivated")));
                                }
                                // These default to true; only the exact value "false" turns them
                                // off.
                                data.setShowLogoBar(!"false".equals(parser.getAttributeValue(null, "androidShowLogoBar")));
                                data.setShowOptionMenu(!"false".equals(parser.getAttributeValue(null, "androidShowOptionMenu")));
                                data.setClickableLogoBar(!"false".equals(parser.getAttributeValue(null, "androidClickableLogoBar")));
                                // The first page that supplies a swipe URL wins. swipeLeftUrl is
                                // filled from androidSwipeRight and swipeRightUrl from
                                // androidSwipeLeft, and the debug lines print them the same way.
                                if (data.getSwipeLeftUrl() == null) {
                                    data.setSwipeLeftUrl(parser.getAttributeValue(null, "androidSwipeRight"));
                                }
                                if (data.getSwipeRightUrl() == null) {
                                    data.setSwipeRightUrl(parser.getAttributeValue(null, "androidSwipeLeft"));
                                }
                                data.setPullUpToLoadUrl(parser.getAttributeValue(null, "androidPullUpToLoad"));
                                String pullUpFactor = parser.getAttributeValue(null, "androidPullUpFactor");
                                if (pullUpFactor != null) {
                                    // Malformed text throws NumberFormatException and ends
                                    // parsing, as with currentTab.
                                    data.setPullUpToLoadFactor(Double.valueOf(pullUpFactor));
                                }

                                if (LOGGER.isDebugEnabled()) {
                                    LOGGER.debug("pullDownToLoad: " + data.getPullDownToLoadUrl() + ", pullUpToLoad: " + data.getPullUpToLoadUrl());
                                    LOGGER.debug("swipe-right: " + data.getSwipeLeftUrl());
                                    LOGGER.debug("swipe-left: " + data.getSwipeRightUrl());
                                }
                                String redirectTarget = parser.getAttributeValue(null, "androidRedirectTarget");
                                if (redirectTarget != null) {
                                    // The target is passed to ConnectionService while parsing goes
                                    // on; this page is still rendered and stored.
                                    ConnectionService.get().load(redirectTarget, null, null, false, false);
                                }
                                String bgColor = parser.getAttributeValue(null, "_cbgColor");
                                if (bgColor != null) {
                                    // Set only when present, so a page without _cbgColor keeps the
                                    // color from an earlier page.
                                    data.setBgColor(bgColor);
                                }
                            } else {
                                data.setLayoutType(LayoutType.CHAT);
                            }

                            StringBuilder sb = new StringBuilder();
                            // Uses the doctype just read from this page's own attributes.
                            if (data.getHtmlDoctype() != null) {
                                sb.append(data.getHtmlDoctype()).append('\n');
                            }
                            sb.append("<html>");
                            // writeXhtml starts after the html start tag, so the html element's
                            // own attributes are not copied into the output.
                            writeXhtml(sb, data, id, parser);
                            sb.append("</html>\n");
                            // A repeated id replaces the earlier page's HTML.
                            pages.put(id, sb.toString());
                        } else if ("prop".equals(parser.getName())) {
                            String n = parser.getAttributeValue(null, "n");
                            String v = parser.getAttributeValue(null, "v");
                            if (v != null) {
                                // Turns literal backslash-n pairs into real newlines, for example
                                // a\nb becomes two lines.
                                v = v.replace("\\n", "\n");
                            }
                            // A later prop with the same n replaces the earlier value.
                            data.getProperties().put(n, v);
                        } else if ("clientRedirect".equals(parser.getName())) {
                            String target = parser.getAttributeValue(null, "target");
                            if (target != null) {
                                // If several clientRedirect elements have a target, the last one
                                // wins.
                                data.setRedirect(target);
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        break;
                    case XmlPullParser.TEXT:
                        // text inside pages is handled by writeXhtml
                        break;
                    default:
                        LOGGER.debug("<!-- other event code: " + parser.getEventType() + " -->");
                }

            }
        } catch (Exception e) {
            // Every exception is logged and swallowed, so the pages parsed before the failure are
            // still returned.
            LOGGER.error(e.getMessage(), e);
        }

        // With no pages, the result carries only the settings and properties, with no current
        // page.
        if (pages.size() > 0) {
            data.setPages(pages);
            // Looks up the default id, so if a later page reused that id, its HTML is the one
            // shown first.
            data.setCurrentPage(pages.get(defaultPage), defaultPage);
            if (data.getCurrentTab() == null) {
                data.updateTabPosition(defaultPage);
            }
            if (data.getStatusText() == null) {
                // Falls back to the default page's title attribute, collected above.
                data.setStatusText(data.getStatusTexts().get(defaultPage));
            }
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Result Size is " + pages.size() + ", rendering took "
                    + (System.currentTimeMillis() - s) + "ms");
        }
        return data;
    }

    /**
     * Appends the content of one html element to sb. It is called with the parser on the html
     * start tag and returns with it on the matching html end tag. The first input or textarea on
     * the page is reported through data.addKeyInput.
     */
    private void writeXhtml(StringBuilder sb, RenderedData data,
                            String pageId, XmlPullParser xpp) throws XmlPullParserException,
            IOException {
        // Ensures addKeyInput is called at most once per page.
        boolean keyFound = false;
        // Steps past the html start tag before copying begins.
        xpp.next();
        while (!(xpp.getEventType() == XmlPullParser.END_TAG && "html"
                .equals(xpp.getName()))) {
            switch (xpp.getEventType()) {
                case XmlPullParser.START_TAG:

                    sb.append("<").append(xpp.getName());
                    for (int i = 0; i < xpp.getAttributeCount(); i++) {
                        String name = xpp.getAttributeName(i);
                        String value = xpp.getAttributeValue(i);
                        sb.append(" ").append(name).append("=\"");
                        // An anchor href with no '/', ':' or ".jcl" is treated as a bare page name
                        // and prefixed, so "inbox" becomes "/im/inbox".
                        if ("a".equals(xpp.getName()) && "href".equals(name)
                                && !value.contains("/")
                                && !value.contains(":")
                                && !value.contains(".jcl")) {
                            sb.append("/im/");
                            sb.append(TextUtils.htmlEncode(value)).append("\"");
                        } else if (("href".equals(name) && value.contains("/static_res/")) ||
                                ("href".equals(name) && value.contains("/cssBridge.do"))) {
                            // link for css file
                            sb.append("content://").append(packageName).append("/");
                            // Encoded twice: "/static_res/a b.css" becomes
                            // "%2Fstatic_res%2Fa+b.css" and then "%252Fstatic_res%252Fa%2Bb.css".
                            // The result has no quotes or angle brackets, so no HTML escaping is
                            // needed here.
                            sb.append(URLEncoder.encode(URLEncoder.encode(value, "UTF-8"), "UTF-8"))
                                    .append("\"");
                        } else if ("src".equals(name) && value.contains("/static_res/")) {
                            // link for image file
                            sb.append("content://").append(packageName).append("/");
                            sb.append(URLEncoder.encode(URLEncoder.encode(value, "UTF-8"), "UTF-8"))
                                    .append("\"");
                        } else {
                            // All other values are HTML-escaped so that a quote inside a value
                            // cannot end the attribute.
                            sb.append(TextUtils.htmlEncode(value)).append("\"");
                        }
                    }
                    if ("body".equals(xpp.getName())) {
                        // Added after the copied attributes on every body start tag.
                        sb.append(" onload=\"heightOfDiv();\" ");
                    }
                    if (!keyFound
                            && ("input".equals(xpp.getName()) || "textarea"
                            .equals(xpp.getName()))) {
                        data.addKeyInput(pageId);
                        keyFound = true;

                    }
                    if ("br".equals(xpp.getName())) {
                        // br is written self-closing, and its end tag is skipped below.
                        sb.append("/>");
                    } else {
                        sb.append(">");
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // br is already closed in its start tag
                    if (!"br".equals(xpp.getName())) {
                        sb.append("</").append(xpp.getName()).append(">");
                    }
                    break;
                case XmlPullParser.TEXT:
                    // Text is escaped so that the source's characters cannot form markup in the
                    // output.
                    sb.append(RenderingTools.htmlEscape(xpp.getText()));
                    break;
                default:
                    // Other events, such as comments, are written as an HTML comment that holds
                    // only their numeric event code.
                    sb.append("<!-- other event code: ")
                            .append(xpp.getEventType()).append(" -->");
            }
            // Advancing at the end of the loop lets the condition see the next event, including
            // the closing html tag.
            xpp.next();
        }
    }
}
