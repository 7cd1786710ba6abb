/*
 * Boom dialog variant for super matches. It supplies its own layout and draws the hollow text
 * view's text with a mango-colored outline stroke. Once the partner's user data arrives, it fills
 * in the image and the message, and it picks a message that includes the name only when the match
 * type is SUPER_LIKED_YOU.
 */
package com.teltetia.qeep.client.android.fragments.dialog.bottom;

import android.os.Bundle;
import android.text.SpannableString;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.model.MatchType;
import com.teltetia.qeep.client.android.view.HollowTextSpan;

public class SuperBoomDialogFragment extends BoomDialogFragment {

    public static SuperBoomDialogFragment newInstance(Bundle args) {
        SuperBoomDialogFragment fragment = new SuperBoomDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_dialog_boom_super;
    }

    @Override
    protected SpannableString getSpannableString() {
        // The stroke width is resolved from a dimension resource to whole pixels, so the outline
        // thickness follows screen density.
        int strokeWidth = getResources().getDimensionPixelSize(R.dimen.stroke_width_super);
        int strokeColor = getResources().getColor(R.color.mango);

        HollowTextSpan hollowTextSpan = new HollowTextSpan(strokeWidth, strokeColor, true);

        String text = textViewHollow.getText().toString();
        SpannableString spannableString = new SpannableString(text);

        // The span runs from 0 to the text length, so the whole label is outlined; for a
        // 5-character text it covers indices 0 to 5. Flags 0 request no special span behaviour.
        spannableString.setSpan(hollowTextSpan, 0, text.length(), 0);

        return spannableString;
    }

    @Override
    protected void onUserRtoAvailable(UserRto otherUser, final long partnerUid) {
        // The image and message are filled only when the given user carries the id passed as
        // partnerUid; for any other user the dialog keeps its layout defaults.
        if (otherUser.uid.equals(partnerUid)) {

            setImage(otherUser.imageURL);
            // Only a SUPER_LIKED_YOU match formats the other user's name into the message; every
            // other match type gets the fixed text without a name.
            if (getMatchType() == MatchType.SUPER_LIKED_YOU) {
                textView.setText(getString(R.string.match_popup_message_super_name, otherUser.name));
            } else {
                textView.setText(R.string.match_popup_message_super);
            }
        }
    }
}
