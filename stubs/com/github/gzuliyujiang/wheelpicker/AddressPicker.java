/*
 * Stand-in for AndroidPicker's AddressPicker: a dialog of linked province / city / county wheels;
 * confirming calls the OnAddressPickedListener. Minified names the app calls: N =
 * setAddressMode, L = setDefaultValue, Q = setOnAddressPickedListener, a = the address data,
 * K = getWheelLayout, H/I/J = the first/second/third wheel, C = getTitleView.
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

    /** setAddressMode: 1 shows province and city only, 0 also county. */
    public void N(int addressMode) {
        wheelLayout.third.setVisibility(addressMode == PROVINCE_CITY ? View.GONE : View.VISIBLE);
    }

    /** setDefaultValue: codes or names selected when the data comes in. */
    public void L(String province, String city, String county) {
        defaultValue = new String[]{province, city, county};
    }

    /** setOnAddressPickedListener. */
    public void Q(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    /** The provinces (with their cities and counties) to pick from. */
    public void a(List<ProvinceEntity> data) {
        wheelLayout.setData(data, defaultValue);
    }

    /** getWheelLayout. */
    public LinkageWheelLayout K() {
        return wheelLayout;
    }

    /** getFirstWheelView. */
    public WheelView H() {
        return wheelLayout.first;
    }

    /** getSecondWheelView. */
    public WheelView I() {
        return wheelLayout.second;
    }

    /** getThirdWheelView. */
    public WheelView J() {
        return wheelLayout.third;
    }

    @Override
    protected void onOk() {
        listener.onAddressPicked((ProvinceEntity) wheelLayout.first.getCurrentItem(),
                (CityEntity) wheelLayout.second.getCurrentItem(),
                wheelLayout.third.getVisibility() == View.VISIBLE ? (CountyEntity) wheelLayout.third.getCurrentItem() : null);
    }
}
