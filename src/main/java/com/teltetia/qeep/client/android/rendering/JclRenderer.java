/*
 * Turns an XML pull stream held in a byte array into one RenderedData: each html element becomes a
 * complete HTML page string keyed by its id attribute (or "default"), and its attributes set page
 * flags and URLs on the shared RenderedData. prop elements add key/value properties, and
 * clientRedirect sets a redirect target. The constructor prepares the parser, and
 * renderWbxmlToHtml then reads it to the end, so one call consumes it. renderWbxmlToHtml hands the
 * same parser to writeXhtml at each html start tag, and writeXhtml advances it up to the next html
 * end tag before the outer loop resumes. Afterwards the page of the first html id becomes the
 * current page.
 */
package com.teltetia.qeep.client.android.rendering;

import android.os.Build;
import android.text.TextUtils;

import com.teltetia.qeep.client.android.media.LocalFileContentProvider;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Each instance wraps one parser over one byte array, so a new instance is needed for every
 * document.
 */
public class JclRenderer {
    private static final Logger LOGGER = new Logger(JclRenderer.class);

    /**
     * Shared between renderWbxmlToHtml and writeXhtml; both read its current position, so its
     * state after writeXhtml returns decides where the outer loop continues.
     */
    private XmlPullParser xr = null;
    private String url;
    private String packageName;
    /**
     * Kept only so the error log can include the raw input.
     */
    private byte[] data;

    /**
     * A null encoding in setInput lets the parser work the encoding out from the input; parser
     * setup failures are rethrown unchecked.
     */
    public JclRenderer(byte[] data, String url, String packageName) {

        this.url = url;
        this.packageName = packageName;

        try {
            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
            xr = parserFactory.newPullParser();
            xr.setInput(new ByteArrayInputStream(data), null);
            this.data = data;
        } catch (XmlPullParserException ex) {
            throw new RuntimeException(ex);
        }

    }

