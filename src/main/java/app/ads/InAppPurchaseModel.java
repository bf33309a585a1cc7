/*
 * Holds six strings that describe one purchasable product, all set once in the constructor. equals
 * and hashCode both use all six fields and treat null as a value, so two models built from the
 * same strings are equal and hash alike. That makes them usable as map keys or set entries.
 * toString lists the fields in constructor order.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

public final class InAppPurchaseModel {

    public final String sku;
    public final String price;
    public final String freeTrial;
    public final String currencyCode;
    public final String description;
    public final String subscriptionPeriod;

    /**
     * Arguments are stored in order; the one named freeTrail goes into freeTrial. Any of them may
     * be null.
     */
    public InAppPurchaseModel(String sku, String price, String freeTrail, String currencyCode, String description, String subscriptionPeriod) {
        this.sku = sku;
        this.price = price;
        this.freeTrial = freeTrail;
        this.currencyCode = currencyCode;
        this.description = description;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InAppPurchaseModel(sku=");
        sb.append(this.sku);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", freeTrail=");
        sb.append(this.freeTrial);
        sb.append(", currencyCode=");
        sb.append(this.currencyCode);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", subscriptionPeriod=");
        sb.append(this.subscriptionPeriod);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        String str = this.sku;
        int i = 0;
        // Fields are folded with the usual 31 multiplier, null counting as 0; sku is
        // pre-multiplied here, so the return line adds price next. All six null gives 0, and int
        // overflow simply wraps.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.price;
        int hashCode2 = str2 != null ? str2.hashCode() : 0;
        String str3 = this.freeTrial;
        int hashCode3 = str3 != null ? str3.hashCode() : 0;
        String str4 = this.currencyCode;
        int hashCode4 = str4 != null ? str4.hashCode() : 0;
        String str5 = this.description;
        int hashCode5 = str5 != null ? str5.hashCode() : 0;
        String str6 = this.subscriptionPeriod;
        if (str6 != null) {
            i = str6.hashCode();
        }
        return ((((((((hashCode + hashCode2) * 31) + hashCode3) * 31) + hashCode4) * 31) + hashCode5) * 31) + i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InAppPurchaseModel) {
                InAppPurchaseModel inAppPurchaseModel = (InAppPurchaseModel) obj;
                // Intrinsics.areEqual is null-safe: two nulls match, one null does not. One
                // differing field is enough to make the models unequal.
                if (!Intrinsics.areEqual(this.sku, inAppPurchaseModel.sku) ||
                        !Intrinsics.areEqual(this.price, inAppPurchaseModel.price) ||
                        !Intrinsics.areEqual(this.freeTrial, inAppPurchaseModel.freeTrial) ||
                        !Intrinsics.areEqual(this.currencyCode, inAppPurchaseModel.currencyCode) ||
                        !Intrinsics.areEqual(this.description, inAppPurchaseModel.description) ||
                        !Intrinsics.areEqual(this.subscriptionPeriod, inAppPurchaseModel.subscriptionPeriod)) {
                    return false;
                }
            } else {
                // Null and objects of other classes come here, because instanceof is false for
                // them.
                return false;
            }
        }
        return true;
    }
}
