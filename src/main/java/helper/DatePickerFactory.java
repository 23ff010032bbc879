package helper;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.DatePicker;

/** The birthday picker of the profile screens. */
public class DatePickerFactory {

    public static DatePicker create(Activity activity) {
        return new DatePicker(activity);
    }
}