    /**
     * Walks start tags in document order, building one page per html element and copying page
     * attributes into renderedData. When parsing fails partway, the pages finished before the
     * failure are still returned.
     */
    public RenderedData renderWbxmlToHtml() {

        long ts = System.currentTimeMillis();

        // Form id to full page markup; a repeated id replaces the earlier page.
        Map<String, String> resultList = new HashMap<String, String>();
        String formId;
        RenderedData renderedData = new RenderedData();
        // Default for documents without an html element; html elements without a page snippet set
        // it again below.
        renderedData.setShowTabs(false);
        renderedData.setUrl(url);

        String firstFormId = null;

        String id;

        try {
            // Inner elements of each page are read by writeXhtml, so this loop only sees top-level
            // html, prop and clientRedirect start tags.
            while (xr.next() != XmlPullParser.END_DOCUMENT) {
                switch (xr.getEventType()) {

                    case XmlPullParser.START_TAG:

                        // State: HTML
                        if ("html".equals(xr.getName())) {

                            id = xr.getAttributeValue(null, "id");

                            // Only the first html element sets this, e.g. ids null then "b" give
                            // "default".
                            if (firstFormId == null) {
                                if (id != null) {
                                    firstFormId = id;
                                } else {
                                    firstFormId = "default";
                                }
                                renderedData.setFirstFormId(firstFormId);
                            }

                            if (id != null) {
                                formId = id;
                            } else {
                                formId = "default";
                            }

                            // These setters run again for each html element, in document order,
                            // and receive null when the attribute is missing.
                            renderedData.setHtmlDoctype(xr.getAttributeValue(null, "androidHtmlDoctype"));
                            renderedData.setPageSnippet(xr.getAttributeValue(null, "androidPageSnippet"));
                            renderedData.setPullDownToLoadUrl(xr.getAttributeValue(null, "androidPullDownToLoad"));
                            renderedData.setPullUpToLoadUrl(xr.getAttributeValue(null, "androidPullUpToLoad"));
                            renderedData.setSnippetOverload("true".equals(xr.getAttributeValue(null, "androidSnippetOverload")));
                            renderedData.setMyOwnChatMessage("true".equals(xr.getAttributeValue(null, "androidMyOwnChatMessage")));
                            renderedData.setChatRefUrl(xr.getAttributeValue(null, "androidChatRefUrl"));
                            renderedData.setOfflineMessageToken(xr.getAttributeValue(null, "androidOfflineMessageToken"));

                            // "qeepGame" maps to DARK; a missing or unknown androidClass gives
                            // STANDARD.
                            renderedData.setLayoutType(
                                    "areaEight".equals(xr.getAttributeValue(null, "androidClass")) ? LayoutType.AREAEIGHT :
                                            "darkVille".equals(xr.getAttributeValue(null, "androidClass")) ? LayoutType.DARKVILLE :
                                                    "dragonTale".equals(xr.getAttributeValue(null, "androidClass")) ? LayoutType.DRAGONTALE :
                                                            "qeepGame".equals(xr.getAttributeValue(null, "androidClass")) ? LayoutType.DARK :
                                                                    "openSocial".equals(xr.getAttributeValue(null, "androidClass")) ? LayoutType.OPENSOCIAL :
                                                                            "chat".equals(xr.getAttributeValue(null, "androidClass")) ? LayoutType.CHAT : LayoutType.STANDARD);

                            // The check uses the snippet just read from this same element, so only
                            // elements without androidPageSnippet set the values below.
                            if (renderedData.getPageSnippet() == null) {
                                renderedData.getStatusTexts().put(formId, xr.getAttributeValue(null, "title"));
                                renderedData.setShowTabs("true".equals(xr.getAttributeValue(null, "showTabs")));
                                // A non-numeric currentTab throws here. The outer catch
                                // then ends the whole parse, so later pages are dropped.
                                String sCurrentTab = xr.getAttributeValue(null, "currentTab");
                                if (sCurrentTab != null) {
                                    renderedData.getTabPositions().put(formId, Integer.parseInt(sCurrentTab));
                                }
                                renderedData.setShowLogo("true".equals(xr.getAttributeValue(null, "androidShowLogo")));
                                renderedData.setShowInterstitial("true".equals(xr.getAttributeValue(null, "androidShowInterstitialV2")));
                                renderedData.setForcedBackurl(xr.getAttributeValue(null, "androidForceBackUrl"));
                                renderedData.setFixedBackUrl(xr.getAttributeValue(null, "androidFixedBackUrl"));
                                renderedData.setDarkVilleFightVibration("true".equals(xr.getAttributeValue(null, "androidFightVibration")));
                                renderedData.setStaticPageCacheRule(xr.getAttributeValue(null, "androidStaticPageCache"));
                                renderedData.setStaticPageCacheExpireRule(xr.getAttributeValue(null, "androidStaticPageCacheExpire"));
                                renderedData.setPostInputDataUrl(xr.getAttributeValue(null, "androidPostInputData"));
                                renderedData.setOpenSocialUrl(xr.getAttributeValue(null, "androidOpenSocialUrl"));
                                renderedData.setTargetUserName(xr.getAttributeValue(null, "chatUserName"));
                                renderedData.setSubStatus(xr.getAttributeValue(null, "subStatus"));
                                renderedData.setGiftDonateUrl(xr.getAttributeValue(null, "giftDonateUrl"));
                                renderedData.setSystemUser("true".equals(xr.getAttributeValue(null, "systemUser")));
                                renderedData.setTargetUserLink((xr.getAttributeValue(null, "targetUserLink")));
                                renderedData.setDeleteChatUrl(xr.getAttributeValue(null, "androidDeleteChatUrl"));
                                renderedData.setPageName(xr.getAttributeValue(null, "androidPageName"));
                                renderedData.setSilentReload("true".equals(xr.getAttributeValue(null, "androidSilentReload")));
                                renderedData.setIgnoreTargetUserUrl(xr.getAttributeValue(null, "ignoreTargetUserUrl"));
                                renderedData.setOpenAsFragment("true".equals(xr.getAttributeValue(null, "androidOpenAsFragment")));
                                renderedData.setFinishesOnFireNewIntent("true".equals(xr.getAttributeValue(null, "androidFinishesOnFireNewIntent")));

                                // Integer.parseInt on a non-numeric value throws and ends the
                                // parse through the outer catch, as with currentTab.
                                if (xr.getAttributeValue(null, "androidForceScrollOnKeyboardOpenDp") != null) {
                                    renderedData.setForceScrollOnKeyboardOpenDp(Integer.parseInt(xr.getAttributeValue(null, "androidForceScrollOnKeyboardOpenDp")));
                                }
                                renderedData.setHideBottomNavigation("true".equals(xr.getAttributeValue(null, "androidHideBottomNavigation")));

                                String sProgressDisplay = xr.getAttributeValue(null, "androidProgressDisplay");
                                if (sProgressDisplay != null) {
                                    renderedData.setProgressDisplay(Integer.parseInt(sProgressDisplay));
                                }
                                // Once a page sets this to true, later pages cannot clear it; the
                                // ad flag below works the same way.
                                if (!renderedData.isForceHideSwipeArrow()) {
                                    renderedData.setForceHideSwipeArrow("true".equals(xr.getAttributeValue(null, "androidHideSwipeArrow")));
                                }
                                if (!renderedData.isAdOnPageDeactivated()) {
                                    renderedData.setAdOnPageDeactivated("true".equals(xr.getAttributeValue(null, "androidAdOnPageDeactivated")));
                                }
                                // These three default to true and turn off only for the exact
                                // value "false".
                                renderedData.setShowLogoBar(!"false".equals(xr.getAttributeValue(null, "androidShowLogoBar")));
                                renderedData.setShowOptionMenu(!"false".equals(xr.getAttributeValue(null, "androidShowOptionMenu")));
                                renderedData.setClickableLogoBar(!"false".equals(xr.getAttributeValue(null, "androidClickableLogoBar")));

                                // The first non-null value wins. The left URL comes from
                                // androidSwipeRight and the right URL from androidSwipeLeft, which
                                // is how the debug lines below label them.
                                if (renderedData.getSwipeLeftUrl() == null) {
                                    renderedData.setSwipeLeftUrl(xr.getAttributeValue(null, "androidSwipeRight"));
                                }
                                if (renderedData.getSwipeRightUrl() == null) {
                                    renderedData.setSwipeRightUrl(xr.getAttributeValue(null, "androidSwipeLeft"));
                                }

                                renderedData.setPullUpToLoadUrl(xr.getAttributeValue(null, "androidPullUpToLoad"));
                                // Double.valueOf throws on a non-numeric factor, again ending the
                                // parse.
                                String sPullToLoadFactor = xr.getAttributeValue(null, "androidPullUpFactor");
                                if (sPullToLoadFactor != null) {
                                    renderedData.setPullUpToLoadFactor(Double.valueOf(sPullToLoadFactor));
                                }

                                if (LOGGER.isDebugEnabled()) {
                                    LOGGER.debug("pullDownToLoad: " + renderedData.getPullDownToLoadUrl() + ", pullUpToLoad: " + renderedData.getPullUpToLoadUrl());
                                    LOGGER.debug("swipe-right: " + renderedData.getSwipeLeftUrl());
                                    LOGGER.debug("swipe-left: " + renderedData.getSwipeRightUrl());
                                }

                                String androidRedirectTarget = xr.getAttributeValue(null, "androidRedirectTarget");
                                if (androidRedirectTarget != null) {
                                    // The load starts while parsing is still going on; the rest of
                                    // the document is still rendered.
                                    ConnectionService.get().load(androidRedirectTarget, null, null, false, false);
                                }

                                // Only set when present, so a colour from an earlier page stays if
                                // a later page has none.
                                String cbgColor = xr.getAttributeValue(null, "_cbgColor");
                                if (cbgColor != null) {
                                    renderedData.setBgColor(cbgColor);
                                }

                            }

                            // Page layout: optional doctype line, then html, the copied children,
                            // and the closing tag.
                            StringBuilder result = new StringBuilder();

                            if (renderedData.getHtmlDoctype() != null) {
                                result.append(renderedData.getHtmlDoctype());
                                result.append('\n');
                            }
                            result.append("<html>");

                            // Returns with the parser on this page's html end tag, so the next
                            // outer next() moves past it.
                            writeXhtml(result, renderedData, formId, xr);

                            result.append("</html>\n");
                            String resultString = result.toString();
                            resultList.put(formId, resultString);

                            // State: PROP
                        } else if ("prop".equals(xr.getName())) {

                            // Duplicate keys keep the last value; a missing v is stored as null.
                            String key = xr.getAttributeValue(null, "n");
                            String value = xr.getAttributeValue(null, "v");
                            if (value != null) {
                                // Turns the two-character sequence backslash-n into a real
                                // newline, e.g. "a\nb" in the attribute becomes two lines.
                                value = value.replace("\\n", "\n");
                            }
                            renderedData.getProperties().put(key, value);

                            // State: CLIENTREDIRECT
                        } else if ("clientRedirect".equals(xr.getName())) {

                            // A later clientRedirect with a target replaces an earlier one.
                            String target = xr.getAttributeValue(null, "target");
                            if (target != null) {
                                renderedData.setRedirect(target);
                            }

                        }
                        break;

                    case XmlPullParser.END_TAG:
                        break;

                    case XmlPullParser.TEXT:
                        break;

                    default:
                        LOGGER.debug("<!-- other event code: " + xr.getEventType() + " -->");
                        break;
                }
            }

        } catch (Exception e) {
            // The raw bytes are decoded with the platform default charset for the log only.
            LOGGER.error(e.getMessage() + ", data is " + new String(data), e);
        }

        // With no pages, the pages and current page are left unset.
        if (resultList.size() > 0) {
            renderedData.setPages(resultList);
            renderedData.setCurrentPage(resultList.get(firstFormId), firstFormId);
            // Tab position and status text fall back to the first page only when nothing has set
            // them yet.
            if (renderedData.getCurrentTab() == null) {
                renderedData.updateTabPosition(firstFormId);
            }
            if (renderedData.getStatusText() == null) {
                renderedData.setStatusText(renderedData.getStatusTexts().get(firstFormId));
            }
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Result Size is " + resultList.size() + ", rendering took " + (System.currentTimeMillis() - ts) + "ms");
        }

        return renderedData;
    }

