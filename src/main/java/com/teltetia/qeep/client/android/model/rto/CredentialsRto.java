/*
 * Holds a credential identifier with its kind, storing the kind as the enum constant's name string
 * and turning it back into the enum when read.
 */
package com.teltetia.qeep.client.android.model.rto;

public class CredentialsRto {

    private String identifier;

    private String type;

    public CredentialsRto(final String identifier, final CredentialsType type) {
        this.setIdentifier(identifier);
        this.setType(type);
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    /**
     * Returns null both when no type is set and when the stored name matches no constant, e.g.
     * "FIREBASE_PUSH_TOKEN" maps back to its constant but "EMAIL" gives null.
     */
    public CredentialsType getType() {
        if (type == null) {
            return null;
        }
        try {
            return CredentialsType.valueOf(type);
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    public void setType(final CredentialsType type) {
        // A null type is stored as null instead of calling name() on it.
        this.type = type != null ? type.name() : null;
    }

    public enum CredentialsType {
        FIREBASE_PUSH_TOKEN,
        FACEBOOK_ACCESS_TOKEN,
    }
}
