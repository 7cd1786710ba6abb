/*
 * Long-valued user key with string parsing, membership testing and bulk creation from primitive
 * ids.
 */
package com.teltetia.qeep.client.android.rest.model;

import java.util.ArrayList;
import java.util.List;

public class UserIdent extends Ident<Long>{

	private static final long serialVersionUID = -3304292247378167283L;

	public UserIdent(Long userId) {
		super(userId);
	}

    /**
     * Parses a decimal id, so "42" gives ident 42. Null or non-numeric input throws
     * NumberFormatException.
     */
    public static UserIdent decodeFromString(String s){
        return new UserIdent(Long.parseLong(s));
    }

    /**
     * Does a linear scan using equals. With no arguments, or only nulls, the result is false.
     */
    public boolean isOneOf(UserIdent... args){
        boolean result = false;
        for(UserIdent arg:args){
            if(equals(arg)){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Keeps order and duplicates: the ids 3, 3, 7 give three idents.
     */
    public static List<UserIdent> listFromIds(long... ids){
        List<UserIdent> result = new ArrayList<UserIdent>(ids.length);
        for(long current:ids){
            result.add(new UserIdent(current));
        }
        return result;
    }
}
