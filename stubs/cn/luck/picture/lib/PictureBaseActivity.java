/*
 * Stand-in for PictureSelector 2.x's PictureBaseActivity: the base screen of the library's
 * pages; the app's subclass brings its own content.
 */
package cn.luck.picture.lib;

import androidx.appcompat.app.AppCompatActivity;

public class PictureBaseActivity extends AppCompatActivity {
}
