/*
 * Abstract RecyclerView adapter base that gives position 0 a header view type and every other row
 * a normal type. It holds the hosting activity and a dataset of generic type T for subclasses to
 * bind from. Its nested ViewHolder exposes setters for a title, a point count and an info line,
 * and getProfileImageImageView exposes the profile image view.
 */
package com.teltetia.qeep.client.android.friendzoo;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class FriendZooAdapter<T extends Object> extends RecyclerView.Adapter
{
    @Override
    public int getItemViewType(int position)
    {
        // Position 0 yields Header (1) and every other position yields Normal (2), so a subclass
        // can branch on these codes when creating and binding holders.
        return position == 0 ? VIEW_TYPES.Header : VIEW_TYPES.Normal;
    }

    public class VIEW_TYPES
    {
        public static final int Normal = 2;
        public static final int Header = 1;
    }

    protected AppCompatActivity activity;
    protected T mDataSet;

    protected class ViewHolder
            extends RecyclerView.ViewHolder
    {
        private View view;
        private TextView titleTextView;
        private TextView qPointTextView;
        private AppCompatImageView profileImageImageView;
        private TextView infoTextView;

        public ViewHolder(View v, final int viewType, final int parentHeight)
        {
            super(v);
        }

        public AppCompatImageView getProfileImageImageView()
        {
            return profileImageImageView;
        }

        public void setTitleText(String titleText)
        {
            // Null text is skipped, so the view keeps whatever it showed before rather than being
            // cleared.
            if (titleText != null)
                this.titleTextView.setText(titleText);
        }

        public void setQPointText(String qPointText)
        {
            if (qPointText != null)
                this.qPointTextView.setText(qPointText);
        }

        public void setInfoText(String text)
        {
            // This guard checks the view rather than the text, so a null text is still passed to
            // setText when the view exists.
            if (infoTextView != null)
                this.infoTextView.setText(text);
        }
    }

}
