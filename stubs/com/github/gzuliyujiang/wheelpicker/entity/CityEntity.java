/*
 * Stand-in for AndroidPicker's CityEntity: a city with its counties.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.List;

public class CityEntity extends AddressEntity {
    public List<CountyEntity> countyList;
}
