/*
 * Re-types in-app-messaging links by their path. A few known paths get a new QeepLink with the
 * same URI and a different forced Type, and every other link is returned as the same object.
 */
package com.teltetia.qeep.client.android.utils;

public class QeepLinkResolver {

    /**
     * qeepLink must not be null. Paths are compared exactly, so "/activity" on an InAppMessage
     * link becomes an InApp link, while "/activity/" or a link of another type is left as it is. A
     * replacement link is built fresh, so its FCM flag starts as false.
     */
    public static QeepLink getQeepLinkFor(QeepLink qeepLink) {

        QeepLink resolvedLink = qeepLink;

        if (qeepLink.getType() != null) {
            switch (qeepLink.getType()) {
                case InAppMessage:
                    String path = qeepLink.getPath();
                    if (path != null) {
                        switch (path) {
                            case QeepLink.IQeepLink.Path.PAYMENT_SPECIAL_OFFER:
                                resolvedLink = new QeepLink(qeepLink.toUri().toString(), QeepLink.Type.InAppHighPriority);
                                break;
                            case QeepLink.IQeepLink.Path.ACTIVITY:
                                resolvedLink = new QeepLink(qeepLink.toUri().toString(), QeepLink.Type.InApp);
                                break;
                            case QeepLink.IQeepLink.Path.QEEP_PLUS:
                                resolvedLink = new QeepLink(qeepLink.toUri().toString(), QeepLink.Type.Error);
                                break;
                        }
                    }
                    break;
                case System:
                case InAppHighPriority:
                case InApp:
                case Config:
                case Error:
                default:
            }
        }

        return resolvedLink;
    }

}
