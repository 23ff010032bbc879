package toast;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalretec.modellib.data.model.Product;

import java.util.List;

import api.ApiClient;
import callback.ResultCallback;
import cn.dalretec.common.FastChargeActivity;

/**
 * Short messages through a given context; an empty text shows nothing. No text at all (null) is
 * how callers answer the server's "not enough gold" (code 501): the quick charge opens with the
 * products on sale.
 */
public class ToastHelper {

    public static void show(Context context, String text) {
        if (text == null) {
            ApiClient.getChargeProducts().subscribe(new ResultCallback<List<Product>>() {
                @Override
                public void onSuccess(List<Product> products) {
                    context.startActivity(new Intent(context, FastChargeActivity.class).putExtra("data", ApiClient.GSON.toJson(products)));
                }
            });
            return;
        }
        if (TextUtils.isEmpty(text)) return;
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
