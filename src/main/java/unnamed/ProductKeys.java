/*
 * Builds a lowercase key from a Product name, appending '_' and the package name for App, giving
 * 'app_' followed by the package name.
 */
package unnamed;

import android.content.Context;
import android.provider.BaseColumns;

import com.taurusx.ads.dataflyer.sdkapi.Product;

public final class ProductKeys implements BaseColumns {
    public static String buildProductKey(Context context, Product product) {
        if (product == Product.App) {
            return product.name().toLowerCase().concat("_").concat(context.getPackageName());
        } else {
            return  product.name().toLowerCase();
        }
    }
}
