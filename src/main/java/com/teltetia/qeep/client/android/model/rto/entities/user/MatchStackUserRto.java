/*
 * A list entry in the match_stack list with an extra revertable flag that starts false and changes
 * only through setRevertable. equals adds the flag to the parent's comparison, so two entries
 * equal by the parent's rules still differ when one is revertable and the other is not.
 */
package com.teltetia.qeep.client.android.model.rto.entities.user;

import com.teltetia.qeep.client.android.model.rto.ListType;

public class MatchStackUserRto extends GenericListUserRto {

    private boolean revertable;

    public MatchStackUserRto() {
        super(ListType.match_stack);
        this.revertable = false;
    }

    public boolean isRevertable() {
        return this.revertable;
    }

    public void setRevertable(final boolean revertable) {
        this.revertable = revertable;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        if (!(obj instanceof MatchStackUserRto))
            return false;

        MatchStackUserRto other = (MatchStackUserRto) obj;

        return !(!super.equals(obj) || this.isRevertable() != other.isRevertable());
    }
}
