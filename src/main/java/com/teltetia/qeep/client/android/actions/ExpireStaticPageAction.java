package com.teltetia.qeep.client.android.actions;

import com.teltetia.qeep.client.android.network.StaticPageCache;

/**
 * Drops cached static pages. The rule is a comma separated list of urls; without a rule the
 * cache's default notification pages expire.
 */
public class ExpireStaticPageAction implements IncomingAction {
    private final String expireRule;
    private final StaticPageCache staticPageCache;

    public ExpireStaticPageAction(final String expireRule, final StaticPageCache staticPageCache) {
        this.expireRule = expireRule;
        this.staticPageCache = staticPageCache;
    }

    @Override
    public void act() {
        if( staticPageCache == null ) {
            return;
        }
        if( expireRule == null ) {
            staticPageCache.expirePages( staticPageCache.getDefaultNotificationExpires() );
        } else {
            staticPageCache.expirePages( expireRule.split( "," ) );
        }
    }
}
