/*
 * Lists incoming chat requests in their own row layout, labelling the primary button as respond
 * and adding a clear button. A tap anywhere on the row goes to the inherited onClickListener,
 * while the clear button passes the row's item to OnSecondaryButtonAction.
 */
package com.teltetia.qeep.client.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto;

import javax.annotation.Nullable;

public abstract class ChatRequestAdapter extends OptionUserListAdapter<ChatRequestListUserRto> {
    public ChatRequestAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(layoutRes(), parent, false);

        return new ChatRequestViewHolder(view);
    }

    @Override
    protected int getPrimaryButtonTextRes() {
        return R.string.chat_request_btn_respond;
    }

    @Override
    protected int layoutRes() {
        return R.layout.view_chat_request_user_option_item;
    }

    class ChatRequestViewHolder extends OptionUserListAdapter<ChatRequestListUserRto>.OptionUserViewHolder {

        @Nullable
        ImageButton btnClear;

        ChatRequestViewHolder(View itemView) {
            super(itemView);
            btnClear = itemView.findViewById(R.id.user_option_view_btn_clear);
            itemView.setOnClickListener(onClickListener);

            // btnClear is marked Nullable because the layout may lack that view; then only the row
            // click remains.
            if (btnClear != null) {
                btnClear.setVisibility(View.VISIBLE);
                btnClear.setOnClickListener(btn -> {
                    int position = getAdapterPosition();
                    // Skips clicks that arrive while the holder has no adapter position, such as
                    // during removal.
                    if (position != RecyclerView.NO_POSITION) {
                        OnSecondaryButtonAction(getItem(position));
                    }
                });
            }
        }
    }

}
