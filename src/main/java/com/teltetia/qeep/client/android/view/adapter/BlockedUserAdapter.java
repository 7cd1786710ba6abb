/*
 * Lists blocked users with the shared option-item layout and adds an unblock button to each row;
 * pressing it passes that row's item to OnSecondaryButtonAction.
 */
package com.teltetia.qeep.client.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto;

public abstract class BlockedUserAdapter extends OptionUserListAdapter<BlockedListUserRto> {

    public BlockedUserAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(layoutRes(), parent, false);
        return new BlockedUserViewHolder(view);
    }


    @Override
    protected int layoutRes() {
        return R.layout.view_user_option_item;
    }

    /**
     * Sets up the secondary button once per holder, so recycled rows keep the enabled unblock
     * label and its listener without any rebinding.
     */
    class BlockedUserViewHolder extends OptionUserListAdapter<BlockedListUserRto>.OptionUserViewHolder {
        protected TextView btnSecondary;

        protected BlockedUserViewHolder(View itemView) {
            super(itemView);
            btnSecondary = itemView.findViewById(R.id.user_option_view_btn_secondary);
            // The button is optional in the layout; without it the row has no unblock action.
            if (btnSecondary != null) {
                btnSecondary.setEnabled(true);
                btnSecondary.setText(R.string.blocked_user_list_unblock);
                btnSecondary.setVisibility(View.VISIBLE);

                btnSecondary.setOnClickListener(btn -> {
                    int position = getAdapterPosition();
                    // getAdapterPosition is NO_POSITION while the row is being removed or before
                    // layout, so a click at that moment is dropped.
                    if (position != RecyclerView.NO_POSITION) {
                        BlockedUserAdapter.this.OnSecondaryButtonAction(getItem(position));
                    }
                });
            }
        }
    }
}
