/*
 * Event that asks for a content screen by its Content code and carries the payload that screen may
 * need: a Parcelable, a Serializable, a Bundle, an access-origin string and a transition
 * direction. The short constructors fill missing parts with null or an empty string and funnel
 * into four full constructors, or into the SetContentWithIdEvent constructors, which add a content
 * id and an Rto. The receiver reads the payload back through the getters, and all fields are set
 * only in constructors.
 */
package com.teltetia.qeep.client.android.events.base;

import android.os.Bundle;
import android.os.Parcelable;

import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.Rto;

import java.io.Serializable;

public class SetContentEvent extends SetContentWithIdEvent {

    private final Parcelable arguments;
    private final Serializable serializable;
    private final Bundle bundle;
    private final String accessFromFlag;
    /**
     * Defaults to NONE, and only the constructors that take a direction overwrite it, so the Rto,
     * id and plain variants keep NONE.
     */
    private FragmentManagerActivity.AnimationDirection animationDirection = FragmentManagerActivity.AnimationDirection.NONE;


    public SetContentEvent(@Content final int fragmentType, final Parcelable arguments,
                           final Serializable serializable, final String accessFromFlag) {
        // Passing -1 selects the (int, long) base constructor, so the content id is -1 and rto
        // stays null.
        super(fragmentType, -1);
        this.arguments = arguments;
        this.serializable = serializable;
        this.accessFromFlag = accessFromFlag;
        bundle = null;
    }

    public SetContentEvent(@Content final int fragmentType, final Parcelable arguments,
                           final Serializable serializable, final String accessFromFlag, final Bundle bundle) {
        super(fragmentType, -1);
        this.arguments = arguments;
        this.serializable = serializable;
        this.accessFromFlag = accessFromFlag;
        this.bundle = bundle;
    }

    public SetContentEvent(@Content final int fragmentType, final Parcelable arguments,
                           final Serializable serializable, final String accessFromFlag, final Bundle bundle,
                           FragmentManagerActivity.AnimationDirection animationDirection) {
        super(fragmentType, -1);
        this.arguments = arguments;
        this.serializable = serializable;
        this.accessFromFlag = accessFromFlag;
        this.bundle = bundle;
        this.animationDirection = animationDirection;
    }

    public SetContentEvent(@Content final int fragmentType, final Parcelable arguments,
                           final Serializable serializable, final String accessFromFlag,
                           FragmentManagerActivity.AnimationDirection animationDirection) {
        super(fragmentType, -1);
        this.arguments = arguments;
        this.serializable = serializable;
        this.accessFromFlag = accessFromFlag;
        this.bundle = null;
        this.animationDirection = animationDirection;
    }


    /**
     * Rto variant: the base constructor sets the content id to -1, and no Parcelable, Serializable
     * or Bundle is carried.
     */
    public SetContentEvent(@Content final int fragmentType, Rto rto, String accessFlag) {
        super(fragmentType, rto);
        this.arguments = null;
        this.serializable = null;
        this.bundle = null;
        this.accessFromFlag = accessFlag;
    }

    public SetContentEvent(@Content final int fragmentType, Rto rto) {
        this(fragmentType, rto, "");
    }

    /**
     * The Long id is unboxed to long for the base constructor, so a null id throws
     * NullPointerException here.
     */
    public SetContentEvent(@Content final int fragmentType, Long id, Rto rto) {
        super(fragmentType, id, rto);
        this.arguments = null;
        this.serializable = null;
        this.bundle = null;
        this.accessFromFlag = "";
    }

    /**
     * The same unboxing applies here, so id must not be null.
     */
    public SetContentEvent(@Content final int fragmentType, Long id, String accessFromFlag) {
        super(fragmentType, id);
        this.arguments = null;
        this.serializable = null;
        this.bundle = null;
        this.accessFromFlag = accessFromFlag;
    }

    /**
     * Passing "" rather than null picks the String overload among the four-argument constructors
     * and keeps getAccessFlag from calling equals on null.
     */
    public SetContentEvent(@Content final int fragmentType) {
        this(fragmentType, null, null, "");
    }

    public SetContentEvent(@Content final int fragmentType, FragmentManagerActivity.AnimationDirection animationDirection) {
        this(fragmentType, null, null, "", animationDirection);
    }

    public SetContentEvent(@Content final int fragmentType, final String accessFromFlag) {
        this(fragmentType, null, null, accessFromFlag);
    }

    /**
     * Bundle implements Parcelable, but a Bundle argument binds to the more specific Bundle
     * overload below and lands in bundle, not arguments. An untyped null second argument is
     * ambiguous between the two-argument overloads and needs a cast to compile.
     */
    public SetContentEvent(@Content final int fragmentType, final Parcelable arguments) {
        this(fragmentType, arguments, null, "");
    }

    public SetContentEvent(@Content final int fragmentType, final Bundle bundle) {
        this(fragmentType, null, null, "", bundle);
    }

    public SetContentEvent(@Content final int fragmentType, final Parcelable arguments,
                           final Serializable serializable) {
        this(fragmentType, arguments, serializable, "");
    }

    public SetContentEvent(@Content final int fragmentType, final Parcelable arguments,
                           final Serializable serializable, FragmentManagerActivity.AnimationDirection animationDirection) {
        this(fragmentType, arguments, serializable, "", animationDirection);
    }

    public SetContentEvent(@Content final int fragmentType, final Parcelable arguments,
                           final Serializable serializable, final Bundle bundle) {
        this(fragmentType, arguments, serializable, "", bundle);
    }

    public SetContentEvent(@Content final int fragmentType, final Parcelable arguments,
                           final Serializable serializable, final Bundle bundle, FragmentManagerActivity.AnimationDirection direction) {
        this(fragmentType, arguments, serializable, "", bundle, direction);
    }

    public Parcelable getArguments() {
        return arguments;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Serializable getSerializable() {
        return serializable;
    }

    /**
     * Maps the empty string to null, so callers test a single "no flag" value. A null flag given
     * to a constructor makes this equals call throw NullPointerException.
     */
    public String getAccessFlag() {
        return accessFromFlag.equals("") ? null : accessFromFlag;
    }

    public FragmentManagerActivity.AnimationDirection getAnimationDirection() {
        return animationDirection;
    }
}
