/*
 * Stand-in for AndroidPicker's LinkageWheelLayout, for addresses: three linked wheels (provinces,
 * then the selected province's cities, then the selected city's counties); each change refills
 * the wheels after it and reports the selection.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.content.Context;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.AddressEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public class LinkageWheelLayout extends LinearLayout {

    final WheelView first = wheel();
    final WheelView second = wheel();
    final WheelView third = wheel();
    private List<ProvinceEntity> provinces;
    private OnLinkageSelectedListener listener;

    LinkageWheelLayout(Context context) {
        super(context);
        first.setOnValueChangedListener((picker, oldVal, newVal) -> refill(1, new String[3]));
        second.setOnValueChangedListener((picker, oldVal, newVal) -> refill(2, new String[3]));
        third.setOnValueChangedListener((picker, oldVal, newVal) -> refill(3, new String[3]));
    }

    private WheelView wheel() {
        WheelView wheel = new WheelView(getContext());
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the provinces, selecting those whose code or name is in selected (3 levels). */
    void setData(List<ProvinceEntity> provinces, String[] selected) {
        this.provinces = provinces;
        refill(0, selected);
    }

    /** Refills the wheels from the level on, then reports the selection. */
    private void refill(int level, String[] selected) {
        if (level == 0) {
            show(first, provinces, selected[0]);
        }
        if (level <= 1) {
            ProvinceEntity province = (ProvinceEntity) first.getCurrentItem();
            show(second, province == null ? null : province.cityList, selected[1]);
        }
        if (level <= 2) {
            CityEntity city = (CityEntity) second.getCurrentItem();
            show(third, city == null ? null : city.countyList, selected[2]);
        }
        if (listener != null) {
            listener.onLinkageSelected(first.getCurrentItem(), second.getCurrentItem(), third.getCurrentItem());
        }
    }

    private static void show(WheelView wheel, List<? extends AddressEntity> items, String selected) {
        wheel.setData(items);
        for (int i = 0; items != null && i < items.size(); i++) {
            if (selected != null && (selected.equals(items.get(i).code) || selected.equals(items.get(i).name))) {
                wheel.setValue(i);
            }
        }
    }
}
