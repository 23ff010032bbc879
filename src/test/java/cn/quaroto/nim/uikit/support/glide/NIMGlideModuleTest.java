/*
 * Checks under Robolectric that Glide's ManifestParser, reading the test application's manifest,
 * yields an instance of NIMGlideModule among the modules it parses.
 */
package cn.quaroto.nim.uikit.support.glide;

import static org.junit.Assert.assertTrue;

import com.bumptech.glide.module.ManifestParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Glide takes its configuration from the module the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class NIMGlideModuleTest {

    @Test
    public void glideFindsTheModule() {
        assertTrue(new ManifestParser(RuntimeEnvironment.getApplication()).parse().stream()
                .anyMatch(module -> module instanceof NIMGlideModule));
    }
}
