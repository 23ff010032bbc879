/*
 * A bottom-anchored filter sheet lets the user pick a province and city and choose between two
 * options, one of which sets realNameVerified, then saves the choice to preferences and reports it
 * through ScreenCallback. screenType picks between two separate groups of preference keys: 0 uses
 * the plain keys and any other value uses the keys ending in _NEW. setupViews loads saved state
 * into the name, code and realNameVerified fields, onAddressPicked and the two option listeners
 * change them, and the confirm listener writes them back. setScreenType, setCallback and, if
 * wanted, userInfo must be set before the view is built, because setupViews reads them then.
 */
package cn.velnodex.touliao.dialog;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import user.UserManager;

import cn.yusuanfu.qiaoqiao.R;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.UserInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import parser.AddressDataParser;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;

import util.ScreenUtils;

/**
 * Acts as its own OnAddressPickedListener, so the wheel picker opened from the address row reports
 * the result straight back into this dialog's fields.
 */
public class VideoScreenDialog extends BaseDialogFragment implements OnAddressPickedListener {

    /**
     * Shows the selected region, and tapping it opens the address picker.
     */
    public TextView addressText;
    /**
     * realNameCheckText and realNameAllText work as a two-way toggle: whichever one has the pink
     * background matches the current value of realNameVerified.
     */
    public TextView realNameCheckText;
    public TextView realNameAllText;
    public TextView confirmText;
    public TextView resetText;//还原
    /**
     * An empty provinceName means no region is chosen, and the address row then shows 全部. City
     * names are appended to it directly, with no separator.
     */
    public String provinceName = "";
    public String cityName="";

    /**
     * Default codes passed to the picker as the preselected entries until saved codes or a new
     * pick replace them.
     */
    public String provinceCode="510000";
    public String cityCode="518000";

    /**
     * 0 selects the plain preference keys, and any other value selects the _NEW keys. It is read
     * both when the views are built and again when reset or confirm is clicked.
     */
    public int screenType;
    /**
     * Starts as true. The two option views set it, setupViews may load it from preferences, and
     * confirm saves it.
     */
    public boolean realNameVerified = true;
    /**
     * 筛选操作回调
     */
    public interface ScreenCallback {
        /**
         * Called with true when an active filter was saved, or with false when the filter was
         * cleared by reset or by confirming with no region and the verified option.
         */
        void onFilterChanged(boolean screenState);
    }

    public ScreenCallback callback;
    /**
     * If this is still null when setupViews runs, it is filled from UserManager. Its gender is
     * then read without a null check, so a user must be available by that point.
     */
    public UserInfo userInfo;
    /**
     * Must be called before the dialog view is created, because setupViews chooses which saved
     * keys to restore from this value.
     */
    public void setScreenType(int screenType) {
        this.screenType=screenType;
    }
    public void setCallback(ScreenCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_srceen;
    }


    @Override
    public int getDialogWidth() {
        // Uses the full screen width, so the sheet spans the whole bottom edge.
        return ScreenUtils.screenWidth;
    }

    @Override
    public int getDialogHeight() {
        // Returning 0 leaves the window height as it is, because onActivityCreated only applies a
        // height greater than zero.
        return 0;
    }

