/*
 * Stand-in for AndroidPicker's ProvinceEntity: a province with its cities.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.List;

public class ProvinceEntity extends AddressEntity {
    public List<CityEntity> cityList;
}