    /**
     * Precondition: the parser is on an html start tag. Copies child elements, attributes and text
     * into result as HTML until the next html end tag, rewriting link attributes. For each page it
     * registers key input once, the first time it meets an input or textarea.
     */
    private void writeXhtml(StringBuilder result, RenderedData renderedData, String formId, XmlPullParser xr) throws XmlPullParserException, IOException {
        boolean niceLayout = false; // only for debugging: indents the generated markup
        boolean isInputFound = false;
        int indent = 0;
        // Steps past the html start tag, which the caller has already written.
        xr.next();
        while (!(xr.getEventType() == XmlPullParser.END_TAG && "html".equals(xr.getName()))) {
            switch (xr.getEventType()) {
                case XmlPullParser.START_TAG:
                    if (niceLayout) {
                        result.append("\n");
                        for (int i = 0; i < indent; i++) {
                            result.append(' ');
                        }
                    }
                    result.append("<").append(xr.getName());
                    for (int i = 0; i < xr.getAttributeCount(); i++) {
                        String attributeName = xr.getAttributeName(i);
                        String attributeValue = xr.getAttributeValue(i);
                        result.append(" ").append(attributeName).append("=\"");

                        // The branch order matters: a value that matches an earlier test never
                        // reaches a later one. Bare anchor targets with no slash, colon or ".jcl"
                        // are made relative to /im/, e.g. "profile" becomes "/im/profile".
                        if ("a".equals(xr.getName()) && "href".equals(attributeName) && !attributeValue.contains("/") && !attributeValue.contains(":") && !attributeValue.contains(".jcl")) {
                            result.append("/im/").append(TextUtils.htmlEncode(attributeValue)).append("\"");
                        } else if ("src".equals(attributeName) && attributeValue.contains("jquery-2.1.1.min.js")) {
                            // The jquery script reference is pointed at the copy bundled as a raw
                            // app resource.
                            result.append("file:///android_res/raw/jquery.js").append("\"");
                        } else if ("href".equals(attributeName) && attributeValue.contains("/static_res/") ||
                                "href".equals(attributeName) && attributeValue.contains("/cssBridge.do")) {
                            // Static resources and the CSS bridge are served through a content URI
                            // under the app's package name. The value is encoded twice, e.g.
                            // "/static_res/a b.css" gives "%2Fstatic_res%2Fa+b.css" and then
                            // "%252Fstatic_res%252Fa%2Bb.css", so the whole path stays one URI
                            // segment.
                            result.append("content://").append(packageName).append("/");
                            LocalFileContentProvider.storePrefix(attributeValue);
                            result.append(URLEncoder.encode(URLEncoder.encode(attributeValue, "UTF-8"), "UTF-8")).append("\"");
                        } else if ("src".equals(attributeName) && attributeValue.contains("/static_res/")) {
                            // Same rewrite as for href, applied to src values that contain
                            // /static_res/.
                            result.append("content://").append(packageName).append("/");
                            LocalFileContentProvider.storePrefix(attributeValue);
                            result.append(URLEncoder.encode(URLEncoder.encode(attributeValue, "UTF-8"), "UTF-8")).append("\"");
                        } else if ("data-src".equals(attributeName) || "src".equals(attributeName) || "css-bg-data-src".equals(attributeName) || "href".equals(attributeName)) {
                            // link attributes are URL-encoded for page snippets, otherwise HTML-escaped
                            if (renderedData.getPageSnippet() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                // URL encoding applies only to page snippets on KitKat or newer;
                                // all other cases HTML-escape the value.
                                result.append(URLEncoder.encode(attributeValue, "UTF-8")).append("\"");
                            } else {
                                result.append(TextUtils.htmlEncode(attributeValue)).append("\"");
                            }
                        } else {
                            result.append(TextUtils.htmlEncode(attributeValue)).append("\"");
                        }
                    }
                    if ("body".equals(xr.getName())) {
                        // Added after the copied attributes, before the tag is closed.
                        result.append(" onload=\"heightOfDiv();\" ");
                    }
                    // isInputFound limits addKeyInput to one call per page.
                    if (!isInputFound && ("input".equals(xr.getName()) || "textarea".equals(xr.getName()))) {
                        renderedData.addKeyInput(formId);
                        isInputFound = true;
                    }
                    if ("br".equals(xr.getName())) { // br tags are written self-closing, without an end tag
                        result.append("/>");
                    } else {
                        result.append(">");
                    }
                    // Every start tag, br included, adds two; every end tag subtracts two, so the
                    // depth stays balanced even though br end tags are not written.
                    indent += 2;

                    break;

                case XmlPullParser.END_TAG:
                    indent -= 2;
                    if (!"br".equals(xr.getName())) {
                        if (niceLayout) {
                            result.append("\n");
                            for (int i = 0; i < indent; i++) {
                                result.append(' ');
                            }
                        }
                        result.append("</").append(xr.getName()).append(">");
                    }
                    break;

                case XmlPullParser.TEXT:
                    // Text content goes through RenderingTools.htmlEscape.
                    result.append(RenderingTools.htmlEscape(xr.getText()));
                    break;

                default:
                    // With next(), the only other event is END_DOCUMENT, which is written as an
                    // HTML comment.
                    result.append("<!-- other event code: ").append(xr.getEventType()).append(" -->");
                    break;
            }
            // The loop condition checks the event reached here, so the final html end tag is never
            // written.
            xr.next();
        }
    }

}
