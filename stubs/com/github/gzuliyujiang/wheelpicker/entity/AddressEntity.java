/*
 * Stand-in for AndroidPicker's AddressEntity: a region with its code and name (shown on a wheel
 * by its name). Plain public fields, so a JSON parser can fill it.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

public class AddressEntity {

    public String code;
    public String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
