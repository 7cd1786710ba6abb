// Stand-in for the not-served CardStackView library: what the card stack reports.
package com.yuyakaido.android.cardstackview;

import android.view.View;

public interface CardStackListener {

    /** The top card is being dragged; ratio is the share of the swipe distance covered (0..1). */
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    /** A drag ended short of the swipe threshold and the card went back. */
    void onCardCanceled();

    void onCardAppeared(View view, int position);

    /** The card at position starts leaving the stack; onCardSwiped follows when it is gone. */
    void onCardDisappeared(View view, int position);
}
