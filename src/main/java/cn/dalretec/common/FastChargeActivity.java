/*
 * Shows a centred dialog-style list of charge products, parsed from the JSON in the intent's
 * "data" extra. A tap on a row makes it the selection in NewFastChargeListAdapter. The footer's
 * pay button opens SelectChargeWayActivity with the selected product, or navigates to the
 * product's target if it has one. The footer's "more" link opens ChargeCoinActivity instead. Both
 * footer actions finish this activity, and a new intent reloads the list.
 */
package cn.dalretec.common;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dalretec.common.module.mine.ChargeCoinActivity;
import cn.dalretec.common.module.mine.SelectChargeWayActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretec.modellib.data.model.InitConfigProduct;
import com.dalretec.modellib.data.model.Product;

import java.util.List;

import util.JsonUtil;
import util.ScreenUtils;

import navigation.CallState;
import navigation.NavigatorProvider;

public class FastChargeActivity extends AppCompatActivity {
    public NewFastChargeListAdapter adapter;
    public List<InitConfigProduct> products;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_charge);
        findViewById(R.id.title).setVisibility(View.GONE);
        getWindow().setBackgroundDrawable(null);
        getWindowManager();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Sets the window to 80 percent of the screen width, so a 1080 px screen gives 864 px.
        attributes.width = (int) (0.8 * ScreenUtils.screenWidth);
        attributes.gravity = Gravity.CENTER;

        // With no product list, the method returns before the list and adapter are built, leaving
        // adapter null and the screen empty.
        if (loadProducts()) {
            return;
        }

        RecyclerView recyclerView = findViewById(R.id.rv_product);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The drawable has a height but no fill, so it acts as a blank gap of space_10 between
        // rows.
        gradientDrawable.setSize(0, getResources().getDimensionPixelSize(R.dimen.space_10));
        itemDecoration.setDrawable(gradientDrawable);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setAdapter(adapter = new NewFastChargeListAdapter());

        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_for_dialog_fast_charge, null);
        footerView.findViewById(R.id.tv_more_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP reuses an existing ChargeCoinActivity in the task rather than stacking
                // another one.
                startActivity(new Intent(FastChargeActivity.this, ChargeCoinActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });
        footerView.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no selection, and the click is ignored. The adapter starts at 0, so the
                // first row is selected by default.
                if (adapter.getSelectedPosition() == -1) {
                    return;
                }

                InitConfigProduct initConfigProduct = adapter.getItem(adapter.getSelectedPosition());
                if (initConfigProduct != null) {
                    // Products without a target go through the built-in payment choice screen.
                    // Products with a target are routed by the navigator.
                    if (TextUtils.isEmpty(initConfigProduct.target)) {
                        startActivity(new Intent(FastChargeActivity.this, SelectChargeWayActivity.class).putExtra("product", Product.from(initConfigProduct)));
                    } else {
                        CallState navigator = NavigatorProvider.get();
                        if (navigator != null) {
                            navigator.navigate(FastChargeActivity.this, initConfigProduct.target);
                        }
                    }
                }
                // Runs whenever a position is selected, even if the item was null or no navigator
                // was found.
                finish();
            }
        });
        adapter.addFooterView(footerView);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter is named explicitly because the parameter of the same name
                // shadows the field.
                FastChargeActivity.this.adapter.setSelectedPosition(position);
            }
        });

        adapter.setNewData(products);
    }

    // Returns true when the intent carries no product list
    public final boolean loadProducts() {
        // parseList returns null when the extra is missing or cannot be parsed, and the caller
        // treats that as "nothing to show".
        products = JsonUtil.parseList(getIntent().getStringExtra("data"), InitConfigProduct.class);
        return products == null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so loadProducts reads the new "data" extra.
        setIntent(intent);
        if (loadProducts()) {
            return;
        }
        // adapter is null if onCreate returned early, so the new list is only kept in products.
        if (adapter != null) {
            adapter.setNewData(products);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