    @Override
    public int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initViews() {

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because DialogFragment builds its dialog from this style
        // later, when the dialog is created.
        setStyle(STYLE_NO_FRAME, com.netease.nim.R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before content is added to the window, so this
        // comes before the layout is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_srceen, null);
        setupViews(view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If the dialog has no window yet, the sizing below is skipped.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams wl = window.getAttributes();

        // Width and gravity come from the getters above, so a subclass can change the size or
        // position by overriding them.
        wl.width = getDialogWidth();

        if (getDialogHeight() > 0) {
            wl.height = getDialogHeight();
        }

        wl.gravity = getDialogGravity();

    }

    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        if(provinceName!=null) {
            provinceCode = province.getCode();
            provinceName = province.getName();
        }
        // When no city is picked, cityName is cleared but cityCode keeps its old value. For
        // example, choosing province A with city B and then province C with no city shows "C", and
        // the next picker still preselects B's code.
        if(city!=null){
            cityName= city.getName();
            cityCode=city.getCode();
        } else {
            cityName="";
        }
        addressText.setText(provinceName + cityName);
    }

    public void setupViews(View view) {
        // All the view references are looked up first, because the listeners and state rendering
        // below use them.
        addressText      = view.findViewById(R.id.address_text);
        realNameCheckText      = view.findViewById(R.id.real_name_check);
        realNameAllText      = view.findViewById(R.id.real_name_all);
        confirmText      = view.findViewById(R.id.confirm_text);
        resetText      = view.findViewById(R.id.reset_text);


        if(userInfo ==null){
            userInfo= UserManager.getCurrentUser();
        }

        // Reset writes the defaults for the active key group: filter off, verified true and empty
        // names. It leaves the saved code keys unchanged and does not touch this dialog's fields,
        // then reports false and closes.
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(screenType==0) {
                    PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.HAS_SCREEN, false);
                    PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.HAS_VIDEO_VERIFIED, true);
                    PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_PROVINCE, "");
                    PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_CITY, "");
                } else {
                    PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.HAS_SCREEN_NEW, false);
                    PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.HAS_VIDEO_VERIFIED_NEW, true);
                    PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_PROVINCE_NEW, "");
                    PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_CITY_NEW, "");
                }
                callback.onFilterChanged(false);
                dismiss();
            }
        });
        // A saved filter is restored only when the HAS_SCREEN flag is true. Each stored value
        // falls back to the field's current value, so a missing key keeps the initial default.
        if(screenType==0) {
            boolean has_screen = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.HAS_SCREEN, false);
            if (has_screen) {
                provinceName = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SCREEN_PROVINCE, provinceName);
                cityName = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SCREEN_CITY, cityName);
                provinceCode= PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SCREEN_CODE_PROVINCE, provinceCode);
                cityCode= PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SCREEN_CITY_CODE, cityCode);
                if (TextUtils.isEmpty(provinceName)) {
                    addressText.setText("全部");
                } else {
                    addressText.setText(provinceName + cityName);
                }
                // A missing verified flag reads as true. The check option is highlighted only when
                // verified is true and gender is 1. For example, with a saved true and gender 2,
                // the all option is highlighted while realNameVerified stays true.
                realNameVerified = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.HAS_VIDEO_VERIFIED, true);
                if (realNameVerified && userInfo.realmGet$gender() == 1) {
                    realNameCheckText.setBackground(getContext().getResources().getDrawable(com.netease.nim.R.drawable.common_bg_pink_round5_sp));
                    realNameCheckText.setTextColor(getContext().getResources().getColor(com.netease.nim.R.color.white));
                    realNameAllText.setBackground(getContext().getResources().getDrawable(R.drawable.real_name_uncheck));
                    realNameAllText.setTextColor(getContext().getResources().getColor(com.netease.nim.R.color.black_333333));
                } else {
                    realNameCheckText.setBackground(getContext().getResources().getDrawable(R.drawable.real_name_uncheck));
                    realNameCheckText.setTextColor(getContext().getResources().getColor(com.netease.nim.R.color.black_333333));
                    realNameAllText.setBackground(getContext().getResources().getDrawable(com.netease.nim.R.drawable.common_bg_pink_round5_sp));
                    realNameAllText.setTextColor(getContext().getResources().getColor(com.netease.nim.R.color.white));
                }
            } else {
                // With no saved filter, only gender 2 forces the all option to be highlighted.
                // Otherwise both options keep whatever look the layout gives them. The province is
                // still empty here, so 全部 is shown.
                if (userInfo.realmGet$gender() == 2) {
                    realNameAllText.setBackground(getContext().getResources().getDrawable(com.netease.nim.R.drawable.common_bg_pink_round5_sp));
                    realNameAllText.setTextColor(getContext().getResources().getColor(com.netease.nim.R.color.white));
                }
                if (TextUtils.isEmpty(provinceName)) {
                    addressText.setText("全部");
                } else {
                    addressText.setText(provinceName + cityName);
                }
            }
        } else {
            // This mirrors the screenType 0 branch, but reads the _NEW keys, so the two filter
            // groups never overwrite each other.
            boolean has_screen = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.HAS_SCREEN_NEW, false);
            if (has_screen) {
                provinceName = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SCREEN_PROVINCE_NEW, provinceName);
                cityName = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SCREEN_CITY_NEW, cityName);
                provinceCode= PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SCREEN_CODE_PROVINCE_NEW, provinceCode);
                cityCode= PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SCREEN_CITY_CODE_NEW, cityCode);
                if (TextUtils.isEmpty(provinceName)) {
                    addressText.setText("全部");
                } else {
                    addressText.setText(provinceName + cityName);
                }
                realNameVerified = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.HAS_VIDEO_VERIFIED_NEW, true);
                if (realNameVerified && userInfo.realmGet$gender() == 1) {
                    realNameCheckText.setBackground(getContext().getResources().getDrawable(com.netease.nim.R.drawable.common_bg_pink_round5_sp));
                    realNameCheckText.setTextColor(getContext().getResources().getColor(com.netease.nim.R.color.white));
                    realNameAllText.setBackground(getContext().getResources().getDrawable(R.drawable.real_name_uncheck));
                    realNameAllText.setTextColor(getContext().getResources().getColor(com.netease.nim.R.color.black_333333));
                } else {
                    realNameCheckText.setBackground(getContext().getResources().getDrawable(R.drawable.real_name_uncheck));
                    realNameCheckText.setTextColor(getContext().getResources().getColor(com.netease.nim.R.color.black_333333));
                    realNameAllText.setBackground(getContext().getResources().getDrawable(com.netease.nim.R.drawable.common_bg_pink_round5_sp));
                    realNameAllText.setTextColor(getContext().getResources().getColor(com.netease.nim.R.color.white));
                }
            } else {
                if (userInfo.realmGet$gender() == 2) {
                    realNameAllText.setBackground(getContext().getResources().getDrawable(com.netease.nim.R.drawable.common_bg_pink_round5_sp));
                    realNameAllText.setTextColor(getContext().getResources().getColor(com.netease.nim.R.color.white));
                }
                if (TextUtils.isEmpty(provinceName)) {
                    addressText.setText("全部");
                } else {
                    addressText.setText(provinceName + cityName);
                }
            }
        }
        // Hiding the check option leaves gender-2 users with only the all option visible, whatever
        // realNameVerified holds.
        if(userInfo.realmGet$gender() ==2){
            realNameCheckText.setVisibility(View.GONE);
        }





        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter counts as cleared only when no province is chosen and
                // realNameVerified is true. Any other combination, such as an empty province with
                // verified false, is saved as an active filter with empty names and reports true.
                if(screenType==0) {
                    if (TextUtils.isEmpty(provinceName) && realNameVerified) {
                        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.HAS_SCREEN, false);
                        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.HAS_VIDEO_VERIFIED, true);
                        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_PROVINCE, "");
                        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_CITY, "");
                        // Unlike reset, this clearing branch also empties the saved province and
                        // city code keys.
                        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_CODE_PROVINCE, "");
                        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_CITY_CODE, "");
                        callback.onFilterChanged(false);
                    } else {
                        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.HAS_SCREEN, true);
                        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.HAS_VIDEO_VERIFIED, realNameVerified);
                        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_PROVINCE, provinceName);
                        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_CODE_PROVINCE, provinceCode);
                        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_CITY, cityName);
                        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_CITY_CODE, cityCode);
                        callback.onFilterChanged(true);
                    }
                } else {
                    // Same rule as above, applied to the _NEW key group.
                    if (TextUtils.isEmpty(provinceName) && realNameVerified) {
                        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.HAS_SCREEN_NEW, false);
                        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.HAS_VIDEO_VERIFIED_NEW, true);
                        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_PROVINCE_NEW, "");
                        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_CITY_NEW, "");
                        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_CODE_PROVINCE_NEW, "");
                        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_CITY_CODE_NEW, "");
                        callback.onFilterChanged(false);
                    } else  {
                        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.HAS_SCREEN_NEW, true);
                        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.HAS_VIDEO_VERIFIED_NEW, realNameVerified);
                        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_PROVINCE_NEW, provinceName);
                        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_CODE_PROVINCE_NEW, provinceCode);
                        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_CITY_NEW, cityName);
                        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SCREEN_CITY_CODE_NEW, cityCode);
                        callback.onFilterChanged(true);
                    }
                }
                // The dialog closes after either branch, once the callback has already run.
                dismiss();
            }
        });

        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker result arrives asynchronously through onAddressPicked, which updates
                // the fields and the label.
                showAddressPicker();
            }
        });

        realNameCheckText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only changes in-memory state and the highlighting. Nothing is saved until
                // confirm is clicked.
                realNameVerified=true;
                realNameCheckText.setBackground(getContext().getResources().getDrawable(com.netease.nim.R.drawable.common_bg_pink_round5_sp));
                realNameCheckText.setTextColor(getContext().getResources().getColor(com.netease.nim.R.color.white));
                realNameAllText.setBackground(getContext().getResources().getDrawable(R.drawable.real_name_uncheck));
                realNameAllText.setTextColor(getContext().getResources().getColor(com.netease.nim.R.color.black_333333));
            }
        });

        realNameAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting this option turns realNameVerified off. If confirm is then clicked
                // with no province, the result is still saved as an active filter.
                realNameVerified=false;
                realNameCheckText.setBackground(getContext().getResources().getDrawable(R.drawable.real_name_uncheck));
                realNameCheckText.setTextColor(getContext().getResources().getColor(com.netease.nim.R.color.black_333333));
                realNameAllText.setBackground(getContext().getResources().getDrawable(com.netease.nim.R.drawable.common_bg_pink_round5_sp));
                realNameAllText.setTextColor(getContext().getResources().getColor(com.netease.nim.R.color.white));
            }
        });

    }



    /**
     * 读城市列表json
     */
    public final String readAddressJson() {
        // Lines are joined without their line breaks, which is harmless for JSON because line
        // breaks there are only whitespace between tokens.
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = getContext().getAssets();
        // try-with-resources closes the reader, and with it the asset stream, even when reading
        // fails.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open("china_address.json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // A missing or unreadable asset yields an empty string, which showAddressPicker turns
            // into an empty list instead of trying to parse it.
            return "";
        }
        return stringBuilder.toString();
    }


    /**
     * 选择城市
     */
    public void showAddressPicker() {

        AddressPicker picker = new AddressPicker(getActivity());
        picker.setAddressMode(1);
        // Preselects the current province and city codes with an empty county, so the picker
        // reopens on the last choice or on the defaults.
        picker.setDefaultValue(provinceCode,cityCode, "");
        picker.setOnAddressPickedListener(this);
        AddressDataParser addressParser = new AddressDataParser();

        String json = readAddressJson();
        // The list passed in is empty when the JSON could not be read. Otherwise it is the list
        // that AddressDataParser produces from the asset text.
        picker.a(TextUtils.isEmpty(json) ? new ArrayList<>() : addressParser.parse(json));

        // While the wheels move, the title shows the three formatted items joined with no
        // separator, so the user sees the selection before confirming it.
        picker.getWheelLayout().setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object province, Object city, Object county) {
                picker.getTitleView().setText(String.format("%s%s%s",
                        picker.getFirstWheelView().formatItem(province),
                        picker.getSecondWheelView().formatItem(city),
                        picker.getThirdWheelView().formatItem(county)));
            }
        });
        // The picker is shown only after its data, defaults and listeners are all set, so its
        // first frame already shows the preselected entries.
        picker.show();
    }


}
