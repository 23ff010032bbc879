/*
 * Stand-in for AndroidPicker's AddressPicker: a dialog of linked province / city / county wheels;
 * confirming calls the OnAddressPickedListener. The app hands it the address data through the
 * minified a.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public class AddressPicker extends ModalDialog {

    /** Address mode showing province and city only. */
    private static final int PROVINCE_CITY = 1;

    private final LinkageWheelLayout wheelLayout;
    private String[] defaultValue = new String[3];
    private OnAddressPickedListener listener;

    public AddressPicker(Activity activity) {
        super(activity);
        wheelLayout = new LinkageWheelLayout(activity);
        setView(wheelLayout);
    }

    /** 1 shows province and city only, 0 also county. */
    public void setAddressMode(int addressMode) {
        wheelLayout.third.setVisibility(addressMode == PROVINCE_CITY ? View.GONE : View.VISIBLE);
    }

    /** Codes or names selected when the data comes in. */
    public void setDefaultValue(String province, String city, String county) {
        defaultValue = new String[]{province, city, county};
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    /** The provinces (with their cities and counties) to pick from. */
    public void a(List<ProvinceEntity> data) {
        wheelLayout.setData(data, defaultValue);
    }

    public LinkageWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public WheelView getFirstWheelView() {
        return wheelLayout.first;
    }

    public WheelView getSecondWheelView() {
        return wheelLayout.second;
    }

    public WheelView getThirdWheelView() {
        return wheelLayout.third;
    }

    @Override
    protected void onOk() {
        listener.onAddressPicked((ProvinceEntity) wheelLayout.first.getCurrentItem(),
                (CityEntity) wheelLayout.second.getCurrentItem(),
                wheelLayout.third.getVisibility() == View.VISIBLE ? (CountyEntity) wheelLayout.third.getCurrentItem() : null);
    }
}
