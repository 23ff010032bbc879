/*
 * Opens the bottle screen through MineKit.open and shows three chat dialogs in turn on its top
 * activity, finding their views by id name through the Host. The menu's clicks are collected into
 * a list, the edit dialog's limit is checked by appending text, and the progress dialog's message
 * is read back from its view.
 */
package dialog;

import static cn.velnodex.touliao.module.mine.MineKit.open;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.velnodex.touliao.module.bottle.BottleActivity;
import cn.yusuanfu.qiaoqiao.R;
import cn.yusuanfu.qiaoqiao.launch.Host;

/** The chat UI's generic dialogs: a menu with a single choice, an edit box with a length limit, a progress note. */
@RunWith(RobolectricTestRunner.class)
public class NimDialogsTest {

    @Test
    public void menuEditAndProgressDialogs() {
        Host host = open(BottleActivity.class);
        List<String> picked = new ArrayList<>();
        MenuDialog menu = new MenuDialog(host.top(), Arrays.asList("男", "女", "保密"), 0, 2, picked::add);
        menu.show();
        ViewGroup items = (ViewGroup) host.find("menu_dialog_items_root");
        // Both clicks reach the callback in click order, which the list assertion below checks.
        items.getChildAt(1).performClick();
        items.getChildAt(2).performClick();
        assertEquals(Arrays.asList("女", "保密"), picked);
        assertEquals(View.VISIBLE, items.getChildAt(1).findViewById(R.id.menu_select_icon).getVisibility());
        assertEquals(View.GONE, items.getChildAt(0).findViewById(R.id.menu_select_icon).getVisibility());
        menu.dismiss();

        EasyEditDialog edit = new EasyEditDialog(host.top());
        edit.setMaxLength(6);
        edit.setTitle("修改昵称");
        edit.show();
        ((EditText) host.find("easy_alert_dialog_edit_text")).append("abc中文字");
        assertEquals("abc中", edit.getText());
        edit.dismiss();

        EasyProgressDialog progress = new EasyProgressDialog(host.top(), "加载中");
        progress.show();
        assertEquals("加载中", ((TextView) host.find("easy_progress_dialog_message")).getText().toString());
    }
}
