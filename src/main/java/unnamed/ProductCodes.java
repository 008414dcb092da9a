/*
 * Holds the product code as one shared constant.
 */
package unnamed;

public class ProductCodes {
    public static final String PRODUCT_CODE = "FAK";
}
