/*
 * Room type converter that stores a QeepPremiumFeature as its string form and restores it by name
 * through valueOf; null passes through.
 */
package com.teltetia.qeep.client.android.domain.room.converter.payment;

import androidx.room.TypeConverter;

import com.teltetia.qeep.client.android.domain.rto.payment.QeepPremiumFeature;

public class QeepPremiumFeatureConverter {

    @TypeConverter
    public QeepPremiumFeature to(String featureName) {
        // valueOf throws when the stored text matches no constant name.
        return featureName != null ? QeepPremiumFeature.valueOf(featureName) : null;
    }

    @TypeConverter
    public String from(QeepPremiumFeature qeepPremiumFeature) {
        return qeepPremiumFeature != null ? qeepPremiumFeature.toString() : null;
    }
}
