/*
 * Extends the base description-button binding with MissingAgbFragment's progress bar, its second
 * description text and a white color value. The parent constructor binds its own views first.
 * unbind clears this class's fields and then delegates, so one call releases both levels.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class MissingAgbFragment_ViewBinding extends BaseDescriptionButtonFragment_ViewBinding
{

    /**
     * Kept apart from the parent's reference so this level can detect a repeated unbind by itself
     * before touching the parent.
     */
    private MissingAgbFragment target;

    public MissingAgbFragment_ViewBinding(MissingAgbFragment target, View source)
    {
        super(target, source);

        this.target = target;

        target.btnProgressBar = Utils.findRequiredViewAsType(source,
                R.id.sign_up_button_primary_progress,
                "field 'btnProgressBar'",
                ProgressBar.class);
        target.descriptionWithLinks = Utils.findRequiredViewAsType(source,
                R.id.description_text_part2,
                "field 'descriptionWithLinks'",
                TextView.class);
        // The color is an int, so unbind leaves it in place.
        target.color = ContextCompat.getColor(source.getContext(), android.R.color.white);
    }

    @Override
    public void unbind()
    {
        MissingAgbFragment target = this.target;

        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.btnProgressBar = null;
        target.descriptionWithLinks = null;

        super.unbind();
    }

}
