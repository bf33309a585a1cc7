/*
 * Holds the SKU type and SKU identifiers for a details query.
 */
package app.billing;

import java.util.List;

public class SkuQueryParams {
    public String skuType;
    public List<String> skus;
}
