/*
 * Immutable wrapper around a non-null serializable key. Two instances are equal only if they have
 * the exact same runtime class and equal keys, so a PhotoDataIdent and a plain Ident over the same
 * value are not equal.
 */
package com.teltetia.qeep.client.android.rest.model;

import java.io.Serializable;

public class Ident<T extends Serializable> implements Serializable {

    private final T ident;

    public Ident(T ident) {
        super();
        // Rejecting null here guarantees that every instance holds a key.
        if(ident == null){
            throw new IllegalArgumentException("Can not create an Ident instance for a null value!");
        }
        this.ident = ident;
    }

	public final T getIdent() {
		return ident;
	}

	public final String toInfoString(){
		return getClass().getSimpleName() + "(Ident=" + getIdent().toString() + ")";
	}

	@Override
	public String toString(){
		// Returns only the key, such as "42", which UserIdent.decodeFromString can parse back.
		return getIdent().toString();
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ident == null) ? 0 : ident.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final Ident other = (Ident)obj;
		if (ident == null) {
			if (other.ident != null)
				return false;
		} else if (!ident.equals(other.ident))
			return false;
		return true;
	}
}
