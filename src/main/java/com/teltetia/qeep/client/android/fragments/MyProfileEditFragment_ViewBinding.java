/*
 * Adds MyProfileEditFragment's click bindings on top of the AbsProfileFragment binding, which the
 * super constructor applies first. Only the photo button is also stored as a fragment field. The
 * Instagram button and the two about-me views are click targets only, and each is remembered here
 * so unbind can remove its listener. All four lookups are required, so unbind clears them without
 * null checks before it delegates to the parent's unbind.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.base.AbsProfileFragment_ViewBinding;

public class MyProfileEditFragment_ViewBinding extends AbsProfileFragment_ViewBinding
{

    /**
     * Separate from the parent's target, so a second unbind at this level throws before the parent
     * is touched.
     */
    private MyProfileEditFragment target;
    private View                  viewProfileBtnPhoto;
    private View                  viewConnectInstagramButton;
    private View                  viewGrpAboutMe;
    private View                  viewProfileAboutMe;

    public MyProfileEditFragment_ViewBinding(final MyProfileEditFragment target,
                                             View source)
    {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source,
                                      R.id.profile_btn_photo,
                                      "field 'photoBtn' and method 'actionOpenMyPhotos'");
        // The photo button is stored untyped, matching the plain View field in the fragment.
        target.photoBtn = view;
        this.viewProfileBtnPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.actionOpenMyPhotos();
            }
        });
        // Click-only: the fragment gets no field for the Instagram button.
        view = Utils.findRequiredView(source,
                                      R.id.ConnectInstagramButton,
                                      "method 'actionConnectInstagram'");
        this.viewConnectInstagramButton = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.actionConnectInstagram();
            }
        });
        // grp_about_me and ProfileAboutMe both call showAboutMeEditor, so either view opens the
        // same editor.
        view = Utils.findRequiredView(source, R.id.grp_about_me, "method 'showAboutMeEditor'");
        this.viewGrpAboutMe = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.showAboutMeEditor();
            }
        });
        view = Utils.findRequiredView(source, R.id.ProfileAboutMe, "method 'showAboutMeEditor'");
        this.viewProfileAboutMe = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.showAboutMeEditor();
            }
        });
    }

    @Override
    public void unbind()
    {
        MyProfileEditFragment target = this.target;

        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // photoBtn is the only fragment field this level set; the other views had no fields.
        target.photoBtn = null;

        this.viewProfileBtnPhoto.setOnClickListener(null);
        this.viewProfileBtnPhoto = null;

        this.viewConnectInstagramButton.setOnClickListener(null);
        this.viewConnectInstagramButton = null;
        this.viewGrpAboutMe.setOnClickListener(null);
        this.viewGrpAboutMe = null;
        this.viewProfileAboutMe.setOnClickListener(null);
        this.viewProfileAboutMe = null;

        // The parent's unbind runs last, after this level's field and listeners are released.
        super.unbind();
    }

}
