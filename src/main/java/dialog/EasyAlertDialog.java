package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.baselibs.R;

import util.ScreenUtils;

/**
 * A dialog with a title, a list of itemCount rows (at most 5 visible at once) and a button row
 * that the subclass fills in addButtons.
 */
public abstract class EasyAlertDialog extends Dialog {

    private final int itemCount;

    public EasyAlertDialog(Context context, int itemCount) {
        super(context, R.style.BaseDialogStyle);
        this.itemCount = itemCount;
        setContentView(R.layout.base_easy_alert_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup.LayoutParams params = findViewById(R.id.easy_alert_list).getLayoutParams();
        params.height = ScreenUtils.dp2px(48) * Math.min(itemCount, 5);
        addButtons(findViewById(R.id.easy_alert_buttons));
    }

    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.easy_alert_title)).setText(title);
    }

    public void setAdapter(ListAdapter adapter, AdapterView.OnItemClickListener listener) {
        ListView list = findViewById(R.id.easy_alert_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(listener);
    }

    /** Adds the dialog's buttons to buttonsLayout. */
    public abstract void addButtons(LinearLayout buttonsLayout);
}
