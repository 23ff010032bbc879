package parser;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Reads the address asset (china_address.json): a JSON array of provinces
 * {code, name, cityList: [{code, name, countyList: [{code, name}]}]}.
 */
public class AddressDataParser {

    public List<ProvinceEntity> parse(String json) {
        return new Gson().fromJson(json, new TypeToken<List<ProvinceEntity>>() {}.getType());
    }
}
